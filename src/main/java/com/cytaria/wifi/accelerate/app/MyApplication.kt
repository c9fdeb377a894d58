package com.cytaria.wifi.accelerate.app

import android.app.Application
import android.content.Context

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = applicationContext
    }

    companion object {
        lateinit var instance: MyApplication
        lateinit var context: Context
    }
}
