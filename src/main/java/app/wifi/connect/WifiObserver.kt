package app.wifi.connect

import com.cytaria.wifi.accelerate.wificore.WifiInfo

/**
 * What WifiHelper.register reports to the screen that registered.
 */
interface WifiObserver {
    fun onWifiStateChange(enabled: Boolean)

    fun onGpsPermissionDeny()

    fun onLocationPermissionDeny()

    fun onWiFiListChange(list: List<WifiInfo>)
}
