/*
 * Runs one Apollo query with tokenName and userInfo's string form, converting the response via
 * toResult; a null userInfo becomes Optional.Absent, so that variable is omitted.
 */
package unnamed

import com.apollographql.apollo3.api.Optional

public class RequestTokenLambda(
  private val tokenRepository: TokenRepository,
  private val tokenName: String,
  private val userInfo: StoreToken?,
) {
  suspend operator fun invoke(): Result<String> {
    return tokenRepository.api.apolloClient.query(MobileLoginWithFacebookQuery(tokenName, Optional.presentIfNotNull(userInfo?.toString()))).execute().toResult()
  }
}
