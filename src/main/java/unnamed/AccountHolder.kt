package unnamed

/** A credential kept in the AccountManager under a provider key, as its raw token string. */
open class AccountHolder(@JvmField val value: String)
