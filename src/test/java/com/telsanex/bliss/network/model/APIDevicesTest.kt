/*
 * Decodes an APIDevices answer whose devices object maps each device id to its name and last-seen
 * date. It checks the flags, the map entries and a round trip through toJson.
 */
package com.telsanex.bliss.network.model

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class APIDevicesTest {

    private val adapter = Moshi.Builder().build().adapter(APIDevices::class.java)

    @Test
    fun theDeviceListIsKeyedByDeviceId() {
        val devices = adapter.fromJson("""{"deletable":false,"dateNextDelete":null,"devices":{
            "dev-1":{"deviceName":"Pixel 8","lastSeen":"2024-03-09"},
            "dev-2":{"deviceName":"Galaxy Tab","lastSeen":"2024-01-20"}}}""")!!

        assertFalse(devices.deletable)
        assertNull(devices.dateNextDelete)
        // Comparing the keys as a list also checks that they keep the order they had in the JSON.
        assertEquals(listOf("dev-1", "dev-2"), devices.devices.keys.toList())
        assertEquals(APIDevice("Galaxy Tab", "2024-01-20"), devices.devices["dev-2"])
        assertEquals(devices, adapter.fromJson(adapter.toJson(devices)))
    }
}
