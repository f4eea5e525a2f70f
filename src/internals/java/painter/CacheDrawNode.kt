/*
 * Builds a draw result once by running layoutHost against drawHolder, then replays that result's
 * block on each later draw. The init block makes this node drawHolder's cache params, so density,
 * layout direction and size reads inside layoutHost come from the attached layout node and its
 * draw coordinator. The drawn flag guards the rebuild. resetDraw clears it together with the
 * stored result and requests a redraw, so the next k0 rebuilds. Five overrides route to resetDraw.
 */
package painter

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BuildDrawCacheParams
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.node.requireCoordinator
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toSize

class CacheDrawNode(
  val drawHolder: CacheDrawScope,
  val layoutHost: CacheDrawScope.() -> DrawResult,
) : Modifier.Node(), ObserverModifierNode, BuildDrawCacheParams, DrawModifierNode {
  /**
   * True only while drawHolder holds a result built by k0; resetDraw is the only place that clears
   * it.
   */
  var drawn = false

  override fun b(): Density = requireLayoutNode().density

  override val layoutDirection: LayoutDirection
    get() = requireLayoutNode().layoutDirection

  override fun d(): Size = requireCoordinator(Nodes.Draw).size.toSize()

  init {
    drawHolder.cacheParams = this
  }

  override fun ContentDrawScope.k0() {
    if (!drawn) {
      // Rebuild the cached draw result while observing reads, so later changes invalidate it.
      drawHolder.drawResult = null
      observeReads { layoutHost(drawHolder) }
      // Null here means layoutHost never set a result, because the result was cleared just before
      // the build.
      if (drawHolder.drawResult == null) {
        throw IllegalStateException("DrawResult not defined, did you forget to call onDraw?")
      }
      drawn = true
    }
    val drawResult = drawHolder.drawResult!!
    drawResult.block.invoke(this)
  }

  override fun x0() {}

  fun resetDraw() {
    drawn = false
    drawHolder.drawResult = null
    invalidateDraw()
  }

  override fun H() = resetDraw()

  override fun a() = resetDraw()

  override fun p0() = resetDraw()

  override fun m0() = resetDraw()

  override fun y0() = resetDraw()
}
