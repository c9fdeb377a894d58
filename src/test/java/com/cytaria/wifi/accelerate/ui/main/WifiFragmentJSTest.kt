/*
 * Tests the Wi-Fi list in MainActivityJS under Robolectric. setUp supplies three scan results, two
 * of them named Home, connects the device to Home, grants both location permissions and turns
 * location on, so the list shows Home and Cafe by default. The later tests each remove one of
 * these conditions and check that the list stays empty until the condition comes back and a scan
 * runs. rows reads only the RecyclerView children that are attached, which is enough for two rows.
 */
package com.cytaria.wifi.accelerate.ui.main

import android.Manifest.permission.*
import android.content.Intent
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.wifi.connect.*
import com.cytaria.wifi.accelerate.R
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class WifiFragmentJSTest {
    private val app = RuntimeEnvironment.getApplication()
    private val location get() = shadowOf(app.getSystemService(LocationManager::class.java))

    @Before fun setUp() {
        resetWifi()
        shadowOf(wifiManager).setScanResults(listOf(ShadowScanResult.newInstance("Cafe", "b1", "[ESS]", -50, 2412),
            ShadowScanResult.newInstance("Home", "b2", "[WPA2-PSK][ESS]", -70, 2437),
            ShadowScanResult.newInstance("Home", "b3", "[WPA2-PSK][ESS]", -60, 5180)))
        connectTo("Home")
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        location.setLocationEnabled(true)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun start() = Robolectric.buildActivity(MainActivityJS::class.java).setup().also { idle() }
    private fun launch() = start().get()
    private fun rows(a: MainActivityJS) = a.findViewById<RecyclerView>(R.id.rv_wifi)!!.let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_wifi_name)!! }
    }
    private fun names(a: MainActivityJS) = rows(a).map { it.text.toString() }

    @Test fun listsOneRowPerSsidConnectedFirstInAccent() {
        val r = rows(launch())
        // The two Home scan results collapse into one row, and the connected network comes first,
        // drawn in the accent colour.
        assertEquals(listOf("Home", "Cafe"), r.map { it.text.toString() })
        assertEquals(listOf(app.getColor(R.color.colorAccent), app.getColor(R.color.color_333333)), r.map { it.currentTextColor })
    }

    @Test fun locationOffShowsTheDialogThatOpensLocationSettingsAndTheReturnScans() {
        location.setLocationEnabled(false)
        val c = start()
        assertEquals(listOf<String>(), names(c.get()))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LocationDialog && dialog.isShowing)
        // Confirming the location dialog opens location settings and closes the dialog; once
        // location is on again, a pause and resume triggers the scan.
        dialog.findViewById<TextView>(R.id.tv_make_sure).performClick()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).nextStartedActivity.action)
        assertFalse(dialog.isShowing)
        location.setLocationEnabled(true)
        c.pause().resume()
        idle()
        assertEquals(listOf("Home", "Cafe"), names(c.get()))
    }

    @Test fun missingPermissionIsRequestedAndTheGrantScans() {
        // Denying only the fine permission is enough for the screen to request permissions instead
        // of listing networks.
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION)
        val c = start()
        val a = c.get()
        assertEquals(listOf<String>(), names(a))
        val req = shadowOf(a).lastRequestedPermission
        assertTrue(ACCESS_FINE_LOCATION in req.requestedPermissions)
        c.pause().resume()
        // Resuming again must not start a second request, so the same request object is still the
        // last one.
        assertSame(req, shadowOf(a).lastRequestedPermission)
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        // A zero-filled IntArray means PERMISSION_GRANTED (0) for every permission, as if the user
        // had accepted.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, IntArray(req.requestedPermissions.size))
        idle()
        assertEquals(listOf("Home", "Cafe"), names(a))
    }

    @Test fun wifiOffWaitsForTheEnabledBroadcast() {
        wifiManager.isWifiEnabled = false
        val a = launch()
        assertEquals(listOf<String>(), names(a))
        // Counts WifiStateReceiver registrations: one while the screen waits for Wi-Fi, none once
        // Wi-Fi is enabled.
        fun monitors() = shadowOf(app).registeredReceivers.count { it.broadcastReceiver is WifiStateMonitor.WifiStateReceiver }
        assertEquals(1, monitors())
        wifiManager.isWifiEnabled = true
        // The state value 3 is WIFI_STATE_ENABLED.
        app.sendBroadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, 3))
        idle()
        assertEquals(listOf("Home", "Cafe"), names(a))
        assertEquals(0, monitors())
    }
}
