package com.cytaria.wifi.accelerate.bean

data class UpdateBean(
    val versionCode: Int = 0,
    val versionName: String = "",
    val url: String = "",
    val notes: String = ""
)
