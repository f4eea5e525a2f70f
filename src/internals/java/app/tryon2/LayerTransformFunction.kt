/*
 * Holds two floats and, when called with a Float, passes both with that argument to Easing.d and
 * returns its result.
 */
package app.tryon2

import collect.Adjustment
import io.github.sceneview.animation.Easing
import util.ClampUtil

internal class LayerTransformFunction(private val kind: Int, private val offsetX: Float, private val offsetY: Float) : (Any?) -> Any? {
    /**
     * Every kind takes the same branch, and a non-Float argument throws ClassCastException.
     */
    override fun invoke(selected: Any?): Any? = when (kind) {
        else -> Easing.d(offsetX, offsetY, selected as Float)
    }
}
