package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class DeviceSortComparatorTest {

    @Test
    fun theDevicesListShowsThisDeviceFirstThenTheOthersFromTheMostRecentlySeen() {
        // The devices screen sorts the account's devices with this comparator.
        val devices = listOf(
            DeviceItem("tab", "Tablette", "2024-03-01T10:00:00Z", false),
            DeviceItem("phone", "Téléphone", "2024-05-20T08:30:00Z", false),
            DeviceItem("this", "Ce téléphone", "2023-12-24T18:00:00Z", true),
            DeviceItem("laptop", "Ordinateur", "2024-05-21T07:00:00Z", false),
        )

        val sorted = devices.sortedWith(DeviceSortComparator)

        assertEquals(listOf("this", "laptop", "phone", "tab"), sorted.map { it.id })
    }
}
