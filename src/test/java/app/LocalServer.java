/*
 * Lets tests answer the app's HTTP calls and see each request as "METHOD path". The handler
 * rereads jsonPath and json on every request, so tests can change them at any time. await pumps
 * the Robolectric main looper so that responses posted there actually run.
 */
package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** An HTTP server on this machine for the tests: one JSON answer at one path, 404 elsewhere. */
public class LocalServer {
    /**
     * Thread-safe, because server threads add entries while the test thread reads them.
     */
    public final List<String> requested = new CopyOnWriteArrayList<>();
    public final String base;
    public volatile String jsonPath;
    public volatile String json;
    private final HttpServer server;

    public LocalServer() throws IOException {
        // Port 0 lets the system pick a free port; base is built from the bound port after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requested.add(exchange.getRequestMethod() + " " + path);
            byte[] body = path.equals(jsonPath) && json != null ? json.getBytes(StandardCharsets.UTF_8) : new byte[0];
            // A length of -1 sends the 404 with no body; a 200 carries the exact JSON byte length.
            exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Runs callbacks that background work posted to the main thread; without this, the
            // awaited condition could never change.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test on timeout instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }
}
