package app.net.cache;

import app.net.cache.c_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayStream extends ByteArrayOutputStream {
    public final c_2 pool;

    public PooledByteArrayStream(c_2 pool, int size) {
        this.pool = pool;
        // The backing array comes from the pool and is at least 256 bytes; for example, size 10
        // asks for 256.
        buf = this.pool.a(Math.max(size, 256));
    }

    public final void ensureCapacity(int minCapacity) {
        if (count + minCapacity <= buf.length) {
            return;
        }
        // The array grows to twice the needed size. For example, count 200 plus 100 more asks for
        // 600. The old array returns to the pool only after its bytes are copied.
        byte[] newBuffer = pool.a((count + minCapacity) * 2);
        System.arraycopy(buf, 0, newBuffer, 0, count);
        pool.b(buf);
        buf = newBuffer;
    }

    @Override
    public void close() throws IOException {
        pool.b(buf);
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        pool.b(buf);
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
