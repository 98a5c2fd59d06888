// Stand-in for com.google.android.ads.mediationtestsuite.MediationTestSuite (Google's mediation test suite, not served): the ad networks' test screen, which has no networks to test here.
package com.google.android.ads.mediationtestsuite

import android.content.Context

object MediationTestSuite {
    /** Opens nothing: no mediation network is set up in this build. */
    @JvmStatic
    fun launch(context: Context) {}
}
