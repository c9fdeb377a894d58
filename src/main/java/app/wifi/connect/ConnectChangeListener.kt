/*
 * Callback with a single method that receives an SSID string.
 */
package app.wifi.connect

interface ConnectChangeListener {
    fun connectChange(ssid: String)
}
