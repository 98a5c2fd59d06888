/*
 * Holds a product's id and name, which are also shown in its string form.
 */
package unnamed

data class Product(val id: String, val name: String) {
    override fun toString(): String = "Product(id=$id, name=$name)"
}
