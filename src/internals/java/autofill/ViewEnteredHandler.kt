/*
 * Turns a four-argument callback into an autofill notification: the values become a Rect's left,
 * top, right and bottom, sent with the owner's view and mode to the session's AutofillManager.
 */
package autofill

import android.graphics.Rect
import android.view.autofill.AutofillManager
import functions.QuadFunction
import kotlin.jvm.internal.Lambda

/** Notifies the platform autofill manager that the owner's view was entered within the given bounds. */
class ViewEnteredHandler(
    val owner: AutofillOwner,
    val mode: Int,
) : Lambda<Any>(4), QuadFunction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        // Each argument must be a Number; a null or any other type makes the cast throw.
        val left = (p1 as Number).toInt()
        val top = (p2 as Number).toInt()
        val right = (p3 as Number).toInt()
        val bottom = (p4 as Number).toInt()
        val owner = this.owner
        val session = owner.session
        val rect = Rect(left, top, right, bottom)
        (session.manager as AutofillManager).notifyViewEntered(owner.view, mode, rect)
        return Unit
    }
}
