package unnamed

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DisplayConfigTest {

    private fun throughParcel(args: Bundle): Bundle {
        val parcel = Parcel.obtain()
        try {
            args.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return Bundle.CREATOR.createFromParcel(parcel).apply {
                classLoader = DisplayConfig::class.java.classLoader
            }
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun theConnectionSelectorBrandingSurvivesItsArgumentsParcelKeepingEachNullInPlace() {
        // The selector reads its branding from the "EXTRA_DISPLAY_CONFIG" argument.
        val args = Bundle().apply {
            putParcelable("hidden logo", DisplayConfig(0, 0x7f120001, null))
            putParcelable("layout's own", DisplayConfig(null, null, 0x7f120002))
        }

        val restored = throughParcel(args)

        assertEquals(
            DisplayConfig(0, 0x7f120001, null),
            restored.getParcelable("hidden logo", DisplayConfig::class.java),
        )
        assertEquals(
            DisplayConfig(null, null, 0x7f120002),
            restored.getParcelable("layout's own", DisplayConfig::class.java),
        )
    }
}
