/*
 * Drives two UI pieces under Robolectric: the usage panel activity, whose frame animation must run
 * while it is shown and stop once it is destroyed, and the progress dialog fragment shown from
 * FinishActivity. idle runs pending main-looper work so that fragment transactions have taken
 * effect before the asserts.
 */
package com.cytaria.wifi.accelerate.ui

import android.graphics.drawable.AnimationDrawable
import android.os.Looper
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.cytaria.wifi.accelerate.R
import com.cytaria.wifi.accelerate.ui.main.FinishActivity
import com.cytaria.wifi.accelerate.ui.mine.UsageDialogActivityJS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PanelsTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun usagePanelStartsAnimatingAtTheBottom() {
        val c = Robolectric.buildActivity(UsageDialogActivityJS::class.java).setup()
        val anim = c.get().findViewById<ImageView>(R.id.iv_usage_anim).drawable as AnimationDrawable
        assertTrue(anim.isRunning)
        // The panel's window is placed at the bottom of the screen.
        assertEquals(Gravity.BOTTOM, c.get().window.attributes.gravity)
        c.destroy()
        assertFalse(anim.isRunning)
    }

    @Test
    fun progressDialogShowsItsTextAndGoesOnDismiss() {
        val a = Robolectric.buildActivity(FinishActivity::class.java).setup().get()
        val fm = a.supportFragmentManager
        // Showing twice, idling after each call, must still leave exactly one dialog fragment,
        // which single() checks.
        repeat(2) { a.showProgressDialog(R.string.usage_hint); idle() }
        val dialog = fm.fragments.filterIsInstance<ProgressDialogFragmentJS>().single()
        assertTrue(dialog.requireDialog().isShowing)
        assertEquals(a.getString(R.string.usage_hint),
            dialog.requireView().findViewById<TextView>(R.id.tv_progress_message).text.toString())
        // The fragment is removed only once the looper runs, so the check waits for idle.
        a.dismissProgressDialog(); idle()
        assertTrue(fm.fragments.none { it is ProgressDialogFragmentJS })
    }
}
