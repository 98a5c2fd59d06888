// Stand-in for com.sourcepoint.cmplibrary.creation.SpCmpBuilder (Sourcepoint CMP SDK, not served).
package com.sourcepoint.cmplibrary.creation

import android.app.Activity
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.SpConsentLibImpl
import com.sourcepoint.cmplibrary.model.exposed.SpConfig

class SpCmpBuilder {
    lateinit var spConfig: SpConfig
    lateinit var activity: Activity
    lateinit var spClient: SpClient

    internal fun build(): SpConsentLib {
        if (!this::activity.isInitialized) throw RuntimeException("activity param must be initialised!!!")
        if (!this::spConfig.isInitialized) throw RuntimeException("spConfig param must be initialised!!!")
        return SpConsentLibImpl(activity, spConfig, spClient)
    }
}
