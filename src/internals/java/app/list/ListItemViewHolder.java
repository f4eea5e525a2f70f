/*
 * Holds two text views and three image views of one list row, found by id once when the holder is
 * built.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ListItemViewHolder {
    // region Field

    public final TextView primaryText;

    public final TextView secondaryText;

    public final ImageView primaryIcon, secondaryIcon;

    public final ImageView trailingIcon;

    public ListItemViewHolder(final View view) {
        // findViewById returns null for an id the row layout lacks, so any field may be null.
        this.primaryText = (TextView) view.findViewById(android.R.id.text1);
        this.secondaryText = (TextView) view.findViewById(android.R.id.text2);
        this.primaryIcon = (ImageView) view.findViewById(android.R.id.icon1);
        this.secondaryIcon = (ImageView) view.findViewById(android.R.id.icon2);
        // This id comes from the app's own R class, not android.R.
        this.trailingIcon = (ImageView) view.findViewById(R.id.icon);
    }

    // endregion
}
