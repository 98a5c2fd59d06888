package unnamed

internal class ListSubmitter(
    private val holder: IssueSyncRepository,
    private val items: List<Any>
) {
    fun submit() {
        val magazineRepository = this.holder.dataService.magazineRepository
        // The cast assumes the repository's client is an ApiClient, or ClassCastException is
        // thrown.
        val db = (magazineRepository.client as ApiClient).database

        // Runs the list task against the repository's database
        DispatcherUtils.runInTransaction(db, DatabaseListTask(items, db, 0))
    }
}
