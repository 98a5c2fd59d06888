/*
 * Checks VideoPlayerHelper's removal of a player fragment inside a Robolectric FragmentActivity.
 * The helper adds a PlayerFragment to a container, and the transaction is flushed. The test then
 * sets activityRef and fragmentTag directly before calling removeVideoFragment. Release runs at
 * once, while the fragment's removal is posted to the main looper, so the fragment stays added
 * until the looper is idled. After that, the helper must hold no pending tasks and a null tag.
 */
package com.telsanex.youpub

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.PlayerType
import unnamed.VideoFragmentHost
import unnamed.VideoItem

@RunWith(RobolectricTestRunner::class)
class VideoPlayerHelperTest {

    /** A player fragment that records its release. */
    class PlayerFragment : Fragment(), VideoFragmentHost {
        /**
         * release sets this flag, so the test can see that the helper called release.
         */
        var released = false
        override val playerType = PlayerType.Brightcove
        /**
         * Reads the id from the arguments under "extra_unique_id". requireArguments throws when no
         * bundle was set, so the fragment has to be built with one.
         */
        override val uniqueId get() = requireArguments().getString("extra_unique_id")!!
        override fun play() = Unit
        override fun stop() = Unit
        override fun pause() = Unit
        override fun isPlaying() = false
        override fun isControlsHidden() = false
        override fun isAdPlaying() = false
        override fun setControlsHidden(hidden: Boolean) = Unit
        override fun loadVideo(videoItem: VideoItem, isQueueEnable: Boolean) = Unit
        override fun onPlaybackEnded() = Unit
        override fun release() {
            released = true
        }
    }

    @Test
    fun removingTheVideoFragmentReleasesItThenRemovesItAndForgetsIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The container needs an id so the fragment transaction can place the fragment in it.
        val container = FrameLayout(activity).apply { id = 4242 }
        activity.setContentView(container)
        val fragmentManager = activity.supportFragmentManager
        val helper = object : VideoPlayerHelper() {
            // The anonymous subclass only has to supply buildArguments, and it returns an empty
            // bundle.
            override fun buildArguments() = Bundle()
        }
        val fragment = PlayerFragment().apply { arguments = Bundle().apply { putString("extra_unique_id", "v1") } }
        helper.addVideoFragment(fragmentManager, fragment, container)
        // Runs the pending add now, so the fragment is really added before removal is tried.
        fragmentManager.executePendingTransactions()
        helper.activityRef = WeakReference(fragmentManager)
        helper.fragmentTag = "v1"

        helper.removeVideoFragment()
        assertTrue(fragment.released)
        // The removal itself is posted to the main looper.
        assertTrue(fragment.isAdded)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(fragment.isAdded)
        // Looks up the tag formed from "video_fragment" and the unique id "v1", which must be gone
        // after removal.
        assertNull(fragmentManager.findFragmentByTag("video_fragmentv1"))
        assertEquals(emptyMap<String?, Fragment>(), helper.pendingTasks)
        assertNull(helper.fragmentTag)
    }
}
