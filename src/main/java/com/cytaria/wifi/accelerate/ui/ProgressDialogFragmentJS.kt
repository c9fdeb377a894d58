package com.cytaria.wifi.accelerate.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cytaria.wifi.accelerate.R

class ProgressDialogFragmentJS : DialogFragment() {

    companion object {
        private const val KEY_RES_ID = "res_id"
        private const val TAG = "ProgressDialogFragmentJS"

        fun newInstance(): ProgressDialogFragmentJS = ProgressDialogFragmentJS()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    fun show(fragmentManager: FragmentManager, @StringRes resId: Int, cancelable: Boolean) {
        arguments = Bundle().apply { putInt(KEY_RES_ID, resId) }
        isCancelable = cancelable
        show(fragmentManager, TAG)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_progress_dialog, container, false)
        view.findViewById<TextView>(R.id.tv_progress_message).setText(requireArguments().getInt(KEY_RES_ID))
        return view
    }
}
