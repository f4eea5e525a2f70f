/*
 * Derives a clipped/visible flag pair for an item by comparing packed long positions against the
 * limits fixed at construction; each position holds one int in its high 32 bits and one in its low
 * 32. computeVisibleRange recurses at most once. Its retry passes index 0, so the retry either
 * returns at the first index check or falls through to (true, true). owner must be an M_2 whenever
 * either method gets past its first early return, or the cast throws.
 */
package ui.layout;

public final class ScrollClipper {
    public final int offset;
    public final long contentSize;
    public final int itemCount;
    public final Object owner;
    public final int spacing;
    public final int viewportEnd;

    public ScrollClipper(int viewportEnd, M_2 owner, long contentSize, int itemCount, int offset, int spacing) {
        this.viewportEnd = viewportEnd;
        this.owner = owner;
        this.contentSize = contentSize;
        this.itemCount = itemCount;
        this.offset = offset;
        this.spacing = spacing;
    }

    public ScrollClipper(p1.o_2 owner, int viewportEnd, int itemCount, int offset, int spacing, long contentSize) {
        this.owner = owner;
        this.viewportEnd = viewportEnd;
        this.itemCount = itemCount;
        this.offset = offset;
        this.spacing = spacing;
        this.contentSize = contentSize;
    }

    public j_2 clipItem(ComponentFlags flags, boolean clip, int lineIndex, int crossAxisSize, int leftoverSpace, int indexInLine) {
        if (!flags.visible) {
            return null;
        }
        ((M_2) this.owner).getClass();
        K_2 Edge_Clip = K_2.Clip;
        return null;
    }

    /**
     * Returns the flags for an item at the given position; when it does not fit,
     * retries once with the next position and the remaining space.
     */
    public ComponentFlags computeVisibleRange(boolean reverse, int index, long scroll, P.k_2 item, int depth, int start, int end, boolean lastVisible, boolean force) {
        // span becomes the retry's start, and the retry's end is 0.
        int span = start + end;
        if (item == null) {
            return new ComponentFlags(true, true);
        }
        ((M_2) this.owner).getClass();
        K_2 clipMode = K_2.Clip;
        K_2 clipModeAgain = K_2.Clip;
        // At depth itemCount or more, every check is skipped and the result is (true, true). The
        // retry's depth + 1 can reach this limit.
        if (depth < this.itemCount) {
            long itemPos = item.a;
            // Only the low 32 bits are kept. For example, scroll 0x0000000300000005 gives thisIdx
            // 5, and the high half, 3, is read below through scroll >> 32.
            int thisIdx = (int) (scroll & 0xffffffffL);
            int otherIdx = (int) (itemPos & 0xffffffffL);
            if (thisIdx - otherIdx >= 0) {
                // This branch yields clipped false and visible false. With index 0 it is taken
                // whenever the low halves pass, which is what ends the retry.
                if (index == 0 || index < this.viewportEnd && (int) (scroll >> 32) - (int) (itemPos >> 32) >= 0) {
                    Math.max(end, otherIdx);
                    return new ComponentFlags(false, false);
                }
                if (lastVisible) {
                    return new ComponentFlags(true, true);
                }
                long availHeight = P.k_2.a(D1.a_2.h(this.contentSize), thisIdx - this.spacing - end);
                long peerHeight = P.k_2.a((int) (itemPos >> 32) - this.offset, otherIdx);
                // The retry measures availHeight against peerHeight; peerHeight is built from
                // itemPos's high half reduced by offset, and its low half unchanged.
                ComponentFlags flags = this.computeVisibleRange(reverse, 0, availHeight, new P.k_2(peerHeight), depth + 1, span, 0, true, false);
                // Clipped is true here whatever the retry found; only visible is taken from the
                // retry.
                return new ComponentFlags(true, flags.visible);
            }
        }
        return new ComponentFlags(true, true);
    }
}
