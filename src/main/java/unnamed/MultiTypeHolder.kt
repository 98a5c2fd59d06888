/*
 * Holds a kind tag and two untyped slots; the constructors differ only in which slots they fill
 * and in argument order. The one behaviour, cancel, forwards to whatever store holds, so store
 * must be Cancellable for that call to work. Kind 27 carries a label and an optional fallback URL.
 */
package unnamed
import com.google.android.gms.tasks.Task

import com.google.android.gms.tasks.TaskCompletionSource
import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.View
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.pubmatic.sdk.common.log.POBLog
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.api.Api
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.crypto.tink.aead.AesGcmSivParameters
import com.google.gson.internal.UnsafeAllocator
import androidx.core.view.ViewCompat

/**
 * Shared holder whose behaviour depends on [kind]; [store] and [extra] hold the state of that kind.
 */
class MultiTypeHolder : Cancellable, InstanceFactory {

    var kind = 0
    @JvmField
    var store: Any? = null
    @JvmField
    var extra: Any? = null

    /**
     * extra stays null with this form.
     */
    constructor(kind: Int, store: Any?) {
        this.kind = kind
        this.store = store
    }

    constructor(kind: Int, store: Any?, extra: Any?) {
        this.kind = kind
        this.store = store
        this.extra = extra
    }

    /**
     * Same slots as the (kind, store, extra) form, but extra comes first and kind last, so the
     * order of the arguments decides which slot each value lands in.
     */
    constructor(extra: Any?, store: Any?, kind: Int) {
        this.kind = kind
        this.extra = extra
        this.store = store
    }

    /**
     * Kind 27: the label goes in store and the possibly null fallback URL in extra.
     */
    constructor(label: String, fallbackUrl: String?) {
        this.kind = 27
        this.store = label
        this.extra = fallbackUrl
    }

    /**
     * Throws when store is null or does not hold a Cancellable.
     */
    override fun cancel() {
        (store as Cancellable).cancel()
    }
}
