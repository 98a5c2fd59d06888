package unnamed

/** A click target that knows the reader page it sits on (ClickRouter kind 19). */
interface StringEdit {
    val page: Any?
}
