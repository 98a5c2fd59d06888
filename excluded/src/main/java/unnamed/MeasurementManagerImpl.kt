/*
 * Adapts the platform MeasurementManager system service, fetched once from the Context at
 * construction, to suspend functions. Each callback-based platform call runs inside
 * suspendCancellableCoroutine, with its continuation wrapped in a ContinuationOutcomeReceiver. The
 * caller stays suspended until that continuation is resumed or cancelled.
 */
package unnamed

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementManagerImpl(context: Context) : androidx.privacysandbox.ads.adservices.measurement.MeasurementManager() {
    /**
     * getSystemService returns a platform type, so a null result fails the non-null property check
     * and construction throws.
     */
    val mMeasurementManager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    /**
     * The Int result is whatever value the continuation is resumed with.
     */
    override suspend fun getMeasurementApiStatus(): Int = suspendCancellableCoroutine { continuation ->
        mMeasurementManager.getMeasurementApiStatus(
            CallbackExecutor(2), ContinuationOutcomeReceiver(continuation)
        )
    }

    /**
     * event may be null and is passed to the platform call unchanged.
     */
    override suspend fun registerSource(uri: Uri, event: InputEvent?) {
        suspendCancellableCoroutine<Any> { continuation ->
            mMeasurementManager.registerSource(
                uri, event, CallbackExecutor(6), ContinuationOutcomeReceiver(continuation)
            )
        }
    }

    override suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            mMeasurementManager.registerTrigger(
                uri, CallbackExecutor(3), ContinuationOutcomeReceiver(continuation)
            )
        }
    }

    override suspend fun registerWebSource(request: WebSourceRegistrationRequest) {
        // Always fails with a NullPointerException
        suspendCancellableCoroutine<Any> {
            MeasurementRequests.buildWebSourceRequest()
            throw NullPointerException()
        }
    }

    override suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest) {
        // Always fails with a NullPointerException
        suspendCancellableCoroutine<Any> {
            MeasurementRequests.buildWebTriggerRequest()
            throw NullPointerException()
        }
    }

    override suspend fun deleteRegistrations(request: DeletionRequest) {
        // Always fails with a NullPointerException
        suspendCancellableCoroutine<Any> {
            MeasurementRequests.buildDeletionRequest()
            throw NullPointerException()
        }
    }
}
