package com.cytaria.wifi.accelerate.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * A TextView that counts its text from one number to another. The count is a placeholder: a text
 * set from outside cancels it.
 */
class NumberAnimTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // TextView's constructor calls setText before these are initialised; both start out empty.
    private var animator: ValueAnimator? = null
    private var counting = false
    private var durationMs = 1000L

    /**
     * Counts from [from] to [to], showing as many decimals as [from] has.
     */
    fun animateRange(from: String, to: String) {
        animator?.cancel()
        val decimals = from.substringAfter('.', "").length
        animator = ValueAnimator.ofFloat(from.toFloat(), to.toFloat()).apply {
            duration = durationMs
            addUpdateListener {
                counting = true
                text = String.format(Locale.US, "%.${decimals}f", it.animatedValue as Float)
                counting = false
            }
            start()
        }
    }

    fun setDuration(ms: Long) {
        durationMs = ms
        animator?.duration = ms
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (!counting) {
            animator?.cancel()
            animator = null
        }
        super.setText(text, type)
    }
}
