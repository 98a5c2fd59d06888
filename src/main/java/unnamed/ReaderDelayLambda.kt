/*
 * Waits two seconds without blocking a thread, then calls toggleChrome.
 */
package unnamed
import kotlinx.coroutines.delay

import com.telsanex.bliss.ui.reader.ReaderActivity

suspend fun ReaderActivity.readerDelay(){
    delay(2000)
    toggleChrome()
}
