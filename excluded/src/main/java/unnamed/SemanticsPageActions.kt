/*
 * For a node that PageChecks reports as pageable, adds the platform page-up, page-down, page-left
 * and page-right accessibility actions to the node info. Each one is added only when the node's
 * unmerged semantics config holds the matching key, and it carries that key's label. A node may
 * therefore expose anywhere from none to all four.
 */
package unnamed

object SemanticsPageActions {

    @JvmStatic
    fun addPageScrollActions(
        info: AccessibilityNodeInfoCompat,
        semanticsNode: SemanticsNodeHolder
    ) {
        // A node that is not pageable leaves the info unchanged, even if page keys are set.
        if (PageChecks.isPageable(semanticsNode)) {
            val pageUpAction = MutableStateFactory.find(
                semanticsNode.unmergedConfig,
                SemanticsKeys.pageUp
            )
            if (pageUpAction != null) {
                info.addAction(
                    AccessibilityAction(
                        android.R.id.accessibilityActionPageUp,
                        pageUpAction.label
                    )
                )
            }
            val pageDownAction = MutableStateFactory.find(
                semanticsNode.unmergedConfig,
                SemanticsKeys.pageDown
            )
            if (pageDownAction != null) {
                info.addAction(
                    AccessibilityAction(
                        android.R.id.accessibilityActionPageDown,
                        pageDownAction.label
                    )
                )
            }
            val pageLeftAction = MutableStateFactory.find(
                semanticsNode.unmergedConfig,
                SemanticsKeys.pageLeft
            )
            if (pageLeftAction != null) {
                info.addAction(
                    AccessibilityAction(
                        android.R.id.accessibilityActionPageLeft,
                        pageLeftAction.label
                    )
                )
            }
            val pageRightAction = MutableStateFactory.find(
                semanticsNode.unmergedConfig,
                SemanticsKeys.pageRight
            )
            if (pageRightAction != null) {
                info.addAction(
                    AccessibilityAction(
                        android.R.id.accessibilityActionPageRight,
                        pageRightAction.label
                    )
                )
            }
        }
    }
}
