/*
 * Shows a full-width window anchored to the bottom of the screen with an image whose frame
 * animation runs while the activity is alive. onCreate stores the animation in a field, and
 * onDestroy stops it.
 */
package com.cytaria.wifi.accelerate.ui.mine

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.cytaria.wifi.accelerate.R

class UsageDialogActivityJS : AppCompatActivity() {
    
    /**
     * Set in onCreate and read in onDestroy, so the animation started on create can be stopped
     * when the activity is destroyed.
     */
    private var drawable: AnimationDrawable? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_usage)
        // Together with the MATCH_PARENT width and WRAP_CONTENT height set below, this makes the
        // window a sheet that spans the screen width and sits at the bottom.
        this.window.setGravity(Gravity.BOTTOM)
        //获取当前activity所在的窗体
        window.apply { 
            //设置窗体的宽高属性
            val layoutParams = attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setAttributes(layoutParams)
        }
        val imageView: ImageView = findViewById(R.id.iv_usage_anim)
        // The cast throws if the image in R.layout.activity_usage does not hold an
        // AnimationDrawable.
        drawable = imageView.drawable as AnimationDrawable
        drawable!!.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a running animation is stopped.
        if (drawable != null && drawable!!.isRunning) {
            drawable!!.stop()
        }
    }
}
