/*
 * Bundles many small one-argument callbacks into one function object: each instance holds a
 * captured value, an extra value and a kind code, and invoke picks the branch for that kind. The
 * branch then casts the argument and both stored values to the types it needs. Kinds 0 to 9 return
 * Unit, while kind 10 and the fallback branch return newly built objects. Kind 5 hands its error
 * to a ViewLambda first, so the two classes work together. A kind paired with stored values of the
 * wrong types fails with a ClassCastException at the first cast.
 */
package app.ui.functions

import P0.M_2
import S.A0_2
import android.os.Looper
import android.view.Choreographer
import android.view.MotionEvent
import g1.Z_2
import g1.a0_2
import j1.J_2
import j1.L_2
import j1.T0_2
import j1.b0_2
import s0.a1_2

/**
 * Kind codes 0 to 10 each select a fixed branch; every other value, negative or above 10, runs the
 * last branch.
 */
class MultiLambda(
    val captured: Any?,
    val kind: Int,
    val extra: Any?
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val f = arg as I0.l_2
            val g = extra as I0.l_2
            val canvasDrawScope = captured as i1.F_2
            canvasDrawScope.d0(f.c(g))
            Unit
        }
        1 -> {
            // Kinds 1 and 2 make the same call and differ only in which value of extra is passed
            // as the third argument.
            Z_2.l(arg as Z_2, captured as a0_2, (extra as P0.o_2).V)
            Unit
        }
        2 -> {
            Z_2.l(arg as Z_2, captured as a0_2, (extra as M_2).n0)
            Unit
        }
        3 -> {
            val drawScope = arg as Z_2
            val paint = (extra as R.C_2).c
            val width = paint.g()
            val canvasDrawScope = captured as a0_2

            Z_2.a(drawScope, canvasDrawScope)
            canvasDrawScope.a0(D1.i.c(0L, canvasDrawScope.G), width, null)

            Unit
        }
        4 -> {
            val event = arg as MotionEvent
            val originalDispatch = extra as c1.t_2

            // actionMasked 0 is MotionEvent.ACTION_DOWN. Only at the start of a gesture is the
            // handler's Boolean result stored on the captured object as the decision. Later events
            // of the gesture are forwarded with their result ignored, so the decision holds until
            // the next down event.
            if (event.actionMasked == 0) {
                val decision = if ((originalDispatch.d() as G1.f_2).invoke(event) as Boolean) c1.s_2.Dispatching else c1.s_2.NotDispatching
                val self = captured as A.e_2
                self.A = decision
            } else {
                (originalDispatch.d() as G1.f_2).invoke(event)
            }

            Unit
        }
        5 -> {
            val error = arg as Throwable?
            (captured as ViewLambda).invoke(error)
            val self = extra as A.e_2

            (self.B as M3.d_2).i(error, false)

            // Hand every element still queued to the handler together with the error.
            while (true) {
                var received: Any? = (self.B as M3.d_2).k()
                // A received M3.j_2 is treated like null, so it ends the loop instead of reaching
                // the handler; the loop exits only on one of these two.
                if (received is M3.j_2) {
                    received = null
                }
                if (received == null) break
                c2.K_2.v.invoke(received, error)
            }
            Unit
        }
        6 -> {
            // The argument is only type-checked as a Throwable or null; the removal runs whether
            // or not an error is passed.
            arg as Throwable?
            val bridge = captured as J_2
            val callback = extra as j1.K_2
            // Removing under the bridge's G lock keeps this change to N from interleaving with
            // other code that synchronizes on the same object.
            synchronized(bridge.G) {
                bridge.N.remove(callback)
            }
            Unit
        }
        7 -> {
            arg as Throwable?
            val effect = captured as L_2
            // Unregisters the frame callback from the Choreographer held in effect.v, whatever
            // error arrives.
            val frameCallback = extra as j1.K_2
            (effect.v as Choreographer).removeFrameCallback(frameCallback)
            Unit
        }
        8 -> {
            val androidX1 = arg as b0_2
            val effect = captured as T0_2
            // Once effect.A is set, this branch does nothing.
            if (!effect.A) {
                val owner = androidX1.c.g()
                val previousOwner2 = extra as C0.i
                effect.G = previousOwner2
                // With no owner recorded yet, the owner is stored in B and registered here only
                // when the calling thread's looper is the target handler's looper.
                // Looper.myLooper() is null on a thread without one, which also compares unequal.
                if (effect.B == null) {
                    val mainLooper = Looper.myLooper()
                    val target2 = androidX1.a
                    val targetLooper = target2.handler.looper
                    if (mainLooper != targetLooper) {
                        // On another thread, a runnable built from effect, 14 and owner is posted
                        // to the target, and B is not set on this path.
                        target2.post(A.J_2(effect, 14, owner))
                    } else {
                        effect.B = owner
                        owner.a(effect)
                    }
                } else if (owner.c.compareTo(androidx.lifecycle.p_2.CREATED) >= 0) {
                    // With an owner already recorded, content is replaced only when owner.c is at
                    // least the CREATED constant, compared by enum order.
                    val observer = j1.Z_2(effect, androidX1, previousOwner2, 1)
                    val content = C0.i(observer, true, -1723985096)
                    effect.v.A(content)
                }
            }
            Unit
        }
        9 -> {
            val builder = arg as r2.D_2
            // Both counters on builder.a are reset to 0 before anything else, even when the
            // captured value is not a w_2.
            builder.a.g = 0
            builder.a.h = 0
            val lookerToScheme = captured as r2.t_2
            if (lookerToScheme is r2.w_2) {
                val iterator = m0.a_2.l(lookerToScheme).iterator()
                while (true) {
                    // Walks the sequence from lookerToScheme until a node equals the v of the
                    // current entry's destination. If l() yields null, no node can match and the
                    // walk runs to the end.
                    val scheme = extra as r2.z_2
                    if (!iterator.hasNext()) {
                        // No destination of the hierarchy matched: pop up to the last destination of the sequence.
                        val startDestSeq = H3.i.S(scheme.g(), r2.b_2.Q).iterator()
                        if (!startDestSeq.hasNext()) {
                            // An empty sequence ends the branch with NoSuchElementException,
                            // leaving builder with only the counter reset.
                            throw NoSuchElementException("Sequence is empty.")
                        }
                        // Steps to the end so last holds the final element; for elements a, b, c
                        // it ends on c.
                        var last = startDestSeq.next()
                        while (startDestSeq.hasNext()) {
                            last = startDestSeq.next()
                        }
                        val startDest = last as r2.t_2
                        builder.d = startDest.M
                        builder.f = false
                        builder.g = true
                        break
                    }
                    val node = iterator.next() as r2.t_2
                    val parentDest = (scheme.g.l() as r2.h_2?)?.v
                    // On a match the loop stops, leaving builder.d, f and g as they were.
                    if (node == parentDest?.v) break
                }
            }
            Unit
        }
        10 -> {
            val scheme2 = captured as r2.z_2
            arg as s0.B_2
            val owner = extra as androidx.lifecycle.v_2
            // When the owner is unchanged nothing is touched, so the observer is never added
            // twice.
            if (owner != scheme2.o) {
                val previousOwner = scheme2.o
                val observer = scheme2.s
                // The observer leaves the previous owner's lifecycle before joining the new one,
                // so it follows one owner at a time. The removal is skipped when there is no
                // previous owner or its lifecycle is null.
                if (previousOwner != null) {
                    val lifecycle = previousOwner.g()
                    if (lifecycle != null) {
                        lifecycle.b(observer)
                    }
                }
                scheme2.o = owner
                val newLifecycle = owner.g()
                newLifecycle.a(observer)
            }
            // A fresh A0_2(1) is returned whether or not the owner changed.
            A0_2(1)
        }
        else -> {
            // Any kind outside 0 to 10 ends up here, and the argument is only type-checked.
            arg as s0.B_2
            S.K_2(captured as a1_2, 7, extra as s2.i)
        }
    }
}
