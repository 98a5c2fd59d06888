/*
 * Runs the builder lambda on itself during construction, after stateHolder and nodeTree are
 * initialized.
 */
package unnamed

public class ContentBuilder(
    content: ContentBuilder.() -> Unit
) : AdsSdk(), ItemListProvider {
    val stateHolder = StateHolder(this)
    override val nodeTree: ItemList = ItemList()

    init {
        content()
    }
}
