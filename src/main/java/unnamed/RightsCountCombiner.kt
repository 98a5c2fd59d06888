package unnamed

/** The kiosk's subscription flag: the account holds rights and they cover every issue. */
class RightsCountCombiner(private val kind: Int, private val completion: Any?) : suspend (List<*>?, Boolean) -> Boolean {
    override suspend fun invoke(accountRights: List<*>?, allIssuesHeld: Boolean): Boolean =
        !accountRights.isNullOrEmpty() && allIssuesHeld
}
