package unnamed

/** An issue as a kiosk list shows it: id, title, number and where the user stopped reading. */
interface MagazineItem {
    val id: String
    val title: String?
    val number: Int
    val userLastSeenPage: Int?
}
