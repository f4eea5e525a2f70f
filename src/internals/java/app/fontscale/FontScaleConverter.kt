/*
 * Converts font sizes between sp and dp by interpolating over two parallel lookup tables, one of
 * sp inputs and one of matching dp outputs. Both directions call the same
 * Interpolation.interpolate with the tables swapped as source and target. Equality, hashing and
 * the text form all work on array contents, not on array identity.
 */
package app.fontscale

import app.capture.Interpolation

/**
 * Scale converter that converts between font-scaling-adjusted `sp` and `dp` given a mapping.
 */
class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : ScaleConverter {
    /** Creates instance based on the mapping described by the two arguments. */
    init {
        // Rejects mismatched or empty tables with an IllegalArgumentException, so every sp entry
        // has a dp partner.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertDpToSp(dp: Float): Float {
        return Interpolation.interpolate(dp, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(sp: Float): Float {
        return Interpolation.interpolate(sp, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (other !is FontScaleConverter) {
            return false
        }

        return fromSpValues.contentEquals(other.fromSpValues) &&
            toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        // Combines the two content hashes, so converters that are equal under equals also share a
        // hash.
        return 31 * fromSpValues.contentHashCode() + toDpValues.contentHashCode()
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
            "fromSpValues=" + fromSpValues.contentToString() +
            ", toDpValues=" + toDpValues.contentToString() + '}'
    }
}
