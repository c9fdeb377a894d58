/*
 * Exercises WifiDetailActivityJS, the screen for one network, through its static mWifiInfo and
 * listener fields, which open sets before it builds the activity. Each open destroys the previous
 * screen, so at most one is alive. send idles the main looper after each broadcast so that the
 * screen's receivers have run before the asserts, and changes records every connectChange call.
 * resetWifi before each test clears Wi-Fi state cached by earlier tests.
 */
package com.cytaria.wifi.accelerate.ui.main

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo.DetailedState
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.util.Pair
import android.widget.*
import app.wifi.connect.*
import com.cytaria.wifi.accelerate.R
import com.cytaria.wifi.accelerate.dialog.*
import com.cytaria.wifi.accelerate.wificore.WifiInfo
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.*
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class WifiDetailActivityJSTest {
    private val app = RuntimeEnvironment.getApplication()
    private val changes = mutableListOf<String>()
    private var screen: ActivityController<WifiDetailActivityJS>? = null

    @Before fun setUp() = resetWifi()

    private fun open(ssid: String, checked: Boolean = false): WifiDetailActivityJS {
        // Every opened network has WPA2 capabilities; checked is set to true only for the Home
        // screen that is already connected.
        WifiDetailActivityJS.mWifiInfo = WifiInfo().apply { this.ssid = ssid; capabilities = "[WPA2-PSK-CCMP][ESS]"; isChecked = checked }
        WifiDetailActivityJS.listener = object : ConnectChangeListener { override fun connectChange(ssid: String) { changes += ssid } }
        screen?.destroy()
        return Robolectric.buildActivity(WifiDetailActivityJS::class.java).setup().also { screen = it }.get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /** blankj's ToastUtils shows its text in a custom view. */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    /**
     * addNetwork returns the new network id, which is compared with the network the screen
     * enabled.
     */
    private fun save(ssid: String) = wifiManager.addNetwork(WifiConfiguration().apply { SSID = "\"$ssid\"" })
    private fun settingsOpened() = assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).nextStartedActivity.action)
    private fun WifiDetailActivityJS.button() = findViewById<TextView>(R.id.tv_connect_or_disconnect)!!
    /**
     * For a network with no saved configuration the button opens the password dialog, and
     * confirming it connects with the typed password.
     */
    private fun WifiDetailActivityJS.typePassword(pw: String) {
        button().performClick()
        val d = ShadowDialog.getLatestDialog() as WiFiConnectDialog
        d.findViewById<EditText>(R.id.et_password).setText(pw)
        d.findViewById<TextView>(R.id.tv_sure).performClick()
        idle()
    }
    private fun send(i: Intent) = app.sendBroadcast(i).also { idle() }
    private fun network(state: DetailedState) = send(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(
        WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, false)))
    private fun authError() = send(Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
        .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING))

    @Test fun connectsThroughSavedConfigurationOrTypedPassword() {
        val saved = save("Saved")
        val s = open("Saved")
        // A saved network is enabled directly with no dialog, and the button is disabled while it
        // connects.
        s.button().performClick()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(Pair(saved, true), shadowOf(wifiManager).lastEnabledNetwork)
        assertFalse(s.button().isEnabled)

        val a = open("Cafe")
        a.typePassword("secret123")
        val added = wifiManager.configuredNetworks.single { it.SSID == "\"Cafe\"" }
        assertEquals("\"secret123\"", added.preSharedKey)
        assertEquals(Pair(added.networkId, true), shadowOf(wifiManager).lastEnabledNetwork)
        assertEquals("连接中...", a.button().text)

        // A CONNECTED broadcast while another SSID is connected leaves the screen open; only the
        // matching SSID finishes it, and the listener gets the state name once.
        connectTo("Other"); network(DetailedState.CONNECTED)
        assertFalse(a.isFinishing)
        connectTo("Cafe"); network(DetailedState.CONNECTED)
        assertTrue(a.isFinishing)
        assertEquals(listOf("CONNECTED"), changes)
        assertEquals("连接成功", toast())
    }

    @Test fun connectedScreenDisconnectsAndAuthErrorsReenableTheButton() {
        connectTo("Home") { setLinkSpeed(72); setInetAddress(InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1))) }
        val c = open("Home", checked = true)
        assertEquals("127.0.0.1", c.findViewById<TextView>(R.id.tv_wifi_ip).text)
        assertEquals("72Mbps", c.findViewById<TextView>(R.id.tv_wifi_most_speed).text)
        c.button().performClick()
        (ShadowDialog.getLatestDialog() as WiFiDisconnectDialog).findViewById<TextView>(R.id.tv_sure).performClick()
        settingsOpened()
        network(DetailedState.DISCONNECTED)
        assertTrue(c.isFinishing)
        assertEquals(listOf("DISCONNECTED"), changes)

        val a = open("Cafe")
        a.typePassword("wrong")
        // An authentication error after a typed password enables the button again and restores its
        // connect label.
        authError()
        assertEquals("密码错误", toast())
        assertTrue(a.button().isEnabled)
        assertEquals("立即连接", a.button().text)

        save("Saved")
        val s = open("Saved")
        s.button().performClick()
        // The same error on a saved network turns the button into a clear-record action, which
        // opens Wi-Fi settings and finishes the screen.
        authError()
        assertEquals("清除错误的WiFi记录", s.button().text)
        s.button().performClick()
        settingsOpened()
        assertTrue(s.isFinishing)
    }
}
