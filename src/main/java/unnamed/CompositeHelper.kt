package unnamed

/**
 * One class serves many roles; type picks which constructor made it and value holds the matching
 * object. The program builds type 10 alone (the issue screen's page loader settings); the other
 * roles, which no file constructs, wait in the CompositeHelper* files beside this one in excluded/.
 */
class CompositeHelper(@JvmField var type: Int, @JvmField var value: Any?) {

    constructor(fetcherFactory: RetrofitConfig) : this(10, fetcherFactory)
}
