@file:JvmName("GraphicsBridges")

package app.bridges

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

// ui-graphics members whose JVM names are mangled (Color, Dp parameters).

/** ImageVector.Builder; the tint keeps its default when [defaults] says so, and the blend mode always does. */
@JvmName("vectorBuilder")
fun vectorBuilderBridge(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    tintColor: Long,
    tintBlendMode: Int,
    autoMirror: Boolean,
    defaults: Int,
): ImageVector.Builder = ImageVector.Builder(
    name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
    tintColor = if (defaults and 32 != 0) Color.Unspecified else colorOf(tintColor),
    autoMirror = autoMirror,
)

/** Adds the path that [pathBuilder] holds, filled with [fill]. */
@JvmName("addPath")
fun addPathBridge(builder: ImageVector.Builder, pathBuilder: PathBuilder, fill: Brush): ImageVector.Builder =
    builder.addPath(pathBuilder.nodes, fill = fill)

@JvmName("solidColor")
fun solidColorBridge(color: Long): SolidColor = SolidColor(colorOf(color))

@JvmName("black")
fun blackBridge(): Long = Color.Black.value.toLong()

/** Adds a path of [nodes], filled with [fill]. */
@JvmName("addPath")
fun addPathBridge(builder: ImageVector.Builder, nodes: List<PathNode>, fill: Brush): ImageVector.Builder =
    builder.addPath(nodes, fill = fill)

@JvmName("white")
fun whiteBridge(): Long = Color.White.value.toLong()
