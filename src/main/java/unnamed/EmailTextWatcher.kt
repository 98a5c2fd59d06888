package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import java.util.regex.Pattern

/**
 * Keeps the field's current text and, when a button is given, enables it only while the text
 * fully matches the pattern.
 */
class EmailTextWatcher(
    private val button: View?,
    initialText: CharSequence?,
    @JvmField val pattern: Pattern,
) : TextWatcher {

    @JvmField
    var text: CharSequence? = initialText

    init {
        button?.isEnabled = matches()
    }

    fun matches(): Boolean = text?.let { pattern.matcher(it).matches() } ?: false

    override fun afterTextChanged(s: Editable?) {
        text = s
        button?.isEnabled = matches()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    companion object {
        @JvmField
        val PASSWORD_PATTERN: Pattern = Pattern.compile(".+")
    }
}
