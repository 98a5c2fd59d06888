/*
 * Holds three small adapters. createCipher tries named security providers in order before falling
 * back to the default. serializeValue appends either an SQL expression or a column assignment,
 * depending on type. then ends a Play services task continuation with true.
 */
package unnamed

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.SuccessContinuation
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import com.google.firebase.perf.metrics.Trace
import com.pubmatic.sdk.common.log.POBLog
import com.pubmatic.sdk.monitor.POBMonitor
import java.security.Security
import java.util.Arrays
import java.util.Collections
import java.util.IdentityHashMap
import org.json.JSONObject

/**
 * MultiRoleAdapter's types 0 and 18 and its task continuation (a cipher provider over the
 * installed security providers, an SQL value serializer, a Play services task continuation),
 * moved out of MultiRoleAdapter.kt line for line: no file constructs MultiRoleAdapter with them.
 */
class MultiRoleAdapterLibraryCopies(@JvmField var type: Int, @JvmField var delegate: Any?) :
    CipherProvider,
    ValueSerializer,
    SuccessContinuation<Any?, Boolean> {

    constructor(impl: CipherFactory?) : this(0, impl)

    override fun createCipher(str: String?): Any? {
        // Providers missing on the device are dropped. The first provider whose createCipher
        // returns wins, and if every one throws, the call is made again with null and any
        // exception from it propagates.
        val engine = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providers = engine.map { Security.getProvider(it) }.filterNotNull()

        var first: Exception? = null
        for (provider in providers) {
            try {
                return (delegate as CipherFactory).createCipher(str, provider)
            } catch (e: Exception) {
                if (first == null) first = e
            }
        }
        return (delegate as CipherFactory).createCipher(str, null)
    }
    override fun serializeValue(builder: SqlBuilder?, value: Any?) {
        when (type) {
            18 -> {
                builder!!.appendPart(value as SqlExpression?)
            }

            else -> {
                val column = value as SqlColumn?
                builder!!.appendPart(column as SqlExpression?)
                // Every type but 18 writes the column and then "= EXCLUDED.name". A column named
                // price yields the suffix "= EXCLUDED.price", the form of an ON CONFLICT ... DO
                // UPDATE assignment.
                builder.append("= EXCLUDED.${column!!.name}", false)
            }
        }
    }
    override fun then(value: Any?): Task<Boolean> {
        // Ignores the previous result and completes with true.
        return Tasks.forResult(true)
    }
}
