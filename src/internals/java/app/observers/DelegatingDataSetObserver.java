/*
 * Data set observer whose tag decides the owner's type. Tag 0 treats the owner as a C0_2, setting
 * its r flag before forwarding the notification. Any other tag treats the owner as a d0_2,
 * refreshing it or dismissing it.
 */
package app.observers;

import android.database.DataSetObserver;

import app.list.C0_2;
import app.list.d0_2;

public final class DelegatingDataSetObserver extends DataSetObserver {
    public final Object owner;
    public final int tag;

    /**
     * The owner must match the type its tag expects, or the casts in the callbacks throw
     * ClassCastException.
     */
    public DelegatingDataSetObserver(int tag, Object owner) {
        super();
        this.tag = tag;
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        switch (this.tag) {
            case 0:
                C0_2 adapter = (C0_2) this.owner;
                adapter.r = true;
                adapter.notifyDataSetChanged();
                return;
            default:
                d0_2 popup = (d0_2) this.owner;
                // Only a popup whose c0 is showing is refreshed through d(); a hidden one is left
                // as it is.
                if (popup.c0.isShowing()) {
                    popup.d();
                    return;
                }
                return;
        }
    }

    @Override
    public void onInvalidated() {
        switch (this.tag) {
            case 0:
                C0_2 adapter = (C0_2) this.owner;
                adapter.r = false;
                adapter.notifyDataSetInvalidated();
                return;
            default:
                ((d0_2) this.owner).dismiss();
                return;
        }
    }
}
