/*
 * Runs at app startup as an androidx.startup Initializer that loads remote config defaults and
 * tags crash reports with the app's install source. It reads key/value entries from the
 * remote_config_defaults XML resource into a map and wraps them as a JSON config container. It
 * writes the container to the defaults cache of the RemoteConfigs instance and then chains an
 * activation continuation. Parse, I/O and JSON errors are only logged, so startup goes on with
 * fewer or no defaults. Finally it records the installer in Crashlytics and returns true.
 */
package com.telsanex.avengers.components.initializers

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.telsanex.kiosque.tvgrandeschaines.R
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import unnamed.ActivateContinuation
import unnamed.ConfigContainer
import unnamed.ConfigFetchMapper
import unnamed.ConfigLambda
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.startup.Initializer
import unnamed.RemoteConfigs
import com.google.android.gms.tasks.Tasks
import java.io.IOException

/**
 * Applies the remote config defaults and records the app's installation source.
 */
class FirebaseStartup : Initializer<Boolean> {

    /**
     * Declares no prerequisites, so androidx.startup does not initialize any other Initializer
     * before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()

    /**
     * getInstallSourceInfo can throw NameNotFoundException for the package name; it is not caught,
     * so it propagates out of create.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    override fun create(context: Context) =
        with(RemoteConfigs.instance()) {
            // The cache write and activation run as tasks whose result is never awaited, so create
            // returns without waiting for them.
            fun provideDefaults() {
                val defaults = HashMap<String, String>()
                try {
                    // The resources come from the RemoteConfigs instance's own context, not from
                    // the context passed to create.
                    val resources = this@with.context.resources
                    if (resources == null) {
                        Log.e(TAG, "Could not find the resources of the current context while trying to set defaults from an XML.")
                    } else {
                        resources
                            .getXml(R.xml.remote_config_defaults)
                            .run {
                                // Parser state: the name of the most recent start tag, plus the
                                // key and value texts seen inside the current entry element.
                                var lastTag: String? = null
                                var lastKey: String? = null
                                var lastValue: String? = null

                                // Expects entries shaped like entry, then key text, then value
                                // text; next() at the bottom of the loop advances one event until
                                // END_DOCUMENT.
                                while (eventType != XmlPullParser.END_DOCUMENT) {
                                    when (eventType) {
                                        XmlPullParser.START_TAG -> {
                                            lastTag = name
                                        }
                                        XmlPullParser.TEXT -> {
                                            // Text is kept only right after a key or value start
                                            // tag, because every end tag clears lastTag, so
                                            // whitespace between elements is ignored.
                                            when (lastTag) {
                                                "key" -> {
                                                    lastKey = text
                                                }
                                                "value" -> {
                                                    lastValue = text
                                                }
                                            }
                                        }
                                        XmlPullParser.END_TAG -> {
                                            // An entry is stored only when both its key and its
                                            // value were seen, and a repeated key overwrites the
                                            // earlier value; an entry with key "a" and no value
                                            // adds nothing.
                                            if (name == "entry") {
                                                if (lastKey != null && lastValue != null) {
                                                    defaults[lastKey] = lastValue
                                                }

                                                // Reset
                                                lastKey = null
                                                lastValue = null
                                            }

                                            // Reset
                                            lastTag = null
                                        }
                                    }

                                    next()
                                }
                            }
                    }
                } catch (e: XmlPullParserException) {
                    // Entries collected before the error stay in the map, and the steps below
                    // still cache them.
                    Log.e(TAG, "Encountered an error while parsing the defaults XML file.", e)
                } catch (e: IOException) {
                    Log.e(TAG, "Encountered an error while parsing the defaults XML file.", e)
                }

                // If building the container throws JSONException it becomes null, and the cache
                // write below is skipped.
                val container = try {
                    val builder = ConfigContainer.newBuilder()
                    builder.configs = JSONObject(defaults)
                    builder.build()
                } catch (e: JSONException) {
                    Log.e(TAG, "The provided defaults map could not be processed.", e)
                    null
                }

                // Without a container, an already-completed null task is used so the activation
                // continuation is attached either way.
                val task = if (container == null) {
                    Tasks.forResult<Void?>(null)
                } else {
                    // onSuccessTask runs the next step only if the put succeeds; a failed put
                    // passes its failure on to the continuation below.
                    defaultsCache
                        .put(container)
                        .onSuccessTask(ConfigFetchMapper.INSTANCE, ConfigLambda(24))
                }
                // continueWith runs whether the earlier task succeeded or failed.
                task.continueWith(ActivateContinuation(this@with, 2))
            }

            provideDefaults()
            FirebaseCrashlytics.getInstance()
                .setCustomKey(
                    "installation_source",
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // On API 30 and above the initiating package from getInstallSourceInfo is
                        // used; older versions fall back to the deprecated installer lookup.
                        context.packageManager.getInstallSourceInfo(context.packageName)
                            .initiatingPackageName
                    } else {
                        @Suppress("DEPRECATION")
                        context.packageManager.getInstallerPackageName(context.packageName)
                    }
                        ?.run {
                            // Two known installer packages get readable labels, any other name is
                            // recorded unchanged, and a null installer becomes "Unknown".
                            when (this) {
                                "com.android.packageinstaller" -> "APK or Firebase App distribution"
                                "com.android.vending" -> "Google Play Store"
                                else -> this
                            }
                        }
                        ?: "Unknown",
                )
        }.run { true }

    companion object {
        /**
         * Every log call in this initializer uses this tag.
         */
        const val TAG = "FirebaseRemoteConfig"
    }
}
