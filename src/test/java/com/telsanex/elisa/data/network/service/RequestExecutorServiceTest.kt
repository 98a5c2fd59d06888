/*
 * Checks that RequestExecutorService.dispatchAction, given SYNC_PURCHASES intents whose ARG_DATA
 * extra holds JSON, stores the receipts' product ids and the free ids in ReceiptSource.
 */
package com.telsanex.elisa.data.network.service

import android.content.Intent
import com.telsanex.elisa.data.local.ReceiptSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RequestExecutorServiceTest {

    private fun run(action: String, data: String) {
        val intent = Intent(action).putExtra("ARG_DATA", data)
        RequestExecutorService.dispatchAction(intent, RuntimeEnvironment.getApplication())
    }

    @Test
    fun queuedPurchasesAreParsedAndKeptWhileBadJsonIsDropped() {
        val source = ReceiptSource.getInstance(RuntimeEnvironment.getApplication())
        // ReceiptSource is a shared instance, so it is emptied first to keep earlier state out of
        // the assertions.
        source.removeKeys()

        // The malformed body must be dropped without throwing and without blocking the valid body
        // that follows.
        run("SYNC_PURCHASES", "{not json")
        run("SYNC_PURCHASES", """{"androidReceipts":[{"purchaseToken":"tok","productId":"issue.42",""" +
            """"purchaseTime":7,"packageName":"app"}],"free":["free-1"]}""")

        assertEquals(setOf("issue.42"), source.receipts())
        assertEquals(setOf("free-1"), source.getWallet())
    }
}
