/*
 * Scans for Wi-Fi networks and turns the results into a de-duplicated, sorted list of WifiInfo
 * entries for one registered WifiObserver. register stores the observer and lazily obtains the
 * WifiManager. It then checks Wi-Fi state, location permissions and location services, and reports
 * each blocking condition through a different observer callback instead of scanning. scanWifi
 * drops unnamed and repeated SSIDs, and convertToWifiInfo rebuilds the shared wifiList that is
 * handed to the observer. register must run before any scan, because listener and wifiManager are
 * dereferenced with !!.
 */
package app.wifi.connect

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.ScanResult
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import com.cytaria.wifi.accelerate.app.MyApplication
import com.cytaria.wifi.accelerate.wificore.WifiInfo
import java.util.Collections

object WifiHelper {
    /**
     * Set by register and read by scanWifi; only the most recently registered observer is kept.
     */
    var listener: WifiObserver? = null
    //定义wifi管理器
    private var wifiManager: WifiManager? = null
    /**
     * Cache of the last non-empty scan. It is refilled in place, so an observer that received this
     * same list sees the new contents. Its emptiness also decides whether register checks location
     * services.
     */
    private val wifiList = arrayListOf<WifiInfo>()

    /**
     * Keeps the first result for each non-empty SSID in scan order, so [A, B, A] becomes [A, B].
     * Results with an empty SSID are dropped.
     */
    fun filterDuplicateSsid(oldSr: List<ScanResult>): List<ScanResult> {
        val newSr = arrayListOf<ScanResult>()
        oldSr.forEach {
            if (!TextUtils.isEmpty(it.SSID)) {
                if (!containsSsid(newSr, it.SSID)) {
                    newSr.add(it)
                }
            }
        }
        return newSr
    }

    fun containsSsid(sr: List<ScanResult>, name: String): Boolean {
        sr.forEach {
            if (!TextUtils.isEmpty(it.SSID)) {
                if (it.SSID == name) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Before Android M, permissions are granted at install time, so the check is treated as
     * passed.
     */
    private fun hasPermission(permission: String): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val checkPermission = ContextCompat.checkSelfPermission(MyApplication.context, permission)
            checkPermission == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    /**
     * True only if every listed permission is granted; an empty argument list yields true.
     */
    fun hasPermissions(vararg permissions: String): Boolean {
        permissions.forEach {
            if (!hasPermission(it))
                return false
        }
        return true
    }


    fun register(context: Context, wiFiObserver: WifiObserver) {
        listener = wiFiObserver
        // The manager is fetched once from the first context passed and reused after that.
        if (wifiManager == null) {
            wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        }
        if (!wifiManager!!.isWifiEnabled) {
            wiFiObserver.onWifiStateChange(false)
        } else {
            listener!!.onWifiStateChange(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // On O and later, location services are checked only while no scan has filled
                    // wifiList yet; once the list is cached, the scan runs without that check.
                    if (wifiList.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (!LocationUtils.isLocationEnabled()) {
                            listener!!.onGpsPermissionDeny()
                            return
                        } else {
                            scanWifi()
                        }
                    } else {
                        scanWifi()
                    }
                } else {
                    listener!!.onLocationPermissionDeny()
                }
            } else {
                scanWifi()
            }
        }
    }

    private fun scanWifi() {
        // scanResults is read right after the scan request, so it returns whatever results the
        // system holds at that moment.
        wifiManager!!.startScan()
        val scanResults = wifiManager!!.scanResults//扫描结果
        val refresh = filterDuplicateSsid(scanResults)
        Log.e("wifi list ", "refresh = $refresh")
        // An empty scan sends a fresh empty list and leaves wifiList as it was.
        if (refresh.isEmpty()) {
            listener!!.onWiFiListChange(arrayListOf())
        } else {
            convertToWifiInfo(refresh)
            listener!!.onWiFiListChange(wifiList)
        }
    }

    private fun convertToWifiInfo(list: List<ScanResult>) {
        val newList = arrayListOf<WifiInfo>()
        val info = wifiManager!!.connectionInfo //当前连接的wifi
        list.forEach { scanResult ->
            val wifiInfo = WifiInfo()
            wifiInfo.ssid = scanResult.SSID
            wifiInfo.state = "无效字段"
            val capabilities = scanResult.capabilities
            wifiInfo.capabilities = capabilities
            // The same RSSI is mapped to 0..4 for the bar level and to 0..99 for a finer strength
            // value.
            wifiInfo.level = WifiManager.calculateSignalLevel(scanResult.level, 5)//信号等级，5个等级(0 到 4)
            wifiInfo.priority = WifiManager.calculateSignalLevel(scanResult.level, 100)//强度
            wifiInfo.frequency = scanResult.frequency
            wifiInfo.scanResult = scanResult
            val encryption = StringBuilder()
            // A capability string such as [WPA2-PSK-CCMP][ESS] contains WPA and takes this branch.
            // WEP is tested only when no WPA marker is present, and anything else, such as [ESS],
            // counts as open.
            if (capabilities.contains("WPA") || capabilities.contains("wpa")) {
                wifiInfo.vendor = "需要密码的WIFI"
                encryption.append("WPA/WPA2")
            } else if (capabilities.contains("WEP") || capabilities.contains("wep")) {
                wifiInfo.vendor = "需要密码的WIFI"
                encryption.append("WEP")
            } else {
                wifiInfo.vendor = "无需密码的WIFI"
                encryption.append("开放WIFI")
            }
            wifiInfo.connected = true   //是否连接
            wifiInfo.bssid = encryption.toString()
            newList.add(wifiInfo)
            //如果已经连接，设置checked状态
            if (info != null && scanResult.SSID == IpAddressUtils.formatSsid(info.ssid)&&info.supplicantState==SupplicantState.COMPLETED) {
                wifiInfo.isChecked = true
            } else {
                wifiInfo.isChecked = false
            }
            wifiInfo.alias = scanResult.BSSID
            Collections.sort(newList)
        }
        // The entries are built in a separate list first and then copied into wifiList, so the
        // existing list object keeps its identity.
        wifiList.clear()
        wifiList.addAll(newList)
    }

}
