/*
 * Forwards item click and long-click callbacks from the base listener to the static dispatch
 * methods of ItemEventDispatcher, passing the stored dispatcher and the item position.
 */
package app.list;

import listener.ItemViewHolderBaseListener;

public final class ItemClickListener
        extends ItemViewHolderBaseListener
{
    // region Field
    public final ItemEventDispatcher dispatcher;
    // endregion

    public ItemClickListener(final ItemEventDispatcher dispatcher) {
        super(
                13,  // listener kind passed to the base class
                dispatcher);

        // Kept as well as passed to super so both overrides can hand it to the static dispatch
        // calls.
        this.dispatcher = dispatcher;
    }

    // region Event Listener(s)

    @Override
    public final void onItemClick(final int position) {
        ItemEventDispatcher.dispatchItemClick(
                this.dispatcher,
                position);
    }

    @Override
    public final void onItemLongClick(final int position) {
        ItemEventDispatcher.dispatchItemLongClick(
                this.dispatcher,
                position);
    }

    // endregion
}
