/*
 * Shows the paywall view held by the activity-scoped PurchaselyViewModel: after inflating its
 * layout, the fragment finds the placement container and adds to it each status view that the view
 * model emits.
 */
package com.telsanex.bliss.billing.subscription.purchasely

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.telsanex.kiosque.tvgrandeschaines.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlacementFragment : Fragment() {

    private val purchaselyViewModel: PurchaselyViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_placement, container, false).also { view ->
        val purchaselyPlacementContainer = view.findViewById<FrameLayout>(R.id.purchaselyPlacementContainer)
        // Observing with the view lifecycle stops delivery when the view is destroyed and replays
        // the latest status into a recreated container.
        purchaselyViewModel.status.observe(this.viewLifecycleOwner) { status ->
            purchaselyPlacementContainer!!.addView(status.view)
        }
    }
}
