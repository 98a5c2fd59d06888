package unnamed

/** Settings of the account session store: the type of the accounts it keeps in the AccountManager. */
interface AccountConfig {
    val accountType: String
}
