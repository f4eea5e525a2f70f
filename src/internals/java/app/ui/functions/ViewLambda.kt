/*
 * Packs many small callbacks into one function object: kind selects a branch, captured supplies
 * the state it works on, and the argument is cast to the type that branch needs. The branches
 * range from drawing, pointer and gesture handling, tree traversal and copying property values
 * with change bits, to alignment values, completion cleanup and checks over lists of entries. Kind
 * 2 creates a new instance of the same kind to recurse into children. The secondary constructor
 * produces kind 27, which the final branch handles. Results differ by branch: Unit, a Boolean, or
 * an object built from the argument.
 */
package app.ui.functions

import P0.I_2
import P0.M_2
import android.content.res.Resources
import android.graphics.Rect
import android.os.CancellationSignal
import android.view.MotionEvent
import c2.O_2
import c2.P_2
import d0.U_2
import g1.o0_2
import g1.p0_2
import g1.q0_2
import i1.D0_2
import i1.G_2
import i1.K_2
import i1.h0_2
import j1.e0_2
import j1.i0_2
import s0.a1_2
import s0.c0_2

/**
 * Kinds 0 to 26 have their own branch; any other value, including the 27 set by the secondary
 * constructor, runs the last branch.
 */
class ViewLambda(
    val kind: Int,
    val captured: Any?
) : (Any?) -> Any? {

    /**
     * Builds a kind 27 instance capturing scheme, so invoke runs the final branch.
     */
    constructor(scheme: r2.F_2, handler: r2.C_2) : this(27, scheme)

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val drawScope = arg as D1.c_2
            val canvasDrawScope = captured as i1.F_2
            canvasDrawScope.Z(drawScope)
            Unit
        }
        1 -> {
            val position = arg as O0.c_2
            val view = captured as G1.v_2
            // Does nothing unless view.U_3 is true; otherwise it launches a call carrying a G1.u_2
            // built from the view and the position.
            if (view.U_3) {
                K3.z_2.q(view.s0(), null, null, G1.u_2(view, position, null), 3)
            }
            Unit
        }
        2 -> {
            val controller = arg as L0.f_2
            // A controller whose r.U_3 is false has its subtree skipped, with X and W left
            // unchanged.
            if (!controller.r.U_3) {
                D0_2.SkipSubtreeAndContinueTraversal
            } else {
                val child = controller.X
                if (child != null) {
                    val recurser = captured as A.r_2
                    // A fresh kind 2 instance over the same captured value is applied to the
                    // child. The child's subtree is traversed only when it returns
                    // ContinueTraversal, so the rule recurses down the tree.
                    val track = ViewLambda(2, recurser)
                    if (track.invoke(child) === D0_2.ContinueTraversal) {
                        i1.l_2.B(child, track)
                    }
                }
                // X and W are cleared for every controller that gets this far, after its child has
                // been handled.
                controller.X = null
                controller.W = null
                D0_2.ContinueTraversal
            }
        }
        3 -> {
            val event = arg as I_2
            val semanticsOwner = captured as M_2

            // Copies each value from semanticsOwner into event. For every value compared below, a
            // difference also ORs one bit into event.r, so r records what changed. If only Y and
            // i0 differ, r gains 8 | 64 = 72. The values passed to e, f, c and g go through those
            // methods and set no bit here.
            event.e(semanticsOwner.V)
            event.f(semanticsOwner.W)
            event.c(semanticsOwner.X)

            val float8 = semanticsOwner.Y
            if (event.G != float8) {
                event.r = event.r or 8
                event.G = float8
            }

            val float10 = semanticsOwner.Z
            if (event.M != float10) {
                event.r = event.r or 16
                event.M = float10
            }

            val float20 = semanticsOwner.a0
            if (event.N != float20) {
                event.r = event.r or 32
                event.N = float20
            }

            val float100 = semanticsOwner.b0
            if (event.Q != float100) {
                event.r = event.r or 256
                event.Q = float100
            }

            val float200 = semanticsOwner.c0
            if (event.R != float200) {
                event.r = event.r or 512
                event.R = float200
            }

            val float400 = semanticsOwner.d0
            if (event.S != float400) {
                event.r = event.r or 1024
                event.S = float400
            }

            val float800 = semanticsOwner.e0
            if (event.T != float800) {
                event.r = event.r or 2048
                event.T = float800
            }

            event.g(semanticsOwner.f0)

            val ref2000 = semanticsOwner.g0
            if (event.V != ref2000) {
                event.r = event.r or 8192
                event.V = ref2000
            }

            val flag4000 = semanticsOwner.h0
            if (event.W != flag4000) {
                event.r = event.r or 16384
                event.W = flag4000
            }

            val long40 = semanticsOwner.i0
            // These long values are compared through P0.s_2.c instead of !=.
            if (!P0.s_2.c(event.O, long40)) {
                event.r = event.r or 64
                event.O = long40
            }

            val long80 = semanticsOwner.j0
            if (!P0.s_2.c(event.P, long80)) {
                event.r = event.r or 128
                event.P = long80
            }

            val int8000 = semanticsOwner.k0
            // This int is compared through P0.y_2.n, and the next one through P0.y_2.m.
            if (!P0.y_2.n(event.X, int8000)) {
                event.r = event.r or 32768
                event.X = int8000
            }

            val int80000 = semanticsOwner.l0
            if (!P0.y_2.m(event.c0, int80000)) {
                event.r = event.r or 524288
                event.c0 = int80000
            }

            val ref40000 = semanticsOwner.m0
            if (event.b0 != ref40000) {
                event.r = event.r or 262144
                event.b0 = ref40000
            }
            Unit
        }
        4 -> {
            // Returns true exactly when the argument equals captured.
            arg == captured
        }
        5 -> {
            val brush = arg as S.r_2
            // Inputs are clamped first: b and a to 0..1, c and d to -0.5..0.5. For example, b =
            // 1.3 and c = -0.7 are passed on as 1 and -0.5.
            val filter = P0.s_2.a(
                P0.y_2.a(
                    brush.b.coerceIn(0f, 1f),
                    brush.c.coerceIn(-0.5f, 0.5f),
                    brush.d.coerceIn(-0.5f, 0.5f),
                    brush.a.coerceIn(0f, 1f),
                    Q0.d_2.x
                ),
                captured as Q0.c_2
            )

            P0.s_2(filter)
        }
        6 -> {
            val scope = arg as R0.d_2
            val gesture = captured as S0.b_2
            val event = gesture.l
            // Only when n and w are both true and l is non-null is gesture.c wrapped in the extra
            // setup; otherwise it runs directly.
            if (gesture.n && gesture.w && event != null) {
                val density = scope.C()
                // q is saved and restored in finally, and i().k() is paired with i().i(), so the
                // state is put back even if c throws.
                val q = density.q()
                density.i().k()
                try {
                    val gestureStartY = (density.v as A.r_2).v as C.d_2
                    gestureStartY.i().e(event, 1)
                    gesture.c(scope)
                } finally {
                    density.i().i()
                    density.F(q)
                }
            } else {
                gesture.c(scope)
            }
            Unit
        }
        7 -> {
            val scope = arg as V0.D_2
            val handler = captured as V0.c_2
            // g always runs first; handler.i then receives the same scope only if it is non-null.
            handler.g(scope)
            (handler.i as ((Any?) -> Any?)?)?.invoke(scope)
            Unit
        }
        8 -> {
            val event = arg as MotionEvent
            val handler = captured as c1.t_2
            (handler.d() as G1.f_2).invoke(event)
            Unit
        }
        9 -> {
            val error = arg as Throwable?
            val self = captured as c1.C_2
            // A is called with the error if present, then cleared, so a later call finds null and
            // does nothing.
            self.A?.l(error)
            self.A = null
            Unit
        }
        10 -> {
            val throwable = arg as Throwable?
            val handler = captured as O_2
            // A null throwable skips the report to N, but the close step below still runs.
            if (throwable != null) {
                handler.N.C(P_2(throwable))
            }
            val value = handler.P.v
            // The P value is closed unless it is the same object as m3.n_2.a.
            if (value !== m3.n_2.a) {
                (handler.P.value as e2.i).close()
            }
            Unit
        }
        11 -> {
            val request = arg as c3.w_2
            val self = captured as c3.x_2
            // Each callback in self.e receives the request in list order; a throwing callback
            // stops the rest.
            for (cb in self.e as ArrayList<(Any?) -> Any?>) {
                cb.invoke(request)
            }
            Unit
        }
        12 -> {
            val next = arg as (Any?, Any?) -> Any?
            K0.e_2(this, 1, next)
        }
        13 -> {
            val entry = arg as i1.a_2
            // Entries whose M() is Int.MAX_VALUE are skipped entirely.
            if (entry.M() != Int.MAX_VALUE) {
                // y() runs before the map is read whenever c().b is set.
                if (entry.c().b) {
                    entry.y()
                }
                val nodeMap = entry.c().i_2
                val self = captured as G_2
                for (mapEntry in nodeMap.entries) {
                    G_2.a(self, mapEntry.key as g1.a_2, (mapEntry.value as Number).toInt(), entry.o())
                }
                // Starting from the parent of entry.o(), the loop climbs X links until it reaches
                // self.a's o(). Each level's keys are passed to G_2.a with their self.c values. A
                // chain that runs out first throws on !!.
                var current: h0_2 = entry.o().X!!
                while (current != (self.a as i1.a_2).o()) {
                    val map = self.b(current)
                    for (line in map.keys) {
                        G_2.a(self, line as g1.a_2, self.c(current, line), current)
                    }
                    current = current.X!!
                }
            }
            Unit
        }
        14 -> {
            val event = arg as I0.j_2
            val focus = captured as t0.e_2
            focus.b(event)
            // Always reports true after handing the event to focus.b.
            true
        }
        15 -> {
            val elementFactory = captured as N0.c_2
            (arg as N0.v_2).L0(elementFactory.a)
        }
        16 -> {
            val inner = arg as K_2
            val holder = captured as j1.m_2
            // Unless N.g() is above zero, nothing changes and inner.r keeps its value.
            if (holder.W.insetsListener.N.g() > 0) {
                inner.r = true
                val layoutNode = inner.B
                val coordinates = layoutNode.n0()
                // v and A are refreshed from the coordinates only while v still equals this
                // constant.
                if (D1.i.a(inner.v, 9223372034707292159L)) {
                    inner.v = C.i.L(coordinates.a(0L))
                    inner.A = coordinates.B()
                }
                layoutNode.s0().n0.b()
                val size = coordinates.B()
                val view = holder.W
                val v2 = view.insetsListener.M
                // The packed size keeps width in the high 32 bits and height in the low 32. For
                // example, (100 shl 32) or 50 gives width 100 and height 50.
                val width = (size shr 32).toInt()
                val height = (size and 0xffffffffL).toInt()
                for (type in p0_2.b) {
                    // Every type in p0_2.b needs an entry in v2, or !! throws.
                    val inset = v2.g(type)!! as q0_2
                    val node = type as o0_2
                    p0_2.a(inner, node.c, inset.h, width, height)
                    // The f/j and g/k pairs are applied only when inset.b holds true; the c/h and
                    // d/i pairs are applied for every type.
                    if (inset.b.value as Boolean) {
                        p0_2.a(inner, inset.f, inset.j, width, height)
                        p0_2.a(inner, inset.g, inset.k, width, height)
                    }
                    p0_2.a(inner, node.d, inset.i, width, height)
                }
                val rects = view.insetsListener.O
                // When rects.i() is true, the first b entries pair content[index] with
                // lines.get(index), and each rectangle edge is applied with its matching line.
                if (rects.i()) {
                    val lines = view.insetsListener.P
                    val content = rects.a_3
                    val count = rects.b
                    for (index in 0 until count) {
                        val state: a1_2 = content[index] as c0_2
                        val line = lines.get(index) as g1.n_2
                        val bounds = state.value as Rect
                        inner.a(line.b(), bounds.left)
                        inner.a(line.d(), bounds.top)
                        inner.a(line.c(), bounds.right)
                        inner.a(line.a(), bounds.bottom)
                    }
                }
            }
            Unit
        }
        17 -> {
            val id = (arg as p1.o_2).f
            val parent = captured as P.z_2
            parent.a(id)
        }
        18 -> {
            j1.F_2.f(arg as p1.o_2, captured as Resources)
        }
        19 -> {
            arg as s0.B_2
            H1.a_2(7, captured as e0_2)
        }
        20 -> {
            // compareAndSet lets only one caller turn the shared flag from false to true. Because
            // of that, p(Unit) is sent at most once while the flag stays true.
            if (j1.h0_2.b.compareAndSet(false, true)) {
                val dispatcher = captured as M3.d_2
                dispatcher.p(Unit)
            }
            Unit
        }
        21 -> {
            val scope = arg as R0.d_2
            val canvas = scope.C().i()
            val i = captured as i0_2
            val draggableState = i.B_3
            // Skipped when B_3 is null.
            if (draggableState != null) {
                draggableState.invoke(canvas, scope.C().A_3 as S0.b_2)
            }
            Unit
        }
        22 -> {
            arg as Throwable?
            arg?.let {
                val signal = captured as CancellationSignal
                signal.cancel()
            }
            Unit
        }
        23 -> {
            val entry = arg as p1.w_2
            val prev = captured as p1.h_2
            p1.u_2.a(entry, prev.a)
            Unit
        }
        24 -> {
            val bundle = arg as p1.w_2
            val text = captured as String
            bundle.a(p1.s_2.a, m0.c_2.s(text))
            Unit
        }
        25 -> {
            val list = arg as MutableList<Any?>
            val steps = captured as U_2
            // Appends the U_2 result, which may be null, and always returns true.
            list.add(steps.invoke() as Float?)
            true
        }
        26 -> {
            val route = arg as String
            val store = captured as r2.r_2
            // Collects store.b, the b lists of every value in the f map, and the i_2 list. These
            // are joined by two n3.m_2.Y calls, and the branch returns the negation of contains
            // for the string.
            val currentBackStackEntries = store.b
            val values = ((store.f as m3.d_2).value as Map<*, *>).values
            val otherBackStackEntries = ArrayList<Any?>()
            for (value in values) {
                n3.r_2.D((value as r2.o_2).b, otherBackStackEntries)
            }
            val dialogBackStackEntries = (store.i_2 as m3.d_2).value as List<*>
            n3.m_2.Y(n3.m_2.Y(currentBackStackEntries, otherBackStackEntries), dialogBackStackEntries).contains(route).not()
        }
        else -> {
            val backStackEntry = arg as r2.h_2
            var navDest: r2.t_2? = backStackEntry.v
            if (navDest == null) {
                navDest = null
            }
            var result: r2.h_2? = null
            // A null destination gives a null result.
            if (navDest != null) {
                backStackEntry.f()
                val navigator = captured as r2.F_2
                val nextDest = navigator.c(navDest)
                // A null from navigator.c gives null. The same destination returns the entry
                // itself, and a different one gets a new object from f3.c_2.b with arguments from
                // nextDest.b.
                if (nextDest != null) {
                    if (nextDest == navDest) {
                        result = backStackEntry
                    } else {
                        val provider = navigator.b()
                        val defaultArgs = nextDest.b(backStackEntry.f())
                        val entryCtor = provider.h
                        result = f3.c_2.b(
                            entryCtor.a, nextDest, defaultArgs,
                            entryCtor.h(), entryCtor.p
                        )
                    }
                }
            }
            result
        }
    }
}
