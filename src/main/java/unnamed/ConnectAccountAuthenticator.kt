/*
 * Account authenticator that hands the account manager an activity intent whenever the user is
 * needed, and answers token requests from the token cache when it can. addAccount, and
 * getAuthToken on a cache miss, return a bundle holding only an intent that carries the caller's
 * response object and the FAST_CONNECT flag, so the activity can report back. Credential
 * confirmation, credential updates and property editing return an empty bundle, and hasFeatures
 * always reports false.
 */
package unnamed

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.torvito.android.v4.TorviToActivity

class ConnectAccountAuthenticator(val context: Context) : AbstractAccountAuthenticator(context) {

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<String>?,
        options: Bundle?
    ): Bundle {
        DebugLog.log("> add account")
        val intent = Intent(context, TorviToActivity::class.java)
        intent.putExtra("accountType", accountType)
        // The response travels in the intent so that the launched activity can deliver the result
        // to the waiting caller.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        intent.putExtra("FAST_CONNECT", true)
        val bundle = Bundle(1)
        bundle.putParcelable(AccountManager.KEY_INTENT, intent)
        return bundle
    }

    override fun confirmCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        options: Bundle?
    ): Bundle {
        return Bundle.EMPTY
    }

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle {
        return Bundle.EMPTY
    }

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle {
        DebugLog.log("getAuthToken")
        // peekAuthToken only reads the cached token and does not call back into this
        // authenticator, so it cannot recurse.
        val authToken = AccountManager.get(context).peekAuthToken(account, authTokenType)
        // Only a null or empty token is printed as is; any real token is logged as <hidden>.
        DebugLog.log(
            String.format(
                "> peekAuthToken returned - %s",
                if (authToken.isNullOrEmpty()) authToken else "<hidden>"
            )
        )
        // A non-empty cached token is returned directly along with the account name and type;
        // otherwise the user is sent to the activity.
        if (!TextUtils.isEmpty(authToken)) {
            val bundle = Bundle(3)
            bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account?.name)
            bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, account?.type)
            bundle.putString(AccountManager.KEY_AUTHTOKEN, authToken)
            return bundle
        }
        val intent = Intent(context, TorviToActivity::class.java)
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        intent.putExtra("accountType", account?.type)
        intent.putExtra("authAccount", account?.name)
        intent.putExtra("FAST_CONNECT", true)
        val bundle = Bundle(1)
        bundle.putParcelable(AccountManager.KEY_INTENT, intent)
        return bundle
    }

    override fun getAuthTokenLabel(authTokenType: String?): String? {
        return null
    }

    override fun hasFeatures(
        response: AccountAuthenticatorResponse?,
        account: Account,
        features: Array<String>?
    ): Bundle {
        val bundle = Bundle(1)
        bundle.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false)
        return bundle
    }

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle {
        return Bundle.EMPTY
    }
}
