/*
 * Content observer with two behaviours, chosen by which constructor is used. Mode 0 requeries the
 * cursor held by a C0_2 and stores the outcome in its r field. Mode 1 forwards each change to a
 * d_2 by calling p with o_2.a. The mode never changes after construction, and each override
 * switches on it, falling back to the ContentObserver default for the other mode.
 */
package app.observers;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import app.list.C0_2;

import M3.d_2;

import m3.o_2;

public final class DelegatingContentObserver extends ContentObserver {
    // 0: requery the adapter's cursor, 1: notify the owner with a unit value
    public final int mode;
    public final Object owner;

    public DelegatingContentObserver(C0_2 adapter) {
        // new Handler() binds to the Looper of the thread running this constructor, so change
        // callbacks arrive on that thread.
        super(new Handler());
        this.mode = 0;
        this.owner = adapter;
    }

    public DelegatingContentObserver(d_2 channel, Handler handler) {
        super(handler);
        this.mode = 1;
        this.owner = channel;
    }

    @Override
    public boolean deliverSelfNotifications() {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        switch (this.mode) {
            case 0:
                C0_2 adapter = (C0_2) this.owner;
                // The requery runs only while adapter.v is set and the cursor is non-null and
                // open; in every other case the change is ignored.
                if (adapter.v) {
                    Cursor cursor = adapter.A_3;
                    if (cursor != null && !cursor.isClosed()) {
                        adapter.r = adapter.A_3.requery();
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onChange(selfChange);
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        switch (this.mode) {
            case 1:
                o_2 unit = o_2.a;
                ((d_2) this.owner).p(unit);
                return;
            default:
                // In mode 0 a two-argument change reaches this default, which forwards to
                // onChange(boolean) above, so both kinds of notification lead to the requery.
                super.onChange(selfChange, uri);
        }
    }
}
