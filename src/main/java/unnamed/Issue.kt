package unnamed

/** An issue as the screens and bookmarks pass it around: its id, title and checked flag. */
interface Issue {
    val id: String
    val title: String?
    val isChecked: Boolean
}
