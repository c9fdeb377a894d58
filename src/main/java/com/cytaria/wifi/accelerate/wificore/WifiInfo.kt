/*
 * Holds one Wi-Fi network's scan and configuration details as mutable fields, which callers fill
 * in after using the no-arg constructor. writeToParcel and the Parcel constructor write and read
 * the same sixteen fields in the same order, and CREATOR builds instances through that
 * constructor. The natural order puts networks marked isChecked first, then configured ones, then
 * the rest, with higher priority first inside each group.
 */
package com.cytaria.wifi.accelerate.wificore

import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.os.Parcel
import android.os.Parcelable

class WifiInfo : Comparable<WifiInfo>, Parcelable {

    /** Wifi 的名字  */
    var ssid: String? = null

    /** Wifi 密码  */
    var password: String? = null

    /** Wifi 信号  */
    var level = 0

    /** Wifi 的优先级  */
    var priority = 0

    /** Wifi 的状态  */
    var state: String? = null

    /** Wifi 的能力 (加密类型) */
    var capabilities: String? = null

    var scanResult: ScanResult? = null

    /** 连方式  */
    var wifiConfiguration: WifiConfiguration? = null

    /** 路由器所用的 WiFi 频率  */
    var frequency = 0

    /** 当前 Wifi 的连接速度 */
    var linkSpeed = 0

    /** 无线接入点的原始 MAC 地址  */
    var bssid: String? = null

    /** 根据 MAC 地址确定 AP 的制造商或供应商  */
    var vendor: String? = null

    var alias: String? = null

    /** 是否配置过  */
    var configured = false

    /** 是否是已连接状态  */
    var connected = false

    /** 该 Wifi 是否是我添加的  */
    var isChecked = false

    constructor() {}

    /**
     * Covers only six fields; frequency, bssid, vendor and the others are left out.
     */
    override fun toString(): String {
        return "WifiInfo{" +
                "ssid='" + ssid + '\'' +
                ", level='" + level + '\'' +
                ", isConfig='" + configured + '\'' +
                ", pwd='" + password + '\'' +
                ", state='" + state + '\'' +
                ", capabilities='" + capabilities + '\'' +
                '}'
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the Parcel constructor read for read, so a new field goes at the
     * same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ssid)
        dest.writeString(password)
        dest.writeInt(level)
        dest.writeInt(priority)
        dest.writeString(state)
        dest.writeString(capabilities)
        dest.writeParcelable(scanResult, flags)
        dest.writeParcelable(wifiConfiguration, flags)
        dest.writeInt(frequency)
        dest.writeInt(linkSpeed)
        dest.writeString(bssid)
        dest.writeString(vendor)
        dest.writeString(alias)
        // Each boolean takes one byte, 1 for true and 0 for false.
        dest.writeByte((if (configured) 1 else 0).toByte())
        dest.writeByte((if (connected) 1 else 0).toByte())
        dest.writeByte((if (isChecked) 1 else 0).toByte())
    }

    /**
     * A negative result puts this first. Within one group, higher priority sorts first:
     * this.priority 5 and other.priority 2 give 2 - 5 = -3. Between groups the result is a fixed 1
     * or -1.
     */
    override fun compareTo(other: WifiInfo): Int {
        return when {
            isChecked -> {
                if (other.isChecked) other.priority - this.priority else -1
            }
            // This is configured but not checked, so it loses only to a checked network.
            configured -> {
                when {
                    other.isChecked -> 1
                    other.configured -> other.priority - this.priority
                    else -> -1
                }
            }
            // This is neither checked nor configured, so any checked or configured network comes
            // before it.
            other.isChecked -> 1
            other.configured -> 1
            else -> other.priority - this.priority
        }
    }

    /**
     * Reads in exactly the order writeToParcel wrote; any mismatch would shift every later value.
     */
    constructor(`in`: Parcel) {
        ssid = `in`.readString()
        password = `in`.readString()
        level = `in`.readInt()
        priority = `in`.readInt()
        state = `in`.readString()
        capabilities = `in`.readString()
        scanResult = `in`.readParcelable(ScanResult::class.java.getClassLoader())
        wifiConfiguration =
                `in`.readParcelable(WifiConfiguration::class.java.getClassLoader())
        frequency = `in`.readInt()
        linkSpeed = `in`.readInt()
        bssid = `in`.readString()
        vendor = `in`.readString()
        alias = `in`.readString()
        // Any nonzero byte reads back as true.
        configured = `in`.readByte().toInt() != 0
        connected = `in`.readByte().toInt() != 0
        isChecked = `in`.readByte().toInt() != 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WifiInfo> =
            object : Parcelable.Creator<WifiInfo> {
                override fun createFromParcel(`in`: Parcel): WifiInfo {
                    return WifiInfo(`in`)
                }

                // Slots start as null, which is why the element type is nullable.
                override fun newArray(size: Int): Array<WifiInfo?> {
                    return arrayOfNulls<WifiInfo>(size);
                }
            }
    }
}
