package com.cytaria.wifi.accelerate.repository

class SplashRepository
