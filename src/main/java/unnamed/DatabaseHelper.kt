package unnamed

/** Built without arguments by the component and handed to DataService. */
class DatabaseHelper
