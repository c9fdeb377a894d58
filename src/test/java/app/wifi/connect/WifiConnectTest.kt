/*
 * Covers NetworkStateProvider and WifiConnector against Robolectric's shadowed WifiManager and
 * ConnectivityManager. resetWifi runs before each test here and in the other Wi-Fi screen tests;
 * it clears static state by reflection: the cached WifiManager, the static wifi list and the lazy
 * WifiConnector instance, which it replaces with a new object. connectTo sets a completed
 * supplicant state with an optional SSID, and its more block lets callers add link speed or
 * address.
 */
package app.wifi.connect

import android.net.ConnectivityManager
import android.net.NetworkInfo.DetailedState.*
import android.net.NetworkInfo.State
import android.net.wifi.*
import android.net.wifi.WifiConfiguration.KeyMgmt
import app.wifi.connect.WifiCipherType.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

val wifiManager: WifiManager get() = RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java)!!

/** Drops what WifiHelper and WifiConnector cached from an earlier test's application. */
fun resetWifi() {
    fun field(c: Class<*>, n: String) = c.getDeclaredField(n).apply { isAccessible = true }
    field(WifiHelper::class.java, "wifiManager").set(null, null)
    (field(WifiHelper::class.java, "wifiList").get(null) as MutableList<*>).clear()
    // A lazy property keeps its delegate in a static field with the $delegate suffix; overwriting
    // the delegate's _value makes later instance reads return the new WifiConnector.
    val lazy = field(WifiConnector::class.java, "instance\$delegate").get(null)
    field(lazy.javaClass, "_value").set(lazy, WifiConnector())
}

/** Connected (supplicant COMPLETED) to ssid; null leaves the SSID unknown. */
fun connectTo(ssid: String?, more: ShadowWifiInfo.() -> Unit = {}) = shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance()
    .also { shadowOf(it).apply { ssid?.let(::setSSID); setSupplicantState(SupplicantState.COMPLETED); more() } })

@RunWith(RobolectricTestRunner::class)
class WifiConnectTest {
    @Before fun setUp() = resetWifi()

    @Test fun networkStateProviderReportsTheConnection() {
        val cm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, State.CONNECTED))
        connectTo("Home")
        NetworkStateProvider.currentState().run { assertTrue(isConnected); assertEquals("Home", ssid); assertNotNull(wifiInfo) }
        connectTo(null)
        // With no SSID set the connection still counts as connected, and the expected ssid is the
        // text unknown ssid.
        NetworkStateProvider.currentState().run { assertTrue(isConnected); assertEquals("unknown ssid", ssid) }
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, State.DISCONNECTED))
        // Once the active network is disconnected, wifiInfo is null and the detailed state is
        // passed through.
        NetworkStateProvider.currentState().run { assertFalse(isConnected); assertNull(wifiInfo); assertEquals(DISCONNECTED, detailedState) }
    }

    @Test fun connectorParsesCipherAndCreatesConfigurations() {
        val c = WifiConnector.instance
        // Any WEP tag gives WEP, even beside WPA-PSK; a WPA tag gives WPA; WPS alone or ESS alone
        // gives no password.
        assertEquals(listOf(WIFI_CIPHER_WEP, WIFI_CIPHER_WEP, WIFI_CIPHER_WPA, WIFI_CIPHER_NO_PASS, WIFI_CIPHER_NO_PASS),
            listOf("[WEP][ESS]", "[WEP][WPA-PSK]", "[WPA2-PSK-CCMP][ESS]", "[WPS][ESS]", "[ESS]").map(c::parseCipherType))
        val saved = wifiManager.addNetwork(WifiConfiguration().apply { SSID = "\"Net\"" })
        val wep = c.createConfiguration("Net", "k1", WIFI_CIPHER_WEP)
        // Creating a configuration for Net removes the saved network with the same quoted SSID, so
        // its id is no longer found.
        assertNull(wifiManager.configuredNetworks.find { it.networkId == saved })
        // SSID and WEP key are wrapped in quotes, and the key sits at index 0, which is also the
        // transmit key index.
        assertEquals(listOf("\"Net\"", "\"k1\"", "0"), listOf(wep.SSID, wep.wepKeys[0], "${wep.wepTxKeyIndex}"))
        assertTrue(wep.allowedKeyManagement[KeyMgmt.NONE] && wep.allowedAuthAlgorithms[WifiConfiguration.AuthAlgorithm.SHARED])
        val wpa = c.createConfiguration("Net", "pw", WIFI_CIPHER_WPA)
        assertEquals("\"pw\"", wpa.preSharedKey)
        assertTrue(wpa.allowedKeyManagement[KeyMgmt.WPA_PSK] && !wpa.allowedKeyManagement[KeyMgmt.NONE])
        val open = c.createConfiguration("Net", "", WIFI_CIPHER_NO_PASS)
        assertTrue(open.allowedKeyManagement[KeyMgmt.NONE] && open.preSharedKey == null && open.wepKeys[0] == null)
    }
}
