/*
 * Shorter name for the code of a Facebook login client result.
 */
package unnamed

import com.facebook.login.LoginClient

typealias ResultStatus = LoginClient.Result.Code
