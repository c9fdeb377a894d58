/*
 * Serializable record of one test's results: average and maximum speed, network and DNS delays,
 * outer and inner IP, network name and type, rank level and time text. Fields are public, and the
 * accessors only mirror them.
 */
package app.speedtest.model.result;

import java.io.Serializable;

public class SpeedTestResult implements Serializable {
    public long id;
    public String time;
    public String ip;
    public int averageSpeed;
    public int maxSpeed;
    public String netName;
    public String netType;
    public String innerIp;
    public int netDelay;
    public int rankLevel;
    public int dnsDelay;

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setNetDelay(int netDelay) {
        this.netDelay = netDelay;
    }

    public void setAverageSpeed(int averageSpeed) {
        this.averageSpeed = averageSpeed;
    }
}
