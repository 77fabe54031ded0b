/*
 * Helpers for Volley's network layer. They build a 304 response from a request's cache entry, log
 * responses, read a stream into a byte array with pooled buffers, and pair a text result with an
 * error. readBytes works with PooledByteArrayStream, and both draw buffers from the same
 * ByteArrayPool. createNotModifiedResponse reads the header fields that cache entries such as the
 * ones built by ConfigRequest.parseNetworkResponse carry.
 */
package app.net.cache;

import com.android.volley.Cache;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class HttpHelper {

    /**
     * Builds a 304 response from the request's cache entry, adding the cached headers
     * that are missing from the response headers.
     */
    public static NetworkResponse createNotModifiedResponse(Request<?> request, long networkMs, List<Header> responseHeaders) {
        Cache.Entry entry = request.getCacheEntry();
        if (entry == null) {
            // With no cache entry, the 304 has a null body and only the network headers.
            return new NetworkResponse(304, null, true, networkMs, responseHeaders);
        }

        // Combine cached headers with the network headers.
        TreeSet<String> headerNames = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        // Names go into a case-insensitive set, so a network "etag" hides a cached "ETag". A
        // network header always wins over a cached header of the same name.
        if (!responseHeaders.isEmpty()) {
            for (Header header : responseHeaders) {
                headerNames.add(header.getName());
            }
        }

        // The result lists the network headers first, in their order, followed by the cached
        // headers that were not overridden.
        List<Header> headers = new ArrayList<>(responseHeaders);

        // The list form is used first because it keeps repeated headers. The responseHeaders map
        // is the fallback and must not be null when the list is null.
        List<Header> cacheHeaders = entry.allResponseHeaders;
        if (cacheHeaders != null) {
            if (!cacheHeaders.isEmpty()) {
                for (Header header : entry.allResponseHeaders) {
                    if (!headerNames.contains(header.getName())) {
                        headers.add(header);
                    }
                }
            }
        } else {
            if (!entry.responseHeaders.isEmpty()) {
                for (Map.Entry<String, String> header : entry.responseHeaders.entrySet()) {
                    if (!headerNames.contains(header.getKey())) {
                        headers.add(new Header(header.getKey(), header.getValue()));
                    }
                }
            }
        }

        // A 304 carries no body, so the cached body from entry.data is returned.
        return new NetworkResponse(304, entry.data, true, networkMs, headers);
    }

    public static void logResponse(long elapsedMs, Request<?> request, byte[] data, int statusCode) {
        // When VolleyLog.DEBUG is set every response is logged; otherwise only those slower than 3000 ms. A
        // null body is logged as "null".
        if (VolleyLog.DEBUG || elapsedMs > 3000L) {
            VolleyLog.d("HTTP response for request=<%s> [lifetime=%d], [size=%s], " +
                            "[rc=%d], [retryCount=%s]", request, elapsedMs, data != null ? data.length :
                            "null", statusCode, request.getRetryPolicy().getCurrentRetryCount());
        }
    }

    /**
     * Reads the contents of the stream into a byte[] using pooled buffers.
     */
    public static byte[] readBytes(InputStream stream, int capacity, ByteArrayPool pool)
            throws IOException {
        // The output stream starts at capacity bytes, or 256 if capacity is smaller. Data is
        // copied through a 1024-byte pooled buffer until read returns -1.
        PooledByteArrayStream bytes = new PooledByteArrayStream(pool, capacity);
        byte[] buffer = null;
        try {
            buffer = pool.getBuf(1024);
            int count;
            while ((count = stream.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            // toByteArray returns a copy sized to the bytes written, so the pooled arrays can go
            // back to the pool in finally.
            return bytes.toByteArray();
        } finally {
            try {
                // The finally block closes the input, returns the read buffer, then closes the
                // output stream, which returns its own buffer. A failed close is only logged.
                stream.close();
            } catch (IOException e) {
                VolleyLog.v("Error occurred when closing InputStream");
            }
            pool.returnBuf(buffer);
            bytes.close();
        }
    }


    /**
     * Holds a text result and a VolleyError side by side. The constructor accepts either one as
     * null.
     */
    public static class ResultWrapper {
        public final String text;

        public final VolleyError error;


        public ResultWrapper(String text, VolleyError error) {
            this.text = text;

            this.error = error;
        }
    }
}
