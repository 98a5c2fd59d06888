package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BrandPlaceholderTest {

    @Test
    fun theBrandIconIsCenteredAndSizedToItsShareOfTheShorterSide() {
        // Built as the image helpers build it: transparent background, icon at 30%, square corners.
        val icon = ColorDrawable(0xFF444444.toInt())
        val placeholder = BrandPlaceholder(
            RuntimeEnvironment.getApplication(), android.R.color.transparent, icon, 0.3f, 0f,
        )
        placeholder.setBounds(0, 0, 400, 200)

        placeholder.draw(Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)))

        assertEquals(Rect(170, 70, 230, 130), icon.bounds)
    }

    @Test
    fun fadingThePlaceholderFadesItsIcon() {
        val icon = ColorDrawable(0xFF444444.toInt())
        val placeholder = BrandPlaceholder(
            RuntimeEnvironment.getApplication(), android.R.color.transparent, icon, 0.3f, 8f,
        )

        placeholder.alpha = 128

        assertEquals(128, icon.alpha)
    }
}
