/*
 * Runs a network speed test screen, unless a test finished less than five minutes ago, in which
 * case it goes straight to FinishActivity. Otherwise it starts the SpeedTestViewModel test and
 * observes its status LiveData. Stage 3 reports delay, stage 5 reports live speed, and stage 6
 * ends the test. Stage 6 schedules a step 500 ms later on the shared handler that records the
 * finish time and moves on to FinishActivity, either directly or when the LuckSource callback
 * closes. onDestroy clears that handler.
 */
package com.cytaria.wifi.accelerate.ui.netspeed

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.gzh.base.YSky
import com.gzh.luck.listener.YResultCallBack
import com.gzh.luck.na_and_vi.LuckSource
import com.cytaria.wifi.accelerate.R
import com.cytaria.wifi.accelerate.ui.base.JSBaseActivity
import com.cytaria.wifi.accelerate.ui.main.FinishActivity
import com.blankj.utilcode.util.SPUtils
import com.umeng.analytics.MobclickAgent
import app.config.source.data.JSSourceConfig
import app.speedtest.model.SizeUtils
import app.speedtest.model.SpeedTestStatus
import app.speedtest.model.result.SpeedTestResult
import app.speedtest.model.viewmodel.SpeedTestViewModel
import kotlinx.android.synthetic.main.activity_net_speed.*
import java.util.Date

class NetSpeedActivityJS : JSBaseActivity() {
    private lateinit var mSpeedViewModel: SpeedTestViewModel

    /**
     * Shared between the stage 6 delayed step and onDestroy, which removes its pending callbacks.
     */
    private val handler: Handler = Handler()
    private lateinit var mSpeedInfo: SpeedTestResult

    /**
     * Back-key events are consumed here and never passed on, so the user cannot leave mid-test
     * with Back.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }
    override fun setLayoutId() = R.layout.activity_net_speed

    override fun initView(savedInstanceState: Bundle?) {
        MobclickAgent.onEvent(this, "nettest")
        val time = Date().time
        val lastTime = SPUtils.getInstance().getLong("net_time")
        // The window is 5 * 60 * 1000 = 300000 ms. For example, if net_time is 1000000 and now is
        // 1200000, the 200000 ms difference is below the limit, so the test is skipped.
        if ((time - lastTime) < 5 * 60 * 1000) {
            startActivity(Intent(this, FinishActivity::class.java).apply {
                putExtra("from_statu", 6)
            })
            finish()
        } else {

            // These animated ranges only fill the counters until the observer below writes real
            // stage values into them.
            tv_nds.animateRange("10", "20")
            tv_nds.setDuration(2000L)
            tv_up_speed.animateRange("0.01", "5.00")
            tv_up_speed.setDuration(2000L)
            tv_down_speed.animateRange("100", "150")
            tv_down_speed.setDuration(2000L)
            mSpeedViewModel = ViewModelProviders.of(this).get(SpeedTestViewModel::class.java)
            mSpeedViewModel.startSpeedTest()
            // Collects the delay, maximum speed and average speed reported across the stages.
            mSpeedInfo = SpeedTestResult()
            mSpeedViewModel.statusLiveData.observe(this, object : Observer<SpeedTestStatus> {
                override fun onChanged(speedEvent: SpeedTestStatus?) {
                    speedEvent?.let { event ->
                        val value = event.speed
                        when (event.stage) {
                            5 -> {
                                // The same formatted value fills both tv_speed and tv_up_speed,
                                // and is also stored as a float in JSSourceConfig.
                                SizeUtils.formartkbSize(value.toLong()).let {
                                    tv_speed.text = SizeUtils.formatDouble(it.value)
                                    tv_up_speed.text = SizeUtils.formatDouble(it.value)
                                    speedTestView.setCreditValue(value)
                                    // Keep the highest speed seen during the test.
                                    if (value > mSpeedInfo.maxSpeed) {
                                        mSpeedInfo.setMaxSpeed(value)
                                    }
                                    JSSourceConfig.getInstance().setSpeed(SizeUtils.formatDouble(it.value).toFloat())
                                }
                            }
                            6 -> {
                                // (100 + [0,1) * 100).toInt() gives an integer from 100 to 199.
                                // For example, 0.42 gives 142.
                                val download = (100 + Math.random() * 100).toInt()
                                tv_down_speed.text = download.toString()
                                mSpeedInfo.setAverageSpeed(value)
                                // The 500 ms delay runs after stage 6 arrives. The isFinishing
                                // check skips the step if the activity is already closing.
                                handler.postDelayed({
                                    if (isFinishing) {
                                        return@postDelayed
                                    }
                                    // This is the only place net_time is written, which feeds the
                                    // five-minute check in initView.
                                    SPUtils.getInstance().put("net_time", Date().time)
                                    if (YSky.getYIsShow() && YSky.isYTagApp()) {
                                        LuckSource.Builder(
                                            this@NetSpeedActivityJS,
                                            YSky.findXBeanByPositionId(YSky.decode(YSky.XT_FULLVIDEO))
                                        ).setPreload(true)
                                            .setYResultCallBack(object : YResultCallBack {
                                                // When the preloaded LuckSource closes, the
                                                // activity's own intent is replaced, used to open
                                                // FinishActivity with from_statu 6, and the activity
                                                // finishes.
                                                override fun onClose() {
                                                    intent =
                                                        Intent(this@NetSpeedActivityJS, FinishActivity::class.java)
                                                    intent.putExtra("from_statu", 6)
                                                    startActivity(intent)
                                                    finish()

                                                }

                                                override fun onSuccess() {}

                                            }).builder()
                                            .load()

                                    } else {
                                        startActivity(Intent(this@NetSpeedActivityJS, FinishActivity::class.java).apply {
                                            putExtra("from_statu", 6)
                                        })
                                        finish()
                                    }
                                }, 500)
                            }
                            // A non-positive value is shown as "0.00" and stored as a delay of -1.
                            3 -> {
                                if (value > 0) {
                                    tv_nds.text = "$value"
                                    mSpeedInfo.setNetDelay(value)
                                } else {
                                    tv_nds.text = "0.00"
                                    mSpeedInfo.setNetDelay(-1)
                                }
                            }
                            else -> {}
                        }
                    }
                }
            })
            // Under the same YSky conditions as stage 6, content is loaded into fl_container while
            // the test runs.
            if (YSky.getYIsShow() && YSky.isYTagApp()) {
                LuckSource.Builder(
                    this@NetSpeedActivityJS,
                    YSky.findXBeanByPositionId(YSky.decode(YSky.XT_NATIVE))
                ).setViewGroup(fl_container).setPreload(true).builder().load()
            }
        }

    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback, so the delayed stage 6 step cannot start
        // FinishActivity after destruction.
        handler.removeCallbacksAndMessages(null)
    }
}
