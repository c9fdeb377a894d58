package app.speedtest.model;

/**
 * One step of a speed test: the stage (2 to 6) and the figure that goes with it (the delay in ms at
 * stage 3, the speed in KB/s at stages 5 and 6).
 */
public class SpeedTestStatus {
    private int stage;
    private int speed;

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getStage() {
        return stage;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getSpeed() {
        return speed;
    }
}
