/*
 * Builds a fresh WifiConnectionState snapshot on each call from IpAddressUtils' active network
 * info and current SSID. Only a CONNECTED detailed state counts as connected; null info or any
 * other state yields a disconnected snapshot with wifiInfo cleared.
 */
package app.wifi.connect

import android.Manifest
import android.net.NetworkInfo
import android.os.Build

object NetworkStateProvider {
    fun currentState(): WifiConnectionState {
        val wifiConnectionState= WifiConnectionState()
        val wifiInfo = IpAddressUtils.activeNetworkInfo
        if (wifiInfo != null && wifiInfo.detailedState == NetworkInfo.DetailedState.CONNECTED) {
            // 已连接到wifi
            wifiConnectionState.connected = true
            wifiConnectionState.detailedState = NetworkInfo.DetailedState.CONNECTED
            wifiConnectionState.wifiInfo = wifiInfo
            val wifiSsid = IpAddressUtils.currentSsid
            if (wifiSsid != null) {
                // An SSID containing the "unknown ssid" marker is stored as that marker rather
                // than formatted. On Android 8.0 (API 26) or later without fine location
                // permission, the state is also flagged as needing that permission.
                if (!wifiSsid.contains("unknown ssid")) {
                    wifiConnectionState.ssid = IpAddressUtils.formatSsid(wifiSsid)
                } else { // unknown ssid 状态，尝试处理权限问题。
                    wifiConnectionState.ssid = "unknown ssid"
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && !WifiHelper.hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                    ) {
                        wifiConnectionState.setPermissionRequired(true)
                    }
                }
            } else {
                wifiConnectionState.ssid = "未知WiFi"
            }
            wifiConnectionState.setReconnecting(false)
        } else { // 未连接
            wifiConnectionState.connected = false
            wifiConnectionState.detailedState = NetworkInfo.DetailedState.DISCONNECTED
            wifiConnectionState.wifiInfo = null
        }
        return wifiConnectionState
    }
}
