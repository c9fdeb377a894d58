/*
 * Joins a Wi-Fi network through the platform WifiManager, held by a single lazily created
 * instance. connectToNetwork first looks for a saved configuration whose unquoted SSID matches,
 * and enables it directly. Otherwise it classifies the capabilities string with parseCipherType,
 * builds a configuration with createConfiguration, adds it and enables the returned id. A failed
 * enable only shows a short toast; nothing is returned to the caller.
 */
package app.wifi.connect

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import com.cytaria.wifi.accelerate.app.MyApplication
import com.blankj.utilcode.util.ToastUtils
import com.cytaria.wifi.accelerate.util.YLogUtils

@SuppressLint("MissingPermission")
class WifiConnector {
    /**
     * Taken from MyApplication.instance, so the application object must exist before instance is
     * first accessed.
     */
    private val context: Context = MyApplication.instance.applicationContext
    private val wifiManager: WifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    /**
     * 获取WIFI加密类型
     */
    fun parseCipherType(cap: String): WifiCipherType {
        // Checks run in order, so a string holding several markers takes the first match. For
        // example, "[WPA2-PSK-CCMP][WPS][ESS]" contains PSK and gives WPA before the WPS test is
        // reached, while "[ESS]" falls through to NO_PASS.
        return when {
            cap.contains("WEP") -> {
                WifiCipherType.WIFI_CIPHER_WEP
            }
            cap.contains("PSK") -> {
                WifiCipherType.WIFI_CIPHER_WPA
            }
            cap.contains("WPS") -> {
                WifiCipherType.WIFI_CIPHER_NO_PASS
            }
            else -> {
                WifiCipherType.WIFI_CIPHER_NO_PASS
            }
        }
    }

     /**
     * 创建wifi配置对象
     */
    fun createConfiguration(ssid: String, password: String, type: WifiCipherType): WifiConfiguration {
        val configuration = WifiConfiguration().apply {
            allowedAuthAlgorithms.clear()
            allowedGroupCiphers.clear()
            allowedKeyManagement.clear()
            allowedPairwiseCiphers.clear()
            allowedProtocols.clear()
            SSID = "\"" + ssid + "\""
        }
        // Only the first saved network with the same quoted SSID is removed, and the saved list is
        // persisted right after that removal.
        var isExist = false
        val existingConfigs = wifiManager.configuredNetworks
        var existingConfig: WifiConfiguration? = null
        for (config in existingConfigs) {
            if (config.SSID == "\"" + ssid + "\"") {
                YLogUtils.e(config.SSID)
                isExist = true
                existingConfig = config
                break
            }
        }
        if (isExist) {
            wifiManager.removeNetwork(existingConfig!!.networkId)
            wifiManager.saveConfiguration()
        }
        // Open and WEP networks use NONE key management, and WPA uses WPA_PSK. Both secured
        // branches wrap the password in double quotes, which marks it as an ASCII key rather than
        // hex.
        if (type == WifiCipherType.WIFI_CIPHER_NO_PASS) {
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        } else if (type == WifiCipherType.WIFI_CIPHER_WEP) {
            configuration.hiddenSSID = true //隐藏wifi名称
            configuration.wepKeys[0] = "\"" + password + "\""
            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            configuration.wepTxKeyIndex = 0
        } else if (type == WifiCipherType.WIFI_CIPHER_WPA) {
            configuration.preSharedKey = "\"" + password + "\""
            configuration.hiddenSSID = true //隐藏wifi名称
            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
            // TKIP and CCMP are both enabled for group and pairwise ciphers, so either cipher can
            // be negotiated.
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
            configuration.status = WifiConfiguration.Status.ENABLED
        }
        return configuration
    }

    /**
     * 连接到指定WIFI
     */
    @SuppressLint("MissingPermission")
    fun connectToNetwork(ssid: String?, capabilities: String?, password: String? = null) {
        val existingConfigs: List<WifiConfiguration> = wifiManager.configuredNetworks
        var wifiConfiguration: WifiConfiguration? = null
        for (existingConfig in existingConfigs) {
            // Saved SSIDs carry surrounding double quotes, so the quotes are stripped before
            // comparing with the plain ssid; a null ssid never matches.
            if (existingConfig.SSID.replace("\"", "") == ssid) {
                YLogUtils.e(existingConfig.SSID)
                wifiConfiguration = existingConfig
                break
            }
        }
        val isSuccess : Boolean
        if (wifiConfiguration != null) {
            YLogUtils.e(wifiConfiguration.networkId.toString())
            // Passing true also asks the platform to try connecting to this network right away.
            isSuccess = wifiManager
                .enableNetwork(wifiConfiguration.networkId, true)
        } else {
            // The cipher type is parsed from capabilities, and password is the key. A null ssid or
            // password becomes an empty string.
            val configuration = createConfiguration(ssid ?: "", password ?: "", parseCipherType(capabilities ?: ""))
            // addNetwork returns -1 when the configuration is rejected; enableNetwork then returns
            // false and the failure toast appears.
            val netId = wifiManager.addNetwork(configuration) // 将配置好的特定WIFI密码信息添加
            isSuccess = wifiManager.enableNetwork(netId, true) // 连接配置好指定ID的网络
        }
        if (!isSuccess){
            ToastUtils.showShort("连接失败")
        }
    }

    companion object {
        /**
         * Created once on first access under a lock; every caller shares this instance and its
         * WifiManager.
         */
        val instance: WifiConnector by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WifiConnector() }
    }
}
