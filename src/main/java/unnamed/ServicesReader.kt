package unnamed

/** Reads one Google services setting by name; null when it is unset or can't be read. */
interface ServicesReader {
    fun read(name: String): Any?
}
