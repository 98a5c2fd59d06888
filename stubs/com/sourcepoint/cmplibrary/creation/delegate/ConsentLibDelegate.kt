// Stand-in for com.sourcepoint.cmplibrary.creation.delegate (Sourcepoint CMP SDK, not served): builds the consent library on first use. The builder block may return a value (the app hands in a general Function1), which is ignored.
package com.sourcepoint.cmplibrary.creation.delegate

import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.creation.SpCmpBuilder

fun spConsentLibLazy(dsl: SpCmpBuilder.() -> Any?): Lazy<SpConsentLib> = ConsentLibDelegate(dsl)

class ConsentLibDelegate(private val cmpDsl: SpCmpBuilder.() -> Any?) : Lazy<SpConsentLib> {
    private var libSp: SpConsentLib? = null

    override val value: SpConsentLib
        get() = libSp ?: SpCmpBuilder().apply { cmpDsl() }.build().also { libSp = it }

    override fun isInitialized(): Boolean = libSp != null
}
