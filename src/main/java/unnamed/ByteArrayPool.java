/*
 * Pool that keeps returned byte arrays for reuse up to 4096 bytes in total. Arrays are held in two
 * lists: one sorted by SIZE_COMPARATOR for lookup and one in the order they were returned, which
 * sets what is trimmed first. getBuf takes the first pooled array that is long enough, putBuf adds
 * an array and trims, and every method locks on the pool.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class ByteArrayPool
{
    public static final ModeComparator SIZE_COMPARATOR;
    public final ArrayList buffersBySize;
    public final ArrayList buffersInUse;
    public int currentSize;
    public final int sizeLimit;
    
    static {
        SIZE_COMPARATOR = new ModeComparator(7);
    }
    
    public ByteArrayPool() {
        this.buffersInUse = new ArrayList();
        this.buffersBySize = new ArrayList(64);
        this.currentSize = 0;
        this.sizeLimit = 4096;
    }
    
    /**
     * The array returned may be longer than n; when no pooled array fits, a new one of exactly n
     * bytes is made.
     */
    public final synchronized byte[] getBuf(final int n) {
        for (int i = 0; i < this.buffersBySize.size(); ++i) {
            final byte[] array = (byte[])this.buffersBySize.get(i);
            if (array.length >= n) {
                this.currentSize -= array.length;
                this.buffersBySize.remove(i);
                // Arrays compare by identity, so this removes exactly the array handed out.
                this.buffersInUse.remove(array);
                return array;
            }
        }
        return new byte[n];
    }
    
    public final synchronized void putBuf(final byte[] array) {
        if (array != null) {
            // Arrays longer than the 4096 limit are not pooled.
            if (array.length <= this.sizeLimit) {
                this.buffersInUse.add(array);
                final int binarySearch = Collections.binarySearch(this.buffersBySize, array, ByteArrayPool.SIZE_COMPARATOR);
                // A negative search result encodes the insertion point, so -3 gives index 2, which
                // keeps the list in comparator order.
                final int n = (binarySearch < 0) ? (-binarySearch - 1) : binarySearch;
                this.buffersBySize.add(n, array);
                this.currentSize += array.length;
                this.trimToSize();
            }
        }
    }
    
    public final synchronized void trimToSize() {
        // Trimming drops the earliest returned arrays first; for example, putting back 3000 and
        // then 2000 bytes reaches 5000, so the 3000-byte array is dropped and 2000 remain.
        while (this.currentSize > this.sizeLimit) {
            final byte[] array = (byte[])this.buffersInUse.remove(0);
            this.buffersBySize.remove(array);
            this.currentSize -= array.length;
        }
    }
}
