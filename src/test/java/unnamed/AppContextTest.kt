package unnamed

import android.content.Context
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppContextTest {

    @Test
    fun textSizeIsTheOneTheTextSizeDialogStored() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // As TextSizeDialogLauncher's slider stores it.
        context.getSharedPreferences("news_settings", Context.MODE_PRIVATE).edit().putFloat("text_size", 20f).commit()

        assertEquals(20f, AppContext(context).observeTextSize().first())
    }
}
