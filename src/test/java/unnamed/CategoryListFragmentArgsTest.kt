package unnamed

import android.os.Bundle
import androidx.navigation.NavArgsLazy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoryListFragmentArgsTest {

    // Read as the news categories screen reads them, through navArgs().
    private fun argsOf(bundle: Bundle) = NavArgsLazy(CategoryListFragmentArgs::class) { bundle }.value

    @Test
    fun theNewsHomeOpensWithoutACategoryAndACategoryListWithItsId() {
        // The news graph starts on this screen with no arguments.
        assertNull(argsOf(Bundle()).categoryId)
        assertEquals("sport", argsOf(Bundle().apply { putString("categoryId", "sport") }).categoryId)
    }
}
