package com.telsanex.avengers.kiosk.ui.all

import com.telsanex.bliss.ui.all.AllMags
import unnamed.CaseDispatchLambda

/** Puts the shop's years into the pager, if one is set, and shows the pager once there are any. */
fun AllMags.Screen.fillPmsList(years: List<*>?) {
    CaseDispatchLambda(8, viewPager.adapter as PagerAdapter?, this).invoke(years)
}
