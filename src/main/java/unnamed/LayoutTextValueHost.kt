package unnamed

/** A bound row: its item and the listener its taps go to (ClickRouter kind 9). */
interface LayoutTextValueHost {
    val item: Any?
    val listener: Any?
}
