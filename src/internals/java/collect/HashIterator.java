/*
 * Keeps cursor state for walking an ArrayMap's slots. nextIndex moves toward mSize, lastIndex
 * names the slot that remove deletes (-1 when there is none), and expectedModCount records the
 * map's modCount at the last sync. skipInvalidEntries moves past slots whose key is negative, but
 * hasNext only compares nextIndex with mSize, so skipping has to run first for those slots to be
 * ignored. The no-argument constructor also creates the shared Pool if it does not exist yet.
 */
package collect;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

import maps.ArrayMap;
import pool.Pool;

public abstract class HashIterator {

    public Object map;
    public int expectedModCount;
    public int lastIndex;
    public int nextIndex;

    public HashIterator() {
        // The shared pool is created lazily by the first iterator.
        if (Pool.shared == null) {
            Pool.shared = new Pool(6);
        }
    }

    public int keyAt(int offset) {
        int value;
        if (offset < expectedModCount) {
            value = ((ByteBuffer) map).getShort(lastIndex + offset);
        } else {
            value = 0;
        }
        return value;
    }

    public void checkForComodification() {
        if (((ArrayMap) map).modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public void skipInvalidEntries() {
        while (nextIndex < ((ArrayMap) map).mSize) {
            int[] keys = ((ArrayMap) map).keys;
            if (keys[nextIndex] < 0) {
                nextIndex++;
            } else {
                return;
            }
        }
    }

    public boolean hasNext() {
        return nextIndex < ((ArrayMap) map).mSize;
    }

    public void remove() {
        checkForComodification();
        if (lastIndex != -1) {
            ArrayMap arrayMap = ((ArrayMap) map);
            arrayMap.checkMutable();
            arrayMap.removeAt(lastIndex);
            // Clearing lastIndex makes a second remove without a new step throw
            // IllegalStateException. Resyncing expectedModCount keeps this iterator's own removal
            // from tripping checkForComodification.
            lastIndex = -1;
            expectedModCount = arrayMap.modCount;
            return;
        }
        throw new IllegalStateException("Call next() before removing element from the iterator.");
    }

    public HashIterator(int i) {}
}
