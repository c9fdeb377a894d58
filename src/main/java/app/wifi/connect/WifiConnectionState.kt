/*
 * Mutable snapshot of Wi-Fi connectivity that NetworkStateProvider fills in field by field. Every
 * field starts unset or false, so an untouched instance reads as disconnected.
 */
package app.wifi.connect

import android.net.NetworkInfo

class WifiConnectionState {
    var connected = false
    var ssid: String? = null

    // 不保存该状态
    fun setPermissionRequired(permissionRequired: Boolean) {
    }

    // 不保存该状态
    fun setReconnecting(reconnecting: Boolean) {
    }

    // Wifi BSSID
    var bssid: String? = null

    // Wifi 网络信息
    var wifiInfo: NetworkInfo? = null
    var detailedState: NetworkInfo.DetailedState? = null
    /**
     * Read-only view of connected, so callers can test the state without using the setter.
     */
    val isConnected: Boolean
        get() = connected

    override fun toString(): String {
        val sb = StringBuffer()
        sb.append("isConnected : $connected")
        sb.append(" detailedState : $detailedState")
        sb.append(" wifiInfo : $wifiInfo")
        sb.append(" ssid : $ssid")
        sb.append(" bssid : $bssid")
        return sb.toString()
    }

}
