/*
 * Wraps Foundation layout modifiers, arrangements, shapes and the runtime Updater as top-level
 * functions with plain JVM names. Dp arguments arrive as Float and become dp at the call, and
 * colours arrive as packed Long and go through colorOf. Several overloads share the JVM name
 * padding and differ only in their parameter lists. setKeyHash chains set and then reconcile.
 * FlowRow and the nullable-modifier overloads swap a null Modifier for the empty Modifier before
 * calling into Compose.
 */
@file:JvmName("LayoutBridges")

package app.bridges

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Foundation-layout and runtime members whose JVM names are mangled (Dp parameters, Updater):
// callers pass dp values as plain floats.

@JvmName("padding")
fun paddingBridge(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

/**
 * The first float pads both start and end, and the second pads top and bottom; padding(m, 8f, 4f)
 * gives 8 dp at the sides and 4 dp above and below.
 */
@JvmName("padding")
fun paddingBridge(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

/**
 * Each side is given on its own, in start, top, end, bottom order, and each is converted with .dp.
 */
@JvmName("padding")
fun paddingBridge(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier = modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

@JvmName("height")
fun heightBridge(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

@JvmName("width")
fun widthBridge(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

@JvmName("size")
fun sizeBridge(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

/**
 * The result is HorizontalOrVertical, so the same value can serve as a Row's horizontal or a
 * Column's vertical arrangement.
 */
@JvmName("spacedBy")
fun spacedByBridge(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

/**
 * One radius applies to all four corners; roundedCornerShape(12f) rounds every corner by 12 dp.
 */
@JvmName("roundedCornerShape")
fun roundedCornerShapeBridge(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)

/** Updater.set: the node's setter (a ComposeUiNode setter, which Kotlin may not name) runs when the value is new or the node is being inserted. */
@Suppress("UNCHECKED_CAST")
@JvmName("set")
fun <V> setBridge(setter: Any, value: V, composer: Composer) {
    // The setter comes in as Any and is cast to a receiver lambda; the type arguments are erased,
    // so a wrong receiver or value type shows up only when Updater calls the setter.
    Updater<Any>(composer).set(value, setter as Any.(V) -> Unit)
}

/** Updater.reconcile: the block runs on every pass over the node. */
@Suppress("UNCHECKED_CAST")
@JvmName("reconcile")
fun reconcileBridge(composer: Composer, block: Any) {
    // The same unchecked cast applies here; reconcile runs the block on every pass, whether or not
    // anything changed.
    Updater<Any>(composer).reconcile(block as Any.() -> Unit)
}

/**
 * The fraction is the share of the maximum width to fill, so 1f fills it and 0.5f takes half.
 */
@JvmName("fillMaxWidth")
fun fillMaxWidthBridge(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

@JvmName("clip")
fun clipBridge(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

/**
 * The ratio is width over height, so 2f makes the height half of the width; Compose requires the
 * ratio to be greater than zero.
 */
@JvmName("aspectRatio")
fun aspectRatioBridge(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)

/**
 * The packed long is decoded by colorOf, and the shape bounds the painted area.
 */
@JvmName("background")
fun backgroundBridge(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(colorOf(color), shape)

@JvmName("clickable")
fun clickableBridge(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

@JvmName("verticalScroll")
fun verticalScrollBridge(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

/** Sets the node's composite key hash, then runs the deactivation check, as Layout's update block does. */
@JvmName("setKeyHash")
fun setKeyHashBridge(hash: Int, composer: Composer, setter: Any, applyComposer: Composer, apply: Any) {
    // The hash goes through composer first; only then does the check run through applyComposer,
    // matching the order of Layout's own update block.
    setBridge(setter, hash, composer)
    reconcileBridge(applyComposer, apply)
}

@JvmName("fillMaxSize")
fun fillMaxSizeBridge(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxSize(fraction)

/**
 * This overload also exports as padding and is picked by its PaddingValues parameter, which
 * carries four sides at once.
 */
@JvmName("padding")
fun paddingValuesBridge(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)

/**
 * A null modifier is accepted from callers and replaced with Modifier before FlowRow is called.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
@JvmName("flowRow")
fun flowRowBridge(modifier: Modifier? = Modifier, horizontalArrangement: Arrangement.Horizontal, content: @Composable FlowRowScope.() -> Unit) {
    FlowRow(modifier ?: Modifier, horizontalArrangement = horizontalArrangement, content = content)
}

/** padding(horizontal, vertical) with its defaults mask: bit 0 leaves horizontal at 0, bit 1 vertical. */
@JvmName("padding")
fun paddingBridge(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
    modifier.padding(if (defaults and 1 != 0) 0.dp else horizontal.dp, if (defaults and 2 != 0) 0.dp else vertical.dp)
