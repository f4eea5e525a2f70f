/*
 * Lays out the home scaffold body as one vertically scrolling column: a top spacer, a start card,
 * the start button, a header row, then a loading box, an empty card or the recents list, and a
 * bottom spacer. Each layout node is opened with startReusableNode, created when inserting or
 * reused otherwise, given its measure policy, locals, key hash and modifier through the setter
 * calls, and closed with endNode. The row and the box sit inside the column, so each must get its
 * endNode before the column's own endNode at the end, or the composer's node stack goes out of
 * step.
 */
package app.tryon.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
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
    // The scaffold padding comes first in the modifier chain, ahead of fillMaxSize and the
    // vertical scroll, so the scrolling content starts inside that padding.
    val padding = p1 as PaddingValues
    val composer = p2 as Composer
    var changed = p3 as Int
    // Only padding is compared here: 4 if changed reports it changed, 2 if not.
    if ((changed and 6) == 0) {
      changed = changed or (if (composer.changed(padding)) 4 else 2)
    }
    // 0x13 keeps bit 0 and bits 1 and 4; the body can be skipped only when they read 18. For
    // example changed = 18 means padding unchanged (2), bit 16 set and bit 0 clear, so
    // shouldCompose is false and shouldExecute decides.
    val shouldCompose = (changed and 0x13) != 18
    if (composer.shouldExecute(shouldCompose, changed and 1)) {
      val modifier = Modifier
      // rememberScrollState keeps the scroll position across recompositions.
      val scrollable = verticalScrollBridge(paddingValuesBridge(modifier, padding).then(fillMaxSizeBridge(Modifier, 1f)), ComposeCalls.rememberScrollState(composer))
      val horizontalPadding = 20f
      val padded = paddingBridge(scrollable, horizontalPadding, 0.0f)
      // Column node
      val columnPolicy = ComposeCalls.columnMeasurePolicy(spacedByBridge(16f), Alignment.Start, composer, 6)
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
      ComposeCalls.spacer(sizeBridge(modifier, 4f), composer)
      val colorScheme = ComposeCalls.LocalColorScheme
      val containerColor = primaryContainer(composer.consume(colorScheme))
      val contentColor = onPrimaryContainer(composer.consume(colorScheme))
      // The same 20 value also serves as the card's corner radius.
      val cardShape = roundedCornerShapeBridge(horizontalPadding)
      // The start card fills the width, takes primaryContainer and onPrimaryContainer colors, and
      // draws the shared startCardLambda.
      ComposeCalls.surface(fillMaxWidthBridge(modifier, 1.0f), cardShape, containerColor, contentColor, 0.0f, startCardLambda, composer, 12582918, 112)
      ComposeButtons.showClickButton("Start a try-on", onStartTryOn, null, false, composer, 6, 12)
      // Row node with the recents header
      val rowModifier = fillMaxWidthBridge(modifier, 1.0f)
      // SpaceBetween puts the title at the start of the row and the see-all button, when present,
      // at the end.
      val rowPolicy = ComposeCalls.rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically, composer, 54)
      val rowKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
      val rowLocals = composer.currentCompositionLocalMap
      val rowMaterialized = ComposeCalls.materializeModifier(composer, rowModifier)
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(nodeFactory)
      } else {
        composer.useNode()
      }
      setBridge(setMeasurePolicy, rowPolicy, composer)
      setBridge(setLocals, rowLocals, composer)
      // For the row and the box, the key hash and the deactivation assertion go through
      // setKeyHashBridge in one call instead of the two calls used for the column.
      setKeyHashBridge(rowKeyHash, composer, setKeyHash, composer, applyOnDeactivatedNodeAssertion)
      setBridge(setModifier, rowMaterialized, composer)
      ComposeCalls.text("Recent try-ons", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          composer.consume(ComposeCalls.LocalTypography).titleMedium, composer, 6, 0, 131070)
      val empty = recents.isEmpty()
      // Both branches open and close a replace group with its own key, so the slot table records
      // which branch ran and switching branches replaces the button instead of misaligning later
      // slots.
      if (!empty) {
        composer.startReplaceGroup(1242983603)
        // onSeeAll is the callback HomeContent passes as onOpenHistory; trailingLambda is the
        // button's content.
        ComposeCalls.textButton(onSeeAll, null, false, null, null, null, null, null, null, trailingLambda, composer, 805306368)
        composer.endReplaceGroup()
      } else {
        composer.startReplaceGroup(1243369925)
        composer.endReplaceGroup()
      }
      composer.endNode()
      // Loading wins over empty: the empty card is shown only once loading is false. This box uses
      // the same 140 height as the card in EmptyRecentsCard.
      if (loading) {
        composer.startReplaceGroup(1726359125)
        val boxModifier = heightBridge(fillMaxWidthBridge(modifier, 1.0f), 140f)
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
        ComposeCalls.circularProgressIndicator(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
        // endNode closes the box node opened above; endReplaceGroup then closes the replace group.
        composer.endNode()
        composer.endReplaceGroup()
      } else if (recents.isEmpty()) {
        composer.startReplaceGroup(1726562268)
        EmptyRecentsCard(composer, 0)
        composer.endReplaceGroup()
      } else {
        composer.startReplaceGroup(1726614162)
        RecentsList(recents, onSeeAll, composer, 0)
        composer.endReplaceGroup()
      }
      ComposeCalls.spacer(sizeBridge(modifier, 8f), composer)
      // Closes the column opened at the top; the row and any box were closed before this.
      composer.endNode()
    } else {
      // Nothing is emitted on a skip, and the composer keeps the nodes from the last run.
      composer.skipToGroupEnd()
    }
    return Unit
  }
}
