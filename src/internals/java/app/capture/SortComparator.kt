/*
 * Implements one Comparator over untyped values, where order selects how a and b are cast and
 * compared. Each branch returns a negative, zero or positive result as Comparator requires.
 * Passing values of the wrong type for the chosen order throws ClassCastException.
 */
package app.capture

import android.util.Size
import app.lazylayout.IndexedItem
import app.lazylayout.ItemPriority
import app.nodes.LayoutNode
import app.runtime.PendingEntry
import app.spans.StyledSpan
import io.github.sceneview.triangulation.Earcut

class SortComparator(@JvmField val order: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (order) {
            0 -> (a as KeyedEntry).key.compareTo((b as KeyedEntry).key)

            // Compares b against a, so higher priority sorts first.
            2 -> (b as ItemPriority).priority.compareTo((a as ItemPriority).priority)

            3 -> (a as IndexedItem).index.compareTo((b as IndexedItem).index)

            4 -> {
                a as LayoutNode
                b as LayoutNode
                val priA = a.nodes.outerCoordinator.zIndex
                val priB = b.nodes.outerCoordinator.zIndex
                // Lower zIndex sorts first; equal zIndex falls back to placeOrder.
                if (priA == priB)
                    a.placeOrder().compareTo(b.placeOrder())
                else
                    priA.compareTo(priB)
            }

            5 -> Earcut.a(a as Earcut.VertexIndex, b as Earcut.VertexIndex)

            6 -> {
                a as Size
                b as Size
                // Areas are computed as Long so width times height cannot overflow Int, and signum
                // reduces the difference to -1, 0 or 1. For example, 640x480 against 1280x720
                // gives 307200 - 921600, so -1.
                java.lang.Long.signum(
                    a.width.toLong() * a.height - b.width.toLong() * b.height,
                )
            }

            7 -> (a as PendingEntry).position.compareTo((b as PendingEntry).position)

            1 -> {
                // Lexicographic compare using signed byte values (Java byte semantics).
                a as ByteArray
                b as ByteArray
                // Shorter arrays sort first regardless of content. Equal lengths compare at the
                // first differing byte, e.g. [1, -2] against [1, 3] gives -2 - 3 = -5, and
                // identical arrays give 0.
                if (a.size != b.size)
                    a.size - b.size
                else {
                    var diff = 0
                    for (i in a.indices) {
                        val av = a[i]
                        val bv = b[i]
                        if (av != bv) {
                            diff = av - bv
                            break
                        }
                    }
                    diff
                }
            }

            else -> {
                // Orders spans by their length.
                a as StyledSpan
                b as StyledSpan
                // Span lengths are end minus start, so a shorter span sorts before a longer one.
                a.end - a.start - (b.end - b.start)
            }
        }
    }
}
