package unnamed

/**
 * The holder of an account API operation's document, by its index and variant. The documents are
 * hidden in the program and stand in none of its files: the holder gives none, and the server
 * knows the operation by its id.
 */
class OperationCompanion(@JvmField val index: Int, @JvmField val variant: Int) {
    fun document(): String = ""
}
