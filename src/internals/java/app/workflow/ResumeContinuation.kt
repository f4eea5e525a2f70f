/*
 * Keeps the receiver, collector, step function, label and result of a suspended call; each resume
 * records the result, ORs Int.MIN_VALUE into label and calls N3.J_2.j again with this
 * continuation.
 */
package app.workflow

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ResumeContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var receiver: Ref.ObjectRef<*>? = null

    var collector: N3.r_2? = null

    var step: Function2<Any?, Any?, Any?>? = null

    var label: Int = 0

    var result: Result<Any?>? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return N3.J_2.j(null, null, this)
    }
}
