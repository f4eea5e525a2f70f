package androidx.compose.ui.graphics.vector.compat

import M1.b_2
import V0.C_2
import android.content.res.TypedArray
import android.content.res.XmlResourceParser

/**
 * Holds together parser and config for vector parsing algorithm.
 */
internal data class AndroidVectorParser(
    /**
     * Parser pointing at xml vector images.
     */
    val xmlParser: XmlResourceParser,
    /**
     * The configuration changes seen so far.
     */
    var config: Int = 0
) {
    /**
     * Path parsing helper; its buffer starts with 64 floats.
     */
    val state = C_2().apply {
        a = FloatArray(64)
    }

    /**
     * Uses the default when b_2.b(xmlParser, name) is false, yet still merges the array's changing
     * configurations.
     */
    fun TypedArray.getNamedFloat(name: String, index: Int, default: Float): Float {
        val value = if (b_2.b(xmlParser, name)) this.getFloat(index, default) else default
        addChangingConfigurations(changingConfigurations)
        return value
    }

    fun addChangingConfigurations(value: Int) {
        // Bits are OR-ed in and never cleared, so config only grows over a parse.
        config = config or value
    }
}
