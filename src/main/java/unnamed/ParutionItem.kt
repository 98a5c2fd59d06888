package unnamed

/** An issue that a store purchase gives a right to, with the store's product id. */
data class ParutionItem(val id: String, val productId: String?)
