package com.cytaria.wifi.accelerate

import android.Manifest
import android.app.Activity
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cytaria.wifi.accelerate.ui.main.MainActivityJS
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app under Robolectric and prints the texts its screens show (README: "Start the app").
 * Not a test: surefire's default names leave it out of `mvn test`; run it with
 * `mvn -B test -Dtest=StartApp [-Dactivity=<activity class>] [-Dseconds=N]`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // Started before any activity so the app's first requests find it listening.
        val server = startServer()
        try {
            // as a user who allows the location prompt
            shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            // Robolectric has no radio: the device's Wi-Fi sees two networks
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager::class.java)).setScanResults(
                listOf("CMCC-5G" to "[WPA2-PSK-CCMP][ESS]", "Guest" to "[ESS]").mapIndexed { i, (ssid, caps) ->
                    ScanResult().apply { SSID = ssid; BSSID = "02:00:00:00:00:0$i"; capabilities = caps; level = -50 - 10 * i }
                })
            // -Dactivity picks the first screen. It must name an Activity subclass, or asSubclass
            // throws.
            val name = System.getProperty("activity", MainActivityJS::class.java.name)
            var activity: Activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java)).setup().get()
            val end = System.currentTimeMillis() + System.getProperty("seconds", "5").toLong() * 1000
            while (System.currentTimeMillis() < end) {
                // idleFor moves the main looper's clock on by 100 ms, and the real sleep lets
                // background threads that run on wall time keep pace.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
                // Only a newly started activity moves the run on; otherwise the current one keeps
                // idling.
                val next = shadowOf(activity).nextStartedActivity ?: continue
                print(activity)
                // Built from the started intent so its extras reach the next screen.
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
                    .setup().get()
            }
            // This is the last screen reached before the time ran out.
            print(activity)
        } finally {
            server.stop(0)
        }
    }

    private fun print(activity: Activity) {
        println("== " + activity.javaClass.simpleName)
        fun walk(view: View) {
            // A hidden view is skipped together with its whole subtree.
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
    }
}
