package unnamed

/** An activity that can hand its screens the toolbar it holds. */
interface ToolbarHost {
    fun getHostToolbarHolder(): HostToolbarHolder?
}
