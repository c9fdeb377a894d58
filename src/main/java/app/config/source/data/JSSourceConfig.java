package app.config.source.data;

import com.blankj.utilcode.util.SPUtils;

/**
 * Figures that a feature screen stores for FinishActivity to show. The measured speed is kept in
 * SPUtils, since the speed test's five-minute skip (SPUtils "net_time") survives a restart and
 * shows it; the others live in memory as long as the process.
 */
public final class JSSourceConfig {

    private static final JSSourceConfig INSTANCE = new JSSourceConfig();

    // SPUtils key of the last measured speed in MB/s ("net_speed" is the speed-up percentage).
    private static final String NET_TEST_SPEED = "net_test_speed";
    // Freed space in GB.
    private double cleanedSize;
    // Battery temperature in °C.
    private float batteryTemp;
    private int extendedMinutes;

    public static JSSourceConfig getInstance() {
        return INSTANCE;
    }

    private JSSourceConfig() {}

    public float getNetSpeed() {
        return SPUtils.getInstance().getFloat(NET_TEST_SPEED, 0f);
    }

    public void setSpeed(float netSpeed) {
        SPUtils.getInstance().put(NET_TEST_SPEED, netSpeed);
    }

    public double getCleanedSize() {
        return cleanedSize;
    }

    public void setCleanedSize(double cleanedSize) {
        this.cleanedSize = cleanedSize;
    }

    public float getBatteryTemp() {
        return batteryTemp;
    }

    public void setBatteryTemp(float batteryTemp) {
        this.batteryTemp = batteryTemp;
    }

    public int getExtendedMinutes() {
        return extendedMinutes;
    }

    public void setExtendedMinutes(int extendedMinutes) {
        this.extendedMinutes = extendedMinutes;
    }
}
