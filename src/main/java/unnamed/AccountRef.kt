package unnamed

/** The refresh credential of an account, which also keeps the user's last fetched followed data. */
class AccountRef(value: String) : AccessToken(value) {
    var followedData: Any? = null
        private set

    fun update(data: Any?) {
        followedData = data
    }
}

fun String.toAccountRef(): AccountRef = AccountRef(this)
