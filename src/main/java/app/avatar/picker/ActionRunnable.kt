package app.avatar.picker

import app.avatar.Avatar
import modelpicker.ModelPickerViewModel

/** A chip's click; kind 0: [callback] (the picker) selects [item] (an avatar); kind 2: [callback] gets [item] (a fabric). */
@Suppress("UNCHECKED_CAST")
class ActionRunnable(val callback: Any?, val kind: Int, val item: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (callback as ModelPickerViewModel).select(item as Avatar)
            2 -> (callback as (Any?) -> Unit)(item)
            else -> throw IllegalArgumentException("No action $kind")
        }
    }
}
