/*
 * Shorter name for the Facebook login client's request type.
 */
package unnamed

import com.facebook.login.LoginClient

typealias RequestInfo2 = LoginClient.Request
