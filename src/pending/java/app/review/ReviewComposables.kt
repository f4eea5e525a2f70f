package app.review

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.actions.ContinueAction
import app.common.SharedLambdas
import app.content.StatusBadgeContent
import app.cutout.CutoutEditorScreen
import app.cutout.CutoutViewModel
import app.garment.BodyRegion
import app.navigation.NavBarKt
import app.params.PathParameters
import app.toggle.ToggleContainerContent

object ReviewComposables {

    @JvmField
    val sheetLambda: ComposableLambda = composableLambdaInstance(-1213325233, false, SharedLambdas(27))

    @JvmField
    val cutoutLambdaOne: ComposableLambda = composableLambdaInstance(1722684452, false, SharedLambdas(26))

    @JvmStatic
    fun StatusBadge(region: BodyRegion, onSelect: (BodyRegion) -> Unit, composer: Composer, changed: Int) {
        val composer2 = composer.startRestartGroup(-2035656562)
        // changed packs 3 bits per parameter after bit 0: region in bits 1-3, onSelect in 4-6.
        // When a slot is 0 the value is compared here, recording 4 for changed or 2 for same (32
        // or 16 in the second slot).
        var i = if ((changed and 6) == 0) (if (composer2.changed(region.ordinal)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            i = i or if (composer2.changedInstance(onSelect)) 32 else 16
        }
        // The body is skipped only when both slots read same and bit 0 is clear. 2|16 = 18 may
        // skip, while 4|16 masks to 16 and runs.
        if (composer2.shouldExecute((i and 0x13) != 18, i and 1)) {
            Z.j_2.a(
                null,
                Z.h_2.g(8),
                null,
                null,
                0,
                0,
                composableLambda(composer2, -1333998797, true, StatusBadgeContent(region, 3, onSelect)),
                composer2,
                1572912
            )
        } else {
            composer2.skipToGroupEnd()
        }
        val endRestartGroup = composer2.endRestartGroup()
        if (endRestartGroup != null) {
            // The restart re-invokes with bit 0 set. shouldExecute takes that as a force flag, so
            // the body runs even when the arguments compare equal.
            endRestartGroup.updateScope { c, _ -> StatusBadge(region, onSelect, c, changed or 1) }
        }
    }

    @JvmStatic
    fun ColoredPanel(modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) {
        val composer2 = composer.startRestartGroup(-847857339)
        var i = if ((changed and 6) == 0) (if (composer2.changed(modifier)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            i = i or if (composer2.changedInstance(content)) 32 else 16
        }
        if (composer2.shouldExecute((i and 0x13) != 18, i and 1)) {
            val colors = (composer2.consume(o0.G_2.a) as o0.F_2).r
            val backgroundContent = (composer2.consume(o0.G_2.a) as o0.F_2).p
            // CheckerboardDrawer receives r as background and p as cell colour. Its 24f cell size
            // is in draw pixels, not dp.
            val panelModifier = M0.g_2.c(M0.g_2.a(modifier, g0.e_2.a(16)), CheckerboardDrawer(colors, 24.0f, backgroundContent, 0))
            // Creates the layout node and sets its measure policy, locals, key hash and modifier
            val measurePolicy = Z.p_2.d(I0.a_2.G, false)
            val compositeKeyHash = composer2.compositeKeyHashCode.hashCode()
            val localMap = composer2.currentCompositionLocalMap
            val materialized = C.i.F(panelModifier, composer2)
            val factory = i1.g_2.b
            composer2.startReusableNode()
            // When inserting, the node is created from factory; on recomposition the node already
            // in this slot is reused.
            if (composer2.inserting) {
                composer2.createNode(factory)
            } else {
                composer2.useNode()
            }
            s0.r_2.E(i1.g_2.f, measurePolicy, composer2)
            s0.r_2.E(i1.g_2.e, localMap, composer2)
            s0.r_2.E(i1.g_2.g, compositeKeyHash, composer2)
            s0.r_2.A(composer2, i1.g_2.h)
            s0.r_2.E(i1.g_2.d, materialized, composer2)
            // This shifts content's bits 4-6 down to the lambda's first slot, bits 1-3. For
            // example, 32 shr 3 = 4, which still marks it changed.
            content.invoke(composer2, (i shr 3) and 0xe)
            composer2.endNode()
        } else {
            composer2.skipToGroupEnd()
        }
        val endRestartGroup = composer2.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope { c, _ -> ColoredPanel(modifier, content, c, changed or 1) }
        }
    }

    @JvmStatic
    fun GarmentImage(imagePath: String?, composer: Composer, changed: Int) {
        val composer2 = composer.startRestartGroup(420514066)
        val z = if ((changed and 6) == 0) (if (composer2.changed(imagePath)) 4 else 2) or changed else changed
        if (composer2.shouldExecute((z and 3) != 2, z and 1)) {
            // (z and 14) == 4 means imagePath was reported changed, which forces a new decode even
            // if a value is remembered.
            val i2 = (z and 14) == 4
            var rememberedValue = composer2.rememberedValue()
            // The decode result is remembered, including null for a null path or an unreadable
            // file. The file is read again only when imagePath changes.
            if (i2 || rememberedValue === Composer.Empty) {
                rememberedValue = null
                if (imagePath != null) {
                    val bitmap: Bitmap? = BitmapFactory.decodeFile(imagePath)
                    if (bitmap != null) {
                        rememberedValue = bitmap.asImageBitmap()
                    }
                }
                composer2.updateRememberedValue(rememberedValue)
            }
            val imageBitmap = rememberedValue as ImageBitmap?
            if (imageBitmap != null) {
                // Distinct replace groups for the image and empty cases keep slot positions stable
                // when a bitmap appears or disappears.
                composer2.startReplaceGroup(-884872256)
                U.z_2.c(imageBitmap, "Garment cutout", Z.j_2.s(Z.t0_2.c, 16), g1.h_2.b, composer2, 25008)
                composer2.endReplaceGroup()
            } else {
                composer2.startReplaceGroup(-884666416)
                composer2.endReplaceGroup()
            }
        } else {
            composer2.skipToGroupEnd()
        }
        val endRestartGroup = composer2.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope { c, _ -> GarmentImage(imagePath, c, changed or 1) }
        }
    }

    @JvmStatic
    fun EmptyGarmentNotice(modifier: Modifier, composer: Composer, changed: Int) {
        val composer2 = composer.startRestartGroup(1517978695)
        val i = if ((changed and 6) == 0) (if (composer2.changed(modifier)) 4 else 2) or changed else changed
        if (composer2.shouldExecute((i and 3) != 2, i and 1)) {
            // Creates the layout node and sets its measure policy, locals, key hash and modifier
            val measurePolicy = Z.p_2.d(I0.a_2.G, false)
            val compositeKeyHash = composer2.compositeKeyHashCode.hashCode()
            val localMap = composer2.currentCompositionLocalMap
            val materialized = C.i.F(modifier, composer2)
            val factory = i1.g_2.b
            composer2.startReusableNode()
            if (composer2.inserting) {
                composer2.createNode(factory)
            } else {
                composer2.useNode()
            }
            s0.r_2.E(i1.g_2.f, measurePolicy, composer2)
            s0.r_2.E(i1.g_2.e, localMap, composer2)
            s0.r_2.E(i1.g_2.g, compositeKeyHash, composer2)
            s0.r_2.A(composer2, i1.g_2.h)
            s0.r_2.E(i1.g_2.d, materialized, composer2)
            val k = (composer2.consume(o0.A1_2.a) as o0.z1_2).k
            o0.o1_2.b(
                "No garment to review. Go back and capture one.",
                null,
                (composer2.consume(o0.G_2.a) as o0.F_2).s,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                k,
                composer2,
                6,
                0,
                131066
            )
            composer2.endNode()
        } else {
            composer2.skipToGroupEnd()
        }
        val endRestartGroup = composer2.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope { c, _ -> EmptyGarmentNotice(modifier, c, changed or 1) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun ReviewScreen(
        onConfirmed: () -> Unit,
        onBack: () -> Unit,
        viewModel: LooksViewModel?,
        composer: Composer,
        changed: Int
    ) {
        val composer2: Composer = composer.startRestartGroup(-1899611852)
        var i3 = if ((changed and 6) == 0) (if (composer2.changedInstance(onConfirmed)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            i3 = i3 or if (composer2.changedInstance(onBack)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            // viewModel is never compared. Its slot is set to 0x80, the same value that 2 and 16
            // mean for the first two slots.
            i3 = i3 or 0x80
        }
        val viewModel2: LooksViewModel?
        if (composer2.shouldExecute((i3 and 0x93) != 146, i3 and 1)) {
            composer2.startDefaults()
            val i4: Int
            // When restarted with bit 0 set and defaults still valid, the defaults block is
            // skipped and the passed viewModel is used as it is.
            if ((changed and 1) != 0 && !composer2.defaultsInvalid) {
                composer2.skipToGroupEnd()
                i4 = i3 and 0x380.inv()
                viewModel2 = viewModel
            } else {
                // Resolves the default view model from the current ViewModelStoreOwner
                composer2.startReplaceableGroup(-1614864554)
                val current = p2.a_2.a(composer2)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = a.a_2.y(current, composer2)
                val scope = c4.b_2.a(composer2)
                val resolved = y.c_2.M(LooksViewModel::class, current.viewModelStore, null, extras, scope, null)
                composer2.endReplaceableGroup()
                viewModel2 = resolved as LooksViewModel
                i4 = i3 and 0x380.inv()
            }
            composer2.endDefaults()
            val collectAsState = n3.C_2.f(viewModel2!!.stateFlow, composer2)
            val string = (collectAsState.value as ImageState).path
            val loadFailed = (collectAsState.value as ImageState).loadFailed
            val empty = Composer.Empty
            // A failed load with a known path hands the whole screen to the cutout editor. It then
            // returns before the continue bar is built.
            if (loadFailed && string != null) {
                composer2.startReplaceGroup(-847094400)
                val f1 = composer2.changed(string)
                var rememberedValue = composer2.rememberedValue()
                // The parameters lambda is rebuilt only when the path string changes.
                if (f1 || rememberedValue === empty) {
                    rememberedValue = PathParameters(5, string)
                    composer2.updateRememberedValue(rememberedValue)
                }
                val parameters = rememberedValue as () -> Any?
                composer2.startReplaceableGroup(-1614864554)
                val i0 = p2.a_2.a(composer2)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras2 = a.a_2.y(i0, composer2)
                val scope2 = c4.b_2.a(composer2)
                val cutoutViewModel = y.c_2.M(CutoutViewModel::class, i0.viewModelStore, string, extras2, scope2, parameters)
                composer2.endReplaceableGroup()
                val objCutoutViewModel = cutoutViewModel as CutoutViewModel
                val f12 = composer2.changedInstance(viewModel2)
                var rememberedValue2 = composer2.rememberedValue()
                if (f12 || rememberedValue2 === empty) {
                    // Both callbacks are remembered per viewModel instance, so the editor receives
                    // the same objects across recompositions until the view model changes.
                    rememberedValue2 = ApplyCutoutEditRef(
                        4,
                        0,
                        LooksViewModel::class.java,
                        viewModel2,
                        "applyEditedCutout",
                        "applyEditedCutout(Ljava/lang/String;IIF)V"
                    )
                    composer2.updateRememberedValue(rememberedValue2)
                }
                val f13 = composer2.changedInstance(viewModel2)
                var rememberedValue3 = composer2.rememberedValue()
                if (f13 || rememberedValue3 === empty) {
                    rememberedValue3 = viewModel2::stopEditing
                    composer2.updateRememberedValue(rememberedValue3)
                }
                CutoutEditorScreen.CutoutEditorScreen(
                    rememberedValue2 as Function4<String, Int, Int, Float, Unit>,
                    rememberedValue3 as () -> Unit,
                    objCutoutViewModel,
                    composer2,
                    0
                )
                composer2.endReplaceGroup()
                // This branch returns early, so it must end the restart group and register the
                // restart lambda itself. The shared tail below never runs.
                val endRestartGroup = composer2.endRestartGroup()
                if (endRestartGroup != null) {
                    endRestartGroup.updateScope { c, _ -> ReviewScreen(onConfirmed, onBack, viewModel2, c, changed or 1) }
                }
                return
            }
            // This empty group mirrors the editor branch's group, so slot positions line up when
            // switching between the two branches.
            composer2.startReplaceGroup(-846773426)
            composer2.endReplaceGroup()
            // (i4 and 0xe) == 4 means onConfirmed changed. ContinueAction is rebuilt then, or when
            // the view model instance changes.
            val value2 = ((i4 and 0xe) == 4) or composer2.changedInstance(viewModel2)
            var rememberedValue3 = composer2.rememberedValue()
            if (value2 || rememberedValue3 === empty) {
                rememberedValue3 = ContinueAction(viewModel2, 4, onConfirmed)
                composer2.updateRememberedValue(rememberedValue3)
            }
            // Continue is enabled only while status is READY. ((i4 shl 6) and 0x1c00) moves
            // onBack's bits 4-6 into the fourth slot, bits 10-12; for example, 32 shl 6 = 0x800.
            NavBarKt.ContinueBar(
                "Review garment",
                "Continue",
                rememberedValue3 as () -> Unit,
                onBack,
                (collectAsState.value as ImageState).status == LoadState.READY,
                composableLambda(composer2, -835647528, true, StatusBadgeContent(viewModel2, 4, collectAsState)),
                composer2,
                ((i4 shl 6) and 0x1c00) or 0x30036
            )
        } else {
            composer2.skipToGroupEnd()
            // The skipped path keeps the incoming viewModel so the restart lambda passes it on.
            viewModel2 = viewModel
        }
        val endRestartGroup = composer2.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope { c, _ -> ReviewScreen(onConfirmed, onBack, viewModel2, c, changed or 1) }
        }
    }

    @JvmStatic
    fun BackgroundRemovalProgress(composer: Composer, changed: Int) {
        val composer2: Composer = composer.startRestartGroup(391532660)
        // With no parameters, any nonzero changed runs the body. Only 0 lets the composer skip it.
        if (composer2.shouldExecute(changed != 0, changed and 1)) {
            val horizontalAlignment = I0.a_2.T
            val verticalArrangement = Z.h_2.g(12)
            val modifier = Modifier
            // Creates the layout node and sets its measure policy, locals, key hash and modifier
            val measurePolicy = Z.u_2.a(verticalArrangement, horizontalAlignment, composer2, 54)
            val compositeKeyHash = composer2.compositeKeyHashCode.hashCode()
            val localMap = composer2.currentCompositionLocalMap
            val materialized = C.i.F(modifier, composer2)
            val factory = i1.g_2.b
            composer2.startReusableNode()
            if (composer2.inserting) {
                composer2.createNode(factory)
            } else {
                composer2.useNode()
            }
            s0.r_2.E(i1.g_2.f, measurePolicy, composer2)
            s0.r_2.E(i1.g_2.e, localMap, composer2)
            s0.r_2.E(i1.g_2.g, compositeKeyHash, composer2)
            s0.r_2.A(composer2, i1.g_2.h)
            s0.r_2.E(i1.g_2.d, materialized, composer2)
            o0.p0_2.a(null, 0L, 0.0f, 0L, 0, 0.0f, composer2, 0, 63)
            val k = (composer2.consume(o0.A1_2.a) as o0.z1_2).k
            o0.o1_2.b(
                "Removing background\u2026",
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                k,
                composer2,
                6,
                0,
                131070
            )
            composer2.endNode()
        } else {
            composer2.skipToGroupEnd()
        }
        val endRestartGroup = composer2.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope { c, _ -> BackgroundRemovalProgress(c, changed or 1) }
        }
    }

    @JvmStatic
    fun Checkerboard(composer: Composer, changed: Int) {
        val composer2 = composer.startRestartGroup(1668457418)
        if (composer2.shouldExecute(changed != 0, changed and 1)) {
            val colors = (composer2.consume(o0.G_2.a) as o0.F_2).l
            val backgroundContent = (composer2.consume(o0.G_2.a) as o0.F_2).m
            val shape = g0.e_2.a(12)
            o0.j1_2.a(Z.t0_2.b(Modifier, 1.0f), shape, colors, backgroundContent, 0.0f, sheetLambda, composer2, 12582918, 112)
        } else {
            composer2.skipToGroupEnd()
        }
        val endRestartGroup = composer2.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope { c, _ -> Checkerboard(c, changed or 1) }
        }
    }

    @JvmStatic
    fun ToggleContainer(enabled: Boolean, onToggle: (Boolean) -> Unit, composer: Composer, changed: Int) {
        val composer2: Composer = composer.startRestartGroup(345026689)
        var z = if ((changed and 6) == 0) (if (composer2.changed(enabled)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            z = z or if (composer2.changedInstance(onToggle)) 32 else 16
        }
        if (composer2.shouldExecute((z and 0x13) != 18, z and 1)) {
            val colors = (composer2.consume(o0.G_2.a) as o0.F_2).r
            val shape = g0.e_2.a(12)
            o0.j1_2.a(
                Z.t0_2.b(Modifier, 1.0f),
                shape,
                colors,
                0L,
                0.0f,
                composableLambda(composer2, -1562319972, true, ToggleContainerContent(enabled, onToggle, 2)),
                composer2,
                12582918,
                120
            )
        } else {
            composer2.skipToGroupEnd()
        }
        val endRestartGroup = composer2.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.updateScope { c, _ -> ToggleContainer(enabled, onToggle, c, changed or 1) }
        }
    }
}
