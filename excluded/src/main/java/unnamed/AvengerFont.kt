/*
 * Holds ten font specs that form one type scale: four headings, three body styles and three label
 * styles.
 */
package unnamed

data class AvengerFont(
    val h1: FontSpec,
    val h2: FontSpec,
    val h3: FontSpec,
    val h4: FontSpec,
    val body1: FontSpec,
    val body2: FontSpec,
    val body3: FontSpec,
    val label1: FontSpec,
    val label2: FontSpec,
    val label3: FontSpec,
)
