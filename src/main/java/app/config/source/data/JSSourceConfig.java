package app.config.source.data;

/**
 * In-memory figures that a feature screen stores for FinishActivity to show; they live as long as
 * the process.
 */
public final class JSSourceConfig {

    private static final JSSourceConfig INSTANCE = new JSSourceConfig();

    // Last measured speed in MB/s.
    private float netSpeed;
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
        return netSpeed;
    }

    public void setSpeed(float netSpeed) {
        this.netSpeed = netSpeed;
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
