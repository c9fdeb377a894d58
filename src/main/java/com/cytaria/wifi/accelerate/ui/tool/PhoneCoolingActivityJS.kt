package com.cytaria.wifi.accelerate.ui.tool

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import com.cytaria.wifi.accelerate.R
import com.cytaria.wifi.accelerate.ui.base.JSBaseActivity
import com.cytaria.wifi.accelerate.ui.main.FinishActivity
import kotlinx.android.synthetic.main.activity_feature.*
import app.config.source.data.JSSourceConfig

/**
 * 手机降温: reads the battery temperature and shows it (°C) in FinishActivity.
 */
class PhoneCoolingActivityJS : JSBaseActivity() {

    override fun setLayoutId() = R.layout.activity_feature

    override fun initView(savedInstanceState: Bundle?) {
        tv_feature_title.text = "手机降温"
    }

    override fun initData() {
        // The sticky battery broadcast holds the temperature in tenths of a degree.
        val battery = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val temperature = battery?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0
        JSSourceConfig.getInstance().batteryTemp = temperature / 10f
        startActivity(Intent(this, FinishActivity::class.java).apply {
            putExtra("from_statu", 2)
        })
        finish()
    }
}
