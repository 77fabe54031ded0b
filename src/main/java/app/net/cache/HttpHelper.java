package app.net.cache;

import d.a.b.l;
import d.a.b.n;
import d.a.b.t;
import d.a.b.u;
import app.net.cache.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Helpers shared by the request code: building a 304 response from the cache, timing logs, and
 * reading a stream through pooled arrays.
 */
public final class HttpHelper {

    /**
     * Builds a 304 response from the request's cache entry, adding the cached headers
     * that are missing from the response headers.
     */
    public static l createNotModifiedResponse(n<?> request, long networkMs, List<d.a.b.h> responseHeaders) {
        // Without a cache entry the 304 has a null body and only the network headers.
        d.a.b.b_2.a entry = request.D;
        if (entry == null) {
            return new l(304, null, true, networkMs, responseHeaders);
        }

        // Combine cached headers with the network headers.
        TreeSet<String> headerNames = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        if (!responseHeaders.isEmpty()) {
            for (d.a.b.h header : responseHeaders) {
                headerNames.add(header.a_4);
            }
        }

        // Network headers go first. A cached header is appended only when no network header has
        // the same name, compared ignoring case, so "etag" and "ETag" count as one name.
        List<d.a.b.h> headers = new ArrayList<>(responseHeaders);

        List<d.a.b.h> cacheHeaders = entry.h;
        if (cacheHeaders != null) {
            if (!cacheHeaders.isEmpty()) {
                for (d.a.b.h header : entry.h) {
                    if (!headerNames.contains(header.a_4)) {
                        headers.add(header);
                    }
                }
            }
        } else {
            // The map form is used only when the entry holds no header list, so each name gives at
            // most one header here.
            if (!entry.g.isEmpty()) {
                for (Map.Entry<String, String> header : entry.g.entrySet()) {
                    if (!headerNames.contains(header.getKey())) {
                        headers.add(new d.a.b.h(header.getKey(), header.getValue()));
                    }
                }
            }
        }

        // A 304 carries no body, so the cached body from entry.a is returned.
        return new l(304, entry.a, true, networkMs, headers);
    }

    public static void logResponse(long elapsedMs, n<?> request, byte[] data, int statusCode) {
        // When u.a_4 is set every response is logged; otherwise only those slower than 3000 ms. A
        // null body is logged as "null".
        if (u.a_4 || elapsedMs > 3000L) {
            u.b("HTTP response for request=<%s> [lifetime=%d], [size=%s], " +
                            "[rc=%d], [retryCount=%s]", request, elapsedMs, data != null ? data.length :
                            "null", statusCode, request.C.b);
        }
    }

    /**
     * Reads the contents of the stream into a byte[] using pooled buffers.
     */
    public static byte[] readBytes(InputStream stream, int capacity, c_2 pool)
            throws IOException {
        PooledByteArrayStream bytes = new PooledByteArrayStream(pool, capacity);
        byte[] buffer = null;
        try {
            buffer = pool.a(1024);
            int count;
            while ((count = stream.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            // toByteArray returns a copy, so the result stays valid after close() hands the
            // backing array back to the pool.
            return bytes.toByteArray();
        } finally {
            // These steps run on success and on failure. A close error is only logged, and the
            // read buffer and stream array always go back to the pool.
            try {
                stream.close();
            } catch (IOException e) {
                u.d("Error occurred when closing InputStream");
            }
            pool.b(buffer);
            bytes.close();
        }
    }


    public static class ResultWrapper {
        public final String text;

        public final t extras;


        public ResultWrapper(String body, t extras) {
            this.text = body;

            this.extras = extras;
        }
    }
}
