package unnamed

class ContentBinding(
    renderers: Map<*, *>
) {
    val renderersByKey: Map<*, *> = renderers
    /**
     * The keys are copied into a list at construction, while renderersByKey holds the map
     * itself.
     */
    val keys: List<Any?> =
        CollectionUtils.toList(renderers.keys)
}
