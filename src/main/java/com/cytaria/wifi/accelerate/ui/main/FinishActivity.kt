/*
 * Shows the result screen after one of the app's tools has run, and offers a list of the other
 * tools. The integer intent extra "from_statu" picks the title, the headline and the styled
 * summary text, and sets `pos`. It then builds a vertical list of tool items with an optional
 * recommendation item. The list order is kept in shared preferences under "finishitemIds": it is
 * read when the screen opens, rebuilt so the current tool comes last, and saved again. Tapping a
 * tool's button opens that tool and closes this screen.
 */
package com.cytaria.wifi.accelerate.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.gzh.base.YSky
import com.cytaria.wifi.accelerate.R
import com.cytaria.wifi.accelerate.adapter.JSFinishAdapter
import com.cytaria.wifi.accelerate.bean.FinishBean
import com.cytaria.wifi.accelerate.ui.base.JSBaseActivity
import com.cytaria.wifi.accelerate.ui.tool.PhoneCoolingActivityJS
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.cytaria.wifi.accelerate.util.StatusBarUtil

import java.util.Random

import kotlinx.android.synthetic.main.js_activity_finish.*

import app.config.source.data.JSSourceConfig

class FinishActivity : JSBaseActivity() {
    /**
     * Each known `from` value in initView sets this to its own opaque string. Any other value
     * leaves it null. It is copied onto the recommendation item when that item is inserted.
     */
    var pos:String?=null

    var random: Random = Random()

    /**
     * initView creates this adapter, so it stays null until then.
     */
    var jSFinishAdapter: JSFinishAdapter? = null

    /**
     * 网络速度对应的带宽
     */
    private fun getNet(): Int {
        // Each tier includes its lower bound and the last has no upper bound, so 10 gives 100 and
        // 150 gives 1000; a speed of 0 or less leaves 0. For example, a speed of 35 gives 200.
        var netWidth = 0
        val netCount = JSSourceConfig.getInstance().netSpeed
        if (netCount > 0 && netCount < 10) {
            netWidth = 50
        } else if (netCount >= 10 && netCount < 20) {
            netWidth = 100
        } else if (netCount >= 20 && netCount < 50) {
            netWidth = 200
        } else if (netCount >= 50 && netCount < 100) {
            netWidth = 500
        } else if (netCount >= 100) {
            netWidth = 1000
        }
        // Only initView's case 6 uses this value, for the bandwidth text.
        return netWidth
    }

    /**
     * The synthetic view properties used in initView, such as tv_common_title and recycle_view,
     * come from this layout through the kotlinx synthetic import.
     */
    override fun setLayoutId(): Int {
        return R.layout.js_activity_finish
    }

    override fun initData() {

    }
    /**
     * Any back-key event is consumed and closes the screen without passing through super. Other
     * keys go through normal dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        val rlBar = findViewById<RelativeLayout>(R.id.rl_com_title)
        StatusBarUtil.setPaddingSmart(this, rlBar)
        // When the extra is missing, `from` is 1, the deep-clean mode. Values 1 to 6 each choose a
        // mode. Any other value leaves the layout's own texts unchanged and `pos` null.
        val from = intent.getIntExtra("from_statu", 1)
        when (from) {
            1-> {
                tv_common_title.text = "深度清理"
                tv_finish_context.text = "清理完成"
                SpanUtils.with(tv_style_ok).append("共清理了")
                    .append(JSSourceConfig.getInstance().cleanedSize.toString()).setForegroundColor(Color.parseColor("#FFDD56"))
                    .append("GB垃圾").create()
                pos = "yAjfg0Gh9PLCTxW7CLS9Fg=="

            }
            2-> {
                tv_common_title.text = "手机降温"
                tv_finish_context.text = "降温完成"
                SpanUtils.with(tv_style_ok).append("当前电池温度")
                    .append(JSSourceConfig.getInstance().batteryTemp.toString() + "°C")
                    .setForegroundColor(Color.parseColor("#FFDD56"))
                    .create()
                pos = "d1zCoWqYh6EOvaKT4fb9Tw=="

            }
            3->{
                tv_common_title.text = "立即加速"
                tv_finish_context.text = "加速完成"
                SpanUtils.with(tv_style_ok).append("优化后速度")
                        .append("+"+SPUtils.getInstance().getInt("net_speed")+"%").setForegroundColor(Color.parseColor("#FFDD56"))
                        .create()
                pos = "lqOVL7SkMR0F2TIXql6Suw=="
            }
            4 -> {
                tv_common_title.text = "一键省电"
                tv_finish_context.text = "优化完成"
                SpanUtils.with(tv_style_ok).append("续航时间已延长")
                    .append("${JSSourceConfig.getInstance().extendedMinutes}").setForegroundColor(Color.parseColor("#FFDD56"))
                    .append("分钟").create()
                pos = "L2XNS94zbJaGM2lPyyqX6Q=="

            }


            5-> {
                tv_common_title.text = "安全测试"
                tv_finish_context.text = "检测完成"
                tv_style_ok.text = "该网络未发生安全隐患"
                pos = "XzS/IMBFzLtVeP9RvrJveg=="

            }
            6->{
                tv_finish_context.setTextColor(resources.getColor(R.color.JSc24c2c))
                tv_common_title.text = "网络测速"
                // The raw speed and its tier from getNet are shown together. For example, a speed
                // of 35 shows "35MB/S" and "相当于200MB带宽".
                tv_finish_context.text = "${JSSourceConfig.getInstance().netSpeed}MB/S"
                tv_style_ok.text = "相当于${getNet()}MB带宽"
                pos = "w6USpPRuAQBoJbsfyFpfsg=="
            }


        }

        //初始化列表
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recycle_view.layoutManager = linearLayoutManager
        jSFinishAdapter = JSFinishAdapter(arrayListOf())

        recycle_view.adapter = jSFinishAdapter
        // Only clicks on btn_clean do anything. An itemId from 1 to 4 opens the matching tool
        // screen and finishes this one. Any other itemId does nothing.
        jSFinishAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val bean: FinishBean =
                adapter.data[position] as FinishBean
            when (view.id) {
                R.id.btn_clean -> {
                    when (bean.itemId) {
                        1 -> {
                            startActivity(
                                Intent(
                                    this@FinishActivity,
                                    DeepCleanActivityJS::class.java

                                )
                            )
                            finish()
                        }

                        2 -> {
                            startActivity(
                                Intent(
                                    this@FinishActivity,
                                    PhoneCoolingActivityJS::class.java
                                )
                            )
                            finish()
                        }
                        3 -> {
                            startActivity(
                                Intent(
                                    this@FinishActivity,
                                    NowSpeedActivityJS::class.java

                                )
                            )
                            finish()
                        }
                        4 -> {

                            startActivity(
                                Intent(
                                    this@FinishActivity,
                                    PowerSaveActivityJS::class.java
                                )
                            )
                            finish()
                        }
                    }
                }
            }

        }
        // The title bar's back arrow closes the screen, just as the back key does.
        iv_com_back.setOnClickListener { finish() }

        //数据刷新
        var itemIds: MutableList<String> = SPUtils.getInstance().getString("finishitemIds", "").let {
            // A stored empty string gives an empty list. Otherwise each comma-separated entry
            // becomes one id.
            if (it.isNullOrEmpty()) {
                mutableListOf()
            } else {
                it.split(",") as MutableList<String>
            }
        }
        val finishBeans = mutableListOf<FinishBean>()
        // A list with fewer than five entries, including an empty one, is replaced by the four
        // tool ids. The current tool is then moved to the end. For example, from=2 gives 1,3,4,2.
        // From 5 or 6 is not in the list, so the order stays 1,2,3,4.
        if (itemIds.size < 5) {
            itemIds = mutableListOf("1", "2", "3", "4")
            // 当前功能排到最后
            if (itemIds.contains("$from")) {
                itemIds.remove("$from")
                itemIds.add("$from")
            }

        }

        // Each id becomes one tool item in the saved order.
        itemIds.forEach {
            // 2: 功能条目
            val itemBean = FinishBean(2)
            itemBean.itemId = it.toInt()
            finishBeans.add(itemBean)
        }
        // The recommendation goes in at index 1, just after the first tool item. The list always
        // has at least four tool items here, so that index exists.
        if (YSky.getYIsShow() && YSky.isYTagApp()){
            // 1: 推荐条目
            val  bean = FinishBean(1)
            bean.pos=pos
            finishBeans.add(1,bean)
        }

        // The adapter starts out empty, so this fills it with the full list in one step.
        jSFinishAdapter?.addData(finishBeans)


        // The ids are joined with commas, so [1,3,4,2] becomes "1,3,4,2". The recommendation item
        // is not in itemIds, so it is never stored.
        var ids = ""
        itemIds.forEach {
            if (ids.isEmpty()) {
                ids += it
            } else {
                ids += "," + it
            }
        }


        // The next time this screen opens, it reads this order back under the same key.
        SPUtils.getInstance().put("finishitemIds", ids)

    }
}
