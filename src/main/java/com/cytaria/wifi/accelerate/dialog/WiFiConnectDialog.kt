package com.cytaria.wifi.accelerate.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.cytaria.wifi.accelerate.R

/**
 * Asks for the password of the network named ssid; confirm hands the typed text to the listener.
 */
class WiFiConnectDialog(context: Context, ssid: String) : Dialog(context, R.style.DialogStyle) {
    private var listener: OnSelectButtonListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(View.inflate(context, R.layout.dialog_wifi_connect, null))
        findViewById<TextView>(R.id.tv_dialog_title).text = ssid
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            listener?.sure(findViewById<EditText>(R.id.et_password).text.toString())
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
        fun sure(password: String)
    }
}
