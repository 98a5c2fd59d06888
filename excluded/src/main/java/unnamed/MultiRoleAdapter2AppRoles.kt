/*
 * Holds one target object beside a kind number, and each method casts target to the type it needs,
 * so calling a method on an instance holding another type throws ClassCastException. No method
 * here reads kind. buildDefaults turns a Context target into an AppComponent whose every part is a
 * default, while sendRequest drives a repository request flow to its end. The two methods share
 * nothing but target and need no call order.
 */
package unnamed

import com.google.gson.internal.reflect.ReflectionHelper

import com.google.zxing.common.BitMatrix
import com.google.zxing.BarcodeFormat
import com.google.zxing.Writer
import android.app.Activity
import android.database.Cursor
import android.view.View
import android.view.ViewGroup
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.pubmatic.sdk.common.log.POBLog
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collect
import org.json.JSONObject

/**
 * MultiRoleAdapter2's kinds 0, 12 and 22 (a fragment holder, a repository request, the
 * application component's defaults), moved out of MultiRoleAdapter2.kt line for line: no file
 * constructs MultiRoleAdapter2 with them; KioskApplication builds AppComponent itself.
 */
class MultiRoleAdapter2AppRoles(@JvmField var kind: Int, @JvmField var target: Any?) {


    /**
     * Each constructor fixes the kind for its argument type; the fragment one stores it as kind 0,
     * though nothing here uses a fragment target.
     */
    constructor(fragment: androidx.fragment.app.k) : this(0, fragment)
    constructor(block: BuilderBlock) : this(22, block)
    constructor(repository: DataRepository) : this(12, repository)

    /**
     * The builder is new, so every null check passes and all parts get defaults. Only api comes
     * from target, which must be the application Context.
     */
    fun buildDefaults(): Any {
        val builder = AppComponentBuilder()
        // The cast fails with ClassCastException unless target is a Context.
        builder.api = ContextHolder(target as Context, 0)
        // Each module slot receives its own DaggerModule instance, so no two parts share one.
        if (builder.requestQueue == null) {
            builder.requestQueue = DaggerModule()
        }
        if (builder.activityDeps == null) {
            builder.activityDeps = ActivityDeps()
        }
        if (builder.eventQueue == null) {
            builder.eventQueue = DaggerModule()
        }
        if (builder.daggerModule == null) {
            builder.daggerModule = DaggerModule()
        }
        if (builder.omsdkHelper == null) {
            builder.omsdkHelper = DaggerModule()
        }
        if (builder.compositeHelper == null) {
            builder.compositeHelper = DaggerModule()
        }
        if (builder.extraDaggerModule == null) {
            builder.extraDaggerModule = DaggerModule()
        }
        if (builder.appModule == null) {
            builder.appModule = DaggerModule()
        }
        if (builder.networkModule == null) {
            builder.networkModule = DaggerModule()
        }
        if (builder.amazonPreferences == null) {
            // AmazonPreferences is used as a single object, not constructed.
            builder.amazonPreferences = AmazonPreferences
        }
        // Arguments are positional: two DaggerModule slots swapped here would still compile but
        // wire parts wrongly.
        return AppComponent(
            builder.requestQueue as DaggerModule,
            builder.api as ContextHolder,
            builder.activityDeps as ActivityDeps,
            builder.eventQueue as DaggerModule,
            builder.daggerModule as DaggerModule,
            builder.omsdkHelper as DaggerModule,
            builder.compositeHelper as DaggerModule,
            builder.extraDaggerModule as DaggerModule,
            builder.appModule as DaggerModule,
            builder.networkModule as DaggerModule,
            builder.amazonPreferences as AmazonPreferences
        )
    }

    /**
     * collect() with no action suspends until the flow completes, dropping each emitted value; an
     * exception from the flow reaches the caller.
     */
    suspend fun sendRequest(first: String, second: String) {
        (target as DataRepository).request(first, second).collect()
    }
}
