/*
 * Lets a caller launch an IntentSenderRequest through the Activity Result API and get back the raw
 * result code and data intent.
 */
package unnamed

import androidx.activity.result.contract.ActivityResultContract

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

/**
 * Puts an [IntentSenderRequest] into an intent sender request intent and wraps the raw result.
 */
class IntentSenderContract : ActivityResultContract<IntentSenderRequest, ActivityResult>() {
    override fun createIntent(
        context: Context,
        input: IntentSenderRequest
    ): Intent {
        // The request travels as a Parcelable extra under this fixed key, on an intent that
        // carries the matching fixed action.
        return  Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
            .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): ActivityResult {
        // No parsing takes place: the result code and the nullable intent are passed through
        // unchanged.
        return ActivityResult(resultCode, intent)
    }
}
