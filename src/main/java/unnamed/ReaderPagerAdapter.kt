package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The magazine pager: one [ReaderPageFragment] per page, the page handed in its "page" argument. */
class ReaderPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    val pages = ArrayList<PageInfo>()

    override fun createFragment(position: Int): Fragment {
        val fragment = ReaderPageFragment()
        val arguments = Bundle(1)
        arguments.putParcelable("page", pages[position])
        fragment.arguments = arguments
        return fragment
    }

    override fun getItemCount(): Int = pages.size
}
