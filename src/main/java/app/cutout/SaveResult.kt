/*
 * Carries a saved cutout's file path, size and coverage.
 */
package app.cutout

data class SaveResult(
    val path: String,
    val width: Int,
    val height: Int,
    val coverage: Float,
)
