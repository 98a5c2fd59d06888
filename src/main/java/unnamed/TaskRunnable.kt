package unnamed

import androidx.fragment.app.Fragment
import com.telsanex.youpub.VideoPlayerHelper

/**
 * Packs many small deferred jobs into one Runnable type; tag selects the job and fixes how first,
 * second and third must be cast. VideoPlayerHelper builds tag 18; the tags that no reached file
 * builds stand in TaskRunnableRoleLibraries.kt.
 */
class TaskRunnable(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val tag: Int
) : Runnable {

    override fun run() {
        when (tag) {
            18 -> {

                val fragment = first as Fragment?
                val helper = second as VideoPlayerHelper
                val fm = third as androidx.fragment.app.FragmentManager
                if (fragment != null) {
                    // The pending task is dropped even when the fragment is no longer attached, so
                    // it never lingers.
                    helper.pendingTasks.remove((fragment as VideoFragmentHost).uniqueId)
                    // The fragment is removed only when it is still added to this exact manager;
                    // otherwise a transaction on fm would act on a fragment it does not own.
                    if (fragment.isAdded && fragment.parentFragmentManager == fm) {
                        val transaction = fm.beginTransaction()
                        transaction.remove(fragment)
                        transaction.commitNowAllowingStateLoss()
                    }
                    helper.fragmentTag = null
                }

            }
        }
    }
}
