package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

object FragmentExtensions {
    /**
     * Delivers only the next value to the observer, then stops observing.
     */
    @JvmStatic
    fun <T> observeOnce(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) {
        liveData.observe(owner, object : Observer<T> {
            override fun onChanged(value: T) {
                liveData.removeObserver(this)
                observer.onChanged(value)
            }
        })
    }
}
