/*
 * A ByteArrayOutputStream whose backing array comes from a ByteArrayPool and goes back to it when
 * replaced, closed or finalized. Both write methods call ensureCapacity first, so the base class
 * never has to grow the array itself.
 */
package app.net.cache;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayStream extends ByteArrayOutputStream {
    public final ByteArrayPool pool;

    public PooledByteArrayStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        buf = this.pool.getBuf(Math.max(size, 256));
    }

    public final void ensureCapacity(int minCapacity) {
        if (count + minCapacity <= buf.length) {
            return;
        }
        // Growth asks for twice the needed size. With count 300 and a 512-byte buffer, writing 300
        // more requests 1200 bytes from the pool, copies the 300 used bytes and returns the old
        // array.
        byte[] newBuffer = pool.getBuf((count + minCapacity) * 2);
        System.arraycopy(buf, 0, newBuffer, 0, count);
        pool.returnBuf(buf);
        buf = newBuffer;
    }

    @Override
    public void close() throws IOException {
        pool.returnBuf(buf);
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        pool.returnBuf(buf);
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }
}
