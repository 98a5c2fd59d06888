package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Hands [observer] the first non-null value that [predicate] accepts, then stops observing.
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, predicate: (T) -> Boolean, observer: (T & Any) -> Unit) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            if (value != null && predicate(value)) {
                removeObserver(this)
                observer(value)
            }
        }
    })
}
