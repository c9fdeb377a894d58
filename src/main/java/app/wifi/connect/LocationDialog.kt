/*
 * Untitled, cancelable dialog that shows the location prompt layout. When its confirm view is
 * tapped, it opens the system location settings screen and then closes itself.
 */
package app.wifi.connect

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.cytaria.wifi.accelerate.R

class LocationDialog(context: Context, theme: Int) : Dialog(context, theme) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(View.inflate(context,R.layout.dialog_location,null))
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // The window wraps its content and has a transparent background, so only the inflated
        // layout's own shape is visible.
        window.also {
            it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        findViewById<TextView>(R.id.tv_make_sure).setOnClickListener {
            openLocationSettings()
            dismiss()
        }
    }

    private fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        context.startActivity(intent)
    }
}
