/*
 * Checks for an app update through MainRepository and exposes the result to observers. The
 * repository call runs on the IO dispatcher, and only a Success result reaches updateData.
 */
package com.cytaria.wifi.accelerate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.cytaria.wifi.accelerate.bean.UpdateBean
import com.cytaria.wifi.accelerate.bean.UpdateRequest
import com.cytaria.wifi.accelerate.bean.base.ResultData
import com.cytaria.wifi.accelerate.repository.MainRepository
import com.blankj.utilcode.util.ToastUtils
import com.cytaria.wifi.accelerate.viewmodel.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainViewModel(private val mainRepository: MainRepository):BaseViewModel() {

    /**
     * Only written on Success, so observers get nothing when the check fails.
     */
    val updateData = MutableLiveData<UpdateBean>()

    fun getMainUpdate(body:UpdateRequest) = launchUI {
        val data = withContext(Dispatchers.IO){
            mainRepository.getMainUpdate(body)
        }
        when(data){
            is ResultData.Success -> {
                // Uses value rather than postValue, which needs the main thread once withContext
                // has returned.
                updateData.value = data.data
            }
            else -> {
                // Any result other than success means no newer version is available
                ToastUtils.showShort("您已是最新版本")
            }
        }
    }
}
