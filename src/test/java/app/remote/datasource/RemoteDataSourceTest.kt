/*
 * Sends feedback to the local HTTP server from startServer: a filled-in FeedbackBean must give a
 * Success carrying the server's reply text, and a blank one an Error whose exception message holds
 * the server's rejection text.
 */
package app.remote.datasource

import com.cytaria.wifi.accelerate.bean.FeedbackBean
import com.cytaria.wifi.accelerate.bean.base.ResultData
import com.cytaria.wifi.accelerate.startServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteDataSourceTest {
    @Test
    fun feedbackTextSucceedsBlankGivesServerMessage() {
        val server = startServer()
        try {
            val ok = runBlocking { RemoteDataSource().feedback(FeedbackBean("网速太慢", "qq 123")) }
            assertEquals(ResultData.Success("收到反馈，感谢您的意见"), ok)
            val blank = runBlocking { RemoteDataSource().feedback(FeedbackBean(" ")) }
            assertTrue((blank as ResultData.Error).exception.message!!.contains("反馈内容不能为空"))
        } finally {
            // Stopping with delay 0 closes the listener at once, so the next test can start the
            // server again.
            server.stop(0)
        }
    }
}
