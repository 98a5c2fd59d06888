package unnamed

class ContentBinding(
    renderers: ListBuilder
) {
    val renderersByKey: Map<*, *> = renderers
    /**
     * The keys are copied into a list at construction, while renderersByKey holds the builder
     * itself.
     */
    val keys: List<Any?> =
        CollectionUtils.toList(renderers.keys)
}
