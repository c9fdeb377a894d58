package com.cytaria.wifi.accelerate.repository

import app.remote.datasource.RemoteDataSource
import com.cytaria.wifi.accelerate.bean.UpdateRequest

class MainRepository(private val remoteDataSource: RemoteDataSource = RemoteDataSource()) {

    suspend fun getMainUpdate(request: UpdateRequest) = remoteDataSource.getUpdateStatu(request)
}
