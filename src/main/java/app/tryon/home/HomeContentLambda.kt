package app.tryon.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.bridges.*
import app.ui2.ComposeButtons

/** Scaffold body of [HomeContent]: start card, start button, recents header and the recents area. */
@OptIn(InternalComposeApi::class)
class HomeContentLambda(
  @JvmField val onStartTryOn: () -> Unit,
  @JvmField val loading: Boolean,
  @JvmField val recents: List<*>,
  @JvmField val onSeeAll: () -> Unit,
) : (Any?, Any?, Any?) -> Any? {

  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    val padding = p1 as PaddingValues
    val composer = p2 as Composer
    var changed = p3 as Int
    // Only padding is compared here: 4 if changed reports it changed, 2 if not.
    if ((changed and 6) == 0) {
      changed = changed or (if (composer.changed(padding)) 4 else 2)
    }
    // 18 is 2+16, so this is false only with padding's low-bit pattern, bit 0x10 from the caller
    // and bit 0 clear.
    val shouldCompose = (changed and 0x13) != 18
    val composerImpl = composer
    if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
      val modifier = Modifier
      val scrollable = verticalScrollBridge(paddingValuesBridge(modifier, padding).then(fillMaxSizeBridge(Modifier, 1f)), ComposeCalls.rememberScrollState(composerImpl))
      val horizontalPadding = 20f
      val padded = paddingBridge(scrollable, horizontalPadding, 0.0f)
      // Column node
      val columnPolicy = ComposeCalls.columnMeasurePolicy(spacedByBridge(16f), Alignment.Start, composerImpl, 6)
      val columnKeyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
      val columnLocals = composerImpl.currentCompositionLocalMap
      val columnModifier = ComposeCalls.materializeModifier(composerImpl, padded)
      val nodeFactory = ComposeCalls.NodeConstructor
      composerImpl.startReusableNode()
      if (composerImpl.inserting) {
        composerImpl.createNode(nodeFactory)
      } else {
        composerImpl.useNode()
      }
      val setMeasurePolicy = ComposeCalls.SetMeasurePolicy
      setBridge(setMeasurePolicy, columnPolicy, composerImpl)
      val setLocals = ComposeCalls.SetResolvedCompositionLocals
      setBridge(setLocals, columnLocals, composerImpl)
      val setKeyHash = ComposeCalls.SetCompositeKeyHash
      setBridge(setKeyHash, columnKeyHash, composerImpl)
      val applyKeyHash = ComposeCalls.ApplyOnDeactivatedNodeAssertion
      reconcileBridge(composerImpl, applyKeyHash)
      val setModifier = ComposeCalls.SetModifier
      setBridge(setModifier, columnModifier, composerImpl)
      ComposeCalls.spacer(sizeBridge(modifier, 4f), composerImpl)
      val colorScheme = ComposeCalls.LocalColorScheme
      val containerColor = primaryContainer(composerImpl.consume(colorScheme) as ColorScheme)
      val contentColor = onPrimaryContainer(composerImpl.consume(colorScheme) as ColorScheme)
      // The card corner radius reuses the horizontal padding value, 20.
      val cardShape = roundedCornerShapeBridge(horizontalPadding)
      ComposeCalls.surface(fillMaxWidthBridge(modifier, 1.0f), cardShape, containerColor, contentColor, 0.0f, iconLambda, composerImpl, 12582918, 112)
      ComposeButtons.showClickButton("Start a try-on", onStartTryOn, null, false, composerImpl, 6, 12)
      // Row node with the recents header
      val rowModifier = fillMaxWidthBridge(modifier, 1.0f)
      val rowPolicy = ComposeCalls.rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically, composerImpl, 54)
      val rowKeyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
      val rowLocals = composerImpl.currentCompositionLocalMap
      val rowMaterialized = ComposeCalls.materializeModifier(composerImpl, rowModifier)
      composerImpl.startReusableNode()
      if (composerImpl.inserting) {
        composerImpl.createNode(nodeFactory)
      } else {
        composerImpl.useNode()
      }
      setBridge(setMeasurePolicy, rowPolicy, composerImpl)
      setBridge(setLocals, rowLocals, composerImpl)
      setKeyHashBridge(rowKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
      setBridge(setModifier, rowMaterialized, composerImpl)
      ComposeCalls.text("Recent try-ons", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          (composerImpl.consume(ComposeCalls.LocalTypography) as Typography).titleMedium, composerImpl, 6, 0, 131070)
      val list = recents
      val empty = list.isEmpty()
      // The trailing action appears only when there is at least one recent.
      if (!empty) {
        composerImpl.startReplaceGroup(1242983603)
        ComposeCalls.textButton(onSeeAll, null, false, null, null, null, null, null, null, trailingLambda, composerImpl, 805306368)
        composerImpl.endReplaceGroup()
      } else {
        composerImpl.startReplaceGroup(1243369925)
        composerImpl.endReplaceGroup()
      }
      composerImpl.endNode()
      // Loading wins over empty: the empty card is shown only once loading is false. This box uses
      // the same 140 height as the card in LoadingIndicator.
      if (loading) {
        composerImpl.startReplaceGroup(1726359125)
        val boxModifier = heightBridge(fillMaxWidthBridge(modifier, 1.0f), 140f)
        val boxPolicy = ComposeCalls.boxMeasurePolicy(Alignment.Center, false)
        val boxKeyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
        val boxLocals = composerImpl.currentCompositionLocalMap
        val boxMaterialized = ComposeCalls.materializeModifier(composerImpl, boxModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
          composerImpl.createNode(nodeFactory)
        } else {
          composerImpl.useNode()
        }
        setBridge(setMeasurePolicy, boxPolicy, composerImpl)
        setBridge(setLocals, boxLocals, composerImpl)
        setKeyHashBridge(boxKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
        setBridge(setModifier, boxMaterialized, composerImpl)
        ComposeCalls.circularProgressIndicator(null, 0L, 0.0f, 0L, 0, 0.0f, composerImpl, 0, 63)
        // true closes the box node opened above; false then closes the X group.
        composerImpl.endNode()
        composerImpl.endReplaceGroup()
      } else if (list.isEmpty()) {
        composerImpl.startReplaceGroup(1726562268)
        // Despite its name, LoadingIndicator draws the empty card.
        LoadingIndicator(composerImpl, 0)
        composerImpl.endReplaceGroup()
      } else {
        composerImpl.startReplaceGroup(1726614162)
        RecentsList(list, onSeeAll, composerImpl, 0)
        composerImpl.endReplaceGroup()
      }
      ComposeCalls.spacer(sizeBridge(modifier, 8f), composerImpl)
      composerImpl.endNode()
    } else {
      composerImpl.skipToGroupEnd()
    }
    return Unit
  }
}
