package unnamed

/**
 * Updates the profile of the given account with three string values.
 */
class SaveRecordLambda(
    val repository: UserRepository,
    val account: AccountRef,
    val firstValue: String,
    val secondValue: String,
    val thirdValue: String,
) {

    suspend operator fun invoke(): Any? {
        val userOperations = repository.userOperations
        // The account must be an ActiveAccount; any other AccountRef throws ClassCastException.
        val accountId = (account as ActiveAccount).id

        val result = userOperations.updateProfile(
            `accountId`,
            firstValue,
            secondValue,
            thirdValue,
        )

        return result
    }
}
