/*
 * Declares no members; the SplashRepository argument is not stored as a field.
 */
package com.cytaria.wifi.accelerate.viewmodel

import com.cytaria.wifi.accelerate.repository.SplashRepository
import com.cytaria.wifi.accelerate.viewmodel.base.BaseViewModel

class SplashViewModel(splashRepository: SplashRepository): BaseViewModel() {
}
