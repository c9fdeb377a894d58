package com.cytaria.wifi.accelerate.bean

data class FeedbackBean(val content: String = "", val contact: String = "")
