package unnamed

/** A row of the news list, identified by a stable id. */
abstract class ListItemBase(val id: Int)
