package unnamed

/** Four independent bit fields; a set with all four at zero carries no options. */
class OptionSet {
    var flags: Int = 0
    var mask: Int = 0
    var mode: Int = 0
    var level: Int = 0
}
