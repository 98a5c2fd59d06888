package app.elisa.core.base

import android.os.Bundle
import android.view.View
import com.telsanex.elisa.util.AppConfig

/**
 * Base of the other version's screens: the content view is the layout of [getLayoutId], and
 * [onCreate] (no arguments) runs once it is set.
 */
abstract class BaseActivity : unnamed.BaseActivity() {

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        onCreate()
    }

    open fun onCreate() {}

    open fun getCachedView(id: Int): View? = findViewById(id)

    /**
     * The tutorial has no pages in this program: the first call after a reset only marks it seen.
     */
    fun showTutorialIfNeeded() {
        AppConfig.tutorial().markSeen(this)
    }
}
