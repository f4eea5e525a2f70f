/*
 * Filter that runs suggestion queries for a C0_2 and hands the resulting cursor back.
 * performFiltering runs on the Filter worker thread and queries g with S and the constraint text.
 * publishResults then swaps the new cursor in through b, and convertResultToString turns a chosen
 * row into text through c. The adapter field must be set before any filtering starts.
 */
package app.observers;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import Z1.c_2;

import app.list.C0_2;

public final class SuggestionFilter extends Filter {
    public c_2 adapter;

    @Override
    public final CharSequence convertResultToString(Object resultValue) {
        return ((C0_2) this.adapter).c((Cursor) resultValue);
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        C0_2 suggestions = (C0_2) this.adapter;
        String query;
        // A null constraint is queried as the empty string.
        if (constraint == null) {
            query = "";
        } else {
            query = constraint.toString();
        }
        View view = suggestions.R;
        Cursor cursor;
        // Visibility 0 is View.VISIBLE, so a hidden view or window skips the query and reports
        // zero results.
        if (view.getVisibility() == 0 && view.getWindowVisibility() == 0) {
            try {
                cursor = suggestions.g(suggestions.S, query);
                if (cursor != null) {
                    // Forces the query to run on this background thread
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        } else {
            cursor = null;
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        c_2 client = this.adapter;
        Cursor currentCursor = client.A_3;
        Object values = results.values;
        // A null result, or the cursor already in use, leaves the adapter unchanged, so a failed
        // or skipped query keeps the old rows.
        if (values != null && values != currentCursor) {
            Cursor newCursor = (Cursor) values;
            ((C0_2) client).b(newCursor);
        }
    }
}
