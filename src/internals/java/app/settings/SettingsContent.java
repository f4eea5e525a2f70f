/*
 * Runs a stored content lambda inside a composer, guarded by a check on the incoming changed bits.
 * Kind 0 opens a layout node and sets its measure policy, locals, key hash and modifier. It then
 * calls the content with flags 0 and closes the node. Any other kind calls the content with Q_2.a
 * and flags 6. When the guard fails, both branches call composerImpl.S() instead.
 */
package app.settings;

import Z.Q_2;
import Z.u_2;
import Z.w_2;

import m3.o_2;

import s0.H_2;
import s0.l_2;
import s0.p0_2;
import s0.r_2;

public final class SettingsContent implements A3.e_2 {
    public final int kind;
    public final C0.i content;

    public SettingsContent(C0.i content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        l_2 composer = (l_2) obj;
        int changed = (Integer) obj2;
        switch (kind) {
            case 0: {
                // shouldRun is false only when the low two bits equal 2. For example, changed 2 or
                // 6 gives false, while 0, 1 and 3 give true.
                boolean shouldRun = (changed & 3) != 2;
                int forced = changed & 1;
                H_2 composerImpl = (H_2) composer;
                if (composerImpl.P(forced, shouldRun)) {
                    // Column-style layout node that hosts the content
                    I0.l_2 modifier = Z.j_2.s(I0.i.a, 14);
                    w_2 measurePolicy = u_2.a(Z.h_2.g(4), I0.a_2.S, composerImpl, 6);
                    int compositeKeyHash = Long.hashCode(composerImpl.T);
                    p0_2 localMap = composerImpl.l();
                    I0.l_2 materializedModifier = C.i.F(modifier, composerImpl);
                    i1.h_2.K.getClass();
                    i1.f_2 nodeFactory = i1.g_2.b;
                    composerImpl.b0();
                    // When the S flag is set, the node is built from nodeFactory with k. Otherwise
                    // l0() is called.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory);
                    } else {
                        composerImpl.l0();
                    }
                    // These writes come after the node is opened and before the content runs, so
                    // the content composes inside the node as configured.
                    r_2.E(i1.g_2.f, measurePolicy, composerImpl);
                    r_2.E(i1.g_2.e, localMap, composerImpl);
                    Integer hash = compositeKeyHash;
                    r_2.E(i1.g_2.g, hash, composerImpl);
                    r_2.A(composerImpl, i1.g_2.h);
                    r_2.E(i1.g_2.d, materializedModifier, composerImpl);
                    Integer noChanges = 0;
                    this.content.invoke(composerImpl, noChanges);
                    composerImpl.p(true);
                } else {
                    composerImpl.S();
                }
                return o_2.a;
            }
            default: {
                boolean shouldRun = (changed & 3) != 2;
                int forced = changed & 1;
                H_2 composerImpl = (H_2) composer;
                if (composerImpl.P(forced, shouldRun)) {
                    Q_2 scope = Q_2.a;
                    Integer flags = 6;
                    this.content.invoke(scope, composer, flags);
                } else {
                    composerImpl.S();
                }
                return o_2.a;
            }
        }
    }
}
