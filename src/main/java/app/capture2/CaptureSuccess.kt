/*
 * Successful draft result wrapping the cached file, printed as Ok(draft=...).
 */
package app.capture2

import telrevel.capture.CachedFile

data class CaptureSuccess(val draft: CachedFile) : DraftResult {
    override fun toString(): String = "Ok(draft=$draft)"
}
