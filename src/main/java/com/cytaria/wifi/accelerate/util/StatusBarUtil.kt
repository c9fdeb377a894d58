package com.cytaria.wifi.accelerate.util

import android.app.Activity
import android.view.View

object StatusBarUtil {

    /**
     * Makes room for the status bar above a title bar: its height is added to the view's top
     * padding, and to the view's height when that is fixed.
     */
    @JvmStatic
    fun setPaddingSmart(activity: Activity, view: View?) {
        // findViewById may give null; then there is nothing to pad.
        if (view == null) return
        val statusBarHeight = getStatusBarHeight(activity)
        val lp = view.layoutParams
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight
        }
        view.setPadding(
            view.paddingLeft,
            view.paddingTop + statusBarHeight,
            view.paddingRight,
            view.paddingBottom
        )
    }

    private fun getStatusBarHeight(activity: Activity): Int {
        val resId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) activity.resources.getDimensionPixelSize(resId) else 0
    }
}
