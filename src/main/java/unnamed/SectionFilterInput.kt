package unnamed

/**
 * Filter input for the home section query; it holds no value, since its adapter always writes
 * eq = "Home".
 */
class SectionFilterInput
