/*
 * Provides a base class whose one delegate field holds different state depending on the
 * constructor used. That state can be a wrapped CutoutStatus for forwarding, a list filled by
 * addMatch, an IntMap of measured items, a state object or a plain object. Each method casts
 * delegate to the type it needs, so it works only after the matching constructor. matchChild walks
 * a SourceGroup tree recursively, and every group on the path to a match records itself through
 * addMatch as the recursion unwinds. attach subcomposes, measures and caches lazy-layout items per
 * index.
 */
package app.capture

import android.graphics.Rect
import app.collections.IntMap
import app.content.ContentHandle
import app.diagnostics.LogLevel
import app.events.Event
import app.inspect.MatchEntry
import app.layout.Measurable
import app.lazylayout.LazyMeasureScope
import app.result.PendingResult
import app.runtime.Markers
import app.runtime.StateFactory
import app.state.BindingState
import app.tooling.SourceGroup
import app.tooling.SourceMarker

@Suppress("UNCHECKED_CAST")
abstract class WrappedSource : CutoutStatus {
    /**
     * Implementation-specific state: the wrapped [CutoutStatus], a list of matches, a state,
     * a cache, a log level or a plain object, depending on the constructor used.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Wraps [trackingCallback] and forwards the [CutoutStatus] calls to it.
     */
    public constructor(trackingCallback: CutoutStatus) {
        this.delegate = trackingCallback
    }

    constructor(i: Int) {
        // Kind 2 makes a state starting at false, 3 an IntMap used by attach, 5 a plain object,
        // and any other value an ArrayList used by addMatch; for example, kind 0 gives a list.
        this.delegate = when (i) {
            2 -> {
                StateFactory.createState(false)
            }
            3 -> {
                IntMap()
            }
            5 -> {
                Any()
            }
            else -> {
                ArrayList<Any?>()
            }
        }
    }

    /**
     * Leaves delegate null, so any method that casts it to a non-null type throws until a subclass
     * assigns it.
     */
    constructor()

    abstract fun log(level: LogLevel, message: String)

    open fun isLoggable(level: LogLevel): Boolean {
        // Loggable when the configured level does not come after the given level.
        return (this.delegate as LogLevel).compareTo(level) <= 0
    }

    /**
     * Builds nothing and calls log only when isLoggable approves the level; logDebug goes through
     * this same gate.
     */
    open fun logIfEnabled(level: LogLevel, message: String) {
        if (isLoggable(level)) {
            log(level, message)
        }
    }

    open fun logDebug(message: String) {
        logIfEnabled(LogLevel.DEBUG, message)
    }

    abstract fun indexOf(item: SourceMarker): Int
    abstract fun currentValue(): Any
    abstract fun handleValue(value: Any?)
    abstract fun reset()
    abstract fun resolve(scenesList: SourceMarker): SourceGroup
    abstract fun attach(event: Event)
    abstract fun detach(event: Event)
    abstract fun create(event: Event): ContentHandle
    abstract fun finish()

    open fun matchChild(index: Int, child: SourceGroup, predicate: Any?): Boolean {
        // A leaf without a range always matches under the caller's index. A ranged leaf matches
        // only an Int predicate inside [start, end), or one equal to start when the range is
        // empty: range 4 to 8 matches 4 through 7, and range 5 to 5 matches only 5.
        val childList = child.children()
        if (childList == null) {
            if (!child.hasRange()) {
                addMatch(index, child, null)
                return true
            }
            val start = child.rangeStart()
            val end = child.rangeEnd()
            var matches = false
            if (predicate is Int) {
                if (start <= predicate && predicate < end || start == end && start == predicate) {
                    matches = true
                }
                if (matches) {
                    addMatch(child.index(), child, null)
                }
            }
            return matches
        }
        // Inside a group, a SourceMarker child matches by equality and a nested group matches when
        // the recursion finds a match. The first match records this group and returns true, so its
        // parent then records itself as well.
        val size = childList.size
        for (i in 0 until size) {
            val item = childList[i]
            if (item is SourceMarker) {
                if (item == predicate) {
                    addMatch(child.index(), child, item)
                    return true
                }
            } else {
                if (item !is SourceGroup) {
                    // Children that are neither markers nor groups are rejected with an exception.
                    throw IllegalStateException("Unexpected child source info $item")
                }
                if (matchChild(index, item, predicate)) {
                    addMatch(child.index(), child, item)
                    return true
                }
            }
        }
        return false
    }

    open fun addMatch(index: Int, info: SourceGroup, source: Any?) {
        val match = MatchEntry(index, null, null)
        (this.delegate as ArrayList<Any?>).add(match)
    }

    /**
     * Returns the measured results for [itemIndex], composing and measuring the item when
     * nothing is cached for it yet.
     */
    open fun attach(
        dispatcher: LazyMeasureScope,
        itemIndex: Int,
        frameTimeNanos: Long
    ): List<Any?> {
        // Uses two caches: the per-index result list in delegate, then the scope's measurables
        // cache. An item already subcomposed is only measured here, without composing it again.
        val cache = this.delegate as IntMap
        var list = cache.get(itemIndex) as List<Any?>?
        if (list == null) {
            val measurablesCache = dispatcher.measurablesCache
            var measurables = measurablesCache.get(itemIndex) as List<Any?>?
            if (measurables == null) {
                val itemProvider = dispatcher.itemProvider
                // Content is built from the provider's key and content type for the index,
                // subcomposed under that key, and stored in the measurables cache.
                val key = itemProvider.getKey(itemIndex)
                val contentType = itemProvider.getContentType(itemIndex)
                val content = dispatcher.contentFactory.getContent(key, itemIndex, contentType)
                measurables = dispatcher.subcomposer.subcompose(content, key) as List<Any?>
                measurablesCache.set(itemIndex, measurables)
            }
            val size = measurables.size
            val placeables = ArrayList<Any?>(size)
            list = placeables
            // Each measurable is measured with frameTimeNanos and the list is cached, so later
            // calls for the same index return that list even if frameTimeNanos differs.
            for (i in 0 until size) {
                placeables.add((measurables[i] as Measurable).measure(frameTimeNanos))
            }
            cache.set(itemIndex, list)
        }
        return list
    }

    abstract fun bind(value: BindingState)

    abstract fun prepare()

    /**
     * These CutoutStatus methods forward unchanged to the wrapped delegate, so they work only
     * after the wrapping constructor.
     */
    override fun getOptions(): CaptureOptions {
        return (this.delegate as CutoutStatus).getOptions()
    }

    override fun clearOptions() {
        (this.delegate as CutoutStatus).clearOptions()
    }

    override fun getRect(): Rect {
        return (this.delegate as CutoutStatus).getRect()
    }

    override fun setMode(i: Int) {
        (this.delegate as CutoutStatus).setMode(i)
    }

    override fun addOptions(h_: CaptureOptions) {
        (this.delegate as CutoutStatus).addOptions(h_)
    }

    override fun addToSession(previewOverlayView: SessionBuilder) {
        (this.delegate as CutoutStatus).addToSession(previewOverlayView)
    }

    override fun submitRequests(preview: ArrayList<*>, previewWidth: Int, previewHeight: Int): PendingResult {
        return (this.delegate as CutoutStatus).submitRequests(
            preview,
            previewWidth,
            previewHeight
        )
    }

    open fun addIfMatches(
        requestedMask: Int,
        expected: Any?,
        child: SourceGroup,
        value: Any?,
    ) {
        // Only an expected value equal to Markers.EMPTY records a match, under requestedMask.
        if (expected != Markers.EMPTY)
            return
        addMatch(requestedMask, child, null)
    }

    open fun toSourceInfo(value: Any?): SourceGroup {
        // Markers are turned into groups through resolve, groups pass through unchanged, and any
        // other value throws.
        return when (value) {
            is SourceMarker -> resolve(value)
            is SourceGroup -> value
            else -> throw IllegalStateException("Unexpected child source info $value")
        }
    }
}
