package com.cytaria.wifi.accelerate.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of FinishActivity's list: itemType 1 is the ad row (pos is its position), 2 a feature card
 * (itemId 1-4).
 */
class FinishBean(override val itemType: Int) : MultiItemEntity {
    var itemId: Int = 0
    var pos: String? = null
}
