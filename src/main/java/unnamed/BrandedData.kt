/*
 * Plain record of name, label, brand and description data, printed under the prefix Data.
 */
package unnamed

data class BrandedData(
    val name: String?,
    val label: String?,
    val brand: String?,
    val data: DescriptionData?
) {
    override fun toString(): String =
        "Data(name=$name, label=$label, brand=$brand, data=$data)"
}
