package unnamed

/** Implemented by ViewModelFactoryWrapper; no file reads a member through this type. */
interface FactoryOwner
