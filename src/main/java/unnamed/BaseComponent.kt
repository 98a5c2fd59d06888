package unnamed

/**
 * Base of the generated application component.
 */
abstract class BaseComponent
