package com.cytaria.wifi.accelerate.net

import com.cytaria.wifi.accelerate.R
import com.cytaria.wifi.accelerate.app.MyApplication
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * type 1: the app's API server, whose base URL is the setting R.string.api_base_url.
 */
class RetrofitClientJS(type: Int) {

    private val baseUrl = when (type) {
        1 -> MyApplication.context.getString(R.string.api_base_url)
        else -> throw IllegalArgumentException("unknown server type $type")
    }

    fun getService(): ApiService {
        val client = OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
