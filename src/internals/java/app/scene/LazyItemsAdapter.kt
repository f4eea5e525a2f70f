/*
 * Supplies item count, keys, content types and item composition for a lazy list built from
 * intervals. Keys come first from ItemSlots. Item wraps each entry in a restartable group and
 * gives ItemHost a remembered SectionRouter for that index.
 */
package app.scene

import app.capture2.SectionRouter
import app.ui2.DelegatingLambda
import keymap.ItemSlots
import lambdas.rememberComposableLambda
import layout.ItemHost
import layout.ItemProvider
import runtime.Composer
import runtime.ComposerImpl

class LazyItemsAdapter(
    val state: ItemsState,
    val intervals: IntRect,
    val content: ItemContent,
    val slots: ItemSlots,
) : ItemProvider {

    override fun itemCount(): Int = intervals.itemList().size

    override fun getKey(index: Int): Any {
        // With slots.start 10, index 12 reads values[2]. Index 5, an index past the array, or a
        // null entry falls back to intervals.getKey.
        val realIndex = index - slots.start
        val key = if (realIndex >= 0) {
            val values = slots.values as Array<*>
            if (realIndex < values.size) values[realIndex] else null
        } else {
            null
        }
        return key ?: intervals.getKey(index)
    }

    override fun getContentType(index: Int): Any? = intervals.getContentType(index)

    override fun getIndex(key: Any): Int = slots.indexOf(key)

    override fun Item(
        index: Int,
        key: Any,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-462424778)
        // Unset changed bits are filled from the composer: index uses the 6 mask, key uses 0x30,
        // and this adapter uses 0x180.
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.changed(index)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(key)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changed(this)) 256 else 128)
        }
        // The second argument is false only when the 2, 16 and 128 bits are set and the 1 bit is
        // clear, for example 146.
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            // The flags move key's bits from 0x30 down to 0x6 and index's bits from 0x6 up to
            // 0x30, matching the order key then index, and add 0xc00.
            ItemHost.item(
                key,
                index,
                state.pinnedItems,
                rememberComposableLambda(
                    -824725566,
                    SectionRouter(
                        index,
                        2,
                        this
                    ),
                    composerImpl
                ),
                composerImpl,
                ((dirty shr 3) and 0xe) or 0xc00 or ((dirty shl 3) and 0x70),
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        // Lets the composer re-run this item on its own
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // The restart lambda receives the original changed value, not dirty.
            scope.block = DelegatingLambda(this, index, key, changed, 2)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyItemsAdapter) return false

        // State, content and slots are ignored, so adapters over equal intervals are equal.
        return intervals == other.intervals
    }

    override fun hashCode(): Int {
        return intervals.hashCode()
    }
}
