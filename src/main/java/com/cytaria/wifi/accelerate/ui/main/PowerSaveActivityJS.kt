package com.cytaria.wifi.accelerate.ui.main

import android.content.Intent
import android.os.Bundle
import com.cytaria.wifi.accelerate.R
import com.cytaria.wifi.accelerate.ui.base.JSBaseActivity
import kotlinx.android.synthetic.main.activity_feature.*
import app.config.source.data.JSSourceConfig
import java.util.Random

/**
 * 一键省电: stores the extended battery time (minutes) that FinishActivity shows.
 */
class PowerSaveActivityJS : JSBaseActivity() {

    override fun setLayoutId() = R.layout.activity_feature

    override fun initView(savedInstanceState: Bundle?) {
        tv_feature_title.text = "一键省电"
    }

    override fun initData() {
        // 2–6 apps, as its card shows, at 10 minutes each: 20–60 minutes.
        JSSourceConfig.getInstance().extendedMinutes = (Random().nextInt(5) + 2) * 10
        startActivity(Intent(this, FinishActivity::class.java).apply {
            putExtra("from_statu", 4)
        })
        finish()
    }
}
