package com.cytaria.wifi.accelerate.ui.main

import android.os.Bundle
import com.cytaria.wifi.accelerate.R
import com.cytaria.wifi.accelerate.ui.base.JSBaseActivity

/**
 * The launcher: hosts the Wi-Fi list.
 */
class MainActivityJS : JSBaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, WifiFragmentJS())
                .commit()
        }
    }

    override fun initData() {
    }
}
