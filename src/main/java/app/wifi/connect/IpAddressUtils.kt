package app.wifi.connect

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import com.cytaria.wifi.accelerate.app.MyApplication

object IpAddressUtils {
    /**
     * The active network's info when it is Wi-Fi, else null.
     */
    val activeNetworkInfo: NetworkInfo?
        get() {
            val connectivityManager =
                MyApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = connectivityManager.activeNetworkInfo
            return if (info != null && info.type == ConnectivityManager.TYPE_WIFI) info else null
        }

    /**
     * The SSID of the current connection as Android reports it: in double quotes, or
     * "<unknown ssid>". Its type is left to the platform's, so callers may test it for null.
     */
    val currentSsid
        get() = (MyApplication.context.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo.ssid

    /**
     * Strips the double quotes around an SSID: "\"MyNet\"" gives "MyNet".
     */
    fun formatSsid(ssid: String): String {
        return if (ssid.length >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid.substring(1, ssid.length - 1)
        } else {
            ssid
        }
    }

    /**
     * WifiInfo.ipAddress holds the address little-endian: its lowest byte is the first part.
     */
    fun formatIp(ip: Int): String {
        return "${ip and 0xFF}.${ip shr 8 and 0xFF}.${ip shr 16 and 0xFF}.${ip shr 24 and 0xFF}"
    }
}
