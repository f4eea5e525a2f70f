@file:JvmName("Material3Bridges")

package app.bridges

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// Material3 members that Java and the decompiled code cannot call by their mangled JVM names:
// colours, sizes and units come in as the longs that Color, Dp and TextUnit pack.

@JvmName("lightColorScheme")
fun lightColorSchemeBridge(primary: Long, onPrimary: Long, secondary: Long, background: Long, surface: Long, onSurface: Long): ColorScheme =
    lightColorScheme(primary = Color(primary.toULong()), onPrimary = Color(onPrimary.toULong()), secondary = Color(secondary.toULong()),
        background = Color(background.toULong()), surface = Color(surface.toULong()), onSurface = Color(onSurface.toULong()))

@JvmName("darkColorScheme")
fun darkColorSchemeBridge(primary: Long, onPrimary: Long, secondary: Long, background: Long, surface: Long, onSurface: Long): ColorScheme =
    darkColorScheme(primary = Color(primary.toULong()), onPrimary = Color(onPrimary.toULong()), secondary = Color(secondary.toULong()),
        background = Color(background.toULong()), surface = Color(surface.toULong()), onSurface = Color(onSurface.toULong()))

@JvmName("textStyle")
fun textStyleBridge(fontSize: Long, fontWeight: FontWeight, fontFamily: FontFamily, lineHeight: Long): TextStyle =
    TextStyle(fontSize = spOf(fontSize), fontWeight = fontWeight, fontFamily = fontFamily, lineHeight = spOf(lineHeight))

@JvmName("typography")
fun typographyBridge(displaySmall: TextStyle, titleLarge: TextStyle, bodyLarge: TextStyle): Typography =
    Typography(displaySmall = displaySmall, titleLarge = titleLarge, bodyLarge = bodyLarge)

/** A packed sp TextUnit keeps the float's bits in its low 32 bits. */
internal fun spOf(packed: Long): TextUnit = Float.fromBits(packed.toInt()).sp
