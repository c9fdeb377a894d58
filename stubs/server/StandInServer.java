// Stand-in for the app's backend (feedback, update check) and its speed-test server: one small
// program on this machine, JDK HttpServer only. Start: java server.StandInServer [port] (default 18080).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    /** The version the server holds; an update request with a lower versionCode gets it. */
    public static final int LATEST_VERSION_CODE = 2;
    /** The speed-test file: 16 MiB sent at about 4 MB/s. */
    static final int FILE_SIZE = 16 * 1024 * 1024;
    static final int BYTES_PER_SECOND = 4 * 1024 * 1024;
    static final int CHUNK = 64 * 1024;

    /** Every feedback body received, in order. */
    public static final List<String> FEEDBACK = Collections.synchronizedList(new ArrayList<>());

    private static final Pattern CONTENT = Pattern.compile("\"content\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern VERSION_CODE = Pattern.compile("\"versionCode\"\\s*:\\s*(-?\\d+)");

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/feedback", StandInServer::feedback);
        server.createContext("/api/update", StandInServer::update);
        server.createContext("/speedtest", StandInServer::speedTest);
        // a few threads, so a ping and a download can run at once
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/ (Ctrl+C to stop)");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }

    private static void feedback(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            sendStatus(ex, 405);
            return;
        }
        String body = readBody(ex);
        Matcher m = CONTENT.matcher(body);
        // Gson writes whitespace such as a line break as an escape (\n), so drop those before the blank check
        if (!m.find() || m.group(1).replaceAll("\\\\[nrtf]", "").trim().isEmpty()) {
            sendJson(ex, "{\"code\":400,\"message\":\"反馈内容不能为空\",\"data\":null}");
            return;
        }
        FEEDBACK.add(body);
        sendJson(ex, "{\"code\":200,\"message\":\"ok\",\"data\":\"收到反馈，感谢您的意见\"}");
    }

    private static void update(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            sendStatus(ex, 405);
            return;
        }
        Matcher m = VERSION_CODE.matcher(readBody(ex));
        if (!m.find()) {
            sendJson(ex, "{\"code\":400,\"message\":\"versionCode missing\",\"data\":null}");
        } else if (Long.parseLong(m.group(1)) < LATEST_VERSION_CODE) {
            int port = ex.getLocalAddress().getPort();
            sendJson(ex, "{\"code\":200,\"message\":\"ok\",\"data\":{\"versionCode\":" + LATEST_VERSION_CODE
                    + ",\"versionName\":\"2.0.0\",\"url\":\"http://127.0.0.1:" + port + "/download/app-2.0.0.apk\""
                    + ",\"notes\":\"更快的测速，更稳定的连接\"}}");
        } else {
            sendJson(ex, "{\"code\":201,\"message\":\"already latest\",\"data\":null}");
        }
    }

    private static void speedTest(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(FILE_SIZE));
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        if (!"GET".equals(ex.getRequestMethod())) {
            sendStatus(ex, 405);
            return;
        }
        ex.sendResponseHeaders(200, FILE_SIZE);
        byte[] chunk = new byte[CHUNK];
        long begin = System.nanoTime();
        try (OutputStream out = ex.getResponseBody()) {
            for (int sent = 0; sent < FILE_SIZE; sent += CHUNK) {
                out.write(chunk, 0, Math.min(CHUNK, FILE_SIZE - sent));
                out.flush();
                // pace: the bytes sent so far should have taken sent / BYTES_PER_SECOND seconds
                long dueMillis = (sent + CHUNK) * 1000L / BYTES_PER_SECOND;
                long waitMillis = dueMillis - (System.nanoTime() - begin) / 1_000_000;
                if (waitMillis > 0) Thread.sleep(waitMillis);
            }
        } catch (IOException | InterruptedException e) {
            // the client stopped reading (test ended or cancelled)
        } finally {
            ex.close();
        }
    }

    private static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void sendJson(HttpExchange ex, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sendStatus(HttpExchange ex, int status) throws IOException {
        ex.sendResponseHeaders(status, -1);
        ex.close();
    }
}
