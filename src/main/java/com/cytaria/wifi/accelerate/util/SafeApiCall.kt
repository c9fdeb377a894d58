package com.cytaria.wifi.accelerate.util

import com.cytaria.wifi.accelerate.bean.base.ResultData

/**
 * Runs the call and turns any exception (server down, bad answer...) into ResultData.Error.
 */
suspend fun <T : Any> safeApiCall(call: suspend () -> ResultData<T>): ResultData<T> {
    return try {
        call()
    } catch (e: Exception) {
        ResultData.Error(e)
    }
}
