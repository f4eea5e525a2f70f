/*
 * Paints a two-colour checkerboard as a Compose draw callback: one rect covers the draw area, then
 * a nested row and column loop adds a square of cellSize for each odd cell. The colours arrive as
 * packed Long values and reach Color through their unsigned bits, and cellSize is measured in
 * draw-scope pixels.
 */
package app.review

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.ceil

/** Fills the background, then draws every other cell of a grid in the dot colour. */
class CheckerboardDrawer(
    val background: Long,
    val cellSize: Float,
    val dotColor: Long,
    val mode: Int
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        when (mode) {
            0 -> {
                drawScope.drawRect(Color(background.toULong()))
                // ceil keeps partial cells at the right and bottom edges: width 100 with cellSize
                // 24 gives 4.17, so 5 columns, and the last one spans 96 to 120, past the edge.
                val columns = ceil(drawScope.size.width / cellSize).toInt()
                val rows = ceil(drawScope.size.height / cellSize).toInt()
                var row = 0
                while (row < rows) {
                    for (column in 0 until columns) {
                        // An odd row plus column sum gets the dot colour: cell (0,0) stays
                        // background, (0,1) and (1,0) are painted and (1,1) is not.
                        if ((row + column) % 2 == 1) {
                            drawScope.drawRect(
                                Color(dotColor.toULong()),
                                Offset(column * cellSize, row * cellSize),
                                Size(cellSize, cellSize)
                            )
                        }
                    }
                    row++
                }
            }

            else -> {
                drawScope.drawRect(Color(background.toULong()))
                val columns = ceil(drawScope.size.width / cellSize).toInt()
                val rows = ceil(drawScope.size.height / cellSize).toInt()
                var row = 0
                while (row < rows) {
                    for (column in 0 until columns) {
                        if ((row + column) % 2 == 1) {
                            drawScope.drawRect(
                                Color(dotColor.toULong()),
                                Offset(column * cellSize, row * cellSize),
                                Size(cellSize, cellSize)
                            )
                        }
                    }
                    row++
                }
            }
        }
    }
}
