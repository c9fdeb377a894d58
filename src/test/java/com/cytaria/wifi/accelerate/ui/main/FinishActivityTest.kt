/*
 * Checks FinishActivity, the result screen opened with a from_statu extra, and its list of feature
 * cards. start builds an activity with an intent and idles the main looper; finish opens the
 * result screen for one from_statu; card scrolls the RecyclerView so the holder for position i is
 * bound before it is read. Preferences and the remote config are reset before and after each test,
 * because the screen writes finishitemIds and reads config switches from process-wide singletons.
 */
package com.cytaria.wifi.accelerate.ui.main

import android.app.Activity
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.remote.RemoteConfig
import app.config.source.data.JSSourceConfig
import com.blankj.utilcode.util.SPUtils
import com.cytaria.wifi.accelerate.R
import com.cytaria.wifi.accelerate.ui.tool.PhoneCoolingActivityJS
import com.gzh.base.mode.YConfigs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
class FinishActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before @After
    fun reset() {
        SPUtils.getInstance().clear()
        RemoteConfig.getInstance().applyConfigs(YConfigs())
    }

    private fun <T : Activity> start(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun finish(from: Int) = start(FinishActivity::class.java, Intent().putExtra("from_statu", from))
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun FinishActivity.ids() = jSFinishAdapter!!.data.map { it.itemId }
    private fun FinishActivity.card(i: Int) = findViewById<RecyclerView>(R.id.recycle_view).run {
        scrollToPosition(i)
        shadowOf(Looper.getMainLooper()).idle()
        findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun coolingResultShowsTextsCardsWithCurrentLastAndAdRowWhenSwitchedOn() {
        // The stored battery temperature is what the cooling result for from_statu 2 prints.
        JSSourceConfig.getInstance().batteryTemp = 31.5f
        val a = finish(2)
        assertEquals("手机降温", a.text(R.id.tv_common_title))
        assertEquals("降温完成", a.text(R.id.tv_finish_context))
        assertEquals("当前电池温度31.5°C", a.text(R.id.tv_style_ok))
        // Card ids 1 to 4, with the card of the current feature (2 here) moved to the end; the
        // same order is saved as finishitemIds.
        assertEquals(listOf(1, 3, 4, 2), a.ids())
        assertEquals("深度清理", a.card(0).findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("1,3,4,2", SPUtils.getInstance().getString("finishitemIds"))
        a.findViewById<View>(R.id.iv_com_back).performClick()
        assertTrue(a.isFinishing)

        // With both switches on, the list gains an extra row: item types become 2,1,2,2,2, and the
        // type 1 row at index 1 carries the pos value checked below.
        RemoteConfig.getInstance().applyConfigs(YConfigs().putValue(34, true).putValue(38, true))
        val data = finish(2).jSFinishAdapter!!.data
        assertEquals(listOf(2, 1, 2, 2, 2), data.map { it.itemType })
        assertEquals("d1zCoWqYh6EOvaKT4fb9Tw==", data[1].pos)
    }

    @Test
    fun eachCardOpensItsFeatureWhichComesBackShowingItsFigure() {
        // A file of 30 shl 20 bytes (30 MiB) gives the deep clean something to delete; it is shown
        // later as 0.03GB.
        RandomAccessFile(File(app.cacheDir, "junk"), "rw").use { it.setLength(30L shl 20) }
        // Battery temperature is sent in tenths of a degree, so 365 is shown as 36.5°C.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 365))
        val features = listOf(DeepCleanActivityJS::class.java, PhoneCoolingActivityJS::class.java,
            NowSpeedActivityJS::class.java, PowerSaveActivityJS::class.java)
        val shown = features.mapIndexed { i, cls ->
            val a = finish(5)
            a.card(i).findViewById<View>(R.id.btn_clean).performClick()
            assertTrue(a.isFinishing)
            val opened = shadowOf(a).nextStartedActivity
            assertEquals(cls.name, opened.component!!.className)
            @Suppress("UNCHECKED_CAST")
            val f = start(cls as Class<Activity>, opened)
            assertTrue(f.isFinishing)
            val back = shadowOf(f).nextStartedActivity
            // Each feature finishes itself and returns to FinishActivity with from_statu equal to
            // its card position plus one.
            assertEquals(i + 1, back.getIntExtra("from_statu", 0))
            start(FinishActivity::class.java, back).text(R.id.tv_style_ok)
        }
        assertEquals("共清理了0.03GB垃圾", shown[0])
        assertTrue(!File(app.cacheDir, "junk").exists())
        assertEquals("当前电池温度36.5°C", shown[1])
        val speedUp = SPUtils.getInstance().getInt("net_speed")
        // The speed gain is random, so the test reads the stored net_speed and checks only its
        // 20..26 range.
        assertTrue(speedUp in 20..26)
        assertEquals("优化后速度+$speedUp%", shown[2])
        val minutes = JSSourceConfig.getInstance().extendedMinutes
        assertTrue(minutes in 20..60 && minutes % 10 == 0)
        assertEquals("续航时间已延长${minutes}分钟", shown[3])
    }

    @Test
    fun bandwidthTierIncludesItsLowerBoundAndTheTopTierIsOpen() {
        // Each speed gets the tier whose lower bound it reaches: 9.99 gives 50, 10 to 19.99 give
        // 100, 20 to 49.99 give 200, 50 to 99.99 give 500, 100 and above give 1000, and 0 gives 0.
        mapOf(0f to 0, 9.99f to 50, 10f to 100, 19.99f to 100, 20f to 200, 49.99f to 200, 50f to 500,
            99.99f to 500, 100f to 1000, 150f to 1000, 1000f to 1000).forEach { (speed, band) ->
            JSSourceConfig.getInstance().setSpeed(speed)
            val a = finish(6)
            assertEquals("${speed}MB/S", a.text(R.id.tv_finish_context))
            assertEquals("$speed", "相当于${band}MB带宽", a.text(R.id.tv_style_ok))
        }
    }

    @Test
    fun currentFeatureCardMovesLastAndOtherResultsKeepTheOrder() {
        // For from_statu 1 to 4 the card with that id goes last; 5 and 6 leave 1,2,3,4, and
        // finishitemIds holds the order of the last run.
        assertEquals(listOf(listOf(2, 3, 4, 1), listOf(1, 3, 4, 2), listOf(1, 2, 4, 3), listOf(1, 2, 3, 4),
            listOf(1, 2, 3, 4), listOf(1, 2, 3, 4)), (1..6).map { finish(it).ids() })
        assertEquals("1,2,3,4", SPUtils.getInstance().getString("finishitemIds"))
    }
}
