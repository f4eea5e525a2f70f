/*
 * Bridges Material3 and text APIs for callers that pass colours, text units and dp sizes as
 * primitive values. Colours are the raw bits of Color.value carried in a Long. Text sizes are
 * packed longs that textUnitOf splits into a unit type and float bits, and dp sizes are floats.
 * Builders here return color schemes, text styles and typography, while composable wrappers
 * replace null arguments, zero colours or defaults-mask bits with theme values before calling
 * Text, Icon, Surface, TopAppBar or Scaffold. Small getters hand scheme roles back as longs that
 * colorOf turns into the same colours again.
 */
@file:JvmName("Material3Bridges")

package app.bridges

import androidx.compose.material3.ColorScheme
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.Image
import androidx.compose.material3.Surface
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// Material3 members that Java cannot call by their mangled JVM names:
// colours, sizes and units come in as the longs that Color, Dp and TextUnit pack.

@JvmName("lightColorScheme")
fun lightColorSchemeBridge(primary: Long, onPrimary: Long, secondary: Long, background: Long, surface: Long, onSurface: Long): ColorScheme =
    lightColorScheme(primary = Color(primary.toULong()), onPrimary = Color(onPrimary.toULong()), secondary = Color(secondary.toULong()),
        background = Color(background.toULong()), surface = Color(surface.toULong()), onSurface = Color(onSurface.toULong()))

/**
 * Only six roles come from the caller; every other role of the dark scheme keeps Material's dark
 * default.
 */
@JvmName("darkColorScheme")
fun darkColorSchemeBridge(primary: Long, onPrimary: Long, secondary: Long, background: Long, surface: Long, onSurface: Long): ColorScheme =
    darkColorScheme(primary = Color(primary.toULong()), onPrimary = Color(onPrimary.toULong()), secondary = Color(secondary.toULong()),
        background = Color(background.toULong()), surface = Color(surface.toULong()), onSurface = Color(onSurface.toULong()))

/**
 * Both sizes are decoded by textUnitOf, so a long whose type bits are neither sp nor em yields
 * TextUnit.Unspecified.
 */
@JvmName("textStyle")
fun textStyleBridge(fontSize: Long, fontWeight: FontWeight, fontFamily: FontFamily, lineHeight: Long): TextStyle =
    TextStyle(fontSize = textUnitOf(fontSize), fontWeight = fontWeight, fontFamily = fontFamily, lineHeight = textUnitOf(lineHeight))

/**
 * Only three of the Typography slots are set here; the remaining text styles keep Material's
 * defaults.
 */
@JvmName("typography")
fun typographyBridge(displaySmall: TextStyle, titleLarge: TextStyle, bodyLarge: TextStyle): Typography =
    Typography(displaySmall = displaySmall, titleLarge = titleLarge, bodyLarge = bodyLarge)


/** A packed TextUnit: the float's bits in the low 32 bits, its type (sp, em) above them. */
internal fun textUnitOf(packed: Long): TextUnit = when (packed and 0xFF_0000_0000L) {
    // The mask keeps bits 32 to 39 as the type, and bits above 39 are ignored; with type bits
    // 0x1_0000_0000 and low bits 0x41600000, the low word reads as 14.0f, giving 14.sp.
    0x1_0000_0000L -> Float.fromBits(packed.toInt()).sp
    // The em case decodes the same way, so the same low bits with type bits 0x2_0000_0000 give
    // 14.em.
    0x2_0000_0000L -> Float.fromBits(packed.toInt()).em
    else -> TextUnit.Unspecified
}

/**
 * The long's bits are reinterpreted unchanged as Color's ULong value, undoing the value.toLong()
 * done by the scheme getters below.
 */
internal fun colorOf(packed: Long): Color = Color(packed.toULong())

/**
 * Text with the 17 arguments of Text without autoSize, and [defaults] laid out for all 18
 * parameters (bit 3 is autoSize's), as its callers compute it.
 */
@Composable
@JvmName("text")
fun textBridge(
    text: String,
    modifier: Modifier?,
    color: Long,
    fontSize: Long,
    fontStyle: FontStyle?,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: Long,
    textDecoration: TextDecoration?,
    textAlign: TextAlign?,
    lineHeight: Long,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    onTextLayout: ((TextLayoutResult) -> Unit)?,
    style: TextStyle?,
    defaults: Int,
) {
    // A bit that is clear means the caller gave that argument; with defaults = 4, given(2) is
    // false, so color becomes Color.Unspecified.
    fun given(bit: Int) = defaults and (1 shl bit) == 0
    // Bit 1 gates modifier, 2 color, 12 overflow (Ellipsis only when overflow is 2, otherwise
    // Clip), 13 softWrap (true when unset), 14 maxLines (Int.MAX_VALUE when unset), 15 minLines (1
    // when unset) and 17 style (LocalTextStyle when unset or null); the sizes, the font fields and
    // textAlign are taken without checking a bit.
    Text(
        text, if (given(1)) modifier ?: Modifier else Modifier, color = if (given(2)) colorOf(color) else Color.Unspecified,
        fontSize = textUnitOf(fontSize), fontStyle = fontStyle, fontWeight = fontWeight, fontFamily = fontFamily,
        letterSpacing = textUnitOf(letterSpacing), textDecoration = textDecoration, textAlign = textAlign ?: TextAlign.Unspecified,
        lineHeight = textUnitOf(lineHeight), overflow = if (given(12) && overflow == 2) TextOverflow.Ellipsis else TextOverflow.Clip,
        softWrap = !given(13) || softWrap, maxLines = if (given(14)) maxLines else Int.MAX_VALUE, minLines = if (given(15)) minLines else 1,
        onTextLayout = onTextLayout, style = if (given(17)) style ?: LocalTextStyle.current else LocalTextStyle.current,
    )
}

/**
 * A tint of 0L means the ambient LocalContentColor is used, so any colour whose packed value is 0
 * also falls back to it.
 */
@Composable
@JvmName("icon")
fun iconBridge(imageVector: ImageVector, contentDescription: String?, modifier: Modifier? = Modifier, tint: Long = 0L) {
    Icon(imageVector, contentDescription, modifier ?: Modifier, if (tint == 0L) LocalContentColor.current else colorOf(tint))
}

/**
 * The colour defaults to the scheme's surface, and the content colour defaults to contentColorFor
 * of whatever colour was resolved; both are carried as packed longs.
 */
@Composable
@JvmName("surface")
fun surfaceBridge(
    modifier: Modifier? = Modifier,
    shape: Shape? = RectangleShape,
    color: Long = MaterialTheme.colorScheme.surface.value.toLong(),
    contentColor: Long = contentColorFor(colorOf(color)).value.toLong(),
    tonalElevation: Float = 0f,
    content: @Composable () -> Unit,
) {
    // A null shape becomes RectangleShape, and tonal elevation is converted from a float to dp
    // here.
    Surface(modifier ?: Modifier, shape ?: RectangleShape, colorOf(color), colorOf(contentColor), tonalElevation.dp, content = content)
}

/**
 * Each null slot, the insets and the colours are replaced with an empty lambda or the
 * TopAppBarDefaults value; expandedHeight is in dp as a float.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("topAppBar")
fun topAppBarBridge(
    title: @Composable () -> Unit,
    modifier: Modifier? = Modifier,
    navigationIcon: (@Composable () -> Unit)? = {},
    actions: (@Composable RowScope.() -> Unit)? = {},
    expandedHeight: Float = TopAppBarDefaults.TopAppBarExpandedHeight.value,
    windowInsets: WindowInsets? = null,
    colors: TopAppBarColors? = null,
) {
    TopAppBar(
        title, modifier ?: Modifier, navigationIcon ?: {}, actions ?: {}, expandedHeight.dp,
        windowInsets ?: TopAppBarDefaults.windowInsets, colors ?: TopAppBarDefaults.topAppBarColors(),
    )
}

@Composable
@JvmName("scaffold")
fun scaffoldBridge(
    modifier: Modifier? = Modifier,
    topBar: (@Composable () -> Unit)? = {},
    bottomBar: (@Composable () -> Unit)? = {},
    snackbarHost: (@Composable () -> Unit)? = {},
    floatingActionButton: (@Composable () -> Unit)? = {},
    floatingActionButtonPosition: Int = 0,
    containerColor: Long = 0L,
    contentColor: Long = 0L,
    contentWindowInsets: WindowInsets? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    // A container of 0L selects the theme's background colour; any other value is decoded with
    // colorOf.
    val container = if (containerColor == 0L) MaterialTheme.colorScheme.background else colorOf(containerColor)
    // The content colour is resolved after the container, so a zero content colour follows
    // whichever container was chosen, including the background fallback.
    Scaffold(
        modifier ?: Modifier, topBar ?: {}, bottomBar ?: {}, snackbarHost ?: {}, floatingActionButton ?: {},
        FabPosition.End, container, if (contentColor == 0L) contentColorFor(container) else colorOf(contentColor),
        contentWindowInsets ?: ScaffoldDefaults.contentWindowInsets, content,
    )
}

/** The colour roles that callers read off the scheme, as packed longs. */
fun primary(scheme: ColorScheme): Long = scheme.primary.value.toLong()

/**
 * Each getter returns the role's Color.value bits as a Long, which colorOf decodes back to the
 * same colour.
 */
fun onPrimary(scheme: ColorScheme): Long = scheme.onPrimary.value.toLong()

fun secondaryContainer(scheme: ColorScheme): Long = scheme.secondaryContainer.value.toLong()

fun onSecondaryContainer(scheme: ColorScheme): Long = scheme.onSecondaryContainer.value.toLong()

fun surface(scheme: ColorScheme): Long = scheme.surface.value.toLong()

fun onSurfaceVariant(scheme: ColorScheme): Long = scheme.onSurfaceVariant.value.toLong()

/** TextAlign by its value (1 left, 2 right, 3 center, 4 justify, 5 start, 6 end), boxed as Text's nullable parameter takes it. */
@JvmName("textAlign")
fun textAlignBridge(value: Int): TextAlign? = when (value) {
    // Values 1 to 5 map as the doc lists, and any other value, including 0 and 6, ends up as
    // TextAlign.End.
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    else -> TextAlign.End
}

@Composable
@JvmName("circularProgressIndicator")
fun circularProgressIndicatorBridge(modifier: Modifier? = Modifier, color: Long = 0L, strokeWidth: Float = 4f, trackColor: Long = 0L, strokeCap: Int = 0, gapSize: Float = 4f) {
    // A null modifier is replaced with Modifier before the indicator is drawn.
    CircularProgressIndicator(modifier ?: Modifier)
}

fun surfaceVariant(scheme: ColorScheme): Long = scheme.surfaceVariant.value.toLong()

fun primaryContainer(scheme: ColorScheme): Long = scheme.primaryContainer.value.toLong()

fun onPrimaryContainer(scheme: ColorScheme): Long = scheme.onPrimaryContainer.value.toLong()

@Composable
@JvmName("image")
fun imageBridge(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier, contentScale: ContentScale) {
    // contentScale is passed by name; the image's alignment, alpha and colour filter keep their
    // defaults.
    Image(bitmap, contentDescription, modifier, contentScale = contentScale)
}

fun onBackground(scheme: ColorScheme): Long = scheme.onBackground.value.toLong()

fun tertiaryContainer(scheme: ColorScheme): Long = scheme.tertiaryContainer.value.toLong()

fun onTertiaryContainer(scheme: ColorScheme): Long = scheme.onTertiaryContainer.value.toLong()
