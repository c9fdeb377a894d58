package com.cytaria.wifi.accelerate.util

import android.util.Log

object YLogUtils {
    private const val TAG = "YLogUtils"

    @JvmStatic
    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
