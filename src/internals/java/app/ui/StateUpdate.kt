/*
 * Applies new save settings to a StateOwner by copying all five values onto it. Only when the
 * registry or name changed does it unregister the existing entry and register again.
 */
package app.ui

import registry.RegistryEntryImpl

class StateUpdate(
    val owner: StateOwner,
    val holder: StateHolder,
    val pending: SaveRegistry?,
    val name: String,
    val data: Any?,
    val args: Array<Any?>) : () -> Any {
    override fun invoke(): Any {
        val owner = this.owner
        // The comparison uses the owner's values from before they are overwritten below.
        val dataChanged = owner.holder !== pending ||
            owner.name != name

        owner.holder = pending
        owner.name = name
        owner.owner = this.holder
        owner.data = data
        owner.args = args

        val entry = owner.pending
        if (entry != null && dataChanged) {
            (entry as RegistryEntryImpl).unregister()
            owner.pending = null
            owner.register()
        }
        return Unit
    }
}
