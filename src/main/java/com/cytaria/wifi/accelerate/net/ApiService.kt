package com.cytaria.wifi.accelerate.net

import com.cytaria.wifi.accelerate.bean.FeedbackBean
import com.cytaria.wifi.accelerate.bean.UpdateBean
import com.cytaria.wifi.accelerate.bean.UpdateRequest
import com.cytaria.wifi.accelerate.bean.base.BaseResult
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    @POST("feedback")
    suspend fun getFeedResult(@Body bean: FeedbackBean): BaseResult<String>

    @POST("update")
    suspend fun getUpdate(@Body request: UpdateRequest): BaseResult<UpdateBean>
}
