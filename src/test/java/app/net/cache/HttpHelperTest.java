/*
 * Tests HttpHelper's handling of a 304, its slow-request log and its pooled reads, plus the growth
 * of PooledByteArrayStream. CountingPool wraps a ByteArrayPool, so any buffer that is taken and
 * never given back leaves out above zero.
 */
package app.net.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Cache;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.ByteArrayPool;
import com.android.volley.toolbox.StringRequest;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {
    // Counts the buffers that are out of the pool.
    static class CountingPool extends ByteArrayPool {
        int out;

        CountingPool() {
            // Sets the pool's size limit to 4096; counting works the same whatever the pool keeps
            // or drops.
            super(4096);
        }

        @Override
        public synchronized byte[] getBuf(int len) {
            out++;
            return super.getBuf(len);
        }

        @Override
        public synchronized void returnBuf(byte[] buf) {
            // A null return is not counted, so only real buffers bring out back down.
            if (buf != null) {
                out--;
            }
            super.returnBuf(buf);
        }
    }

    /**
     * Never sent; it only carries the cache entry that HttpHelper reads.
     */
    private static StringRequest request(Cache.Entry entry) {
        StringRequest request = new StringRequest("http://127.0.0.1:9/", response -> { }, null);
        request.setCacheEntry(entry);
        return request;
    }

    @Test
    public void notModifiedResponseMergesTheCachedHeaders() {
        List<Header> network = List.of(new Header("etag", "new"));
        Cache.Entry entry = new Cache.Entry();
        entry.data = new byte[]{1, 2};
        entry.allResponseHeaders = List.of(new Header("ETag", "old"), new Header("X-Cached", "list"));
        entry.responseHeaders = Map.of("X-Map", "map");
        NetworkResponse merged = HttpHelper.createNotModifiedResponse(request(entry), 5, network);
        assertEquals(304, merged.statusCode);
        assertArrayEquals(entry.data, merged.data);
        // The network "etag" wins over the cached "ETag" regardless of case. Cached headers that
        // the network lacks are appended after the network ones.
        assertEquals(List.of(new Header("etag", "new"), new Header("X-Cached", "list")), merged.allHeaders);

        // Without the header list, the cached headers come from the responseHeaders map instead.
        entry.allResponseHeaders = null;
        assertEquals(List.of(new Header("etag", "new"), new Header("X-Map", "map")),
                HttpHelper.createNotModifiedResponse(request(entry), 5, network).allHeaders);

        // With no cache entry there is no body, and the headers are exactly the network ones.
        NetworkResponse uncached = HttpHelper.createNotModifiedResponse(request(null), 5, network);
        assertNull(uncached.data);
        assertEquals(network, uncached.allHeaders);
    }

    @Test
    public void onlySlowResponsesAreLogged() {
        // A 100 ms lifetime is not logged, but 3001 ms is, with the size taken from the byte array
        // length and with the status code.
        HttpHelper.logResponse(100, request(null), null, 200);
        assertTrue(ShadowLog.getLogsForTag("Volley").isEmpty());
        HttpHelper.logResponse(3001, request(null), new byte[3], 200);
        assertTrue(ShadowLog.getLogsForTag("Volley").get(0).msg.contains("[lifetime=3001], [size=3], [rc=200]"));
    }

    @Test
    public void readBytesUsesPooledBuffersAndGivesThemBack() throws Exception {
        CountingPool pool = new CountingPool();
        // Index bytes wrap every 256, so copying bytes out of order would show in the compare.
        byte[] data = new byte[3000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        // A 10-byte starting buffer forces many regrowths; out back at 0 shows that each old
        // buffer was returned.
        assertArrayEquals(data, HttpHelper.readBytes(new ByteArrayInputStream(data), 10, pool));
        assertEquals(0, pool.out);
    }

    @Test
    public void pooledStreamGrowsPastItsFirstBuffer() throws Exception {
        CountingPool pool = new CountingPool();
        PooledByteArrayStream stream = new PooledByteArrayStream(pool, 10);
        byte[] chunk = new byte[200];
        chunk[0] = 7;
        stream.write(chunk, 0, chunk.length);
        stream.write(9);
        stream.write(chunk, 0, chunk.length);
        byte[] all = stream.toByteArray();
        // 200 + 1 + 200 bytes, with the single-byte write landing at index 200.
        assertEquals(401, all.length);
        assertEquals(7, all[0]);
        assertEquals(9, all[200]);
        assertEquals(7, all[201]);
        // Only the current buffer is still out: each regrowth returned the old one, and
        // toByteArray does not release the current one.
        assertEquals(1, pool.out);
        stream.close();
        assertEquals(0, pool.out);
    }
}
