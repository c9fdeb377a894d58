/*
 * Cipher categories that WifiConnector derives from scan capability strings.
 */
package app.wifi.connect

enum class WifiCipherType {
    WIFI_CIPHER_WEP, WIFI_CIPHER_WPA, WIFI_CIPHER_NO_PASS
}
