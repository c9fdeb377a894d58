package com.cytaria.wifi.accelerate.ui.main

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.SPUtils
import com.cytaria.wifi.accelerate.R
import com.cytaria.wifi.accelerate.ui.base.JSBaseActivity
import kotlinx.android.synthetic.main.activity_feature.*
import java.util.Random

/**
 * 立即加速: stores the speed-up figure (%) that FinishActivity shows.
 */
class NowSpeedActivityJS : JSBaseActivity() {

    override fun setLayoutId() = R.layout.activity_feature

    override fun initView(savedInstanceState: Bundle?) {
        tv_feature_title.text = "立即加速"
    }

    override fun initData() {
        // nextInt(7) + 20 gives 20–26%, the range its card shows.
        SPUtils.getInstance().put("net_speed", Random().nextInt(7) + 20)
        startActivity(Intent(this, FinishActivity::class.java).apply {
            putExtra("from_statu", 3)
        })
        finish()
    }
}
