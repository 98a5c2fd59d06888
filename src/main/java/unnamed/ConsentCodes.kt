package unnamed

/** Names of the CMP action codes that ConsentClient records (0 when no such action was taken). */
object ConsentCodes {
    const val REFUSE_AND_SUBSCRIBE = 1
    const val SAVE_AND_EXIT = 2

    @JvmStatic
    fun fromName(name: String?): Int = when (name) {
        "REFUSE_AND_SUBSCRIBE" -> REFUSE_AND_SUBSCRIBE
        "SAVE_AND_EXIT" -> SAVE_AND_EXIT
        else -> 0
    }

    @JvmStatic
    fun nameOf(code: Int): String? = when (code) {
        REFUSE_AND_SUBSCRIBE -> "REFUSE_AND_SUBSCRIBE"
        SAVE_AND_EXIT -> "SAVE_AND_EXIT"
        else -> null
    }
}
