package unnamed

/**
 * Updates the profile of the given account with three string values.
 * They are its email, first name and last name, in AuthApiService.updateProfile's order.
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
        // The account's token is the session's jwt, which the account API reads the account from.
        val accountId = account.token

        val result = userOperations.updateProfile(
            `accountId`,
            firstValue,
            secondValue,
            thirdValue,
        )

        return result
    }
}
