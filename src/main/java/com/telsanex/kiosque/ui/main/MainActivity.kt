/*
 * Subclasses the shared main activity so that settings open the local SettingsActivity and so that
 * Batch in-app messages held back by do-not-disturb are released. After the base onPostCreate
 * runs, a null result from configureTask turns do-not-disturb off and shows the pending message.
 * getCachedView keeps findViewById results in a map that is created on first use.
 */
package com.telsanex.kiosque.ui.main

import android.os.Bundle
import android.view.View
import com.telsanex.elisa.util.AppConfig
import com.batch.android.Batch
import com.telsanex.kiosque.ui.SettingsActivity
import java.util.HashMap

class MainActivity : com.telsanex.elisa.ui.main.MainActivity() {

    private var cachedViews: HashMap<Int, View>? = null

    override fun openSettings() {
        SettingsActivity.start(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Turn do-not-disturb off and show the Batch message held back meanwhile
        if (AppConfig.getInstance().configureTask(this) == null) {
            if (Batch.Messaging.isDoNotDisturbEnabled()) {
                Batch.Messaging.setDoNotDisturbEnabled(false)

                if (Batch.Messaging.hasPendingMessage()) {
                    val m = Batch.Messaging.popPendingMessage()
                    if (m != null) {
                        Batch.Messaging.show(this, m)
                    }
                }
            }
        }
    }

    /**
     * A cached null counts as a miss, so an id that is not in the layout is searched again on
     * every call.
     */
    override fun getCachedView(id: Int): View? {
        var r: View?

        if (cachedViews == null) {
            cachedViews = HashMap()

            r = findViewById<View>(id)
            cachedViews!![id] = r
        }
        else {
            r = cachedViews!![id]

            if (r == null) {
                r = findViewById<View>(id)
                cachedViews!![id] = r
            }
        }

        return r
    }

}
