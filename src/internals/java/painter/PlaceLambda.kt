/*
 * Places one Placeable at offset (0, 0) through a PlacementScope call picked by caseIndex: 0 uses
 * i, 4 uses j, and every other value uses g.
 */
package painter

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import kotlin.jvm.internal.Lambda

class PlaceLambda(val placeable: Placeable, val caseIndex: Int) : Lambda<Unit>(1), (PlacementScope) -> Unit {
    override fun invoke(p1: PlacementScope) {
        when (caseIndex) {
            0 -> { PlacementScope.i(p1, placeable, 0, 0) }
            1, 2, 3 -> { PlacementScope.g(p1, placeable, 0, 0) }
            4 -> { PlacementScope.j(p1, placeable, 0, 0) }
            else -> { PlacementScope.g(p1, placeable, 0, 0) }
        }
    }
}
