package app.speedtest.model;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Downloads the speed-test file, again each time it ends, and records each read's bytes and
 * milliseconds in the NetworkSpeedInfo, whose speed is kept current. Stops after MAX_DURATION_MS,
 * when setRunning(false) is called, or at the first IOException.
 */
public class SpeedTestDownloader implements Runnable {
    private static final long MAX_DURATION_MS = 10_000;
    private static final int TIMEOUT_MS = 5_000;

    private final NetworkSpeedInfo speedInfo = new NetworkSpeedInfo();
    private volatile boolean running;

    public void setRunning(boolean running) {
        this.running = running;
    }

    public NetworkSpeedInfo getSpeedInfo() {
        return speedInfo;
    }

    @Override
    public void run() {
        running = true;
        speedInfo.reset();
        byte[] buffer = new byte[64 * 1024];
        long start = System.currentTimeMillis();
        long last = start;
        try {
            // a file that ends before the test's duration is fetched again
            while (running && System.currentTimeMillis() - start < MAX_DURATION_MS) {
                HttpURLConnection connection = SpeedTestServer.openSpeedTest(TIMEOUT_MS);
                try (InputStream in = connection.getInputStream()) {
                    while (running && last - start < MAX_DURATION_MS) {
                        int read = in.read(buffer);
                        if (read == -1)
                            break;
                        long now = System.currentTimeMillis();
                        speedInfo.hadFinishedBytes += read;
                        speedInfo.tmpBytesList.add((long) read);
                        speedInfo.tmpDurList.add(now - last);
                        speedInfo.speed = speedInfo.getInstantSpeed();
                        last = now;
                    }
                } finally {
                    connection.disconnect();
                }
            }
        } catch (IOException e) {
            // Unreachable server or broken download: the samples so far are what the test gets.
        }
    }
}
