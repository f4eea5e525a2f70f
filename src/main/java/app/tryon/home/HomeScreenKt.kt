/*
 * Builds the home screen from a view model's state down to the layout. HomeScreen resolves or
 * reuses a HomeViewModel, collects its uiState and hands loading, recents and a remembered start
 * callback to HomeContent. HomeContent builds a scaffold whose body is HomeContentLambda, which
 * picks EmptyRecentsCard or RecentsList; SavedTryOnCard draws one saved entry with a thumbnail
 * loaded through produceState. Each function opens a restart group, folds per-argument change
 * checks into a dirty mask, composes or skips, and registers itself with updateScope so the
 * runtime can rerun it with the same arguments and bit 0 of changed set.
 */
@file:JvmName("HomeScreenKt")
@file:OptIn(InternalComposeApi::class, KoinInternalApi::class)

package app.tryon.home

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import app.avatar.picker.ActionHandler
import app.bridges.*
import app.capture2.ScreenLambda
import app.cutout.ActionDispatcher
import app.history.HistoryEntry
import app.telrevel.ui.ComposableContent
import app.tryon.LoadIntoStateJob
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel

/**
 * These lambda instances are built once at file load with fixed keys and tracked set to false, so
 * every composition reuses the same object.
 */
@JvmField
val topBarTitleLambda: ComposableLambda = composableLambdaInstance(23041929, false, ComposableContent(3))

/**
 * Icon content of the icon button in HomeSlotLambda variant 0.
 */
@JvmField
val settingsIconLambda: ComposableLambda = composableLambdaInstance(-211529508, false, ComposableContent(4))

/**
 * Content of the start card surface in HomeContentLambda.
 */
@JvmField
val startCardLambda: ComposableLambda = composableLambdaInstance(-1387678860, false, ComposableContent(5))

/**
 * Content of the see-all text button in the recents header.
 */
@JvmField
val trailingLambda: ComposableLambda = composableLambdaInstance(1504955925, false, ActionDispatcher(4))

/**
 * Content of the EmptyRecentsCard surface.
 */
@JvmField
val placeholderLambda: ComposableLambda = composableLambdaInstance(-1769035933, false, ComposableContent(6))

/** Card shown when there is nothing to list. */
fun EmptyRecentsCard(composer: Composer, changed: Int) {
  composer.startRestartGroup(808995678)
  // With no arguments of its own, the only change signal is changed itself: a call with 0, as from
  // HomeContentLambda, is passed as unchanged, leaving the choice to shouldExecute and bit 0.
  if (composer.shouldExecute(changed != 0, changed and 1)) {
    val colorScheme = ComposeCalls.LocalColorScheme
    val containerColor = surfaceVariant(composer.consume(colorScheme))
    val contentColor = onSurfaceVariant(composer.consume(colorScheme))
    val shape = roundedCornerShapeBridge(16f)
    // Height 140 matches the loading box in HomeContentLambda, so a switch between the two keeps
    // the layout height.
    ComposeCalls.surface(heightBridge(fillMaxWidthBridge(Modifier, 1.0f), 140f), shape, containerColor, contentColor, 0.0f, placeholderLambda, composer, 12582918, 112)
  } else {
    composer.skipToGroupEnd()
  }
  // endRestartGroup returns null when nothing in the group needs restarting; otherwise the scope
  // reruns this function with bit 0 of changed set.
  val scope = composer.endRestartGroup()
  if (scope != null) {
    scope.updateScope { c, _ -> EmptyRecentsCard(c, ComposeCalls.updateChangedFlags(changed or 1)) }
  }
}

/** Scaffold with the top bar and the home body. */
fun HomeContent(loading: Boolean, recents: List<*>, onStartTryOn: () -> Unit, onOpenHistory: () -> Unit, onOpenSettings: () -> Unit, composer: Composer, changed: Int) {
  composer.startRestartGroup(263680274)
  // Collect which arguments changed since the last composition.
  var dirty: Int
  // Each argument has its own slot: loading in mask 6, recents in 0x30, onStartTryOn in 0x180,
  // onOpenHistory in 0xc00 and onOpenSettings in 0x6000. A slot the caller already filled is kept;
  // an empty one gets the changed pattern (4, 32, 256, 2048, 16384) or the unchanged one (2, 16,
  // 128, 1024, 8192). loading is compared by value and the others by instance, so a new list with
  // equal contents counts as changed.
  if ((changed and 6) == 0) {
    dirty = (if (composer.changed(loading)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (composer.changedInstance(recents)) 32 else 16)
  }
  if ((changed and 0x180) == 0) {
    dirty = dirty or (if (composer.changedInstance(onStartTryOn)) 256 else 128)
  }
  if ((changed and 0xc00) == 0) {
    dirty = dirty or (if (composer.changedInstance(onOpenHistory)) 2048 else 1024)
  }
  if ((changed and 0x6000) == 0) {
    dirty = dirty or (if (composer.changedInstance(onOpenSettings)) 16384 else 8192)
  }
  // 0x2493 keeps bit 0 and the low bit of each slot; 9362 is 2 + 16 + 128 + 1024 + 8192, so the
  // scaffold can be skipped only when all five arguments read unchanged and bit 0 is clear.
  if (composer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
    // The top bar slot gets onOpenSettings, and the body gets onOpenHistory as its see-all
    // callback.
    ComposeCalls.scaffold(null, ComposeCalls.lambda(1585048270, ScreenLambda(onOpenSettings, 3), composer), null, null, null, 0, 0L, 0L, null,
        ComposeCalls.lambda(777011683, HomeContentLambda(onStartTryOn, loading, recents, onOpenHistory), composer), composer, 805306416, 509)
  } else {
    composer.skipToGroupEnd()
  }
  val scope = composer.endRestartGroup()
  if (scope != null) {
    scope.updateScope { c, _ -> HomeContent(loading, recents, onStartTryOn, onOpenHistory, onOpenSettings, c, ComposeCalls.updateChangedFlags(changed or 1)) }
  }
}

/** Home screen; the view model is always resolved from the current ViewModelStoreOwner unless the group is skipped. */
fun HomeScreen(onStartTryOn: () -> Unit, onOpenHistory: () -> Unit, onOpenSettings: () -> Unit, viewModel: HomeViewModel?, composer: Composer, changed: Int) {
  composer.startRestartGroup(-2118014166)
  var dirty: Int
  // Slots here are onStartTryOn in mask 6, onOpenHistory in 0x30, onOpenSettings in 0x180 and
  // viewModel in 0xc00, the callbacks compared by instance.
  if ((changed and 6) == 0) {
    dirty = (if (composer.changedInstance(onStartTryOn)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (composer.changedInstance(onOpenHistory)) 32 else 16)
  }
  if ((changed and 0x180) == 0) {
    dirty = dirty or (if (composer.changedInstance(onOpenSettings)) 256 else 128)
  }
  if ((changed and 0xc00) == 0) {
    // The view model slot is never compared. It is always given the low-bit pattern 0x400, the
    // same pattern a callback gets when changedInstance returns false.
    dirty = dirty or 0x400
  }
  val resolvedViewModel: HomeViewModel?
  if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
    // startDefaults and endDefaults wrap the default view model resolution in its own group, which
    // the kept branch skips with skipToGroupEnd.
    composer.startDefaults()
    val contentDirty: Int
    // The caller's view model is kept only when bit 0 of changed is set and defaultsInvalid is
    // false. Every other pass resolves one through the owner below.
    if ((changed and 1) != 0 && !composer.defaultsInvalid) {
      composer.skipToGroupEnd()
      // 0x1c00 covers bits 10 to 12, so both branches drop the view model slot from the mask
      // passed on.
      contentDirty = dirty and 0x1c00.inv()
      resolvedViewModel = viewModel
    } else {
      composer.startReplaceGroup(-1614864554)
      // Without an owner there is no store for the model, and composition fails with
      // IllegalStateException.
      val owner = ComposeCalls.viewModelStoreOwner(composer)
          ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
      val extras = ComposeCalls.defaultExtras(owner, composer)
      val koinScope = ComposeCalls.currentKoinScope(composer)
      // Resolved by class against the owner's viewModelStore and the current Koin scope, with no
      // key, qualifier or parameters.
      val created = resolveViewModel(HomeViewModel::class, owner.viewModelStore, null, extras, null, koinScope, null)
      composer.endReplaceGroup()
      resolvedViewModel = created
      contentDirty = dirty and 0x1c00.inv()
    }
    composer.endDefaults()
    // The !! needs a non-null model here; on the kept branch that is the caller's viewModel.
    val state = ComposeCalls.collectAsState(resolvedViewModel!!.uiState, composer)
    // Reading state.value records the read in this restart group, so a new uiState value reruns
    // HomeScreen.
    val loading = state.value.loading
    val recents = state.value.recents
    // The start callback is remembered and rebuilt only when the view model or the callback changes.
    val invalid = composer.changedInstance(resolvedViewModel) or ((contentDirty and 0xe) == 4)
    var onStart = composer.rememberedValue()
    if (invalid || onStart === Composer.Empty) {
      onStart = { resolvedViewModel.startTryOn(onStartTryOn) }
      composer.updateRememberedValue(onStart)
    }
    // Shifting by 6 moves onOpenHistory's slot from bits 4-5 to 10-11 and onOpenSettings' from
    // bits 7-8 to 13-14, matching HomeContent's 0xc00 and 0x6000 masks; 0xfc00 zeroes the rest, so
    // HomeContent compares loading, recents and onStart itself. Example: unchanged 16 and 128
    // become 1024 and 8192.
    HomeContent(loading, recents, onStart as () -> Unit, onOpenHistory, onOpenSettings, composer, (contentDirty shl 6) and 0xfc00)
  } else {
    composer.skipToGroupEnd()
    // The restart below passes resolvedViewModel back in as viewModel, so a later kept pass reuses
    // the model resolved earlier.
    resolvedViewModel = viewModel
  }
  val scope = composer.endRestartGroup()
  if (scope != null) {
    scope.updateScope { c, _ -> HomeScreen(onStartTryOn, onOpenHistory, onOpenSettings, resolvedViewModel, c, ComposeCalls.updateChangedFlags(changed or 1)) }
  }
}

/** Clickable card with the saved try-on thumbnail, the model name and a subtitle. */
fun SavedTryOnCard(record: HistoryEntry, onClick: () -> Unit, composer: Composer, changed: Int) {
  composer.startRestartGroup(1499782985)
  var dirty: Int
  if ((changed and 6) == 0) {
    // record is compared by value, onClick by instance.
    dirty = (if (composer.changed(record)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
  }
  if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
    val imagePath = record.imagePath
    val thumbnailSize = 400
    // The loader is remembered per imagePath and rebuilt only when the path changes or nothing is
    // stored yet.
    val pathChanged = composer.changed(imagePath)
    var loader = composer.rememberedValue()
    if (pathChanged || loader === Composer.Empty) {
      loader = LoadIntoStateJob(imagePath, thumbnailSize)
      composer.updateRememberedValue(loader)
    }
    // produceState starts at null and restarts its producer when imagePath, thumbnailSize or the
    // loader changes; until a bitmap arrives the box shows a progress indicator.
    val thumbnail = ComposeCalls.produceState(null, imagePath, thumbnailSize, loader, composer, 390).value as Bitmap?
    val modifier = Modifier
    val clipped = clipBridge(widthBridge(modifier, 120f), roundedCornerShapeBridge(14f))
    val colorScheme = ComposeCalls.LocalColorScheme
    // Clip comes before background and clickable, so both follow the 14 rounded shape; padding is
    // applied inside clickable, so the padded margin also takes clicks.
    val clickable = clickableBridge(backgroundBridge(clipped, surfaceVariant(composer.consume(colorScheme)), RectangleShape), onClick)
    val innerPadding = 6f
    val padded = paddingBridge(clickable, innerPadding)
    // Column node
    val columnPolicy = ComposeCalls.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
    val columnKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
    val columnLocals = composer.currentCompositionLocalMap
    val columnModifier = ComposeCalls.materializeModifier(composer, padded)
    val nodeFactory = ComposeCalls.NodeConstructor
    composer.startReusableNode()
    if (composer.inserting) {
      composer.createNode(nodeFactory)
    } else {
      composer.useNode()
    }
    val setMeasurePolicy = ComposeCalls.SetMeasurePolicy
    setBridge(setMeasurePolicy, columnPolicy, composer)
    val setLocals = ComposeCalls.SetResolvedCompositionLocals
    setBridge(setLocals, columnLocals, composer)
    val setKeyHash = ComposeCalls.SetCompositeKeyHash
    setBridge(setKeyHash, columnKeyHash, composer)
    val applyOnDeactivatedNodeAssertion = ComposeCalls.ApplyOnDeactivatedNodeAssertion
    reconcileBridge(composer, applyOnDeactivatedNodeAssertion)
    val setModifier = ComposeCalls.SetModifier
    setBridge(setModifier, columnModifier, composer)
    // Box node holding the thumbnail or a progress indicator
    val boxModifier = clipBridge(aspectRatioBridge(fillMaxWidthBridge(modifier, 1.0f), 0.7f), roundedCornerShapeBridge(10f))
    val boxPolicy = ComposeCalls.boxMeasurePolicy(Alignment.Center, false)
    val boxKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
    val boxLocals = composer.currentCompositionLocalMap
    val boxMaterialized = ComposeCalls.materializeModifier(composer, boxModifier)
    composer.startReusableNode()
    if (composer.inserting) {
      composer.createNode(nodeFactory)
    } else {
      composer.useNode()
    }
    setBridge(setMeasurePolicy, boxPolicy, composer)
    setBridge(setLocals, boxLocals, composer)
    setKeyHashBridge(boxKeyHash, composer, setKeyHash, composer, applyOnDeactivatedNodeAssertion)
    setBridge(setModifier, boxMaterialized, composer)
    if (thumbnail != null) {
      composer.startReplaceGroup(-1079303669)
      val image = thumbnail.asImageBitmap()
      // Crop scales the bitmap to fill the box and cuts off what overflows.
      ComposeCalls.image(image, "Saved try-on", Modifier.fillMaxSize(), ContentScale.Crop, composer, 25008)
      composer.endReplaceGroup()
    } else {
      composer.startReplaceGroup(-1079049438)
      ComposeCalls.circularProgressIndicator(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
      composer.endReplaceGroup()
    }
    // Closes the box; the column is closed after the two text lines.
    composer.endNode()
    val modelName = record.modelName
    // When isBlank returns true for the name, the fixed title "Model" is shown instead.
    val title = if (modelName.isBlank()) "Model" else modelName
    val typography = ComposeCalls.LocalTypography
    val titleStyle = composer.consume(typography).bodyMedium
    val titleWeight = FontWeight.Medium
    val textPadding = 2f
    ComposeCalls.text(title, paddingBridge(modifier, textPadding, innerPadding, 0.0f, 0.0f), 0L, 0L, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
        composer, 1572864, 0, 131004)
    // The subtitle is the record's region label, drawn in onSurfaceVariant.
    val subtitle = record.region.label
    val subtitleStyle = composer.consume(typography).bodySmall
    val subtitleColor = onSurfaceVariant(composer.consume(colorScheme))
    ComposeCalls.text(subtitle, paddingBridge(modifier, textPadding, 0.0f, 0.0f, 0.0f), subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        subtitleStyle, composer, 48, 0, 131064)
    composer.endNode()
  } else {
    composer.skipToGroupEnd()
  }
  val scope = composer.endRestartGroup()
  if (scope != null) {
    scope.updateScope { c, _ -> SavedTryOnCard(record, onClick, c, ComposeCalls.updateChangedFlags(changed or 1)) }
  }
}

/** Horizontally spaced list of the recent try-ons. */
fun RecentsList(recents: List<*>, onOpenHistory: () -> Unit, composer: Composer, changed: Int) {
  composer.startRestartGroup(243316243)
  var dirty: Int
  if ((changed and 6) == 0) {
    // recents is compared by instance here as well.
    dirty = (if (composer.changedInstance(recents)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (composer.changedInstance(onOpenHistory)) 32 else 16)
  }
  if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
    val modifier = fillMaxWidthBridge(Modifier, 1.0f)
    val spacing = spacedByBridge(12f)
    // The content lambda is rebuilt when changedInstance reports recents changed or when the
    // onOpenHistory slot reads 32.
    val invalid = composer.changedInstance(recents) or ((dirty and 0x70) == 32)
    var content = composer.rememberedValue()
    if (invalid || content === Composer.Empty) {
      content = ActionHandler(recents, 4, onOpenHistory)
      composer.updateRememberedValue(content)
    }
    // The row fills the width with 12 between items, and its content is the remembered
    // ActionHandler.
    ComposeCalls.lazyRow(modifier, null, null, false, spacing, null, null, false, null, content as (LazyListScope) -> Unit, composer, 24582, 494)
  } else {
    composer.skipToGroupEnd()
  }
  val scope = composer.endRestartGroup()
  if (scope != null) {
    scope.updateScope { c, _ -> RecentsList(recents, onOpenHistory, c, ComposeCalls.updateChangedFlags(changed or 1)) }
  }
}
