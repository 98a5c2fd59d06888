package unnamed

import android.os.Bundle
import androidx.navigation.NavArgsLazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoritesFragmentArgsTest {

    // Read as the favourites screen reads them, through navArgs().
    private fun argsOf(bundle: Bundle) = NavArgsLazy(FavoritesFragmentArgs::class) { bundle }.value

    @Test
    fun theFavouritesScreenReadsItsTitleAndOptionalContentType() {
        val full = argsOf(Bundle().apply { putString("title", "Mes favoris"); putString("contentType", "news") })
        assertEquals("Mes favoris", full.title)
        assertEquals("news", full.contentType)

        val noType = argsOf(Bundle().apply { putString("title", null) })
        assertEquals(null, noType.title)
        assertEquals(null, noType.contentType)
    }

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
