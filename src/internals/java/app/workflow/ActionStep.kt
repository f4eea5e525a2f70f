/*
 * Runs one workflow step as a resumable two-argument suspend lambda: invoke builds a fresh copy
 * through create, and invokeSuspend branches on the ordinal of the N3.L_2 input. The label field
 * keeps the state across a suspension, so a resumed call enters the branch that only rethrows a
 * failure.
 */
package app.workflow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ActionStep(
    val dispatcher: N3.g_2,
    val action: N3.B_2,
    val payload: Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var input: Any? = null
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val created = ActionStep(this.dispatcher, this.action, this.payload, completion as Continuation<Any?>)
        created.input = value
        return created
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each invoke runs on a new instance from create, so the input and label of this instance
        // are left untouched.
        return (create(p1, p2 as Continuation<*>) as ActionStep).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.getOrThrow()
                // 0 collects into the action, 1 does nothing, 2 resets the action
                when ((this.input as N3.L_2).ordinal) {
                    0 -> {
                        // Set before the call so that, if it suspends, the resumed call enters
                        // label 1 and does not dispatch a second time.
                        this.label = 1
                        if (this.dispatcher.a(this.action as N3.h_2, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> {
                    }
                    2 -> {
                        // This is an identity check, not equals: only that exact object selects
                        // b(), and any other payload, null included, goes to c.
                        if (this.payload === N3.J_2.a) {
                            this.action.b()
                        } else {
                            this.action.c(this.payload)
                        }
                    }
                    else -> throw K3.q_2()
                }
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
