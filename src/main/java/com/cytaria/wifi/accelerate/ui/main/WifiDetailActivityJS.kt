/*
 * Shows the details of one Wi-Fi network and lets the user connect to it or leave it. The network
 * and its change listener come in through static companion fields, not intent extras, so
 * actionStart must set them before initView and initData read them. Tapping the action button
 * registers a receiver for network-state and supplicant-state broadcasts. The receiver tracks the
 * detailed state, reports "CONNECTED" or "DISCONNECTED" to the listener and closes the screen when
 * the target network changes. isNeedPassword records which connect path was taken, so an
 * authentication error picks the matching recovery, and the receiver is unregistered in onDestroy.
 */
package com.cytaria.wifi.accelerate.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.NetworkInfo.DetailedState
import android.net.NetworkInfo.DetailedState.*
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.cytaria.wifi.accelerate.R
import com.cytaria.wifi.accelerate.dialog.WiFiConnectDialog
import com.cytaria.wifi.accelerate.dialog.WiFiDisconnectDialog
import com.cytaria.wifi.accelerate.ui.base.JSBaseActivity
import com.cytaria.wifi.accelerate.util.StatusBarUtil
import com.blankj.utilcode.util.ToastUtils
import com.cytaria.wifi.accelerate.wificore.WifiInfo
import app.wifi.connect.ConnectChangeListener
import app.wifi.connect.IpAddressUtils
import app.wifi.connect.WifiConnector

class WifiDetailActivityJS : JSBaseActivity() {

  /**
   * These fields are static and shared by every instance of the screen. onDestroy clears the
   * listener only when the activity is finishing, so a recreated instance keeps it.
   */
  companion object {
    @JvmField
    var listener: ConnectChangeListener? = null
    @JvmField
    var mWifiInfo: WifiInfo? = null
    /**
     * Calling this again overwrites the previous network and listener, even if an earlier screen
     * is still open.
     */
    fun actionStart(activity: Activity, wifiInfo: WifiInfo, listenerChange: ConnectChangeListener?) {
      mWifiInfo = wifiInfo
      listener = listenerChange
      val intent = Intent(activity, WifiDetailActivityJS::class.java)
      activity.startActivity(intent)
    }
  }

  override fun setLayoutId(): Int {
    return 2131427442
  }

  private val TAG: String = "WifiDetailActivity"

  //当前wifi连接状态
  private var state: DetailedState = DetailedState.IDLE
  //wifi是否保留错误的记录状态
  private var isClearWifi: Boolean = false
  private var mBroadcastReceiver: BroadcastReceiver? = null
  /**
   * Stays -1 until a connect attempt. It becomes 0 when connecting through a saved configuration
   * and 1 after the password dialog; any other value makes the authentication-error branch do
   * nothing.
   */
  private var isNeedPassword: Int = -1
  //单例模式
  private fun getReceiver(): BroadcastReceiver? {
    //检查实例是否存在，不存在进入临界区
    if (mBroadcastReceiver == null) {
      // Locks on the receiver class object. The single instance created here is reused by both
      // registerReceiver and unRegisterReceiver.
      synchronized(WiFiConnectReceiver::class.java) {
        //保证在初始化实例时只有一个线程
        if (mBroadcastReceiver == null) {
          mBroadcastReceiver = WiFiConnectReceiver()
        }
      }
    }
    return mBroadcastReceiver
  }

  /**
   * 广播接收器
   */
  inner class WiFiConnectReceiver : BroadcastReceiver() {
    /**
     * With a null intent, the safe-call checks match neither branch, so the broadcast is ignored.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
      when {
        // the two actions that registerReceiver adds
        intent?.action == WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
          try {
            // A missing extra is only logged. Any exception while reading the network info is
            // printed and swallowed, so the broadcast cannot crash the screen.
            if (intent.hasExtra(WifiManager.EXTRA_NETWORK_INFO)) {
              val networkInfo = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
              val detailedState = networkInfo.detailedState
              Log.e(TAG, detailedState.toString())
              when (detailedState) {
                DetailedState.IDLE -> {
                  Log.e(TAG, "DISCONNECTED")
                  state = IDLE
                }
                DetailedState.SCANNING -> {
                  Log.e(TAG, "DISCONNECTED")
                  state = SCANNING
                }
                DetailedState.DISCONNECTING -> {
                  Log.e(TAG, "DISCONNECTED")
                  state = DISCONNECTING
                }
                DetailedState.DISCONNECTED -> {
                  Log.e(TAG, "DISCONNECTED")
                  state = DISCONNECTED
                  // A disconnect closes the screen only when the shown network was the connected
                  // one. For any other network the state is just recorded.
                  if (mWifiInfo!!.isChecked) {
                    // 断开
                    listener?.connectChange("DISCONNECTED")
                    finish(
                    )
                  }
                }
                DetailedState.FAILED          -> {
                  Log.e(TAG, "FAILED")
                  state = FAILED
                }
                DetailedState.BLOCKED         -> {
                  Log.e(TAG, "BLOCKED")
                  state = BLOCKED
                }
                DetailedState.CONNECTING      -> {
                  Log.e(TAG, "CONNECTING")
                  state = CONNECTING
                }
                DetailedState.AUTHENTICATING  -> {
                  Log.e(TAG, "AUTHENTICATING")
                  state = AUTHENTICATING
                }
                DetailedState.OBTAINING_IPADDR -> { // IP 地址
                  Log.e(TAG, "OBTAINING_IPADDR： 额外信息：" + networkInfo.extraInfo)
                  state = OBTAINING_IPADDR
                }
                DetailedState.CONNECTED       -> { // 连接
                  Log.e(TAG, "CONNECTED")
                  state = CONNECTED
                  // Quote marks are stripped, so "\"Home\"" compares equal to an ssid of Home.
                  // CONNECTED events for any other network leave the screen open.
                  val currentSsid = IpAddressUtils.currentSsid
                  if (!mWifiInfo!!.isChecked) {
                    if (currentSsid.replace(
                            "\"",
                            ""
                            ) == mWifiInfo!!.ssid
                        ) {
                      //连接
                      listener?.connectChange("CONNECTED")
                      ToastUtils.showShort("连接成功")
                      finish(
                      )
                    }
                  }
                }
                DetailedState.SUSPENDED       -> {
                  Log.e(TAG, "SUSPENDED")
                  state = SUSPENDED
                }
                else                -> {
                  state = IDLE
                  Log.e(TAG, "Default")
                }
              }
            } else {
              Log.e(
                  TAG,
                  "广播中没有：WifiManager.EXTRA_NETWORK_INFO"
                  )
            }
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
        intent?.action == WifiManager.SUPPLICANT_STATE_CHANGED_ACTION -> {
          // The default of -1 applies when the extra is absent and never equals
          // ERROR_AUTHENTICATING, so no error handling runs.
          val supplicantError = intent.getIntExtra(
              WifiManager.EXTRA_SUPPLICANT_ERROR,
              -1
              )
          if (supplicantError == WifiManager.ERROR_AUTHENTICATING) {
            when (isNeedPassword) { //密码错误 需要输入密码
              1    -> {
                ToastUtils.showShort("密码错误")
                // The button is re-enabled and its label reset, so the user can tap again and
                // re-enter the password.
                findViewById<TextView>(R.id.tv_connect_or_disconnect).isEnabled = true
                findViewById<TextView>(R.id.tv_connect_or_disconnect).text = "立即连接"
              }
              0    -> {
                ToastUtils.showShort("该WiFi保留错误的记录,请前往系统设置页面清除")
                // With this flag set, the next tap opens system Wi-Fi settings instead of retrying
                // the saved configuration.
                isClearWifi = true
                findViewById<TextView>(R.id.tv_connect_or_disconnect).isEnabled = true
                findViewById<TextView>(R.id.tv_connect_or_disconnect).text = "清除错误的WiFi记录"
              }
              else -> {
              }
            }
          }
        }

      }
    }
  }

  /**
   * 注册广播接收器
   */
  fun registerReceiver() {
    // Each action added here matches one branch in WiFiConnectReceiver.onReceive.
    val intentFilter = IntentFilter()
    intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION) //wifi连接状态
    intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION) //wifi授权信息
    registerReceiver(
        getReceiver(
            ), intentFilter
        )
  }

  /**
   * 移除广播
   */
  private fun unRegisterReceiver() {
    // If the button was never tapped, no receiver exists and this is skipped. Errors from
    // unregistering are ignored.
    if (null != mBroadcastReceiver) {
      try {
        unregisterReceiver(mBroadcastReceiver)
      } catch (e: Exception) {

      }
    }
  }

  @SuppressLint("SetTextI18n")
  override fun initData() {
    // Each field is read null-safely. The priority value is shown as the strength percentage, for
    // example 80 becomes "80%".
    findViewById<TextView>(R.id.tv_wifi_name).text = mWifiInfo?.ssid
    findViewById<TextView>(R.id.tv_wifi_strength).text = "${mWifiInfo?.priority}%"
    findViewById<TextView>(R.id.tv_wifi_encryption_type).text = mWifiInfo?.bssid
    if (mWifiInfo!=null&&mWifiInfo!!.isChecked) {
      findViewById<TextView>(R.id.tv_connect_or_disconnect).text = "断开连接"
      findViewById<LinearLayout>(R.id.ll_wifi_ip).visibility = View.VISIBLE
      findViewById<LinearLayout>(R.id.ll_wifi_speed).visibility = View.VISIBLE
      // Link speed and IP come from the system's current connection, not from mWifiInfo. That is
      // why this branch runs only when the shown network is marked as connected.
      val wifiManager =
        applicationContext.getSystemService(
            Context.WIFI_SERVICE
            ) as WifiManager // 获取wifi服务
      val wifiInfo = wifiManager.connectionInfo
      val linkSpeed = wifiInfo.linkSpeed
      findViewById<TextView>(R.id.tv_wifi_most_speed).text = "${linkSpeed}Mbps"
      findViewById<TextView>(R.id.tv_wifi_ip).text = IpAddressUtils.formatIp(wifiInfo.ipAddress)
    } else {
      findViewById<TextView>(R.id.tv_connect_or_disconnect).text = "立即连接"
    }
  }

  override fun initView(savedInstanceState: Bundle?) {
    StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_com_title))
    findViewById<ImageView>(R.id.iv_com_back).setOnClickListener {
      finish()
    }
    findViewById<TextView>(R.id.tv_connect_or_disconnect).setOnClickListener { //连接或断开连接
      if (null != mWifiInfo) {
        registerReceiver()
        // For the connected network, confirming the dialog only opens system Wi-Fi settings; the
        // disconnect is then reported through the DISCONNECTED broadcast.
        if (mWifiInfo!!.isChecked) {
          val wiFiDisconnectDialog = WiFiDisconnectDialog(this@WifiDetailActivityJS)
          wiFiDisconnectDialog.setOnSelectButtonListener(object : WiFiDisconnectDialog.OnSelectButtonListener {
            override fun sure() {
              startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
          })
          wiFiDisconnectDialog.show()
        } else {
          if (isClearWifi) {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            finish()
          } else {
            val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val networkList = wifiManager.configuredNetworks
            // A saved configuration whose SSID matches after stripping quotes is connected without
            // asking for a password. The labelled return leaves the click handler, so the password
            // dialog is not shown.
            for (i in 0 until networkList.size) {
              if (networkList[i].SSID.replace("\"", "") == mWifiInfo!!.ssid) {
                findViewById<TextView>(R.id.tv_connect_or_disconnect).isEnabled = false
                findViewById<TextView>(R.id.tv_connect_or_disconnect).text = "连接中..."
                isNeedPassword = 0
                WifiConnector.instance.connectToNetwork(mWifiInfo?.ssid, mWifiInfo?.capabilities)
                return@setOnClickListener
              }
            }
            // No saved configuration matched, so a password is requested. A null ssid is shown as
            // an empty name.
            val wiFiConnectDialog = WiFiConnectDialog(this, mWifiInfo?.ssid ?:"")
            wiFiConnectDialog.setOnSelectButtonListener(object : WiFiConnectDialog.OnSelectButtonListener {
              override fun sure(
                  password: String
              ) {
                isNeedPassword = 1
                findViewById<TextView>(R.id.tv_connect_or_disconnect).isEnabled = false
                findViewById<TextView>(R.id.tv_connect_or_disconnect).text = "连接中..."
                WifiConnector.instance.connectToNetwork(mWifiInfo!!.ssid, mWifiInfo!!.capabilities, password)
              }
            })
            wiFiConnectDialog.show()
          }
        }
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    unRegisterReceiver()
    // Clearing the static listener only on a real finish stops callbacks from outliving the
    // screen, while keeping it across recreation. mWifiInfo is left set.
    if (isFinishing) listener = null
  }
}
