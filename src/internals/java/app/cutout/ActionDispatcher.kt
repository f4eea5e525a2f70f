/*
 * Runs one of several three-argument bodies chosen by caseIndex, which is fixed at construction,
 * so an instance always takes the same branch. The label cases 0, 1, 2, 7, 8 and 9 cast their
 * arguments and ask p2.P whether to run. They then either call o1_2.b with a fixed string or call
 * p2.S, and return m3.o_2.a. Cases 10 to 18 pass their arguments on to a top-level sceneview
 * function and return its result, while case 19 and every index not listed reach the two branches
 * that end in p1.q.
 */
package app.cutout

import A.g0_2
import P0.N_2
import Z.j_2
import Z.q0_2
import Z.t0_2
import android.view.MotionEvent
import g1.M_2
import g1.P_2
import io.github.sceneview.gesture.MoveGestureDetector
import io.github.sceneview.gesture.RotateGestureDetector
import io.github.sceneview.gesture.ScaleGestureDetector
import io.github.sceneview.node.Node
import io.github.sceneview.r0
import io.github.sceneview.J
import io.github.sceneview.o0
import io.github.sceneview.a
import io.github.sceneview.e0
import io.github.sceneview.p0
import io.github.sceneview.Y
import io.github.sceneview.x
import io.github.sceneview.v
import n3.C_2
import o0.d0_2
import o0.o1_2
import s0.H_2

/**
 * Several button contents, gesture callbacks and layout measure blocks in one class;
 * [caseIndex] picks the one that [invoke] runs.
 */
class ActionDispatcher(val caseIndex: Int) : A3.f_2<Any?, Any?, Any?, Any?> {
    /**
     * Every case casts with as, so arguments of the wrong type for the chosen index throw
     * ClassCastException; indices 3 to 6 have no case here and fall through to the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // All three are read on every call, but alignmentLines is used only by the last two
        // branches and modifier only by case 2.
        val alignmentLines = n3.u_2.r
        val modifier = I0.i.a
        val unit = m3.o_2.a
        return when (caseIndex) {
            0 -> {
                p1 as q0_2
                p2 as H_2
                p3 as Int
                // Worked values for the test below: changed 16 makes the second argument to P
                // false, while 0 or 17 make it true; the first argument keeps only the lowest bit.
                val changed = p3.toInt()
                // Skip when nothing changed and the composer allows skipping
                if (p2.P(changed and 1, changed and 17 != 16)) {
                    o1_2.b("Undo", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 262142)
                } else {
                    p2.S()
                }
                unit
            }
            1 -> {
                p1 as q0_2
                p2 as H_2
                p3 as Int
                val changed = p3.toInt()
                if (p2.P(changed and 1, changed and 17 != 16)) {
                    o1_2.b("Reset", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 262142)
                } else {
                    p2.S()
                }
                unit
            }
            2 -> {
                p1 as q0_2
                p2 as H_2
                p3 as Int
                val changed = p3.toInt()
                if (p2.P(changed and 1, changed and 17 != 16)) {
                    // d0_2.a runs before o1_2.b inside the same branch, so when P returns false
                    // both are skipped together.
                    d0_2.a(C_2.l(), null, j_2.v(modifier, 0.0f, 0.0f, 6, 11), 0L, p2, 432, 8)
                    o1_2.b("Share", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 262142)
                } else {
                    p2.S()
                }
                unit
            }
            7 -> {
                p1 as q0_2
                p2 as H_2
                p3 as Int
                val changed = p3.toInt()
                if (p2.P(changed and 1, changed and 17 != 16)) {
                    // Cases 7, 8 and 9 differ from cases 0 and 1 only in the label; the trailing
                    // 6, 0 and 262142 are the same in every label call.
                    o1_2.b("Delete all data", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 262142)
                } else {
                    p2.S()
                }
                unit
            }
            8 -> {
                p1 as q0_2
                p2 as H_2
                p3 as Int
                val changed = p3.toInt()
                if (p2.P(changed and 1, changed and 17 != 16)) {
                    o1_2.b("Delete", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 262142)
                } else {
                    p2.S()
                }
                unit
            }
            9 -> {
                p1 as q0_2
                p2 as H_2
                p3 as Int
                val changed = p3.toInt()
                if (p2.P(changed and 1, changed and 17 != 16)) {
                    o1_2.b("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2, 6, 0, 262142)
                } else {
                    p2.S()
                }
                unit
            }
            10 -> {
                // Cases 10 to 12 expect a MoveGestureDetector, 13 to 15 a RotateGestureDetector
                // and 16 to 18 a ScaleGestureDetector; the MotionEvent and Node pass through
                // unchanged.
                r0(p1 as MoveGestureDetector, p2 as MotionEvent, p3 as Node)
            }
            11 -> {
                J(p1 as MoveGestureDetector, p2 as MotionEvent, p3 as Node)
            }
            12 -> {
                o0(p1 as MoveGestureDetector, p2 as MotionEvent, p3 as Node)
            }
            13 -> {
                a(p1 as RotateGestureDetector, p2 as MotionEvent, p3 as Node)
            }
            14 -> {
                e0(p1 as RotateGestureDetector, p2 as MotionEvent, p3 as Node)
            }
            15 -> {
                p0(p1 as RotateGestureDetector, p2 as MotionEvent, p3 as Node)
            }
            16 -> {
                Y(p1 as ScaleGestureDetector, p2 as MotionEvent, p3 as Node)
            }
            17 -> {
                x(p1 as ScaleGestureDetector, p2 as MotionEvent, p3 as Node)
            }
            18 -> {
                v(p1 as ScaleGestureDetector, p2 as MotionEvent, p3 as Node)
            }
            19 -> {
                p1 as P_2
                p2 as M_2
                p3 as D1.a_2
                // Measure with the inset removed horizontally, then lay out narrower by that inset
                val inset = p1.O(p0.b_2.a)
                val constraints = p3.a
                // If p1.O returns 8, totalInset is 16, which h receives as its first argument with
                // 0 as its second.
                val totalInset = inset * 2
                val placeable = p2.e(D1.b_2.h(totalInset, 0, constraints))
                val height = placeable.v
                // With placeable.r of 100 and an inset of 8, q gets 84 as its first argument while
                // placeable.v passes through unchanged; p0.a_2 gets the inset, flag 1 and the
                // placeable.
                p1.q(placeable.r - totalInset, height, alignmentLines, p0.a_2(inset, 1, placeable))
            }
            else -> {
                p1 as P_2
                p2 as M_2
                p3 as D1.a_2
                // Measure with the inset removed vertically, then lay out shorter by that inset
                val inset = p1.O(p0.b_2.b)
                val constraints = p3.a
                val totalInset = inset * 2
                val placeable = p2.e(D1.b_2.h(0, totalInset, constraints))
                // Here h gets 0 first and totalInset second; with placeable.v of 50 and an inset
                // of 8, height becomes 34 while placeable.r goes to q unchanged, and p0.a_2 gets
                // flag 0.
                val height = placeable.v - totalInset
                p1.q(placeable.r, height, alignmentLines, p0.a_2(inset, 0, placeable))
            }
        }
    }
}
