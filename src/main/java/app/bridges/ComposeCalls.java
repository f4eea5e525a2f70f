/*
 * Static entry points that forward composable calls and modifier helpers to Compose, Material 3,
 * lifecycle and Koin functions, plus fields holding layout-node setters that are read once when
 * the class initialises. Content parameters arrive as Object and are cast to the Function1,
 * Function2 or Function3 type the callee takes, so a lambda of the wrong arity fails with
 * ClassCastException at the call. Some methods put a fixed changed or defaults mask in the call in
 * place of the caller's, so the parameters those masks mark keep their library defaults. Methods
 * that take a Composer must run inside an active composition.
 */
package app.bridges;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import kotlinx.coroutines.flow.StateFlow;
import org.koin.compose.KoinApplicationKt;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.CreationExtrasExtKt;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.SelectableChipColors;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import app.avatar.Avatar;
import app.avatar.chip.SelectableChipKt;

/**
 * Composable calls in the shapes their callers use (some constant arguments fixed in the callee),
 * handed on to the libraries; Java and Kotlin code that is not @Composable reaches composables
 * through here.
 */
public final class ComposeCalls {
    /** Library members that Kotlin may not name (internal or published only for inlining). */
    public static final Function0 NodeConstructor = ComposeUiNode.Companion.getConstructor();
    /**
     * Each setter is a two-argument function taking the layout node and the value to apply. They
     * are fetched from the companion once, at class initialisation, and reused on every use.
     */
    public static final Function2 SetMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 SetResolvedCompositionLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 SetCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    /**
     * Unlike the setters, this one takes a single argument, so it is held as a Function1.
     */
    public static final Function1 ApplyOnDeactivatedNodeAssertion = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
    public static final Function2 SetModifier = ComposeUiNode.Companion.getSetModifier();
    /**
     * Reading these locals with a composer gives the colour scheme and typography of the theme in
     * that composition.
     */
    public static final ProvidableCompositionLocal<ColorScheme> LocalColorScheme = ColorSchemeKt.getLocalColorScheme();
    public static final ProvidableCompositionLocal<Typography> LocalTypography = TypographyKt.getLocalTypography();

    public static int updateChangedFlags(int flags) {
        // Returns the runtime's rewrite of the given changed-flags mask, unchanged by this class.
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        // Resolves any composed modifiers inside modifier against composer, so the result can be
        // set on a node through SetModifier.
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /**
     * Private, so the class holds only static members and no instance is ever made.
     */
    private ComposeCalls() {
    }

    /** rememberComposableLambda, tracked. */
    public static ComposableLambda lambda(int key, Object block, Composer composer) {
        // The lambda is remembered under key by the composer, so the same key at the same call
        // site returns the stored lambda updated with the new block instead of a new object.
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    public static void spacer(Modifier modifier, Composer composer) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    public static void surface(Modifier modifier, Shape shape, long color, long contentColor, float tonalElevation,
            Object content, Composer composer, int changed, int defaults) {
        // Surface content must be the two-argument composable lambda, which takes the composer and
        // the changed mask.
        Material3Bridges.surface(modifier, shape, color, contentColor, tonalElevation, (Function2) content, composer, changed, defaults);
    }

    public static void scaffold(Modifier modifier, Object topBar, Object bottomBar, Object snackbarHost, Object floatingActionButton,
            int floatingActionButtonPosition, long containerColor, long contentColor, WindowInsets contentWindowInsets, Object content,
            Composer composer, int changed, int defaults) {
        // Only content is a Function3, because Scaffold hands it the padding values; the four slot
        // lambdas are Function2.
        Material3Bridges.scaffold(modifier, (Function2) topBar, (Function2) bottomBar, (Function2) snackbarHost, (Function2) floatingActionButton,
                floatingActionButtonPosition, containerColor, contentColor, contentWindowInsets, (Function3) content, composer, changed, defaults);
    }

    public static void topAppBar(Object title, Modifier modifier, Object navigationIcon, Object actions, float expandedHeight,
            WindowInsets windowInsets, TopAppBarColors colors, Composer composer, int changed, int defaults) {
        // actions is a Function3 because its lambda runs with a RowScope receiver, unlike title
        // and navigationIcon.
        Material3Bridges.topAppBar((Function2) title, modifier, (Function2) navigationIcon, (Function3) actions, expandedHeight, windowInsets, colors,
                composer, changed, defaults);
    }

    public static void button(Function0<Unit> onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource,
            Object content, Composer composer, int changed, int defaults) {
        // Button content runs with a RowScope receiver, so it is a Function3. The caller's changed
        // and defaults masks pass through unchanged.
        ButtonKt.Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, (Function3) content,
                composer, changed, defaults);
    }

    public static void outlinedButton(Function0<Unit> onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource,
            Object content, Composer composer, int changed, int defaults) {
        // Same call shape as button, ending in OutlinedButton.
        ButtonKt.OutlinedButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource,
                (Function3) content, composer, changed, defaults);
    }

    public static void text(String text, Modifier modifier, long color, long fontSize, FontStyle fontStyle, FontWeight fontWeight,
            FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, Function1<? super TextLayoutResult, Unit> onTextLayout, TextStyle style,
            Composer composer, int changed, int changed1, int defaults) {
        // Handed on in Material3Bridges.text's own parameter order, where defaults comes before
        // the composer.
        Material3Bridges.text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
                lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, defaults, composer, 0, 0);
    }

    public static void icon(ImageVector imageVector, String contentDescription, Modifier modifier, long tint, Composer composer, int changed,
            int defaults) {
        // Every argument, both masks included, goes through as it came.
        Material3Bridges.icon(imageVector, contentDescription, modifier, tint, composer, changed, defaults);
    }

    public static void iconButton(Function0<Unit> onClick, Modifier modifier, boolean enabled, IconButtonColors colors,
            MutableInteractionSource interactionSource, Shape shape, Object content, Composer composer, int changed, int defaults) {
        // IconButton content has no scope receiver, so it is a Function2.
        IconButtonKt.IconButton(onClick, modifier, enabled, colors, interactionSource, shape, (Function2) content, composer, changed, defaults);
    }

    /** TextButton; the defaults mask is fixed in the call. */
    public static void textButton(Function0<Unit> onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, PaddingValues contentPadding, MutableInteractionSource interactionSource,
            Object content, Composer composer, int changed) {
        ButtonKt.TextButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, (Function3) content,
                composer, changed, 510);
    }

    public static ViewModelStoreOwner viewModelStoreOwner(Composer composer) {
        // Reads the composition local. The library returns null when no owner is provided above
        // this point in the composition.
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
    }

    public static CreationExtras defaultExtras(ViewModelStoreOwner owner, Composer composer) {
        // The extras are built from owner alone.
        return CreationExtrasExtKt.defaultExtras(owner);
    }

    public static Scope currentKoinScope(Composer composer) {
        // Returns the Koin scope provided to the current composition, used to resolve dependencies
        // inside it.
        return KoinApplicationKt.currentKoinScope(composer, 0);
    }

    public static <T> State<T> collectAsState(StateFlow<? extends T> flow, Composer composer) {
        // For a StateFlow the state starts at the flow's current value and follows later emissions
        // while the caller stays in composition.
        return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }

    public static <T> State<T> produceState(T initialValue, Object key1, Object key2, Object producer, Composer composer, int changed) {
        // The producer is launched in composition and restarted whenever key1 or key2 changes.
        // Until it sets a value, the state holds initialValue.
        return SnapshotStateKt.produceState(initialValue, key1, key2, (Function2) producer, composer, changed);
    }

    public static ScrollState rememberScrollState(Composer composer) {
        // Starts at scroll position 0 and is remembered, so one call site gets the same state on
        // every recomposition.
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        // Builds the Column policy for this arrangement and alignment, with the caller's changed
        // mask passed on.
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        // Builds the Row policy for this arrangement and alignment, with the caller's changed mask
        // passed on.
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static MeasurePolicy boxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        // propagateMinConstraints true passes the incoming minimum constraints on to the children.
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    /** Image of a bitmap, centred, fully opaque, without a colour filter. */
    public static void image(ImageBitmap bitmap, String contentDescription, Modifier modifier, ContentScale contentScale, Composer composer, int changed) {
        Material3Bridges.image(bitmap, contentDescription, modifier, contentScale, composer, 0);
    }

    public static void circularProgressIndicator(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gapSize,
            Composer composer, int changed, int defaults) {
        // Forwards every argument, both masks included, without change.
        Material3Bridges.circularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, gapSize, composer, changed, defaults);
    }

    public static void lazyRow(Modifier modifier, LazyListState state, PaddingValues contentPadding, boolean reverseLayout,
            Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment, FlingBehavior flingBehavior,
            boolean userScrollEnabled, OverscrollEffect overscrollEffect, Object content, Composer composer, int changed, int defaults) {
        // content is the LazyListScope builder, a Function1; an ActionHandler has this shape.
        LazyDslKt.LazyRow(modifier, state, contentPadding, reverseLayout, horizontalArrangement, verticalAlignment, flingBehavior, userScrollEnabled,
                overscrollEffect, (Function1) content, composer, changed, defaults);
    }

    /** Modifier.weight(1f) in a Row. */
    public static Modifier rowWeight(Modifier modifier) {
        // Fill true makes the child take the whole share its weight gives it. Example: in a 300dp
        // row holding 100dp of fixed content, two children with weight 1 get 100dp each.
        return RowScopeInstance.INSTANCE.weight(modifier, 1f, true);
    }

    /** Modifier.weight(1f) in a Column. */
    public static Modifier columnWeight(Modifier modifier) {
        // As in rowWeight, but the children share the leftover height of the column.
        return ColumnScopeInstance.INSTANCE.weight(modifier, 1f, true);
    }

    /** Switch; the modifier, thumb content, colours and interaction source keep their defaults. */
    public static void switchControl(boolean checked, Function1<? super Boolean, Unit> onCheckedChange, Modifier modifier, Object thumbContent,
            boolean enabled, SwitchColors colors, MutableInteractionSource interactionSource, Composer composer, int changed) {
        SwitchKt.Switch(checked, onCheckedChange, modifier, (Function2) thumbContent, enabled, colors, interactionSource, composer, changed, 108);
    }

    /** FilterChip. */
    public static void filterChip(boolean selected, Function0<Unit> onClick, Object label, Modifier modifier, boolean enabled, Object leadingIcon,
            Object trailingIcon, Shape shape, SelectableChipColors colors, Object elevation, BorderStroke border,
            MutableInteractionSource interactionSource, Composer composer, int changed, int changed1, int defaults) {
        // label, leadingIcon and trailingIcon are cast to two-argument composable lambdas.
        ChipKt.FilterChip(selected, onClick, (Function2) label, modifier, enabled, (Function2) leadingIcon, (Function2) trailingIcon, shape, colors,
                null, border, interactionSource, composer, changed, changed1, defaults);
    }

    /** FlowRow with the modifier, the horizontal arrangement and the content (the rest keep their defaults). */
    public static void flowRow(Modifier modifier, Arrangement.Horizontal horizontalArrangement, Object verticalArrangement, Object itemVerticalAlignment,
            int maxItemsInEachRow, int maxLines, Object content, Composer composer, int changed) {
        // content is the FlowRow scope lambda, a Function3, and 0 and 1 go in as the masks.
        LayoutBridges.flowRow(modifier, horizontalArrangement, (Function3) content, composer, 0, 1);
    }

    public static Modifier drawBehind(Modifier modifier, Function1 onDraw) {
        // onDraw runs before the element's own content is drawn, so what it draws sits behind that
        // content.
        return DrawModifierKt.drawBehind(modifier, onDraw);
    }

    /** Modifier.fillMaxWidth(), kept in a static field. */
    public static final Modifier FillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1f);

    public static void selectableChip(Avatar avatar, boolean selected, Function0<Unit> onClick, Composer composer, int changed) {
        // changed goes straight to SelectableChip, which keeps its decoded picture per asset name.
        SelectableChipKt.SelectableChip(avatar, selected, onClick, composer, changed);
    }

    /** LazyVerticalGrid; the defaults mask of state, contentPadding, reverseLayout, flingBehavior, userScrollEnabled and overscrollEffect is fixed in the call. */
    public static void lazyVerticalGrid(GridCells columns, Modifier modifier, LazyGridState state, PaddingValues contentPadding, boolean reverseLayout,
            Arrangement.Vertical verticalArrangement, Arrangement.Horizontal horizontalArrangement, FlingBehavior flingBehavior, boolean userScrollEnabled,
            OverscrollEffect overscrollEffect, Object content, Composer composer, int changed, int defaults) {
        // The caller's defaults bits are ORed with 924, so a parameter counts as defaulted if
        // either side marks it; with defaults 0 the mask is exactly 924. The second changed mask
        // goes in as 0.
        LazyGridDslKt.LazyVerticalGrid(columns, modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalArrangement, flingBehavior,
                userScrollEnabled, overscrollEffect, (Function1) content, composer, changed, 0, defaults | 924);
    }
}
