/*
 * Runs one of several unrelated three-argument bodies, chosen by caseIndex, with receiver and
 * payload supplying the captured values that each body casts to its own types. Body 0 resolves a
 * typeface for a span style and sets a span on the receiver over a character range. Bodies 2 and 6
 * take a Throwable first and pass captured values on. Body 5 lays out the cutout editor: a canvas
 * wired to the view model's gesture callbacks, then either a failure text or the controls. Any
 * other index forwards an index, a float and a Float3 to ViewKt.b, and an argument of the wrong
 * class throws ClassCastException at its cast.
 */
package garment.ui

import B.p_2
import C.d_2
import I0.l_2
import Z.Q_2
import Z.h_2
import Z.t0_2
import Z.t_2
import Z.u_2
import android.graphics.Typeface
import android.text.Spannable
import app.scene.g_2
import callbacks.BoundCallbackLambdas
import com.telrevel.app.domain.model.GarmentCategory
import components.Buttons
import content.ContentLambdas
import cutouteditor.CutoutEditorComponents
import app.cutout.CutoutEditorState
import cutouteditor.CutoutEditorStatus
import cutouteditor.CutoutEditorViewModel
import dev.romainguy.kotlin.math.Float3
import garmentimport.GarmentImportComponents
import garmentimport.GarmentImportState
import garmentimport.GarmentImportViewModel
import garmentimport.ImportContentLambdas
import garmentimport.ImportStatus
import io.github.sceneview.utils.ViewKt
import modelpicker.ModelPickerLambdas
import modelpicker.ModelPickerViewModel
import o0.A1_2
import o0.C_2
import o0.F_2
import o0.G_2
import o0.W
import o0.o1_2
import o0.z1_2
import s0.H_2
import s0.a1_2
import s0.c0_2
import s0.r_2
import s1.B_2
import u1.b_2
import v1.e_2
import v1.s_2
import z1.c_2

/**
 * Several three-argument function bodies sharing one class; [caseIndex] selects the body that runs.
 */
class GarmentEditorLambdas(
    val receiver: Any?,
    val caseIndex: Int,
    val payload: Any?
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (caseIndex) {
        0 -> {
            val spanStyle = p1 as B_2
            val start = p2 as Int
            val end = p3 as Int
            val font = spanStyle.f
            // The style's nullable fields fall back to fixed defaults when absent: weight to
            // v1.k_2.A_3, style to 0 and synthesis to 65535.
            val fontWeight = spanStyle.c ?: v1.k_2.A_3
            val fontStyle = spanStyle.d?.a ?: 0
            val fontSynthesis = spanStyle.e?.a ?: 65535
            // The payload's v is cast to c_2, whose e resolves the typeface and whose j is read
            // and replaced below, so a call can change intrinsics.j.
            val intrinsics = (payload as g_2).v as c_2
            val resolved = (intrinsics.e as e_2).b(font, fontWeight, fontStyle, fontSynthesis)
            val typeface: Typeface
            // A result that is an s_2 already carries the typeface in r; any other result is
            // wrapped with the previous j in a new d_2, which is stored back into j before its B_3
            // is read as the typeface.
            if (resolved !is s_2) {
                val previous = intrinsics.j
                val tracker = d_2(resolved, previous)
                intrinsics.j = tracker
                typeface = tracker.B_3 as Typeface
            } else {
                typeface = resolved.r as Typeface
            }
            val span = b_2(1, typeface)
            (receiver as Spannable).setSpan(span, start, end, 33)
            Unit
        }
        2 -> {
            // p1 is only cast, so a non-Throwable fails here before anything runs; p2 is ignored,
            // and the receiver, payload and context are handed to P3.a_2.a.
            p1 as Throwable
            val context = p3 as q3.h_2
            P3.a_2.a(receiver as (Any?) -> Unit, payload, context)
            Unit
        }
        5 -> {
            val modifier = p1 as l_2
            val composer = p2 as s0.l_2
            var changedFlags = p3 as Int
            // With changedFlags 0 the check passes and f(modifier) decides: true adds 4, false
            // adds 2; flags already carrying 2 or 4 skip the call.
            if (changedFlags and 6 == 0) {
                changedFlags = changedFlags or if ((composer as H_2).f(modifier)) 4 else 2
            }
            // shouldCompose is false only when the 0x13 bits equal 18 (16 and 2 set, 1 clear):
            // flags 18 give false, while 19 or 2 give true.
            val shouldCompose = changedFlags and 0x13 != 18
            val forceFlag = changedFlags and 1
            val composerImpl = composer as H_2
            if (composerImpl.P(forceFlag, shouldCompose)) {
                val paddedModifier = Z.j_2.s(modifier.c(t0_2.c), 20f)
                val measurePolicy = u_2.a(h_2.g(14f), I0.a_2.S, composerImpl, 6)
                val compositeKeyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val materialized = C.i.F(paddedModifier, composerImpl)
                val nodeFactory = i1.g_2.b
                composerImpl.b0()
                // S decides whether k(nodeFactory) or l0 runs; the five r_2 calls that follow then
                // run on either path.
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.l0()
                }
                r_2.E(i1.g_2.f, measurePolicy, composerImpl)
                r_2.E(i1.g_2.e, localMap, composerImpl)
                r_2.E(i1.g_2.g, compositeKeyHash, composerImpl)
                r_2.A(composerImpl, i1.g_2.h)
                r_2.E(i1.g_2.d, materialized, composerImpl)
                val editorState: a1_2<*> = payload as c0_2<*>
                val value = editorState.value as CutoutEditorState
                val viewModel = receiver as CutoutEditorViewModel
                // Each of the four gesture callbacks is remembered on its own: when h(viewModel)
                // is true or M() returns s0.k_2.a, a fresh method reference on the view model is
                // made and stored with i0.
                val tapChanged = composerImpl.h(viewModel)
                var rememberedValue = composerImpl.M()
                val empty = s0.k_2.a
                if (tapChanged || rememberedValue == empty) {
                    rememberedValue = viewModel::onTap
                    composerImpl.i0(rememberedValue)
                }
                val tapCallback = rememberedValue as (Float, Float) -> Unit
                val strokeStartChanged = composerImpl.h(viewModel)
                var rememberedValue2 = composerImpl.M()
                if (strokeStartChanged || rememberedValue2 == empty) {
                    val reference = viewModel::onStrokeStart
                    composerImpl.i0(reference)
                    rememberedValue2 = reference
                }
                val brushCallback = rememberedValue2 as (Float, Float) -> Unit
                val dragChanged = composerImpl.h(viewModel)
                var rememberedValue3 = composerImpl.M()
                if (dragChanged || rememberedValue3 == empty) {
                    val reference = viewModel::onDrag
                    composerImpl.i0(reference)
                    rememberedValue3 = reference
                }
                val dragCallback = rememberedValue3 as (Float, Float) -> Unit
                val strokeEndChanged = composerImpl.h(viewModel)
                var rememberedValue4 = composerImpl.M()
                if (strokeEndChanged || rememberedValue4 == empty) {
                    val reference = viewModel::onStrokeEnd
                    composerImpl.i0(reference)
                    rememberedValue4 = reference
                }
                val endCallback = rememberedValue4 as () -> Unit
                val fillWidth = t0_2.b(I0.i.a, 1.0f)
                if (!(1.0f > 0.0)) {
                    a0.a_2.a("invalid weight; must be greater than zero")
                }
                val weight = a.a_2.n(1.0f, Float.MAX_VALUE)
                // The canvas gets the state read once into value above, plus a full-width modifier
                // carrying the weight from a.a_2.n(1.0f, Float.MAX_VALUE).
                CutoutEditorComponents.EditorCanvas(value, tapCallback, brushCallback, dragCallback, endCallback,
                    fillWidth.c(Z.c0_2(weight, true)), composerImpl, 0)
                // The status is read again from editorState rather than from value; FAILED shows a
                // fixed message styled with the A1_2 style's k, any other status shows
                // EditorControls, and each branch is bracketed by its own X call and a p(false).
                val status = (editorState.value as CutoutEditorState).status
                when (status) {
                    CutoutEditorStatus.FAILED -> {
                        composerImpl.X(-366346864)
                        val bodyStyle = (composerImpl.j(A1_2.a) as z1_2).k
                        o1_2.b("Couldn't open this cutout for editing.", null, (composerImpl.j(G_2.a) as F_2).w, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composerImpl, 6, 0,
                            131066)
                        composerImpl.p(false)
                    }
                    else -> {
                        composerImpl.X(-1258736239)
                        CutoutEditorComponents.EditorControls(editorState.value as CutoutEditorState, viewModel, composerImpl, 0)
                        composerImpl.p(false)
                    }
                }
                composerImpl.p(true)
            } else {
                // When P returns false, S() is called instead and nothing is laid out.
                composerImpl.S()
            }
            Unit
        }
        6 -> {
            p1 as Throwable
            p2 as Unit
            p3 as q3.h_2
            // The waiter's v is first written onto the receiver through the updater held in
            // S3.c_2.g and then passed to the receiver's f; the three arguments are only cast and
            // not used otherwise.
            val ownerUpdater = S3.c_2.g
            val waiter = payload as S3.b_2
            val owner = waiter.v
            val mutex = receiver as S3.c_2
            ownerUpdater.set(mutex, owner)
            mutex.f(waiter.v)
            Unit
        }
        else -> {
            // Every caseIndex not matched above lands here, so its arguments must be an Int, a
            // Float and a Float3; they go to ViewKt.b with the receiver as a three-argument
            // function and the payload as a list.
            val index = p1 as Int
            val value = p2 as Float
            val position = p3 as Float3
            ViewKt.b(receiver as (Any?, Any?, Any?) -> Any?, payload as List<*>, index, value, position)
        }
    }
}
