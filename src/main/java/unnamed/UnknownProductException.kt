/*
 * A ProductError built from a productId that is not kept as a property.
 */
package unnamed

class UnknownProductException(productId: String) :
    ProductError()
