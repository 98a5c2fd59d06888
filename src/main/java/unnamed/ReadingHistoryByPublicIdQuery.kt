package unnamed

/**
 * Holds the edge that ItemFieldAdapter reads from a related-documents list: the node under the
 * alias "item". The operation of this name is in no file; only its edge type is used.
 */
object ReadingHistoryByPublicIdQuery {
    data class Item(val item: PersonItemSupertype?)
}
