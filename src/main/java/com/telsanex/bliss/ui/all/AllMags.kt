/*
 * Holds a Target enum and a Screen wrapper around an AllMagsView. Screen exposes every AllMagsView
 * member by delegating to the given view, and registers itself on the view lifecycle when it is
 * built. When that lifecycle is destroyed, it clears the pager adapter and detaches and drops the
 * tab mediator, so neither outlives the view.
 */
package com.telsanex.bliss.ui.all

import androidx.annotation.Keep
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import unnamed.AllMagsView
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.hide
import unnamed.show

class AllMags {
    /**
     * Keeps code shrinking from removing or renaming these constants.
     */
    @Keep
    enum class Target {
        None,
        Brand,
        PrismaShop,
        Category,
    }

    class Screen(
        id: String,
        name: String,
        target: Target,
        viewLifecycleOwner: LifecycleOwner,
        private val allMagsView: AllMagsView
    ) : AllMagsView by allMagsView, DefaultLifecycleObserver {

        /**
         * The caller assigns this after building the mediator, and onDestroy detaches it.
         */
        public var tabMediator: TabLayoutMediator? = null

        init {
            viewLifecycleOwner.lifecycle.addObserver(this)
        }

        fun setProgressVisible(isVisible: Boolean) {
            when (isVisible) {
                true -> progressBar.show()
                else -> progressBar.hide()
            }
        }

        override fun onCreate(owner: LifecycleOwner) {}
        override fun onStart(owner: LifecycleOwner) {}
        override fun onResume(owner: LifecycleOwner) {}
        override fun onPause(owner: LifecycleOwner) {}
        override fun onStop(owner: LifecycleOwner) {}
        /**
         * Only destroy does work here: the adapter and mediator hold on to views that are gone
         * once the view lifecycle ends.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            viewPager.adapter = null
            tabMediator?.detach()
            tabMediator = null
        }
    }
}
