/*
 * Supplies one fragment per stored date for a ViewPager2, each given the issue id, title and that
 * date as arguments. The subclass variant chooses issue fragments for 0 and article fragments
 * otherwise.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class PagerFragmentAdapter(
    fragment: Fragment,
    val issueId: String,
    val issueTitle: String,
) : FragmentStateAdapter(fragment) {
    val dates = ArrayList<String>()

    override fun createFragment(position: Int): Fragment {
        // Position indexes dates directly, so it must stay below dates.size, which getItemCount
        // reports.
        val date: String = dates[position]
        // The cast fails unless this adapter is a DatedPagerAdapter.
        return when ((this as DatedPagerAdapter).variant) {
            0 -> {
                val fragment = IssueFragment()
                val bundle = Bundle(4)
                bundle.putString("id", issueId)
                bundle.putString("name", issueTitle)
                bundle.putString("date", date)
                fragment.arguments = bundle
                fragment
            }

            else -> {
                val fragment = ArticleFragment()
                val bundle = Bundle(4)
                bundle.putString("id", issueId)
                bundle.putString("name", issueTitle)
                bundle.putString("date", date)
                fragment.arguments = bundle
                fragment
            }
        }
    }

    override fun getItemCount() = dates.size
}
