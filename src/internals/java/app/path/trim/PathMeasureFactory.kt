package app.path.trim

import android.graphics.PathMeasure
import app.graphics.PathMeasureHandle

/** Creates a fresh measure used to cut trimmed segments out of a node's path. */
val createPathMeasure: () -> PathMeasureHandle = { PathMeasureHandle(PathMeasure()) }

/** A callback that does nothing. */
val doNothing: () -> Unit = {}
