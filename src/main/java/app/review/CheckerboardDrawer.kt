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
                // Color(ULong) reads background as packed colour bits, not as an ARGB int.
                drawScope.drawRect(Color(background.toULong()))
                val cellSize = cellSize
                // ceil keeps a partial last column and row. For example, width 100 with cell 24
                // gives 5 columns, the last one extending past the edge.
                val iCeil = ceil(drawScope.size.width / cellSize).toInt()
                val iCeil2 = ceil(drawScope.size.height / cellSize).toInt()
                var i = 0
                while (i < iCeil2) {
                    for (i4 in 0 until iCeil) {
                        // A cell gets the dot colour when its row plus column is odd, so cell
                        // (0,0) shows the background and neighbours always differ.
                        if ((i + i4) % 2 == 1) {
                            drawScope.drawRect(
                                Color(dotColor.toULong()),
                                Offset(i4 * cellSize, i * cellSize),
                                Size(cellSize, cellSize)
                            )
                        }
                    }
                    i++
                }
            }

            else -> {
                // Any mode other than 0 draws the same pattern as mode 0.
                drawScope.drawRect(Color(background.toULong()))
                val cellSize = cellSize
                val iCeil = ceil(drawScope.size.width / cellSize).toInt()
                val iCeil2 = ceil(drawScope.size.height / cellSize).toInt()
                var i = 0
                while (i < iCeil2) {
                    for (i4 in 0 until iCeil) {
                        if ((i + i4) % 2 == 1) {
                            drawScope.drawRect(
                                Color(dotColor.toULong()),
                                Offset(i4 * cellSize, i * cellSize),
                                Size(cellSize, cellSize)
                            )
                        }
                    }
                    i++
                }
            }
        }
    }
}
