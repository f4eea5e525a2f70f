/*
 * Holds the receiver, collector, label and result of a suspended call; on resume it stores the
 * result, sets the label's sign bit and calls N3.J_2.i again with itself.
 */
package app.workflow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ResultContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var receiver: Ref.ObjectRef<*>? = null

    var collector: N3.u_2? = null

    var label: Int = 0

    var result: Result<Any?>? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return N3.J_2.i(null, this)
    }
}
