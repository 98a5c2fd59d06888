package unnamed

/**
 * Makes instances of one type. Its implementers name their making method differently (create,
 * createInstance, construct) and no file calls one through this type, so it declares none.
 */
interface InstanceFactory
