/*
 * Lets subclasses run a suspending block as a coroutine in viewModelScope.
 */
package com.cytaria.wifi.accelerate.viewmodel.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel: ViewModel() , LifecycleObserver {

    /**
     * 在 viewModelScope 中启动协程的方法
     */
    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job {
        // The returned Job allows early cancellation, and viewModelScope cancels it when the view
        // model is cleared.
        return viewModelScope.launch {
            block()
        }
    }

}
