/*
 * Checks that FavoritesFragmentArgs.fromBundle rejects a bundle without a title. contentType is
 * supplied so the failure can only come from the title, and the exact message is compared.
 */
package unnamed

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoritesFragmentArgsTest {

    @Test
    fun aMissingTitleIsRefused() {
        val error = assertThrows(IllegalArgumentException::class.java) {
            FavoritesFragmentArgs.fromBundle(Bundle().apply { putString("contentType", "magazine") })
        }
        assertEquals(
            "Required argument \"title\" is missing and does not have an android:defaultValue",
            error.message,
        )
    }
}
