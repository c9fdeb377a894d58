package app.speedtest.model

import org.junit.Assert.assertEquals
import org.junit.Test

class NetworkSpeedInfoTest {
    /** One sample per speed (KB/s), each read lasting 1000 ms. */
    private fun info(vararg kbps: Long) = NetworkSpeedInfo().apply {
        reset()
        // 1024 bytes per KB over 1000 ms makes each sample's speed equal to the number passed in.
        kbps.forEach { tmpBytesList.add(it * 1024); tmpDurList.add(1000) }
    }

    /** [probes] fill the first third (filtered but not counted in the instant speed); the rest run at 100 KB/s. */
    private fun avg(vararg probes: Long) = info(*probes, *LongArray(probes.size * 2) { 100 }).getAvgSpeed()

    @Test
    fun emptySamplesGiveMinusOne() {
        // With no samples at all, both speeds report -1.
        assertEquals(-1, info().instantSpeed)
        assertEquals(-1, info().getAvgSpeed())
    }

    @Test
    fun instantSpeedCountsOnlyTheLastTwoThirds() {
        assertEquals(100, info(1000, 100, 100).instantSpeed)
    }

    @Test
    fun avgSpeedKeepsSamplesStrictlyInsideTheBandAndPicksByCount() {
        // more than 10 kept: the size-10th of the sorted kept samples
        assertEquals(103, avg(101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112))
        // 2..10 kept: the smallest; 100 (= instant) and 140 (= 1.4x) are left out
        assertEquals(101, avg(99, 100, 101, 139, 140, 1000))
        // one kept (140 is out): the instant speed
        assertEquals(100, avg(120, 140))
    }
}
