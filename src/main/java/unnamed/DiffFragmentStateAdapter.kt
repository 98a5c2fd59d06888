/*
 * A ViewPager2 fragment adapter whose items live in an AsyncListDiffer. Submitted lists are diffed
 * off the main thread, and the resulting changes reach this adapter through
 * AdapterListUpdateCallback.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.AdapterListUpdateCallback

abstract class DiffFragmentStateAdapter(
    fragment: Fragment,
    diffCallback: ItemDiffCallback<Any>
) : FragmentStateAdapter(fragment) {

    val asyncListDiffer: AsyncListDiffer<Any>

    init {
        val builder = AsyncDifferConfig.Builder(diffCallback)
        asyncListDiffer = AsyncListDiffer(AdapterListUpdateCallback(this), builder.build())
    }

    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.size
    }

    /**
     * Reads from the differ's current list, so an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    fun getItem(position: Int): Any? {
        return asyncListDiffer.currentList.get(position)
    }

    companion object {
        /**
         * Passing null clears the list. The extension sits in the companion, so callers must bring
         * it into scope.
         */
        fun DiffFragmentStateAdapter.submitList(list: List<Any>?) {
            asyncListDiffer.submitList(list, null)
        }
    }
}
