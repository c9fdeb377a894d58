package com.cytaria.wifi.accelerate.bean

data class UpdateRequest(val versionCode: Int = 0)
