/*
 * Uses the app's real Hilt graph under Robolectric to check that a purchase reported to the
 * billing listener reaches both the purchasesFlow of InAppHelper and the purchased-issues list of
 * PurchasedMagViewModel. The test seeds the issue database through its SQL driver and takes the
 * view model from the graph's view-model map. It then feeds a Purchase to the listener and waits,
 * first on the flow and then on the LiveData, pumping the main looper while the lookup runs on
 * another thread.
 */
package com.telsanex.bliss.billing

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.telsanex.avengers.KioskApplication
import com.telsanex.avengers.kiosk.ui.purchased.PurchasedMagViewModel
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppComponent
import unnamed.DataService
import unnamed.IssueData
import unnamed.ViewModelComponent

@RunWith(RobolectricTestRunner::class)
class InAppHelperTest {

    @Test
    fun aPurchaseTheStoreReportsReachesTheReceiptsAndThePurchasedList() {
        val component = (RuntimeEnvironment.getApplication() as KioskApplication).generatedComponent() as AppComponent
        // The device's store holds issue i1, sold as p1.
        val driver = (component.eventProvider.get() as DataService).issueStore.database.issueQueries.driver
        // The issue row's storeProductId p1 is what links the purchase below to issue i1, which
        // belongs to title t1 of brand b1.
        driver.execute(null, "INSERT INTO brand(id, name, last_modified) VALUES ('b1', 'Marque', 0)", 0)
        driver.execute(null, "INSERT INTO title(id, name, brandId, last_modified) VALUES ('t1', 'Le Titre', 'b1', 0)", 0)
        driver.execute(null, "INSERT INTO issue(id, title_id, number, release_date, storeProductId, wanted_offline, last_dl, last_modified) VALUES ('i1', 't1', 3, '2024-01-05', 'p1', 0, 1, 0)", 0)
        // The purchased screen's model, from the graph's view-model map.
        val models = ViewModelComponent(component, SavedStateHandle(), RetainedLifecycleImpl()).getHiltViewModelMap()
        val purchasedList = models.getValue(PurchasedMagViewModel::class.java).get() as PurchasedMagViewModel
        // An empty observer makes the LiveData active, so its value keeps updating for the polling
        // below.
        purchasedList.purchasedIssues.observeForever { }
        val inApp = component.uiProvider.get() as InAppHelper

        // The store's billing flow reports the purchase of p1 to the app's listener.
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // The first argument is the purchase JSON carrying product p1 and token t; the empty
        // string is the signature argument.
        inApp.purchasesListener.onPurchasesUpdated(ok, listOf(Purchase("{\"productId\":\"p1\",\"purchaseToken\":\"t\",\"purchaseState\":1}", "")))

        // Waits up to 10 seconds for the first non-empty emission; if none comes, withTimeout
        // throws and the test fails.
        runBlocking { withTimeout(10_000) { inApp.purchasesFlow.first { it.isNotEmpty() } } }
        // The purchased issues are looked up on the store's own thread.
        for (step in 1..100) {
            // Polls up to 100 times at 50 ms intervals, about 5 seconds in all, idling the main
            // looper each round so values posted to it get delivered.
            if (!(purchasedList.purchasedIssues.value as List<*>?).isNullOrEmpty()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("i1"), (purchasedList.purchasedIssues.value as List<*>).map { (it as IssueData).id })
        // The receipts that the rights sync sends, and the one the issue's ticket request sends.
        assertEquals(listOf("p1"), inApp.purchasesFlow.value.flatMap { it.products })
        // findPurchase is a suspending call; the token t must come back from the same purchase
        // that was fed to the listener.
        assertEquals("t", runBlocking { inApp.findPurchase("p1") }?.purchaseToken)
    }
}
