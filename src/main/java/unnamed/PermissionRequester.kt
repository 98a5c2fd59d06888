/*
 * Returns a Compose state that tells whether EmojiCompat has finished loading: a constant true
 * when loading is already done, otherwise a mutable false state handed to a registered init
 * callback.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.emoji2.text.EmojiCompat

class PermissionRequester {

    var result: State<Boolean>? = null

    fun getPermissionStatus(): State<Boolean> {
        val fontLoader = EmojiCompat.get()

        // load state 1: loading has already finished
        return if (fontLoader.loadState == 1) {
            ConstantState(true)
        } else {
            // Structural equality means writing the same value again does not notify readers.
            val loaded = mutableStateOf(false, structuralEqualityPolicy())
            fontLoader.registerInitCallback(LoadCallback(loaded, this))
            loaded
        }
    }

}
