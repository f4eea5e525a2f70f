/*
 * Failed draft result holding a reason, printed as Fail(reason=...).
 */
package app.capture2

data class CaptureFailure(val reason: String) : DraftResult {
    override fun toString(): String = "Fail(reason=$reason)"
}
