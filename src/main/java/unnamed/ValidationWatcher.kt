/*
 * Enables a button only while every registered email watcher's text matches its pattern, checking
 * again after each text change. When the button leaves the window, the watcher unregisters itself
 * and empties its list.
 */
package unnamed

import unnamed.EmailTextWatcher
import unnamed.EmailTextWatcher as InputWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.android.material.button.MaterialButton

class ValidationWatcher(view: MaterialButton, vararg watchers: InputWatcher) :
    TextWatcher, View.OnAttachStateChangeListener {

    val view: View = view
    /**
     * The vararg is copied into a mutable list so it can be cleared on detach.
     */
    val watchers: ArrayList<InputWatcher> = arrayListOf(*watchers)

    init {
        view.addOnAttachStateChangeListener(this)
    }

    override fun afterTextChanged(s: Editable?) {
        view.isEnabled =
            watchers.all { (it as EmailTextWatcher).run { text?.let { pattern.matcher(it).matches() } } ?: false }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        watchers.clear()
    }
}
