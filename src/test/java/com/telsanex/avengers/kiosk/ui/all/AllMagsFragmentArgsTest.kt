package com.telsanex.avengers.kiosk.ui.all

import android.os.Bundle
import com.telsanex.bliss.ui.all.AllMags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AllMagsFragmentArgsTest {

    private fun bundle() = Bundle().apply {
        putSerializable("providerKey", AllMags.Target.Brand)
        putString("providerName", "TV Mag")
        putString("providerLogo", "logo.png")
    }

    @Test
    fun theScreenReadsWhoseMagazinesToList() {
        assertEquals(AllMagsFragmentArgs(AllMags.Target.Brand, "TV Mag", "logo.png"), AllMagsFragmentArgs.fromBundle(bundle()))
    }

    @Test
    fun aMissingOrNullArgumentIsRefusedWithItsName() {
        val missing = bundle().apply { remove("providerLogo") }
        val nullName = bundle().apply { putString("providerName", null) }

        for ((args, name) in listOf(missing to "providerLogo", nullName to "providerName")) {
            try {
                AllMagsFragmentArgs.fromBundle(args)
                throw AssertionError("$name was accepted")
            } catch (e: IllegalArgumentException) {
                assertTrue(e.message!!, e.message!!.contains("\"$name\""))
            }
        }
    }
}
