package com.cytaria.wifi.accelerate.bean.base

/** The server's answer: {code, message, data}; code 200 is success. */
data class BaseResult<T>(val code: Int, val message: String, val data: T)
