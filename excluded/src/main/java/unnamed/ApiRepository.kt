/*
 * Keeps the query manager and calls CoroutineLauncher.start() every time an instance is
 * constructed.
 */
package unnamed

class ApiRepository(
    val api: QueryManager
){

    init {
        CoroutineLauncher.start()
    }
}
