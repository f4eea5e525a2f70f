package app.capture.dispatch

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import app.avatar.picker.AvatarCatalog
import app.avatar.AvatarRepository
import app.tryon2.Callback
import app.capture.MattePair
import app.capture.PathBuilder
import app.compose.ModifierMaterializer
import app.coroutines.ContextElement
import app.coroutines.ExecutionContext
import app.cutout.CutoutViewModel
import app.data.AppStore
import app.defaults.CommonDefaults
import app.di.compose.DiScopes
import app.di.params.DiParameters
import app.di.scope.DiScope
import app.errors.UnmatchedBranchException
import app.export.ExportViewModel
import app.flow.StreamUtils
import app.foundation.Arrangements
import app.foundation.Paddings
import app.foundation.RowPolicies
import app.foundation.SizeModifiers
import app.graphics.ColorValues
import app.graphics.SolidBrush
import app.tryon.home.HomeViewModel
import app.lambdas.ContextLambda
import app.review.LooksViewModel
import app.review.ReviewComposables
import app.material.ColorLocals
import app.material.ColorPalette
import app.material.IconViews
import app.material.Surfaces
import app.material.Texts
import app.material.TypeLocals
import app.material.TypeScale
import app.navigation.AppNavigation
import app.navsave.CutoutMaskTransition
import app.navigation.NavStateLambda
import app.node.NodeOps
import app.capture2.PhotoViewModel
import app.preview.PreviewLoading
import app.preview.PreviewReady
import app.preview.PreviewUiState
import app.preview.PreviewViewModel
import app.processing.DefaultProcessor
import app.processing.KeystoreVaultWaitCoroutine
import app.processing.Processor
import app.routing.NavigationController
import app.routing.RouteNavigator
import app.runtime.Composer
import app.runtime.ComposerConstants
import app.runtime.ComposerImpl
import app.runtime.ThreadStateElement
import app.runtime.Updater
import app.saveable.SaveScope
import app.saveable.SaveableStateStore
import app.saveable.Saveables
import app.saveable.StateRegistry
import app.services.ContextService
import app.shared.NavigationIcons
import app.state.AppState
import app.storeview.StoreViewModel
import app.support.Shortcuts
import app.theme.ThemeColorsKt
import app.ui.Alignments
import app.ui.EmptyModifier
import app.vector.PathDefaults
import app.vector.RelativeMoveNode
import app.path.trim.VectorBuilder
import app.viewmodel.ViewModelOwners
import java.util.Arrays

/**
 * Runs one of several composable bodies, saver, dependency factories or context folds,
 * selected by [index].
 */
class ComposeLambda(
    val index: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Any index outside 0..28 falls through to the final fold branch.
     */
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        // Only the text and row bodies (23 and 27) use this modifier.
        val emptyModifier = EmptyModifier.INSTANCE
        return when (index) {
            3 -> {
                arg0 as SaveScope
                val holder = arg1 as SaveableStateStore
                val registries = holder.registries
                val keys = registries.keys
                val values = registries.values
                val metadata = registries.metadata
                // The last metadata word is never read, and the word at lastIndex is read only
                // partly (see slotCount).
                val lastIndex = metadata.size - 2
                // Each registry's save result is written into this map, which is then returned.
                val savedStates = holder.savedStates
                // Walks the occupied slots of the registry table (eight control bytes per word)
                // and stores each registry's saved state, dropping empty ones.
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // -0x7f7f7f7f7f7f7f80L is 0x8080808080808080L
                        if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -9187201950435737472L) {
                            // This gives 8 for every word before lastIndex and 7 for the word at
                            // lastIndex. For example, with 3 metadata words, lastIndex is 1: word
                            // 0 scans 8 slots, word 1 scans 7, and word 2 is not read.
                            val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until slotCount) {
                                // The low byte is the current slot's control byte. Values below
                                // 128 mark an occupied slot.
                                if ((slot and 0xffL) < 128L) {
                                    // Slot index is word index times 8 plus the byte position,
                                    // e.g. word 2, byte 3 gives slot 19.
                                    val slotIndex = (i shl 3) + j
                                    val key = keys[slotIndex]
                                    val saved = (values[slotIndex] as StateRegistry).performSave()
                                    // An empty save result removes the key, so no stale earlier
                                    // state is kept for it.
                                    if (saved.isEmpty()) {
                                        savedStates.remove(key)
                                    } else {
                                        savedStates.put(key, saved)
                                    }
                                }
                                // Shifts the next slot's control byte into the low byte.
                                slot = slot shr 8
                            }
                            // Only the partial last word gives a count other than 8, and that word
                            // ends the walk.
                            if (slotCount != 8) break
                        }
                        if (i == lastIndex) break
                        i += 1
                    }
                }
                // Returns null rather than an empty map when nothing was saved.
                if (savedStates.isEmpty()) null else savedStates
            }
            4 -> {
                arg0 as SaveScope
                // The value is passed through unchanged.
                arg1
            }
            }
            19 -> {
                val scope = arg0 as DiScope
                arg1 as DiParameters
                // The processor is resolved by the concrete DefaultProcessor class, unlike branch
                // 9, which asks for Processor.
                KeystoreVaultWaitCoroutine(
                    Shortcuts.androidContext(scope),
                    scope.get(DefaultProcessor::class, null) as Processor,
                )
            }
            20 -> {
                val flag = arg0 as Boolean
                arg1 as ContextElement
                // Returns the incoming flag and ignores the element.
                flag
            }
            // Branches 21 and 22 are the same left fold: each element is added to the accumulated
            // context.
            21 -> (arg0 as ExecutionContext).plus(arg1 as ContextElement)
            22 -> (arg0 as ExecutionContext).plus(arg1 as ContextElement)
            28 -> {
                val count = arg0 as Int
                arg1 as ContextElement
                // Counts elements: the accumulator rises by 1 for every element, whatever its
                // type.
                count + 1
            }
            else -> {
                // Elements other than ThreadStateElement leave the accumulator unchanged.
                var result = arg0
                val element = arg1 as ContextElement
                if (element is ThreadStateElement) {
                    // A non-Int accumulator (an element found earlier) counts as 1.
                    val count = arg0 as? Int ?: 1
                    // With an accumulator of 0, the first ThreadStateElement becomes the result.
                    // Later ones turn it into a count: starting from 0, three such elements give
                    // the first element, then 2, then 3.
                    result = if (count == 0) element else count + 1
                }
                result
            }
        }
    }
}
