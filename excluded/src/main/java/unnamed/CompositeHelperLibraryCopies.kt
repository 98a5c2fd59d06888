/*
 * Serves several library callback roles from one pair of fields, each method casting value to the
 * type its role needs. computeDigest needs a Digester, execute a Repository, getType a Type, and
 * toString with type 4 a URL. logAnalyticsEvent uses the Callback that setCallback stores. Only
 * toString and dispatch branch on type.
 */
package unnamed

import android.content.res.Resources
import android.database.Cursor
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.android.volley.Response
import com.android.volley.VolleyError
import com.pubmatic.sdk.common.log.POBLog

import java.lang.reflect.Type
import java.net.URL
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.MissingFormatArgumentException

import javax.crypto.NoSuchPaddingException

import kotlinx.coroutines.flow.collect

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * CompositeHelper's types 1, 4, 8, 9, 11 and 20 and its other library roles (a cursor reader, a
 * cipher digester, a URL's text, Crashlytics' analytics breadcrumbs, a future's completer, Gson's
 * type token, a repository flow drain, a spec replacer), moved out of CompositeHelper.kt line
 * for line: no file constructs CompositeHelper with these.
 */
class CompositeHelperLibraryCopies(@JvmField var type: Int, @JvmField var value: Any?) :
    InstanceFactory,
    CursorFunction,
    TypeProvider,
    AnalyticsEventHandler,
    ReplaceVisitor,
    ComponentFactory {


    // Types 7 and 8 start with their own holder object, every other type starts empty
    constructor(type: Int) : this(
        type,
        when (type) {
            7 -> IntArray(2)
            8 -> EntryRegistry()
            else -> null
        },
    )

    constructor(repository: Repository) : this(11, repository)


    constructor(digester: Digester) : this(1, digester)

    override fun apply(o: Any?): Any? {
        val cursor = o as Cursor
        // Reads the first column of the next row as a string. A cursor with no rows left gives an
        // empty string instead of null, and the cursor is not closed here.
        return if (cursor.moveToNext()) cursor.getString(0) else ""
    }
    override fun toString(): String {
        return when (type) {
            4 -> (value as URL).toString()
            else -> super.toString()
        }
    }
    override fun logAnalyticsEvent(bundle: Bundle, name: String) {
        val helper = value as Callback?
        if (helper != null) {
            try {
                // Events carry the $A$: prefix and a timestamp in milliseconds since
                // core.startTime. A JSONException while building the text drops the event
                // silently.
                val eventJson = "\$A\$:" + buildEventJson(bundle, name)
                val core = helper.core
                val timestamp = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                controller.worker.submit(LogWriteTask(controller, timestamp, eventJson))
            } catch (e: JSONException) {
                // ignore
            }
        }
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun computeDigest(password: String): Any? {
        return (value as Digester).getInstance(password, null)
    }
    suspend fun execute() {
        val flow = (value as Repository).observe()
        // Suspends until the repository's flow completes, discarding every emitted value.
        flow.collect()
    }
    override fun setCallback(callbackRef: Callback) {
        // Storing the callback here is what logAnalyticsEvent reads later; while value is still
        // null, logging does nothing.
        value = callbackRef
    }
    override fun attach(completer: Completer): Any {
        // The handle is returned at once, and CompleterTask(1, this, handle) is added as the
        // completer's listener.
        val handle = CompleterHandle(completer)
        completer.addListener(CompleterTask(1, this, handle))
        return handle
    }
    override fun getType(): Type {
        return value as Type
    }

    override fun dispatch(sm: SessionTarget, helper: Any?) {
        when (type) {
            // Type 20 adds any helper after a cast. Other types add it only if it is a
            // SpecInterface, and they reject an attached spec whose replaceMode is 1.
            20 -> sm.add(helper as SpecInterface)
            else -> {
                val hn = helper as SpecHolder?
                if (hn is SpecInterface) {
                    val spec = hn as MediationSpec
                    if (spec.attached && spec.replaceMode == 1)
                        throw IllegalStateException("replace would cause cascade")
                    sm.add(hn)
                }
            }
        }
    }

    companion object {

        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(bundle: Bundle, name: String): String {
            val parameters = JSONObject()
            // Each bundle key is copied as it is, and org.json's put removes a key whose value is
            // null, so null extras are left out. Example: name screen_view with {id=7} gives
            // {"name":"screen_view","parameters":{"id":7}}.
            for (param in bundle.keySet()) {
                parameters.put(param, bundle[param])
            }

            val event = JSONObject()
            event.put("name", name)
            event.put("parameters", parameters)

            return event.toString()
        }
    }
}
