package unnamed

/** Built by ServiceFactory (id 80) over the DataContext; nothing reads it yet. */
class ThemeHelper(private val dataContext: DataContext)
