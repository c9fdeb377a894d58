/*
 * Lists nearby networks, with one row per `WifiInfo` showing its SSID and a signal icon. Tapping a
 * row opens `WifiDetailActivityJS` with that item and the owning fragment. A checked network gets
 * accent text, a visible line and a fixed icon; unchecked networks get an icon chosen by their
 * level.
 */
package com.cytaria.wifi.accelerate.adapter

import android.app.Activity
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.cytaria.wifi.accelerate.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cytaria.wifi.accelerate.ui.main.WifiDetailActivityJS
import com.cytaria.wifi.accelerate.ui.main.WifiFragmentJS
import com.cytaria.wifi.accelerate.wificore.WifiInfo

class JSWifiAdapter(val activity: Activity,val wifiFragment: WifiFragmentJS) :BaseQuickAdapter<WifiInfo, BaseViewHolder>(
    R.layout.item_wifi_js) {

    lateinit var itemclick: OnItemClick

    override fun convert(holder: BaseViewHolder, item: WifiInfo) {
        holder.setText(R.id.tv_wifi_name, item.ssid)
        // The listener is set again on every bind, so a recycled row opens the item it now shows.
        holder.itemView.setOnClickListener {
            WifiDetailActivityJS.actionStart(activity,item,wifiFragment)
        }
        holder.setGone(R.id.iv_line, !item.isChecked)

        if (item.isChecked) {
            holder.setTextColor(R.id.tv_wifi_name, context.getColor(R.color.colorAccent))
            val view: ImageView = holder.getView(R.id.iv_wifi)
            // Checked networks always get `ic_wifi_0`, whatever their level.
            Glide.with(context).load(R.mipmap.ic_wifi_0).into(view)
        } else {
            holder.setTextColor(R.id.tv_wifi_name, context.getColor(R.color.color_333333))
            val view: ImageView = holder.getView(R.id.iv_wifi)

            // Only levels 1 to 4 load an icon; any other level skips the load, so the view keeps
            // whatever image a recycled row last had.
            when (item.level) {
                1 -> {
                    Glide.with(context).load(R.mipmap.ic_wifi_1).into(view)
                }
                2 -> {
                    Glide.with(context).load(R.mipmap.ic_wifi_2).into(view)
                }
                3 -> {
                    Glide.with(context).load(R.mipmap.ic_wifi_3).into(view)
                }
                4 -> {
                    Glide.with(context).load(R.mipmap.ic_wifi_4).into(view)
                }
            }
        }


    }

    interface OnItemClick {
        fun onClick()
    }
}
