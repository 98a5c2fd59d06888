package unnamed

/**
 * Base of the generated dependency components.
 */
abstract class ComponentBase
