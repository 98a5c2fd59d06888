package unnamed

/** Where a consent setting came from; [code] is its one-character form in a stored consent string. */
enum class ConsentSource(@JvmField val code: Char) {
    UNSET('0'),
    API('1'),
    MANIFEST('2'),
    INITIALIZATION('3'),
}
