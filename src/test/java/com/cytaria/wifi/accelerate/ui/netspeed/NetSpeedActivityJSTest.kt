/*
 * Runs NetSpeedActivityJS with and without the local server and checks that it ends by opening
 * FinishActivity with from_statu 6. reset clears preferences, the stored speed and the remote
 * config, so no earlier measurement triggers the skip. assertEndsInFinish alternates real sleeps
 * with 50 ms of looper time, because the test waits on work that takes real time while results are
 * posted to the main looper. It gives up after 20 seconds and lets the asserts report the failure.
 */
package com.cytaria.wifi.accelerate.ui.netspeed

import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.config.remote.RemoteConfig
import app.config.source.data.JSSourceConfig
import app.speedtest.model.SizeUtils
import app.speedtest.model.viewmodel.SpeedTestViewModel
import com.blankj.utilcode.util.SPUtils
import com.cytaria.wifi.accelerate.R
import com.cytaria.wifi.accelerate.startServer
import com.cytaria.wifi.accelerate.ui.main.FinishActivity
import com.gzh.base.mode.YConfigs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NetSpeedActivityJSTest {
    @Before
    fun reset() {
        SPUtils.getInstance().clear()
        JSSourceConfig.getInstance().setSpeed(0f)
        RemoteConfig.getInstance().applyConfigs(YConfigs())
    }

    // Not setup(): visible()'s first draw can hold the main looper past stage 3, which postValue then drops.
    private fun start() = Robolectric.buildActivity(NetSpeedActivityJS::class.java).create().start().resume().get()

    private fun NetSpeedActivityJS.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Runs the main looper until [a] finishes, then checks that it opened FinishActivity with from_statu 6. */
    private fun assertEndsInFinish(a: NetSpeedActivityJS) {
        val end = System.currentTimeMillis() + 20_000
        while (!a.isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        val next = shadowOf(a).nextStartedActivity
        assertEquals(FinishActivity::class.java.name, next.component?.className)
        assertEquals(6, next.getIntExtra("from_statu", 0))
    }

    @Test
    fun speedTestShowsDelayAndSpeedThenFinishesAndSkipsWithinFiveMinutes() {
        val server = startServer()
        try {
            val a = start()
            val stages = mutableSetOf<Int>()
            val vm = ViewModelProviders.of(a).get(SpeedTestViewModel::class.java)
            // The observer checks the views when each stage is posted: at stage 3 tv_nds shows the
            // speed value, and at stage 5 tv_speed shows the speed divided by 1024, formatted by
            // SizeUtils.
            vm.statusLiveData.observe(a) { s ->
                stages += s.stage
                if (s.stage == 3) {
                    assertTrue(s.speed > 0)
                    assertEquals("${s.speed}", a.text(R.id.tv_nds))
                }
                if (s.stage == 5) assertEquals(SizeUtils.formatDouble(s.speed / 1024.0), a.text(R.id.tv_speed))
            }
            assertEndsInFinish(a)
            // The set of stages seen goes into the failure message.
            assertTrue("$stages", stages.containsAll(listOf(3, 5, 6)))
            // the stand-in's 16 MiB file ends before the test's duration and is fetched again
            assertTrue(vm.downloader.speedInfo.hadFinishedBytes > 16 * 1024 * 1024)
            assertTrue(JSSourceConfig.getInstance().netSpeed > 0)
            // a fresh JSSourceConfig, as after a restart, still has the measured speed for the skip
            val fresh = JSSourceConfig::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            assertEquals(JSSourceConfig.getInstance().netSpeed, fresh.netSpeed)
            assertTrue(SPUtils.getInstance().getLong("net_time") > 0)

            // A second start right after a measurement finishes at once and still forwards to
            // FinishActivity.
            val again = start()
            assertTrue(again.isFinishing)
            assertEndsInFinish(again)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun serverDownShowsZeroDelayAndStillFinishes() {
        val a = start()
        assertEndsInFinish(a)
        // With no server the delay text stays 0.00, and the flow still reaches FinishActivity.
        assertEquals("0.00", a.text(R.id.tv_nds))
    }
}
