/*
 * Base activity whose onCreate runs a fixed setup: theme, layout from setLayoutId, portrait lock,
 * registration with YIActivityUtil, status bar styling, then initActivity, which calls initView
 * before initData. Subclasses supply the layout and both init hooks. One progress dialog fragment
 * is created on first use and shared by the show and dismiss methods.
 */
package com.cytaria.wifi.accelerate.ui.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.cytaria.wifi.accelerate.R
import com.gzh.base.yuts.YIActivityUtil
import com.cytaria.wifi.accelerate.ui.ProgressDialogFragmentJS
import com.gyf.immersionbar.ImmersionBar

abstract class JSBaseActivity : AppCompatActivity() {

    private lateinit var progressDialogFragmentJS: ProgressDialogFragmentJS

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()


    open fun initActivity(savedInstanceState: Bundle?){
        initView(savedInstanceState)
        initData()
    }
    open fun initImmersionBar() {
        //设置共同沉浸式样式
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.statusBarColor(R.color.white)
        immersionBar.init()
    }
    fun showProgressDialog(@StringRes resId: Int) {
        // The fragment is created only on the first call and reused afterwards.
        if (!this::progressDialogFragmentJS.isInitialized) {
            progressDialogFragmentJS = ProgressDialogFragmentJS.newInstance()
        }

        // Skipping an already added fragment keeps repeated calls from showing it twice.
        if (!progressDialogFragmentJS.isAdded) {
            progressDialogFragmentJS.show(supportFragmentManager, resId, false)
        }
    }

    fun dismissProgressDialog() {
        // Calling this before any show does nothing, since the fragment was never created.
        if (this::progressDialogFragmentJS.isInitialized) {
            if (progressDialogFragmentJS.isVisible) {
                progressDialogFragmentJS.dismissAllowingStateLoss()
            }
        }

    }

    abstract fun setLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate.
        setTheme(2131755019)
        super.onCreate(savedInstanceState)
        // The content view exists before initActivity runs, so initView can use its views.
        setContentView(setLayoutId())
        try {
            //强制竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
        }
        YIActivityUtil.getInstance().addActivity(this)
        initImmersionBar()
        initActivity(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the addActivity call in onCreate.
        YIActivityUtil.getInstance().finishActivity(this)
    }
}
