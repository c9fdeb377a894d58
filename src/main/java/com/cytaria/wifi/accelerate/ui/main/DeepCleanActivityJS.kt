package com.cytaria.wifi.accelerate.ui.main

import android.content.Intent
import android.os.Bundle
import com.cytaria.wifi.accelerate.R
import com.cytaria.wifi.accelerate.ui.base.JSBaseActivity
import kotlinx.android.synthetic.main.activity_feature.*
import app.config.source.data.JSSourceConfig
import java.io.File

/**
 * 深度清理: deletes the app's cache files and shows the freed size (GB) in FinishActivity.
 */
class DeepCleanActivityJS : JSBaseActivity() {

    override fun setLayoutId() = R.layout.activity_feature

    override fun initView(savedInstanceState: Bundle?) {
        tv_feature_title.text = "深度清理"
    }

    override fun initData() {
        var freed = 0L
        cacheDir.listFiles()?.forEach { freed += delete(it) }
        // Two decimals: a plain Double of a small size would show as e.g. "9.765625E-4".
        JSSourceConfig.getInstance().cleanedSize = Math.round(freed * 100 / (1024.0 * 1024.0 * 1024.0)) / 100.0
        startActivity(Intent(this, FinishActivity::class.java).apply {
            putExtra("from_statu", 1)
        })
        finish()
    }

    /**
     * Deletes the file, or the folder with everything in it, and returns the bytes freed.
     */
    private fun delete(file: File): Long {
        var freed = 0L
        if (file.isDirectory) {
            file.listFiles()?.forEach { freed += delete(it) }
            file.delete()
        } else {
            val length = file.length()
            if (file.delete()) {
                freed = length
            }
        }
        return freed
    }
}
