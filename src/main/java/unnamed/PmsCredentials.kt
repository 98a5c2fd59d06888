package unnamed

/** The PMS account's e-mail and decoded password, sent with the receipts. */
data class PmsCredentials(val email: String, val password: String)
