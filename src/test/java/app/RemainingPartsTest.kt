/*
 * Checks four small pieces under Robolectric, each test on its own: remote config values after
 * applyConfigs and after an empty reset, the number and list parsing helper, the agreement flag
 * kept in shared preferences, and which footer view the load-more view shows for each status. The
 * config and preference tests touch process-wide singletons, so the config test puts back the
 * empty config in finally and the agreement test clears its preference file before its first read.
 */
package app

import android.view.View
import android.widget.FrameLayout
import app.config.remote.RemoteConfig
import app.config.remote.util.ValueParser
import app.privacy.agreement.store.settings.AgreementStore
import app.wifi.loadmore.adapter.DefaultLoadMoreView
import app.wifi.loadmore.adapter.LoadMoreStatus
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gzh.base.mode.YConfigs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemainingPartsTest {

    @Test
    fun remoteConfigGivesAppliedValuesAndDefaultsForMissingOrWronglyTyped() {
        val rc = RemoteConfig.getInstance()
        try {
            // The config mixes Int, Boolean, String and List values under numbered keys; the
            // asserts expect values of matching type to come back, while isTagApp, channel and
            // lightLoops stay false or empty.
            rc.applyConfigs(YConfigs().putValue(34, false).putValue(0, "pkg").putValue(5, listOf(3, 4))
                .putValue(38, "true").putValue(2, 7).putValue(6, "1,2").putValue(53, 30))
            assertEquals(30, rc.lightInterTime)
            assertFalse(rc.isShow)
            assertEquals("pkg", rc.pkg)
            assertEquals(listOf(3, 4), rc.lightTime)
            assertFalse(rc.isTagApp)
            assertEquals("", rc.channel)
            assertEquals(emptyList<Int>(), rc.lightLoops)
        } finally {
            // Applying an empty YConfigs resets the shared singleton for later tests; the asserts
            // after it show the defaults: isShow true, empty pkg and lightTime, lightInterTime 0.
            rc.applyConfigs(YConfigs())
        }
        assertTrue(rc.isShow)
        assertEquals("", rc.pkg)
        assertEquals(emptyList<Int>(), rc.lightTime)
        assertEquals(0, rc.lightInterTime)
    }

    @Test
    fun valueParserBlankBadEntryAndNull() {
        assertEquals(12, ValueParser.parseInt(" 12 "))
        assertEquals(0, ValueParser.parseInt(" "))
        assertEquals(0, ValueParser.parseInt("1x"))
        assertEquals(0, ValueParser.parseInt(null))
        // A bad list entry becomes the second argument, 9, instead of being dropped, while blank
        // or null input gives an empty list; parseInt trims spaces but gives 0 for anything not
        // fully numeric.
        assertEquals(listOf(1, 9, 3), ValueParser.toList("1, x ,3", 9))
        assertEquals(emptyList<Int>(), ValueParser.toList(" ", 9))
        assertEquals(emptyList<Int>(), ValueParser.toList(null, 9))
    }

    @Test
    fun agreementFlagSetTrueReadsTrueFromNewRead() {
        SPUtils.getInstance("app_config").clear()
        assertFalse(AgreementStore.agreementStatus)
        AgreementStore.agreementStatus = true
        // Reads the raw preference to prove that the setter writes through to app_config under
        // agreement_status.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0)
            .getBoolean("agreement_status", false))
        assertTrue(AgreementStore.agreementStatus)
    }

    @Test
    fun loadMoreFooterShowsOnlyTheViewOfTheStatus() {
        val footer = DefaultLoadMoreView()
        val holder = BaseViewHolder(footer.onCreateView(FrameLayout(RuntimeEnvironment.getApplication())))
        val views = with(footer) { listOf(getLoadCompleteView(holder), getLoadingView(holder),
            getLoadFailView(holder), getLoadEndView(holder)) }
        // For the status at index i the expected flags are four booleans with only position i
        // true, so the footer views must be listed in the same order as LoadMoreStatus values.
        LoadMoreStatus.values().forEachIndexed { i, status ->
            footer.convert(holder, 0, status)
            assertEquals("$status", List(4) { it == i }, views.map { it.visibility == View.VISIBLE })
        }
    }
}
