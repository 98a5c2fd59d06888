package unnamed

class FocusTargetNode :
    Modifier.Node(),
    ObserverModifierNode,
    ModifierLocalNode {

    var wasFocused: Boolean = false
    var isFocusedNode: Boolean = false

    var focusState: FocusState = FocusState.Inactive

    override val providedValues: ModifierLocalMap
        get() = ModifierLocalMaps.empty

    /**
     * Only a change of state is passed on; reads that leave it unchanged do nothing further.
     */
    override fun onObservedReadsChanged() {
        val previousState = focusState
        refreshFocusState()
        if (previousState != focusState) {
            androidx.compose.ui.focus.a.A(this)
        }
    }

    override fun onReset() {
        // Ordinal 1 also resets the state to Inactive, ordinal 3 only notifies, and ordinals 0 and
        // 2 clear focus through the owner.
        when (focusState.ordinal) {
            1 -> {
                clearFocusState()
                focusState = FocusState.Inactive
            }

            3 -> clearFocusState()

            0, 2 -> {
                val root = requireOwner()
                (root.focusOwner as FocusOwnerImpl).clearFocus(true, true)
            }
        }
    }

    /**
     * Notifies the focus event nodes of this node and of those ancestors that are not focus targets.
     */
    fun clearFocusState() {
        // 0x1000: focus event nodes
        node.dispatchForKind(0x1000) {
            if (it is FocusEventNode) androidx.compose.ui.focus.a.q(it)
        }

        // 0x1400: focus event or focus target nodes; focus targets (0x400) themselves are skipped.
        visitAncestors(0x1400, includeSelf = false) {
            // Detached nodes are not notified.
            if ((it.kindSet and 0x400) == 0 && it.isAttached) {
                it.dispatchForKind(0x1000) { target ->
                    if (target is FocusEventNode) androidx.compose.ui.focus.a.q(target)
                }
            }
        }
    }

    /**
     * Re-reads the focus properties while observing reads and clears focus when this node can no
     * longer be focused.
     */
    fun refreshFocusState() {
        // Other states need no check.
        when (focusState.ordinal) {
            0, 2 -> {
                // Reading it throws if the block passed to observeReads has not run.
                lateinit var focusProperties: FocusProperties
                observeReads { focusProperties = collectFocusProperties() }
                // Clears focus through the owner once this node can no longer be focused.
                if (!focusProperties.canFocus) {
                    (requireOwner().focusOwner as FocusOwnerImpl).clearFocus(true, true)
                }
            }
        }
    }

    fun collectFocusProperties(): FocusPropertiesImpl {
        val focusProperties = FocusPropertiesImpl()
        // Defaults are set first, so a properties node changes only what it applies.
        focusProperties.canFocus = true
        focusProperties.enter = FocusRequester.Default
        focusProperties.exit = FocusRequester.Default
        focusProperties.start = FocusRequester.Default
        focusProperties.end = FocusRequester.Default
        focusProperties.up = FocusRequester.Default
        focusProperties.down = FocusRequester.Default
        focusProperties.previous = FocusRequester.Default
        focusProperties.next = FocusRequester.Default
        focusProperties.onEnter = FocusEnterExit.defaultEnter
        focusProperties.onExit = FocusEnterExit.defaultExit
        // 0xc00: focus target (0x400) or focus properties (0x800) nodes
        visitAncestors(0xc00, includeSelf = true) {
            // The nearest focus target above this node ends the search.
            if (it !== node && (it.kindSet and 0x400) != 0) {
                // Returns from the whole function, so properties above the nearest focus target
                // are never applied.
                return focusProperties
            }
            if ((it.kindSet and 0x800) != 0) {
                it.dispatchForKind(0x800) { target ->
                    if (target is FocusPropertiesModifierNode) target.applyFocusProperties(focusProperties)
                }
            }
        }
        return focusProperties
    }
}
