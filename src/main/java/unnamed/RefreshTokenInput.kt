/*
 * Carries an AccountHolder as refreshToken plus nullable RequestOptions, with no logic.
 */
package unnamed

class RefreshTokenInput(
    val refreshToken: AccountHolder,
    val options: RequestOptions?
)
