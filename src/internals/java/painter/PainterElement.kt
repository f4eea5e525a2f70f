/*
 * Carries painter, sizing, alignment, scaling, alpha and color filter settings into a PainterNode,
 * copying all six fields at creation and again on each update.
 */
package painter

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement

private data class PainterElement(
  val painter: Painter,
  val sizeToIntrinsics: Boolean,
  val alignment: Alignment,
  val contentScale: ContentScale,
  val alpha: Float,
  val colorFilter: ColorFilter?,
) : ModifierNodeElement<PainterNode>() {
  override fun create() = PainterNode().apply {
    this.painter = this@PainterElement.painter
    this.sizeToIntrinsics = this@PainterElement.sizeToIntrinsics
    this.alignment = this@PainterElement.alignment
    this.contentScale = this@PainterElement.contentScale
    this.alpha = this@PainterElement.alpha
    this.colorFilter = this@PainterElement.colorFilter
  }

  override fun update(node: PainterNode) {
    // Measurement is redone only when sizeToIntrinsics flips, or stays true while the painter's
    // intrinsic size changes. For example, true with a 100x100 painter replaced by a 200x100 one
    // remeasures, while false with any painter change does not.
    val invalidateLayout = node.sizeToIntrinsics != sizeToIntrinsics ||
      (sizeToIntrinsics && node.painter.intrinsicSize != painter.intrinsicSize)
    node.painter = painter
    node.sizeToIntrinsics = sizeToIntrinsics
    node.alignment = alignment
    node.contentScale = contentScale
    node.alpha = alpha
    node.colorFilter = colorFilter
    if (invalidateLayout) {
      node.invalidateMeasurement()
    }
    // Drawing is invalidated on every update, since any of the copied fields can change the
    // output.
    node.invalidateDraw()
  }
}
