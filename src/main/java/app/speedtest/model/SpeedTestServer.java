package app.speedtest.model;

import com.cytaria.wifi.accelerate.R;
import com.cytaria.wifi.accelerate.app.MyApplication;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class SpeedTestServer {
    private static final int TIMEOUT_MS = 2_000;

    /**
     * Milliseconds of one round trip (a HEAD request) to the speed-test server, rounded up so a
     * reachable server gives at least 1; -1 when it can't be reached.
     */
    public static int measureDelay() {
        HttpURLConnection connection = null;
        try {
            connection = openSpeedTest(TIMEOUT_MS);
            connection.setRequestMethod("HEAD");
            long start = System.nanoTime();
            connection.getResponseCode();
            long elapsed = System.nanoTime() - start;
            return (int) ((elapsed + 999_999) / 1_000_000);
        } catch (IOException e) {
            return -1;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /** A connection to the speed-test file of the URL setting. */
    static HttpURLConnection openSpeedTest(int timeoutMs) throws IOException {
        String url = MyApplication.Companion.getContext().getString(R.string.speed_test_url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        return connection;
    }
}
