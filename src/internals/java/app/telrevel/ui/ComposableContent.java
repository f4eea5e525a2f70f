/*
 * Runs one of several two-argument bodies, chosen by $type at construction; invoke switches on it.
 * Cases 2, 9, 10 and 11 cast the arguments to s0.l_2 and an Integer and either emit content or
 * call S. Cases 0, 1, 7 and 18 to 21 return a value taken from the second argument, and case 1
 * appends it to a y_2. Cases 22 to 28 and the default branch cast to MotionEvent and Node and
 * return what a SceneKt member returns. Only the four content cases break out of the switch and
 * return the unit value.
 */
package app.telrevel.ui;

import A.g0_2;

import P0.N_2;

import U.E0_2;

import V0.I_2;

import Z.t0_2;

import d0.X_2;

import io.github.sceneview.SceneKt;
import io.github.sceneview.node.Node;

import java.util.ArrayList;
import java.util.Map;

import o0.A1_2;
import o0.F_2;
import o0.G_2;
import o0.d0_2;
import o0.o1_2;
import o0.z1_2;

import s0.H_2;
import s0.d1_2;
import s0.p0_2;

import android.view.MotionEvent;

// Several lambda bodies merged into one class; $type selects the one that runs.
public final class ComposableContent implements A3.e_2 {
    /**
     * Read only by invoke's switch, and final, so an instance runs the same case on every call.
     */
    public final int $type;

    public ComposableContent(int i) {
        this.$type = i;
    }

    /**
     * Casts the first argument to MotionEvent and the second to Node, so an argument of another
     * type throws ClassCastException, then returns SceneKt.c's result. The six helpers below have
     * the same shape, each calling a different SceneKt member.
     */
    private final Object invoke$handleTap(Object obj, Object obj2) {
        return SceneKt.c((MotionEvent) obj, (Node) obj2);
    }

    private final Object invoke$handleDrag(Object obj, Object obj2) {
        return SceneKt.i0((MotionEvent) obj, (Node) obj2);
    }

    private final Object invoke$handleScale(Object obj, Object obj2) {
        return SceneKt.B((MotionEvent) obj, (Node) obj2);
    }

    private final Object invoke$handleRotate(Object obj, Object obj2) {
        return SceneKt.p((MotionEvent) obj, (Node) obj2);
    }

    private final Object invoke$handleDoubleTap(Object obj, Object obj2) {
        return SceneKt.u0((MotionEvent) obj, (Node) obj2);
    }

    private final Object invoke$handleLongPress(Object obj, Object obj2) {
        return SceneKt.b((MotionEvent) obj, (Node) obj2);
    }

    private final Object invoke$handleFling(Object obj, Object obj2) {
        return SceneKt.s0((MotionEvent) obj, (Node) obj2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Returned only by the cases that break out of the switch; every other case returns from
        // inside it.
        m3.o_2 unit = m3.o_2.a;
        switch (this.$type) {
            case 0: {
                d1_2 node = (d1_2) obj;
                q3.f_2 it = (q3.f_2) obj2;
                // Yields the second argument as a d1_2 when it is one, and null for any other
                // type; a null argument also gives null, because instanceof is false for null.
                if (it instanceof d1_2) {
                    return (d1_2) it;
                }
                return null;
            }
            case 1: {
                y_2 interval = (y_2) obj;
                q3.f_2 it = (q3.f_2) obj2;
                // An item that is not a d1_2 leaves interval unchanged, and the same interval
                // object is returned either way.
                if (it instanceof d1_2) {
                    d1_2 item = (d1_2) it;
                    // b is called with interval.a before anything is written. If it throws, d and
                    // both arrays are left as they were.
                    item.b(interval.a);
                    // Slot i is filled in b with unit and in c with the item, then d moves on by
                    // one, so b and c stay filled to the same count. Both arrays must already have
                    // room at index d. For example, with d = 3 the item lands in c[3] and d
                    // becomes 4.
                    int i = interval.d;
                    interval.b[i] = unit;
                    interval.d = i + 1;
                    interval.c[i] = item;
                }
                return interval;
            }
            case 2: {
                s0.l_2 composer = (s0.l_2) obj;
                int changed = ((Integer) obj2).intValue();
                // maybeChanged is false only when the low two bits of changed are exactly 2:
                // changed = 2 or 6 gives false, while 0, 1 or 3 give true. When P returns false
                // the body is skipped and S runs instead. Cases 9, 10 and 11 repeat the same test.
                boolean maybeChanged = (3 & changed) != 2;
                H_2 composerImpl = (H_2) composer;
                if (composerImpl.P(changed & 1, maybeChanged)) {
                    // The icon is built on first use and cached in a static field.
                    if (C.i.e == null) {
                        V0.e_2 builder = new V0.e_2("Outlined.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = I_2.a;
                        N_2 fill = new N_2(P0.s_2.b);
                        g0_2 pathBuilder = new g0_2();
                        // The path starts with j and goes on with h segments, ending at its own
                        // start point (19, 6.41) before a is called.
                        pathBuilder.j(19.0f, 6.41f);
                        pathBuilder.h(17.59f, 5.0f);
                        pathBuilder.h(12.0f, 10.59f);
                        pathBuilder.h(6.41f, 5.0f);
                        pathBuilder.h(5.0f, 6.41f);
                        pathBuilder.h(10.59f, 12.0f);
                        pathBuilder.h(5.0f, 17.59f);
                        pathBuilder.h(6.41f, 19.0f);
                        pathBuilder.h(12.0f, 13.41f);
                        pathBuilder.h(17.59f, 19.0f);
                        pathBuilder.h(19.0f, 17.59f);
                        pathBuilder.h(13.41f, 12.0f);
                        pathBuilder.h(19.0f, 6.41f);
                        pathBuilder.a();
                        // The path list is added with the fill before build runs, so C.i.e is set
                        // only once the whole icon exists.
                        V0.e_2.a(builder, pathBuilder.a, fill);
                        C.i.e = builder.b();
                    }
                    d0_2.a(C.i.e, "Close", null, 0L, composerImpl, 48, 12);
                } else {
                    composerImpl.S();
                }
                break;
            }
            case 7: {
                F0.c_2 scope = (F0.c_2) obj;
                return ((E0_2) obj2).r.g();
            }
            case 9: {
                s0.l_2 composer = (s0.l_2) obj;
                int changed = ((Integer) obj2).intValue();
                boolean maybeChanged = (3 & changed) != 2;
                H_2 composerImpl = (H_2) composer;
                if (composerImpl.P(changed & 1, maybeChanged)) {
                    // The two texts are emitted in this order, each with a style read through
                    // composerImpl.j(A1_2.a). The second also passes the s value read from
                    // composerImpl.j(G_2.a).
                    o1_2.b("TelreVel 0.9.10", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((z1_2) composerImpl.j(A1_2.a)).j, composerImpl, 0, 0, 131070);
                    o1_2.b("AI-assisted virtual try-on that runs entirely on your device.", null, ((F_2) composerImpl.j(G_2.a)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((z1_2) composerImpl.j(A1_2.a)).l, composerImpl, 6, 0, 131066);
                } else {
                    composerImpl.S();
                }
                break;
            }
            case 10: {
                s0.l_2 composer = (s0.l_2) obj;
                int changed = ((Integer) obj2).intValue();
                boolean maybeChanged = (3 & changed) != 2;
                H_2 composerImpl = (H_2) composer;
                if (composerImpl.P(changed & 1, maybeChanged)) {
                    // Cases 10 and 11 differ only in the string they pass to o1_2.b.
                    o1_2.b("Delete all data?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 262142);
                } else {
                    composerImpl.S();
                }
                break;
            }
            case 11: {
                s0.l_2 composer = (s0.l_2) obj;
                int changed = ((Integer) obj2).intValue();
                boolean maybeChanged = (3 & changed) != 2;
                H_2 composerImpl = (H_2) composer;
                if (composerImpl.P(changed & 1, maybeChanged)) {
                    o1_2.b("This permanently removes all saved try-ons and cached photos from this device. This can't be undone.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 262142);
                } else {
                    composerImpl.S();
                }
                break;
            }
            case 18: {
                F0.c_2 scope = (F0.c_2) obj;
                b0.t_2 state = (b0.t_2) obj2;
                // Puts state.G.b.g() and then state.G.c.g() into a two-element Integer array in
                // that order and returns m0.c_2.t of it. Case 20 does the same with state.B.
                return m0.c_2.t(new Integer[]{Integer.valueOf(state.G.b.g()), Integer.valueOf(state.G.c.g())});
            }
            case 19: {
                c0.r_2 it = (c0.r_2) obj;
                ((Integer) obj2).intValue();
                return new c0.b_2(1);
            }
            case 20: {
                F0.c_2 scope = (F0.c_2) obj;
                c0.v_2 state = (c0.v_2) obj2;
                return m0.c_2.t(new Integer[]{Integer.valueOf(state.B.b.g()), Integer.valueOf(state.B.c.g())});
            }
            case 21: {
                F0.c_2 scope = (F0.c_2) obj;
                Map map = ((X_2) obj2).d();
                // An empty map is reported as null, so callers get either a non-empty map or null.
                if (!map.isEmpty()) {
                    return map;
                }
                return null;
            }
            case 22:
                return invoke$handleTap(obj, obj2);
            case 23:
                return invoke$handleDrag(obj, obj2);
            case 24:
                return invoke$handleScale(obj, obj2);
            case 25:
                return invoke$handleRotate(obj, obj2);
            case 26:
                return invoke$handleDoubleTap(obj, obj2);
            case 27:
                return invoke$handleLongPress(obj, obj2);
            case 28:
                return invoke$handleFling(obj, obj2);
            // Reached by every $type without its own case, such as 3 to 6, 8, 12 to 17, negatives
            // and anything above 28. Like cases 22 to 28, it casts to MotionEvent and Node.
            default:
                return SceneKt.l0((MotionEvent) obj, (Node) obj2);
        }
        return unit;
    }
}
