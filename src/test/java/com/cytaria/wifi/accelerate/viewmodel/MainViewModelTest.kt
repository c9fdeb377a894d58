/*
 * Checks MainViewModel's update flow under Robolectric: update() starts a request and pumps the
 * main looper until its job ends, and the tests then read updateData and the newest toast, first
 * with a server from startServer, then with none.
 */
package com.cytaria.wifi.accelerate.viewmodel

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.remote.datasource.RemoteDataSource
import com.cytaria.wifi.accelerate.bean.FeedbackBean
import com.cytaria.wifi.accelerate.bean.UpdateRequest
import com.cytaria.wifi.accelerate.bean.base.ResultData
import com.cytaria.wifi.accelerate.repository.MainRepository
import com.cytaria.wifi.accelerate.startServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    /** Asks for an update as [versionCode], running the main looper until the job ends. */
    private fun update(versionCode: Int): MainViewModel {
        val vm = MainViewModel(MainRepository())
        val job = vm.getMainUpdate(UpdateRequest(versionCode))
        // Waits up to 15 s, idling the main looper so work the job posted there runs; the assert
        // below fails the test on timeout.
        val end = System.currentTimeMillis() + 15_000
        while (!job.isCompleted && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(job.isCompleted)
        return vm
    }

    /**
     * Texts of every TextView in the tree, depth-first; a null or any other view gives none.
     */
    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * With no toast the list is empty, so this fails too.
     */
    private fun assertLatestToast() = assertEquals(listOf("您已是最新版本"), texts(ShadowToast.getLatestToast()?.view))

    @Test
    fun olderVersionGetsTheUpdateCurrentOneGetsTheToast() {
        val server = startServer()
        try {
            // Version 1 is below LATEST_VERSION_CODE, so an update is offered and no toast
            // appears.
            assertEquals(StandInServer.LATEST_VERSION_CODE, update(1).updateData.value?.versionCode)
            assertNull(ShadowToast.getLatestToast())
            assertNull(update(StandInServer.LATEST_VERSION_CODE).updateData.value)
            assertLatestToast()
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun serverDownGivesErrorAndToastWithoutCrash() {
        // With no server this gives ResultData.Error rather than throwing; the update check below
        // then ends as in the current-version case.
        assertTrue(runBlocking { RemoteDataSource().feedback(FeedbackBean("慢")) } is ResultData.Error)
        assertNull(update(1).updateData.value)
        assertLatestToast()
    }
}
