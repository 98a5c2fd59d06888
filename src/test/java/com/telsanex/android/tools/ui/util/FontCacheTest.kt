package com.telsanex.android.tools.ui.util

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FontCacheTest {

    @Test
    fun aFontNamedInTheLayoutIsLoadedAndAnUnknownNameGivesNoFont() {
        val context = RuntimeEnvironment.getApplication()

        val font = FontCache.get(context, "oswald_bold")
        assertNotNull(font)
        assertNull(FontCache.get(context, "no_such_font"))
    }
}
