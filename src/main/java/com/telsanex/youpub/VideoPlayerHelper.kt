/*
 * Adds video player fragments to a container and tears them down when the observed lifecycle owner
 * is destroyed. addVideoFragment records each fragment in pendingTasks under its "extra_unique_id"
 * argument and commits it tagged "video_fragment" plus that id. removeVideoFragment looks up
 * "video_fragment" plus fragmentTag through the FragmentManager held in activityRef, releases it,
 * then posts a TaskRunnable. The caller must set activityRef and fragmentTag before removal can
 * find anything. Of the lifecycle callbacks, only onDestroy does any work.
 */
package com.telsanex.youpub

import android.os.Bundle
import android.os.Handler
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference
import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.Fragment
import unnamed.TaskRunnable
import androidx.lifecycle.DefaultLifecycleObserver
import unnamed.VideoFragmentHost

abstract class VideoPlayerHelper : DefaultLifecycleObserver {
    val pendingTasks: MutableMap<String?, Fragment> = HashMap()
    /**
     * Held weakly, so removeVideoFragment returns early once this is cleared or if it was never
     * set.
     */
    var activityRef: WeakReference<FragmentManager>? = null
    var fragmentTag: String? = null

    override fun onPause(owner: LifecycleOwner) = Unit

    override fun onResume(owner: LifecycleOwner) = Unit

    override fun onStart(owner: LifecycleOwner) = Unit

    override fun onStop(owner: LifecycleOwner) = Unit

    override fun onCreate(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) {
        // Removal reads activityRef, so it has to run before that reference is cleared.
        removeVideoFragment()
        activityRef?.clear()
        pendingTasks.clear()
    }

    fun removeVideoFragment() {
        val fragmentManager = activityRef?.get() ?: return
        // A null fragmentTag concatenates as "video_fragmentnull", the same tag addVideoFragment
        // gives a fragment with no unique id.
        val fragment = fragmentManager.findFragmentByTag("video_fragment" + fragmentTag)

        (fragment as VideoFragmentHost?)?.release()
        Handler().post(
            TaskRunnable(fragment, this, fragmentManager, 18)
        )
    }

    /**
     * Puts [fragment] into [container], under the tag that [removeVideoFragment] looks for, and keeps
     * it among the pending players until it is removed.
     */
    fun addVideoFragment(fragmentManager: FragmentManager, fragment: Fragment, container: ViewGroup) {
        // This is null when arguments or the key are missing, and a repeated id replaces the
        // earlier map entry.
        val uniqueId = fragment.arguments?.getString("extra_unique_id")
        pendingTasks[uniqueId] = fragment
        fragmentManager.beginTransaction()
            .add(container.id, fragment, "video_fragment$uniqueId")
            .commit()
    }

    internal abstract fun buildArguments(): Bundle

    /** Implemented by the activity that hosts the fragments playing videos through a helper. */
    interface YoupubActivityCallbacks
}
