package com.cytaria.wifi.accelerate.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView
import com.cytaria.wifi.accelerate.R

/**
 * Asks whether to disconnect; confirm tells the listener.
 */
class WiFiDisconnectDialog(context: Context) : Dialog(context, R.style.DialogStyle) {
    private var listener: OnSelectButtonListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(View.inflate(context, R.layout.dialog_wifi_disconnect, null))
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            listener?.sure()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    fun setOnSelectButtonListener(listener: OnSelectButtonListener) {
        this.listener = listener
    }

    interface OnSelectButtonListener {
        fun sure()
    }
}
