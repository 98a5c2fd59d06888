/*
 * Sets up a tabbed pager for one provider's magazines from the navigation arguments. It builds an
 * AllMags.Screen from the args and picks an adapter setup by providerKey. It then attaches
 * whatever tab mediator was stored on the screen. Both view models belong to the parent fragment,
 * so their data is shared with it. For PrismaShop the pager is fed magazines and user rights, and
 * for Brand it is fed title state. Any other key leaves the pager without an adapter.
 */
package com.telsanex.avengers.kiosk.ui.all

import unnamed.AllMagsView
import unnamed.BrandTitleFactory
import unnamed.BrandTitleViewModel
import unnamed.DispatchingLambda2
import unnamed.HiltBaseFragment2
import unnamed.Logger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.telsanex.bliss.ui.all.AllMags
import com.telsanex.bliss.ui.all.pager.pms.AllPMSViewModel
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject

class AllMagsFragment : HiltBaseFragment2<FragmentAllmagsBinding>(), AllMagsView {
    /**
     * Owned by the parent fragment through ownerProducer, so the parent and this fragment share
     * one instance; the factory comes from DispatchingLambda2 instead of the default one.
     */
    private val brandViewModel: BrandTitleViewModel by viewModels<BrandTitleViewModel>(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { DispatchingLambda2(0, this).buildViewModel() }
    )
    /**
     * Also owned by the parent fragment, and observed only in the PrismaShop branch.
     */
    private val pmsViewModel: AllPMSViewModel by viewModels({ requireParentFragment() })

    @Inject lateinit var brandTitleFactory: BrandTitleFactory

    val navArgs: AllMagsFragmentArgs by navArgs()
    private var presenter: AllMagsPresenter? = null

    /**
     * These AllMagsView accessors read through binding, so they are usable only while the view
     * exists.
     */
    override val tabLayout: TabLayout get() = binding!!.tabs
    override val progressBar: ProgressBar get() = binding!!.progress
    override val viewPager: ViewPager2 get() = binding!!.pager
    override val rootView: View get() = binding!!.emptyPms.root

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAllmagsBinding = FragmentAllmagsBinding.inflate(inflater, container, false)


    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        with(navArgs) {
            // Inside the when branches, it is this screen; adapters and observers push data into
            // it.
            AllMags.Screen(providerName, providerLogo, providerKey, viewLifecycleOwner, this@AllMagsFragment).also {
                when (providerKey) {
                    AllMags.Target.PrismaShop -> {
                        // PrismaShop passes 1 as the last adapter argument, and Brand passes 0.
                        val pagerAdapter = PagerAdapter(this@AllMagsFragment, providerName, providerLogo, 1)
                        viewPager.adapter = pagerAdapter
                        // Each branch only stores the mediator on the screen; attaching happens
                        // once, after the when.
                        it.tabMediator = TabLayoutMediator(tabLayout, viewPager, pagerAdapter::getPageTitle)
                        // Both observers are bound to viewLifecycleOwner, so they stop when the
                        // view is destroyed and are added again on recreation.
                        pmsViewModel.magazines.observe(viewLifecycleOwner) { data -> it.fillPmsList(data) }
                        pmsViewModel.userRights.observe(viewLifecycleOwner) { data -> pagerAdapter.refreshUserRights(data, it) }
                    }
                    AllMags.Target.Brand -> {
                        // With an empty providerName, this branch assigns no adapter and no
                        // mediator.
                        if (providerName.isNotEmpty()) {
                            val pagerAdapter = PagerAdapter(this@AllMagsFragment, providerName, providerLogo, 0)
                            Logger.d()
                            viewPager.adapter = pagerAdapter
                            it.tabMediator = TabLayoutMediator(tabLayout, viewPager, pagerAdapter::getPageTitle)
                            // asLiveData turns the flow into LiveData so it follows the view
                            // lifecycle like the PrismaShop observers.
                            brandViewModel.state.asLiveData().observe(viewLifecycleOwner) { data -> pagerAdapter.refreshTitles(data, it) }
                        }
                    }
                    else -> {}
                }

                // With a null tabMediator, nothing is attached and the tabs stay unlinked.
                it.tabMediator?.attach()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
