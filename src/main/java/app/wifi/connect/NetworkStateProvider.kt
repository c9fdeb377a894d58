package app.wifi.connect

import android.Manifest
import android.net.NetworkInfo
import android.os.Build

object NetworkStateProvider {
    fun currentState(): WifiConnectionState {
        val wifiConnecitonState= WifiConnectionState()
        val wifiInfo = IpAddressUtils.activeNetworkInfo
        // Only a CONNECTED state counts. Any other state, or no network info, is reported as
        // DISCONNECTED with no info.
        if (wifiInfo != null && wifiInfo.detailedState == NetworkInfo.DetailedState.CONNECTED) {
            // 已连接到wifi
            wifiConnecitonState.connected = true
            wifiConnecitonState.detailedState = NetworkInfo.DetailedState.CONNECTED
            wifiConnecitonState.wifiInfo = wifiInfo
            val wifiSSid = IpAddressUtils.currentSsid
            if (wifiSSid != null) {
                // Android reports "<unknown ssid>" when location permission is missing, and this
                // substring check catches that.
                if (!wifiSSid.contains("unknown ssid")) {
                    wifiConnecitonState.ssid = IpAddressUtils.formatSsid(wifiSSid)
                } else { // unknown ssid 状态，尝试处理权限问题。
                    wifiConnecitonState.ssid = "unknown ssid"
                    // Permission is flagged only on Android O and later.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && !WifiHelper.hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                    ) {
                        wifiConnecitonState.setPermissionRequired(true)
                    }
                }
            } else {
                // A null SSID gets this placeholder, which differs from "unknown ssid".
                wifiConnecitonState.ssid = "未知WiFi"
            }
            wifiConnecitonState.setReconnecting(false)
        } else { // 未连接
            wifiConnecitonState.connected = false
            wifiConnecitonState.detailedState = NetworkInfo.DetailedState.DISCONNECTED
            wifiConnecitonState.wifiInfo = null
        }
        return wifiConnecitonState
    }
}
