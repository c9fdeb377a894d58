/*
 * Callback that WifiStateMonitor invokes once Wi-Fi is switched on.
 */
package app.wifi.connect

interface WifiSwitchListener {
    fun wifiSwitchOpen()
}
