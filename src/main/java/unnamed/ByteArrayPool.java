/*
 * Keeps released byte arrays for reuse within a total byte limit. Each buffer sits in two lists,
 * one in order of release and one sorted by length. put adds to both and then trims the oldest
 * releases until the total fits. get takes the shortest buffer that is long enough and removes it
 * from both lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ByteArrayPool {

    /** The buffer pool, arranged both by last use and by buffer size */
    private List buffersByLastUse = new LinkedList();
    private List buffersBySize = new ArrayList(64);

    /** The total size of the buffers in the pool */
    private int currentSize = 0;

    /** The size limit against which we clean up. */
    private final int sizeLimit;

    /** Compares buffers by size */
    protected static final Comparator SIZE_COMPARATOR = new ByteArrayComparator();

    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    private synchronized void trim() {
        while (currentSize > sizeLimit) {
            // Index 0 is the buffer put longest ago, since put appends; e.g. with limit 100,
            // putting 60 then 50 gives 110, so the 60-byte buffer is evicted.
            byte[] buffer = (byte[]) buffersByLastUse.remove(0);
            buffersBySize.remove(buffer);
            currentSize -= buffer.length;
        }
    }

    public synchronized void put(byte[] buffer) {
        // Refusing buffers longer than the limit means trim can always get back under it.
        if (buffer == null || buffer.length > sizeLimit) {
            return;
        }
        buffersByLastUse.add(buffer);
        int pos = Collections.binarySearch(buffersBySize, buffer, SIZE_COMPARATOR);
        if (pos < 0) {
            // When no equal length is found, binarySearch returns -(insertion point)-1; for
            // lengths [10, 30] and a new 20 it returns -2, giving index 1.
            pos = -pos - 1;
        }

        buffersBySize.add(pos, buffer);
        currentSize += buffer.length;
        trim();
    }

    public synchronized byte[] get(int len) {
        for (int i = 0; i < buffersBySize.size(); i++) {
            byte[] buf = (byte[]) buffersBySize.get(i);
            // The size list is ascending, so the first match is the smallest fit, which may be
            // longer than len.
            if (buf.length >= len) {
                currentSize -= buf.length;
                buffersBySize.remove(i);
                buffersByLastUse.remove(buf);
                return buf;
            }
        }
        // No pooled buffer is long enough, so a fresh one is allocated; it counts toward the pool
        // only once put.
        return new byte[len];
    }
}
