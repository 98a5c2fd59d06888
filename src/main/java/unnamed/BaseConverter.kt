package unnamed

/**
 * Base of the generated factories that hand out one shared value.
 */
abstract class BaseConverter
