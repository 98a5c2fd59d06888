package unnamed

/** An issue being read: its id and the page reached, if any. */
data class ConstructorTarget(val id: String, private val position: Int?) {
    fun position(): Int? = position
}
