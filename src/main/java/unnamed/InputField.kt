package unnamed

/**
 * A GraphQL input value that is either given ([BrandRef], printed as Present) or left out of the
 * request ([MediaType.INSTANCE]).
 */
abstract class InputField
