/*
 * Pairs optional HTML and script text; toString labels it Default.
 */
package unnamed

data class DefaultContent(val html: String?, val scripts: String?) {
    override fun toString(): String = "Default(html=$html, scripts=$scripts)"
}
