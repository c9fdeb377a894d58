/*
 * Checks WifiInfo's ordering and its Parcelable round trip under Robolectric.
 */
package com.cytaria.wifi.accelerate.wificore

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowScanResult

@RunWith(RobolectricTestRunner::class)
class WifiInfoTest {
    private fun info(name: String, p: Int, checked: Boolean = false, conf: Boolean = false) =
        WifiInfo().apply { ssid = name; priority = p; isChecked = checked; configured = conf }

    @Test fun sortsCheckedThenConfiguredThenByPriorityAndParcels() {
        val list = listOf(info("a", 5), info("b", 1, conf = true), info("c", 2, checked = true),
            info("d", 9, conf = true), info("e", 50), info("f", 7, checked = true, conf = true))
        // Checked items lead and configured ones come next, with configured also ranking first
        // among checked items (f before c). Higher priority comes first within each group: d 9
        // before b 1, e 50 before a 5.
        assertEquals("fcdbea", list.sorted().joinToString("") { it.ssid!! })

        val w = info("Home", 42, checked = true, conf = true).apply {
            password = "pw"; level = 3; state = "s"; capabilities = "[WPA2-PSK-CCMP]"; frequency = 2412; linkSpeed = 72
            bssid = "WPA/WPA2"; vendor = "v"; alias = "aa:bb"; connected = true
            scanResult = ShadowScanResult.newInstance("Home", "aa:bb", "[WPA2-PSK-CCMP]", -60, 2412)
        }
        // setDataPosition(0) rewinds the parcel after writing so CREATOR reads from its start.
        val r = WifiInfo.CREATOR.createFromParcel(Parcel.obtain().apply { w.writeToParcel(this, 0); setDataPosition(0) })
        assertEquals(w.toString(), r.toString())
        // Fields are also compared one by one, so the test does not rest on toString covering
        // them. The scan result's BSSID comes from the ShadowScanResult built above.
        assertEquals(listOf(42, 3, 2412, 72), listOf(r.priority, r.level, r.frequency, r.linkSpeed))
        assertEquals(listOf("WPA/WPA2", "v", "aa:bb", "aa:bb"), listOf(r.bssid, r.vendor, r.alias, r.scanResult?.BSSID))
        assertEquals(listOf(true, true, true), listOf(r.configured, r.connected, r.isChecked))
    }
}
