package autofill

import android.view.ViewStructure
import functions.QuadFunction
import kotlin.jvm.internal.Lambda

/** Writes the given left/top/right/bottom bounds into the view structure as position and size. */
class ViewStructureDimensions(
    val structure: ViewStructure,
) : Lambda<Any>(4), QuadFunction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val nowX = (p1 as Number).toInt()
        val nowY = (p2 as Number).toInt()
        val nowRight = (p3 as Number).toInt()
        val nowBottom = (p4 as Number).toInt()
        // Scroll offsets are zero and size is derived from the bounds, e.g. (10, 20, 110, 70)
        // becomes width 100, height 50.
        structure.setDimens(nowX, nowY, 0, 0, nowRight - nowX, nowBottom - nowY)
        return Unit
    }
}
