/*
 * Handles One Tap sign-in outcomes for a GoogleLoginConnector, with mode choosing how onResult
 * reads its argument. Mode 0 treats the result as a payload and launches SignInPayloadTask in the
 * host's scope. Any other mode treats it as an activity outcome, extracts an ID token and launches
 * TokenLoginTask. onSuccess starts the One Tap UI from the sign-in result's pending intent, while
 * failures, cancellation and launch errors post Error or IDLE to the owner's stateFlow.
 */
package unnamed

import android.content.IntentSender
import com.torvito.android.v4.ui.connector.ConnectionState

class OneTapCallback(val owner: GoogleLoginConnector, val mode: Int) : ResultListener, FailureListener,
    SuccessListener {

    override fun onResult(result: Any?) {
        val b = owner
        when (mode) {
            0 -> {
                val signInRequest = result as ResultPayload

                CoroutineLauncher.launch(
                    ViewUtils.scopeOf(b.host),
                    null,
                    0,
                    SignInPayloadTask(b, signInRequest, null),
                    3
                )
            }

            else -> {
                val result = result as ActivityOutcome
                // -1 is Android's RESULT_OK; any other code, such as 0 for a cancel, posts IDLE
                // instead of logging in.
                if (result.resultCode == -1) {
                    // runCatching turns a throw while reading the credential into the error branch
                    // rather than crashing the callback.
                    val t = Result.runCatching {
                        (b.oneTapClient as OneTapClientImpl).getSignInCredentialFromIntent(result.data).idToken
                    }
                    val throwable = t.exceptionOrNull()
                    if (throwable == null) {
                        val token = t.getOrThrow()
                        CoroutineLauncher.launch(
                            ViewUtils.scopeOf(b.host),
                            null,
                            0,
                            TokenLoginTask(b, token, null),
                            3
                        )
                    } else {
                        Logger.log("GOT login failed")
                        b.stateFlow.post(ConnectionState.Error("Google login failed : token is null"))
                        b.logger?.log(throwable.message ?: "OneTap failure")
                    }
                } else {
                    b.stateFlow.post(ConnectionState.IDLE)
                    b.logger?.log("OneTap cancelled")
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        val result = result as SignInResult
        val b = owner
        try {
            // A SendIntentException is logged and moves the state to Error when the UI cannot
            // start.
            b.oneTapLauncher.launch(IntentSenderLaunchRequest(result.pendingIntent.intentSender, null, 0, 0))
        } catch (e: IntentSender.SendIntentException) {
            Logger.log("Couldn't start One Tap UI")
            b.stateFlow.post(ConnectionState.Error(e.message ?: "Couldn't start One Tap UI"))
        }
    }

    override fun onFailure(exception: Exception) {
        val b = owner
        Logger.log("OneTap failure")
        // When the exception has no message, both the Error state and the log fall back to "OneTap
        // failure".
        b.stateFlow.post(ConnectionState.Error(exception.message ?: "OneTap failure"))
        b.logger?.log(exception.message ?: "OneTap failure")
    }

}
