/*
 * Watches Wi-Fi on/off broadcasts for a single notification. Construction registers a receiver on
 * the given context, and the first WIFI_STATE_ENABLED broadcast calls the listener's
 * wifiSwitchOpen and then unregisters. With a null context nothing is registered, and unregister
 * does nothing.
 */
package app.wifi.connect

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.util.Log

class WifiStateMonitor(var context: Context? = null, var listener: WifiSwitchListener? = null){

    private var receiver: BroadcastReceiver? = null

    init {
        registerReceiver()
    }

    /**
     * 监听开启wifi广播
     */
    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        context?.registerReceiver(getReceiver(), filter)
    }

    fun getReceiver(): BroadcastReceiver? {
        // Double-checked creation keeps one receiver per monitor, so registering and unregistering
        // act on the same object.
        if (null == receiver) {
            synchronized(WifiStateReceiver::class.java) {
                if (null == receiver) {
                    receiver = WifiStateReceiver()
                }
            }
        }
        return receiver
    }
    /**
     * 取消广播
     */
    fun unregister() {
        receiver?.run {
            // Exceptions are swallowed, so calling unregister after the receiver has already been
            // removed has no visible effect.
            try {
                context?.unregisterReceiver(this)

            } catch (e: Exception) {
            }
        }
    }

    inner class WifiStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val wifiState = intent!!.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)
            Log.e("wifi change ", "status =$wifiState")
            // A missing extra reads as 0 and is ignored.
            if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                listener?.wifiSwitchOpen()
                unregister()
            }
        }
    }
}
