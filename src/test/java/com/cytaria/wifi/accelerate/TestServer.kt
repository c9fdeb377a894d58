package com.cytaria.wifi.accelerate

import com.sun.net.httpserver.HttpServer
import org.robolectric.RuntimeEnvironment
import server.StandInServer
import java.net.URI

/** Starts the server stand-in on the port that the app's speed-test URL setting names. */
fun startServer(): HttpServer =
    StandInServer.start(URI(RuntimeEnvironment.getApplication().getString(R.string.speed_test_url)).port)
