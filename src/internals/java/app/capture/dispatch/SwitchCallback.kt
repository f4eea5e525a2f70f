/*
 * Runs one of several small actions picked by caseIndex, each acting on the receiver passed at
 * construction after casting it to the type that action needs. The branches launch a preview
 * coroutine, detach and invalidate modifier nodes held by a DetachScope, forward fixed arguments
 * to a fragment controller or a Callback, dispatch back events, or wrap a view's content capture
 * session. Both receiver and caseIndex are fixed when the object is built, so a receiver of the
 * wrong type for its case fails with a ClassCastException on the first invoke.
 */
package app.capture.dispatch

import app.platform.AccessibilityHelper
import android.os.Build
import android.view.View
import androidx.lifecycle.W
import app.tryon2.Callback
import checks.Assertions
import collections.ArraysKt
import contentcapture.ContentCaptureWrapper
import coroutines.BuildersKt
import app.cutout.CutoutEditorState
import app.cutout.CutoutViewModel
import events.TaskArg
import functions.Action
import java.io.File
import java.util.Arrays
import kotlin.jvm.internal.i
import layout.LayoutNodeKt
import layout.TraversableModifierNode
import logging.Logger
import app.review.ImageState
import app.review.LoadState
import app.review.LooksViewModel
import modifier.ModifierNode
import app.backpress.BackDispatcher
import nodes.DetachScope
import nodes.NodeState
import app.capture2.CapturePhase
import app.capture2.CaptureUiState
import app.capture2.PhotoViewModel
import preview.PreviewCoroutine
import preview.PreviewViewModel
import screens.Fragment
import viewcompat.ContentCaptureHelper

/**
 * Forwards arity, flags, owner, receiver, name and signature to the superclass in a different
 * order from its own parameters; caseIndex is the only field declared here and selects the branch
 * invoke runs.
 */
class SwitchCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val caseIndex: Int
) : i(arity, flags, owner, receiver, name, signature), Action {
    /**
     * Returns common.Unit for the action branches, the controller's result for case 9, and a
     * ContentCaptureWrapper or null for the default branch.
     */
    override fun invoke(): Any? {
        // Any index not listed, such as 1, 2 or 13, falls to the else branch, so its receiver must
        // be a View.
        when (caseIndex) {
            0 -> {
                val viewModel = this.receiver as PreviewViewModel
                val coroutineScope = W.h(viewModel)
                // The coroutine is started on whatever W.h yields for the view model, and invoke
                // returns without waiting for it.
                BuildersKt.launch(coroutineScope, null, null, PreviewCoroutine(viewModel, null), 3)
                return common.Unit
            }
            3 -> {
                val scope = this.receiver as DetachScope
                val holder = scope.holder
                val currentHead = holder.head()
                val nodes = scope.nodes
                val removedNodes = scope.removed
                // With no head there is nothing to detach, so only the removed set is scanned.
                if (currentHead == null) {
                    // Visit every occupied slot of the removed set.
                    val elements = removedNodes.values
                    val metadata = removedNodes.keys
                    // Groups of eight states are scanned up to index size minus 2, and an array of
                    // fewer than two longs skips the scan; with size 3, last is 1 and groups 0 and
                    // 1 are visited.
                    val last = metadata.size - 2
                    if (last >= 0) {
                        var slot = 0
                        while (true) {
                            var eightStates = metadata.get(slot)
                            // Each long packs eight one-byte slot states, and when this masked
                            // test equals the constant the whole group is skipped without looking
                            // at its bytes.
                            if (((eightStates.inv() shl 7) and eightStates and -9187201950435737472L) != -9187201950435737472L) {
                                // For slot below last, slot minus last is negative, its inverse is
                                // non-negative and the shift gives 0, so limit is 8; at slot equal
                                // to last the inverse is -1, the shift gives 1 and limit is 7.
                                val limit = 8 - (((slot - last).inv()) ushr 31)
                                var bit = 0
                                while (bit < limit) {
                                    // A low byte under 128 has its high bit clear and counts as
                                    // occupied; its element index is slot times 8 plus bit, so
                                    // slot 2, bit 3 reads element 19.
                                    if ((eightStates and 255L) < 128L) {
                                        val index = (slot shl 3) + bit
                                        val node = elements[index] as TraversableModifierNode
                                        val state = NodeState.Active
                                        node.invalidate()
                                        throw NullPointerException()
                                    }
                                    // Shifting brings the next slot's byte into the low eight bits
                                    // tested above.
                                    eightStates = eightStates shr 8
                                    bit++
                                }
                                // Only the last group has a limit below 8, so this ends the scan
                                // there.
                                if (limit != 8) {
                                    break
                                }
                            }
                            if (slot == last) {
                                break
                            }
                            slot++
                        }
                    }
                } else {
                    // An unattached head skips detaching, the ancestor walk and the scan, going
                    // straight to the release and clear step.
                    if (currentHead.attached) {
                        // onDetachStart runs only when the head is in nodes, while onDetachEnd
                        // runs for every attached head.
                        if (nodes.contains(currentHead)) {
                            currentHead.onDetachStart()
                        }
                        currentHead.onDetachEnd()
                        if (!currentHead.root.attached) {
                            Assertions.fail("visitAncestors called on an unattached node")
                        }
                        // Walk the modifier chains of the enclosing layouts upwards.
                        var ancestor: ModifierNode? = currentHead.root
                        var layout = LayoutNodeKt.findLayout(currentHead)
                        // Counts, across all layouts walked, ancestors whose kind has bit 1024
                        // set; at most one selects the first invalidate path and more selects the
                        // second, and both invalidate the same node.
                        var disambiguateCount = 0
                        while (layout != null) {
                            // A layout whose modifier head flags share no bit with 5120 is passed
                            // over without walking its chain.
                            if ((layout.modifiers.head.flags and 5120) != 0) {
                                while (ancestor != null) {
                                    if ((ancestor.kind and 5120) != 0) {
                                        if ((ancestor.kind and 1024) != 0) {
                                            disambiguateCount += 1
                                        }
                                        if (ancestor is TraversableModifierNode && removedNodes.contains(ancestor)) {
                                            if (disambiguateCount <= 1) {
                                                ancestor.invalidate()
                                                throw NullPointerException()
                                            }
                                            val traversable = ancestor
                                            val state = NodeState.Active
                                            traversable.invalidate()
                                            throw NullPointerException()
                                        }
                                    }
                                    // Follows parent links until null, then the outer loop moves
                                    // to the parent layout and restarts at that layout's modifier
                                    // tail.
                                    ancestor = ancestor.parent
                                }
                            }
                            layout = layout.getParent()
                            // When no parent layout exists both become null and the walk ends.
                            ancestor = layout?.modifiers?.tail
                        }

                        // Visit every occupied slot of the removed set.
                        val elements = removedNodes.values
                        val metadata = removedNodes.keys
                        val last = metadata.size - 2
                        if (last >= 0) {
                            var slot = 0
                            while (true) {
                                var eightStates = metadata.get(slot)
                                if (((eightStates.inv() shl 7) and eightStates and -9187201950435737472L) != -9187201950435737472L) {
                                    val limit = 8 - (((slot - last).inv()) ushr 31)
                                    var bit = 0
                                    while (bit < limit) {
                                        if ((eightStates and 255L) < 128L) {
                                            val index = (slot shl 3) + bit
                                            val node = elements[index] as TraversableModifierNode
                                            val state = NodeState.Active
                                            node.invalidate()
                                            throw NullPointerException()
                                        }
                                        eightStates = eightStates shr 8
                                        bit++
                                    }
                                    if (limit != 8) {
                                        break
                                    }
                                }
                                if (slot == last) {
                                    break
                                }
                                slot++
                            }
                        }
                    }
                }
                // Release the holder when it has no head or its root node is inactive, then clear both sets.
                if (holder.head() == null || holder.rootNode.currentState() == NodeState.Inactive) {
                    holder.release()
                }
                nodes.clear()
                removedNodes.clear()
                scope.active = false
                return common.Unit
            }
            9 -> {
                val fragment = this.receiver as Fragment
                // Case 9 returns whatever perform yields for 7 rather than Unit.
                return fragment.controller.perform(7)
            }
            10 -> {
                (this.receiver as Callback).invoke(TaskArg(22))
                return common.Unit
            }
            11 -> {
                (this.receiver as BackDispatcher).dispatch()
                return common.Unit
            }
            12 -> {
                (this.receiver as BackDispatcher).dispatch()
                return common.Unit
            }
            else -> {
                val view = this.receiver as View
                // On API 29 prepare is skipped but a wrapper can still be returned; below API 29,
                // or with no session, the result is null.
                if (Build.VERSION.SDK_INT >= 30) {
                    AccessibilityHelper.prepare(view)
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    val session = ContentCaptureHelper.getSession(view)
                    if (session != null) {
                        return ContentCaptureWrapper(session, view)
                    }
                }
                return null
            }
        }
    }
}
