package unnamed

// Runs the fetch step for this scope and the given source inside a nested scope
suspend fun FetchScope.fetchRequest(
    source: Repository
) {
    // The receiver is captured first, so the nested block hands this scope to the source rather
    // than its own.
    val scope = this
    CoroutineLauncher.runScoped {
        source.fetchInto(scope)
    }
}
