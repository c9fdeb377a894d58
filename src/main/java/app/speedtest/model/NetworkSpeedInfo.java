/*
 * Holds download-speed samples and derives speeds from them: the duration and byte lists are read
 * as parallel lists, indexed together. getInstantSpeed sums the later two thirds of them, and
 * getAvgSpeed filters per-sample speeds against that figure. reset creates both lists, so it must
 * run before either getter.
 */
package app.speedtest.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NetworkSpeedInfo {
    public volatile long speed = 0;
    public volatile long avgSpeed = 0;
    public long hadFinishedBytes = 0;
    public List<Long> tmpDurList;
    public List<Long> tmpBytesList;

    @Override
    public String toString() {
        return "NetworkSpeedInfo{" +
                "speed=" + speed +
                ", avgSpeed=" + avgSpeed +
                ", hadFinishedBytes=" + hadFinishedBytes +
                ", tmpDurList=" + tmpDurList +
                ", tmpBytesList=" + tmpBytesList +
                '}';
    }

    /**
     * Skips the first size/3 samples. For example, six samples sum indices 2 to 5, and 2048000
     * bytes over 1000 duration units give 2048000*1000/(1000*1024) = 2000. Returns -1 when those
     * durations sum to zero, which includes an empty list.
     */
    public long getInstantSpeed() {
        // only the last two thirds of the samples are counted
        int idx = tmpBytesList.size() / 3;
        long sumBytes = 0;
        for (int i = idx; i < tmpBytesList.size(); i++)
            sumBytes += tmpBytesList.get(i);
        long sumDur = 0;
        for (int i = idx; i < tmpDurList.size(); i++)
            sumDur += tmpDurList.get(i);
        if (sumDur == 0)
            return -1;
        return sumBytes * 1000 / (sumDur * 1024);
    }

    public void reset() {
        speed = 0;
        avgSpeed = 0;
        hadFinishedBytes = 0;
        tmpBytesList = new ArrayList<>();
        tmpDurList = new ArrayList<>();
    }

    public long getSpeed() {
        return speed;
    }


    /**
     * Keeps only samples strictly between the instant speed and 1.4 times it. With more than ten
     * kept it returns the tenth largest (12 kept gives index 2). With two to ten kept it returns
     * the smallest, and otherwise the instant speed itself.
     */
    public long getAvgSpeed() {
        long instantSpeed = getInstantSpeed();
        if (instantSpeed == -1)
            return -1;

        // keep the samples faster than the overall rate but below 1.4 times it
        List<Long> speedList = new ArrayList<>();
        for (int i = 0; i < tmpDurList.size(); ++i) {
            long dur = tmpDurList.get(i);
            long bytes = tmpBytesList.get(i);
            if (dur <= 0)
                continue;
            long tmpSpeed = bytes * 1000 / (dur * 1024);
            if (tmpSpeed <= instantSpeed || tmpSpeed >= instantSpeed * 1.4) {
                continue;
            }
            speedList.add(tmpSpeed);
        }
        Collections.sort(speedList);
        int size = speedList.size();
        if (size > 10)
            return speedList.get(size - 10);
        if (size > 1)
            return speedList.get(0);
        return instantSpeed;
    }


}
