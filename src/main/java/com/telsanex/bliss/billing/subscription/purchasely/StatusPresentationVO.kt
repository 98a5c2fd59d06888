package com.telsanex.bliss.billing.subscription.purchasely

import android.view.View

/** A Purchasely presentation ready to be shown: the view the placement screen adds. */
data class StatusPresentationVO(val view: View)
