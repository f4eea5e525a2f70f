/*
 * Builds the try-on screen and the composite bitmap it previews. The Compose part lays out a
 * horizontal strip of garment tiles ending in an add tile, and a fit-control panel that only
 * forwards scale, rotation, fabric, nudge, reset and remove events to callbacks. It also sets up a
 * step scaffold whose action calls the view model's saveLook and is enabled only while the state's
 * phase is READY. renderTryOn loads the model bitmap and derives three things from it: a body
 * silhouette with landmark heights, per-row shading, and a coarse luminance grid. It then draws a
 * backdrop, a ground shadow, the model and each worn garment in region order. Each garment is
 * fitted into its region box, moved by the item's placement and optionally rotated, then either
 * mesh-warped and shaded inside its own layer or drawn as a plain scaled rectangle. The private
 * helpers blend into that layer, so they run between saveLayer and restoreToCount.
 */
@file:JvmName("GarmentRendererKt")

package app.tryon2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.avatar.Avatar
import app.avatar.AvatarItem
import app.avatar.BodyRegion
import app.avatar.Fabric
import app.shared.BitmapUtils
import app.shared.GraphicsHelpers
import app.ui2.ComposeButtons
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.telrevel.ui.ComposableContent
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.compose.koinViewModel

/** The fit controls' icon buttons' contents: reset placement, remove garment, and the four nudges. */
@JvmField
val resetButtonContent: ComposableLambda = composableLambdaInstance(-1496530016, false, ComposableContent(12))

@JvmField
val removeButtonContent: ComposableLambda = composableLambdaInstance(-1212452575, false, ComposableContent(13))

@JvmField
val offsetStartContent: ComposableLambda = composableLambdaInstance(-928375134, false, ComposableContent(14))

@JvmField
val offsetUpContent: ComposableLambda = composableLambdaInstance(-644297693, false, ComposableContent(15))

@JvmField
val offsetDownContent: ComposableLambda = composableLambdaInstance(-360220252, false, ComposableContent(16))

@JvmField
val offsetEndContent: ComposableLambda = composableLambdaInstance(-76142811, false, ComposableContent(17))

/**
 * Trailing tile of the garment strip. It repeats GarmentTile's 72 dp width, 12 dp rounded clip and
 * border, 6 dp padding and 52 dp image box so the two line up. It always draws the thin outline
 * border and an add icon in place of a thumbnail.
 */
@Composable
fun AddGarmentTile(onClick: () -> Unit) {
    val shape = RoundedCornerShape(12.dp)
    Column(
        modifier = Modifier
            .width(72.dp)
            .clip(shape)
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(6.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(modifier = Modifier.size(52.dp), contentAlignment = Alignment.Center) {
            Icon(Icons.Outlined.Add, contentDescription = "Add another garment")
        }
        Text("Add", maxLines = 1, style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * Holds no state of its own. Every value arrives as a parameter and every change leaves through a
 * callback, so the caller must feed the updated scale, rotation and fabric back in for the
 * controls to move.
 */
@Composable
fun FitControls(
    scale: Float,
    rotation: Float,
    fabric: Fabric,
    canRemove: Boolean,
    onScaleChange: (Float) -> Unit,
    onRotationChange: (Float) -> Unit,
    onFabricChange: (Fabric) -> Unit,
    onNudge: (Float, Float) -> Unit,
    onReset: () -> Unit,
    onRemove: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
    ) {
        // TiltControlsContent takes the same values and callbacks in its own parameter order,
        // which differs from this function's. The composable it returns is invoked directly with
        // the current composer.
        TiltControlsContent(
            scale,
            onScaleChange,
            onReset,
            rotation,
            onRotationChange,
            onRemove,
            canRemove,
            onNudge,
            fabric,
            onFabricChange,
        ).invoke(currentComposer, 0)
    }
}

/**
 * Emits one tile per worn item, then the add tile last. A tile is selected when its garment id
 * equals selectedId, so a null selectedId selects none and duplicate ids highlight every matching
 * tile.
 */
@Composable
fun GarmentRow(
    items: List<AvatarItem>,
    selectedId: String?,
    onSelect: (AvatarItem) -> Unit,
    onAdd: () -> Unit,
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(items) { item ->
            GarmentTile(item, item.garment.id == selectedId, onClick = { onSelect(item) })
        }
        item {
            AddGarmentTile(onAdd)
        }
    }
}

/**
 * Shows a garment thumbnail decoded from its file path on the IO dispatcher, with a small spinner
 * while no bitmap is available.
 */
@Composable
fun GarmentTile(item: AvatarItem, selected: Boolean, onClick: () -> Unit) {
    val garment = item.garment
    val path = garment.path
    // The producer reruns when path changes. If decodeFile returns null, for example for a missing
    // or unreadable file, the value stays null and the spinner keeps showing.
    val bitmap by produceState<Bitmap?>(initialValue = null, path) {
        value = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(path) }
    }
    // A selected tile gets the primary colour and a 2 dp border; the others get outlineVariant and
    // 1 dp.
    val borderColor = if (selected) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.outlineVariant
    }
    val shape = RoundedCornerShape(12.dp)
    Column(
        modifier = Modifier
            .width(72.dp)
            .clip(shape)
            .border(if (selected) 2.dp else 1.dp, borderColor, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(6.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The region's label serves both as the image description and as the one-line caption,
        // which is ellipsized when too long.
        val category = garment.region
        Box(modifier = Modifier.size(52.dp), contentAlignment = Alignment.Center) {
            val image = bitmap
            if (image != null) {
                Image(
                    bitmap = image.asImageBitmap(),
                    contentDescription = category.label,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            } else {
                CircularProgressIndicator(modifier = Modifier.size(18.dp))
            }
        }
        Text(
            category.label,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/**
 * Draws the rendered composite fitted to the available space with 8 dp padding. A null bitmap
 * draws nothing at all.
 */
@Composable
fun TryOnPreview(bitmap: Bitmap?) {
    if (bitmap != null) {
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = "Garment previewed on the model",
            modifier = Modifier.fillMaxSize().padding(8.dp),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Collects the view model's state and hands the scaffold a title, an action label, the saveLook
 * action and the try-on content. The label switches to the saving text while the phase is SAVING.
 * The action is enabled only in READY, so it is disabled during a save.
 */
@Composable
fun TryOnScreen(
    onResultReady: () -> Unit,
    onAddGarment: () -> Unit,
    onBack: () -> Unit,
    viewModel: TryOnViewModel = koinViewModel(),
) {
    val state = viewModel.state.collectAsState()
    val actionLabel = if (state.value.phase == TryOnStatus.SAVING) "Saving\u2026" else "Use this look"
    // The content lambda passes the State object itself rather than its value, so TryOnContent
    // reads the current state each time it recomposes.
    val content: @Composable (Modifier) -> Unit = { modifier -> TryOnContent(modifier, viewModel, onAddGarment, state) }
    ComposeButtons.showStepScaffold(
        "Try-on",
        actionLabel,
        { viewModel.saveLook(onResultReady) },
        onBack,
        state.value.phase == TryOnStatus.READY,
        content as ComposableLambda,
        currentComposer,
        0,
    )
}

/**
 * Composites the worn garments onto the model photo: a backdrop gradient and a ground shadow, then
 * each garment placed in its body region, mesh-warped to the measured body silhouette when there
 * is one, and shaded with its fabric profile.
 */
internal fun renderTryOn(
    context: Context,
    model: Avatar,
    worn: List<AvatarItem>,
    size: Int,
): Bitmap {
    // The model bitmap fixes the output size. Region bounds, silhouette rows and placement offsets
    // are all fractions, multiplied by W or H below.
    val modelBitmap = BitmapUtils.loadAvatarBitmap(context, model, size)
    val W = modelBitmap.width
    val H = modelBitmap.height

    // Body silhouette, kept only when it spans enough of the height and has some width.
    val profile = runCatching { GraphicsHelpers.analyzeBitmapShape(modelBitmap) }.getOrNull()
        ?.takeIf { candidate -> candidate.bottomY - candidate.topY > 0.2f && candidate.halfWidths.any { it > 0f } }

    // Shoulder, waist and hip heights picked from the row widths.
    val landmarks = profile?.let { p ->
        val widths = p.halfWidths
        val count = widths.size
        val bottom = p.bottomY
        val top = p.topY
        val span = bottom - top
        val rows = count.toFloat()
        // Shoulders are searched in the top 45 % of rows, at least one row. The shoulder row is
        // the first row reaching 82 % of the widest upper row, so it sits at the start of the
        // shoulder line rather than at its widest point. For example, if the widest upper half
        // width is 0.2, the first row of 0.164 or more is chosen.
        val upperEnd = max(1, (rows * 0.45f).toInt())
        var shoulderWidth = 0f
        for (row in 0 until upperEnd) {
            val width = widths[row]
            if (width > shoulderWidth) {
                shoulderWidth = width
            }
        }
        val shoulderRow = if (shoulderWidth > 0f) {
            (0 until upperEnd).firstOrNull { row -> widths[row] >= shoulderWidth * 0.82f } ?: 0
        } else {
            0
        }
        val lastRow = count - 1
        // The hip is the widest row from the middle down. Starting hipWidth at -1 lets the first
        // row win even when every width is zero. On ties the earlier, upper row is kept.
        var hipRow = min(lastRow, (rows * 0.5f).toInt())
        var hipWidth = -1f
        for (row in hipRow until count) {
            val width = widths[row]
            if (width > hipWidth) {
                hipRow = row
                hipWidth = width
            }
        }
        // The waist is the narrowest non-empty row strictly between shoulder and hip. If no such
        // row exists, it stays at their midpoint row.
        var waistRow = (shoulderRow + hipRow) / 2
        var waistWidth = Float.MAX_VALUE
        for (row in shoulderRow + 1 until hipRow) {
            val width = widths[row]
            if (width > 0f && width < waistWidth) {
                waistRow = row
                waistWidth = width
            }
        }
        // Rows map linearly onto topY..bottomY, row 0 at topY and the last row at bottomY. A
        // single-row profile puts every landmark at topY. For 101 rows spanning 0.1 to 0.9, row 50
        // maps to 0.5.
        val shoulderY = if (count <= 1) top else shoulderRow.toFloat() / lastRow * span + top
        val hipY = if (count <= 1) top else hipRow.toFloat() / lastRow * span + top
        // The clamp keeps the waist height between the shoulder and hip heights.
        val waistY = (if (count <= 1) top else waistRow.toFloat() / lastRow * span + top)
            .coerceIn(shoulderY, hipY)
        Landmarks(top, shoulderY, waistY, hipY, bottom)
    }

    // Per-row curvature and shade for the mesh warp; rows narrower than their neighbours darken.
    val geometry = profile?.let { p ->
        val centers = p.centers
        val count = centers.size
        // Each row with body width gets the same curvature, and empty rows get zero. Shade darkens
        // a row in proportion to how much narrower it is than the mean of its non-empty
        // neighbours, at 18 % strength. A row of 0.08 between neighbours of 0.1 has dent 0.2 and
        // shade 1 - 0.2 * 0.18 = 0.964. A row wider than its neighbours clamps its dent to 0 and
        // keeps shade 1.
        val widths = p.halfWidths.copyOf()
        val curvature = FloatArray(count)
        val shade = FloatArray(count)
        val bulge = 0.82f.coerceIn(0f, 1f)
        val hollowStrength = 0.18f.coerceIn(0f, 1f)
        for (row in 0 until count) {
            val present = widths[row] > 0f
            curvature[row] = if (present) bulge else 0f
            shade[row] = if (present) {
                var dent = 0f
                val width = widths[row]
                if (!(width <= 0f)) {
                    val before = if (row - 1 >= 0) widths[row - 1] else -1f
                    val after = if (row + 1 < widths.size) widths[row + 1] else -1f
                    var sum: Float
                    var neighbours: Int
                    if (before > 0f) {
                        sum = before
                        neighbours = 1
                    } else {
                        sum = 0f
                        neighbours = 0
                    }
                    if (after > 0f) {
                        sum += after
                        neighbours++
                    }
                    dent = if (neighbours != 0) {
                        val mean = sum / neighbours
                        if (!(mean <= 0f)) ((mean - width) / mean).coerceIn(0f, 1f) else 0f
                    } else {
                        0f
                    }
                }
                1f - dent * hollowStrength
            } else {
                1f
            }
        }
        val roundness = 0.7f.coerceAtLeast(0.001f)
        val topY = p.topY
        val bottomY = p.bottomY
        val built = BodyGeometry(topY, bottomY, centers.copyOf(), widths, curvature, shade, roundness)
        // The geometry is dropped unless it spans more than 0.2 of the height and has at least one
        // non-empty row, the same test the profile already had to pass.
        if (bottomY - topY > 0.2f && widths.any { it > 0f }) built else null
    }

    // 24x48 luminance grid of the model; nearly transparent cells are marked -1.
    val luminance = runCatching {
        // Filtered downscaling makes each of the 1152 cells an average of a block of model pixels.
        // The cells are stored row-major, so the index is y * 24 + x.
        val small = Bitmap.createScaledBitmap(modelBitmap, 24, 48, true)
        val pixels = IntArray(1152)
        small.getPixels(pixels, 0, 24, 0, 0, 24, 48)
        // createScaledBitmap may return the source bitmap itself when the size already matches.
        // Recycling it then would destroy the model bitmap that is still drawn below.
        if (small !== modelBitmap) {
            small.recycle()
        }
        val values = FloatArray(1152)
        for (i in 0 until 1152) {
            val pixel = pixels[i]
            // Cells with alpha below 24 are marked -1. The others get luma with weights 0.299 R,
            // 0.587 G, 0.114 B on the 0..255 channels. If any step throws, luminance is null,
            // which later selects the light-based shading path.
            values[i] = if ((pixel ushr 24 and 0xff) < 24) {
                -1f
            } else {
                (pixel and 0xff) * 0.114f + ((pixel ushr 8 and 0xff) * 0.587f + (pixel ushr 16 and 0xff) * 0.299f)
            }
        }
        values
    }.getOrNull()

    // The output is a new ARGB bitmap returned to the caller. The model bitmap and every decoded
    // garment bitmap are recycled inside this function.
    val out = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(out)
    val background = Paint(Paint.ANTI_ALIAS_FLAG)
    val h = H.toFloat()
    // The backdrop is drawn first so it shows through wherever the model bitmap is transparent.
    background.shader = LinearGradient(0f, 0f, 0f, h, 0xFFF6F4F0.toInt(), 0xFFE7E2DA.toInt(), Shader.TileMode.CLAMP)
    val w = W.toFloat()
    canvas.drawRect(0f, 0f, w, h, background)

    // Soft ground shadow under the feet.
    val shadowX = w / 2f
    // The shadow ellipse is centred at 97.2 % of the height, 48 % of the width wide and 3.2 %
    // tall. For a 480 by 960 bitmap it spans x 124.8 to 355.2 and y 917.76 to 948.48, blurred by
    // 11.52 px.
    val shadowY = 0.972f * h
    val shadowRadiusX = 0.24f * w
    val shadowRadiusY = 0.016f * h
    val shadow = Paint(Paint.ANTI_ALIAS_FLAG)
    shadow.color = 0x44000000
    shadow.maskFilter = BlurMaskFilter(max(1f, h * 0.012f), BlurMaskFilter.Blur.NORMAL)
    canvas.drawOval(
        shadowX - shadowRadiusX,
        shadowY - shadowRadiusY,
        shadowX + shadowRadiusX,
        shadowY + shadowRadiusY,
        shadow,
    )

    // The model goes over the backdrop and shadow and under every garment.
    canvas.drawBitmap(modelBitmap, 0f, 0f, null)

    // Garments are drawn in BodyRegion declaration order, so later regions cover earlier ones.
    // sortedBy is stable, so items of the same region keep their list order. A garment file that
    // fails to decode is skipped.
    for (item in worn.sortedBy { it.garment.region.ordinal }) {
        val garment = BitmapFactory.decodeFile(item.garment.path) ?: continue
        val category = item.garment.region
        val regionBounds = model.regionBounds
        // A region missing from the model's bounds falls back to the upper-body box. If that is
        // missing too, the garment is decoded and recycled without being drawn.
        val bounds = regionBounds[category] ?: regionBounds[BodyRegion.UPPER_BODY]
        if (bounds != null) {
            val fabricProfile = item.garment.fabric.shadingParams()
            val garmentWidth = garment.width
            val garmentHeight = garment.height
            val placement = item.adjustment
            val regionLeft = bounds.left
            val regionTop = bounds.top
            // Region width and height are floored at 1 px, and garment dimensions at 1, so the fit
            // ratio never divides by zero.
            val regionWidth = max(1f, (bounds.right - regionLeft) * w)
            val regionHeight = max(1f, (bounds.bottom - regionTop) * h)
            val sourceWidth = max(1, garmentWidth).toFloat()
            val sourceHeight = max(1, garmentHeight).toFloat()
            // fit is the largest uniform scale that keeps the garment inside its region, and the
            // user scale, clamped to 0.3..3, multiplies it. A 400 by 800 garment in a 200 by 300
            // px region gets fit min(0.5, 0.375) = 0.375, so at user scale 1 it draws 150 by 300.
            val fit = min(regionWidth / sourceWidth, regionHeight / sourceHeight)
            val scale = placement.scale.coerceIn(0.3f, 3f) * fit
            val drawWidth = sourceWidth * scale
            val drawHeight = sourceHeight * scale
            // The garment is centred in its region, then shifted by the placement offsets, which
            // are fractions of the bitmap width and height.
            val left = placement.offsetX * w + (regionWidth / 2f + regionLeft * w - drawWidth / 2f)
            val top = placement.offsetY * h + (regionHeight / 2f + regionTop * h - drawHeight / 2f)
            val right = drawWidth + left
            val bottom = drawHeight + top
            val rotation = placement.rotation
            val rotated = rotation != 0f
            // Rotation turns about the garment's own centre. The canvas is saved only when
            // rotation is non-zero, and the restore after drawing pairs with this save.
            if (rotated) {
                canvas.save()
                canvas.rotate(rotation, (left + right) / 2f, (top + bottom) / 2f)
            }

            // Darkens the garment where the model underneath is dark, scaled by the fabric.
            val shadowMask = luminance?.let { raw ->
                if (raw.size != 1152) {
                    throw IllegalArgumentException("raw must be cols*rows")
                }
                // Each cell's multiplier is 1 - (1 - value / brightest) * strength, so the
                // brightest cell stays 1 and darker cells darken by up to strength. With strength
                // 0.4 and brightest 200, a cell of 100 gives 0.8. Transparent cells, or a grid
                // whose brightest value is 0, give 1.
                val strength = fabricProfile.contactStrength.coerceIn(0f, 1f)
                var brightest = 0f
                for (value in raw) {
                    if (value != -1f && value > brightest) {
                        brightest = value
                    }
                }
                val multipliers = FloatArray(raw.size)
                for (i in raw.indices) {
                    val value = raw[i]
                    multipliers[i] = if (value == -1f || brightest <= 0f) {
                        1f
                    } else {
                        (1f - (1f - (value / brightest).coerceIn(0f, 1f)) * strength).coerceIn(0f, 1f)
                    }
                }
                val mask = ShadowMask()
                mask.multipliers = multipliers
                if (multipliers.size != 1152) {
                    throw IllegalArgumentException("multipliers must be cols*rows")
                }
                mask
            }

            // The fabric values feed the mesh width, the waist taper and the post-draw effects.
            // warpable comes from the region and decides whether the silhouette is followed at
            // all.
            val warpable = category.warpable
            val sheen = fabricProfile.sheen
            val edgeShadow = fabricProfile.edgeShadeFraction
            val foldStrength = fabricProfile.foldStrength
            val shadeStrength = fabricProfile.bodyLightStrength
            val widthScale = fabricProfile.ease
            val bodyFollow = fabricProfile.drapeStrength
            if (geometry != null && warpable) {
                // Narrows torso garments slightly around the waist.
                val rowScale = if (landmarks != null &&
                    (category == BodyRegion.UPPER_BODY || category == BodyRegion.DRESS)
                ) {
                    // One factor per mesh row boundary: 17 for 16 rows. Rows within 0.1 of the
                    // waist height narrow linearly, reaching 6 % times the taper exactly at the
                    // waist. With taper 0.5 and a row 0.05 from the waist, the factor is 1 - 0.5 *
                    // 0.06 * 0.5 = 0.985.
                    FloatArray(17) { row ->
                        val y = ((bottom - top) * (row.toFloat() / 16) + top) / h
                        var factor = 1f
                        val taper = bodyFollow.coerceIn(0f, 1f)
                        if (!(taper <= 0f)) {
                            val distance = abs(y - landmarks.waistY)
                            factor = if (distance >= 0.1f) 1f else 1f - taper * 0.06f * (1f - distance / 0.1f)
                        }
                        factor
                    }
                } else {
                    null
                }
                // Without a shadow mask, vertex colours use the directional light. With one, they
                // use only how much the surface faces the viewer.
                val lightShading = shadowMask == null
                if (W <= 0 || H <= 0) {
                    throw IllegalArgumentException("canvas size must be positive")
                }
                if (rowScale != null && rowScale.size != 17) {
                    throw IllegalArgumentException("rowHalfScale must have meshRows + 1 entries")
                }
                // follow blends each row between the garment's own box (0) and the body row (1).
                // The row half width is clamped to 0.45..1.6 of the garment's half width.
                val follow = bodyFollow.coerceIn(0f, 1f)
                val centerX = (left + right) / 2f
                val halfWidth = ((right - left) / 2f).coerceAtLeast(0.5f)
                val minHalf = halfWidth * 0.45f
                val maxHalf = halfWidth * 1.6f
                // An 8 by 16 mesh has 9 by 17 = 153 vertices, stored as 306 interleaved x, y
                // values, with one colour per vertex as drawBitmapMesh expects for those mesh
                // sizes.
                val verts = FloatArray(306)
                val colors = IntArray(153)
                val neutral = ShadingConstants.grayArgb(1f)
                var vertex = 0
                var colorIndex = 0
                var row = 0
                // Rows run from 0 to 16 inclusive. The loop exits only after filling row 16, where
                // the mesh is drawn.
                while (true) {
                    val height = bottom - top
                    val y = row.toFloat() / 16 * height + top
                    val yNorm = (y / h).coerceIn(0f, 1f)
                    // A zero body half width marks the row as off the body. Such a row keeps the
                    // garment's own centre and width and gets no curvature.
                    val sample = geometry.sampleAt(yNorm)
                    val bodyWidth = sample.halfWidth * w
                    val onBody = bodyWidth > 0f
                    val rowCenter: Float
                    val rowHalf: Float
                    val curve: Float
                    if (onBody) {
                        // For a body half width of 60 px, row scale 1, ease 1.08, garment half
                        // width 50 px and follow 0.5, the target is 64.8. The row half width is
                        // then 50 + 14.8 * 0.5 = 57.4, which lies inside the 22.5..80 clamp.
                        val target = bodyWidth * (if (rowScale != null) rowScale[row] else 1f) * widthScale
                        rowCenter = (sample.center * w - centerX) * follow + centerX
                        rowHalf = ((target - halfWidth) * follow + halfWidth).coerceIn(minHalf, maxHalf)
                        curve = sample.roundness
                    } else {
                        rowCenter = centerX
                        rowHalf = halfWidth
                        curve = 0f
                    }
                    // The row shade interpolates the geometry's shade array linearly across
                    // topY..bottomY and holds the first or last entry outside that span. Off-body
                    // rows get 1.
                    val rowShade = if (onBody) {
                        val geometryTop = geometry.topY
                        val shade = geometry.ao
                        if (yNorm <= geometryTop) {
                            shade.first()
                        } else {
                            val geometryBottom = geometry.bottomY
                            if (yNorm >= geometryBottom) {
                                shade.last()
                            } else {
                                val centers = geometry.centers
                                val position = (yNorm - geometryTop) / (geometryBottom - geometryTop) * (centers.size - 1)
                                val index = position.toInt().coerceIn(0, centers.size - 2)
                                val lower = shade[index]
                                ((shade[index + 1] - lower) * (position - index) + lower).coerceIn(0f, 1f)
                            }
                        }
                    } else {
                        1f
                    }
                    var column = 0
                    while (true) {
                        val t = column.toFloat() / 8
                        val bend = curve.coerceIn(0f, 1f)
                        // Columns bunch toward the edges like a cylinder seen from the front.
                        val offset = if (bend < 0.001f) {
                            t * 2f - 1f
                        } else {
                            // The sine mapping sends t = 0 and 1 to -1 and 1, and t = 0.5 to 0.
                            // With bend 0.82, t = 0.25 lands at about -0.63 instead of -0.5.
                            // Columns therefore spread out near the centre and bunch at the sides.
                            val bendD = bend.toDouble()
                            (sin((t - 0.5) * PI * bendD) / sin(PI / 2 * bendD)).toFloat()
                        }
                        verts[vertex] = offset * rowHalf + rowCenter
                        verts[vertex + 1] = y
                        vertex += 2
                        // The surface normal turns with the column across the curve and faces the
                        // viewer at the centre column. Flat or off-body vertices get the neutral
                        // colour.
                        colors[colorIndex] = if (onBody && curve > 0f) {
                            val angle = (curve.coerceIn(0f, 1f) * ((t - 0.5f) * PI.toFloat())).toDouble()
                            val normalX = sin(angle).toFloat()
                            val normalZ = cos(angle).toFloat()
                            val level = if (lightShading) {
                                val lit = normalX * ShadingConstants.lightX
                                val withY = ShadingConstants.lightY * 0f + lit
                                val diffuse = ((normalZ * ShadingConstants.lightZ + withY).coerceIn(-1f, 1f) + 1f) * 0.5f
                                // diffuse maps the lit dot product from -1..1 to 0..1. strength
                                // blends between no shading at 0 and full diffuse at 1, and the
                                // row shade then multiplies the result.
                                val strength = shadeStrength.coerceIn(0f, 1f)
                                (rowShade.coerceIn(0f, 1f) * (strength * diffuse + (1f - strength))).coerceIn(0f, 1f)
                            } else {
                                ((1f - (1f - normalZ.coerceIn(0f, 1f)) * shadeStrength.coerceIn(0f, 1f)) *
                                    rowShade.coerceIn(0f, 1f)).coerceIn(0f, 1f)
                            }
                            ShadingConstants.grayArgb(level)
                        } else {
                            neutral
                        }
                        colorIndex++
                        if (column == 8) {
                            break
                        }
                        column++
                    }
                    // After the last row, the mesh is drawn. A mesh whose bounding box has no
                    // width or height falls back to a plain stretched draw of the fitted
                    // rectangle.
                    if (row == 16) {
                        val meshBounds = boundsOf(verts)
                        if (!(meshBounds.width() <= 0f) && !(meshBounds.height() <= 0f)) {
                            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                            paint.isFilterBitmap = true
                            // The effects below use SRC_ATOP and MULTIPLY inside this layer, so
                            // they change only pixels the garment covered. A rotated canvas gets
                            // an unbounded layer; otherwise the layer is limited to the mesh
                            // bounds.
                            val layer = if (rotated) {
                                canvas.saveLayer(null, null)
                            } else {
                                canvas.saveLayer(meshBounds.left, meshBounds.top, meshBounds.right, meshBounds.bottom, null)
                            }
                            canvas.drawBitmapMesh(garment, 8, 16, verts, 0, colors, 0, paint)
                            // spineX is the body centre at the garment's middle height and places
                            // the sheen.
                            val spineX = geometry.sampleAt(((height / 2f + top) / h).coerceIn(0f, 1f)).center * w
                            if (shadowMask != null) {
                                applyShadowMask(canvas, shadowMask, meshBounds, W, H)
                            }
                            val foldLeft = meshBounds.left
                            val foldSpan = meshBounds.right - foldLeft
                            val folds = if (foldSpan <= 1f) {
                                FloatArray(0)
                            } else {
                                // Three folds split the mesh width into quarters: bounds from 100
                                // to 300 put them at 150, 200 and 250.
                                FloatArray(3) { i -> (i + 1f) * foldSpan / (3 + 1f) + foldLeft }
                            }
                            applyFolds(canvas, meshBounds, folds, foldStrength)
                            applyEdgeShadow(canvas, meshBounds, edgeShadow)
                            applySheen(canvas, meshBounds, spineX, sheen)
                            // Restoring the layer composites the shaded garment over the model.
                            canvas.restoreToCount(layer)
                        } else {
                            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                            paint.isFilterBitmap = true
                            canvas.drawBitmap(garment, null, RectF(left, top, right, bottom), paint)
                        }
                        break
                    }
                    row++
                }
            } else {
                // With a silhouette but without warp geometry, the mesh follows the profile's
                // centres and widths. Its columns are straight and evenly spaced, and it has no
                // vertex colours.
                val verts: FloatArray? = if (profile != null && warpable) {
                    val rowCenters = FloatArray(17)
                    val rowWidths = FloatArray(17)
                    val waisted = landmarks != null &&
                        (category == BodyRegion.UPPER_BODY || category == BodyRegion.DRESS)
                    for (row in 0..16) {
                        val yNorm = (row / 16f * (bottom - top) + top) / h
                        val section = profile.sampleAt(yNorm)
                        rowCenters[row] = section.center * w
                        // This is the same waist taper as in the geometry path: up to 6 % times
                        // the taper, fading out 0.1 away from the waist.
                        val pinch = if (waisted) {
                            val taper = bodyFollow.coerceIn(0f, 1f)
                            if (taper <= 0f) {
                                1f
                            } else {
                                val distance = abs(yNorm - landmarks!!.waistY)
                                if (distance >= 0.1f) 1f else 1f - taper * 0.06f * (1f - distance / 0.1f)
                            }
                        } else {
                            1f
                        }
                        rowWidths[row] = section.halfWidth * w * pinch
                    }
                    val follow = bodyFollow.coerceIn(0f, 1f)
                    val centerX = (left + right) / 2f
                    val halfWidth = ((right - left) / 2f).coerceAtLeast(0.5f)
                    val minHalf = halfWidth * 0.45f
                    val maxHalf = halfWidth * 1.6f
                    val mesh = FloatArray(306)
                    var vertex = 0
                    for (row in 0..16) {
                        val y = row / 16f * (bottom - top) + top
                        val rowWidth = rowWidths[row]
                        val rowCenter: Float
                        val rowHalf: Float
                        if (rowWidth > 0f) {
                            rowCenter = (rowCenters[row] - centerX) * follow + centerX
                            rowHalf = ((rowWidth * widthScale - halfWidth) * follow + halfWidth).coerceIn(minHalf, maxHalf)
                        } else {
                            rowCenter = centerX
                            rowHalf = halfWidth
                        }
                        val rowLeft = rowCenter - rowHalf
                        val rowSpan = rowHalf * 2f
                        for (column in 0..8) {
                            // Columns are spaced evenly across rowCenter ± rowHalf. With centre
                            // 240 and half width 60, column 2 is at 180 + 2 / 8 * 120 = 210.
                            mesh[vertex] = column.toFloat() / 8 * rowSpan + rowLeft
                            mesh[vertex + 1] = y
                            vertex += 2
                        }
                    }
                    mesh
                } else {
                    null
                }
                if (verts != null) {
                    // profile is non-null here, because verts is built only when profile exists.
                    val meshProfile = profile!!
                    val meshBounds = boundsOf(verts)
                    if (!(meshBounds.width() <= 0f) && !(meshBounds.height() <= 0f)) {
                        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                        paint.isFilterBitmap = true
                        val layer = if (rotated) {
                            canvas.saveLayer(null, null)
                        } else {
                            canvas.saveLayer(meshBounds.left, meshBounds.top, meshBounds.right, meshBounds.bottom, null)
                        }
                        canvas.drawBitmapMesh(garment, 8, 16, verts, 0, null, 0, paint)
                        val spineX = meshProfile.sampleAt((((bottom - top) / 2f + top) / h).coerceIn(0f, 1f)).center * w
                        if (shadowMask != null) {
                            applyShadowMask(canvas, shadowMask, meshBounds, W, H)
                        } else {
                            // Cylinder shading: darker at the sides, brightest on the body's spine.
                            val shadeLeft = meshBounds.left
                            val shadeRight = meshBounds.right
                            val shadeSpan = shadeRight - shadeLeft
                            // The multiply gradient runs edge, middle, white, middle, edge, with
                            // white at the spine clamped to 20..80 % of the width. With
                            // shadeStrength 0.5 the edge grey is 128 and the middle 210. A spine
                            // at 60 % gives stops 0, 0.3, 0.6, 0.8 and 1.
                            if (!(shadeSpan <= 1f)) {
                                val edge = ((1f - shadeStrength) * 255f).roundToInt().coerceIn(0, 255)
                                val middle = ((1f - 0.35f * shadeStrength) * 255f).roundToInt().coerceIn(0, 255)
                                val edgeColor = edge or ((edge shl 16) or 0xFF000000.toInt() or (edge shl 8))
                                val middleColor = middle or ((middle shl 16) or 0xFF000000.toInt() or (middle shl 8))
                                val peak = ((spineX - shadeLeft) / shadeSpan).coerceIn(0.2f, 0.8f)
                                val shading = Paint(Paint.ANTI_ALIAS_FLAG)
                                shading.xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
                                val gradientColors = intArrayOf(edgeColor, middleColor, -1, middleColor, edgeColor)
                                val stops = floatArrayOf(0f, peak / 2f, peak, (peak + 1f) / 2f, 1f)
                                shading.shader = LinearGradient(
                                    shadeLeft,
                                    0f,
                                    shadeRight,
                                    0f,
                                    gradientColors,
                                    stops,
                                    Shader.TileMode.CLAMP,
                                )
                                canvas.drawRect(meshBounds, shading)
                            }
                        }
                        val foldLeft = meshBounds.left
                        val foldSpan = meshBounds.right - foldLeft
                        val folds = if (foldSpan <= 1f) {
                            FloatArray(0)
                        } else {
                            FloatArray(3) { i -> (i + 1f) * foldSpan / (3 + 1f) + foldLeft }
                        }
                        applyFolds(canvas, meshBounds, folds, foldStrength)
                        applyEdgeShadow(canvas, meshBounds, edgeShadow)
                        applySheen(canvas, meshBounds, spineX, sheen)
                        canvas.restoreToCount(layer)
                    } else {
                        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                        paint.isFilterBitmap = true
                        canvas.drawBitmap(garment, null, RectF(left, top, right, bottom), paint)
                    }
                } else {
                    // Garments whose region is not warpable, or any garment when there is no
                    // silhouette, are stretched over the fitted rectangle.
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    paint.isFilterBitmap = true
                    canvas.drawBitmap(
                        garment,
                        Rect(0, 0, garment.width, garment.height),
                        RectF(left, top, right, bottom),
                        paint,
                    )
                }
            }
            if (rotated) {
                canvas.restore()
            }
        }
        // Every decoded garment is recycled, whether or not its region had bounds. The model
        // bitmap is recycled after the loop, so nothing may use it once the loop ends.
        garment.recycle()
    }
    modelBitmap.recycle()
    return out
}

/** Multiplies the 24x48 shadow grid, cropped to [area], over the garment. */
private fun applyShadowMask(canvas: Canvas, mask: ShadowMask, area: RectF, width: Int, height: Int) {
    // Multipliers become opaque grey pixels, 1 as white and 0 as black. Drawn with MULTIPLY, white
    // leaves the garment unchanged and darker cells darken it.
    val multipliers = mask.multipliers
    val pixels = IntArray(multipliers.size)
    for (i in multipliers.indices) {
        val value = (multipliers[i] * 255f).roundToInt().coerceIn(0, 255)
        pixels[i] = value or ((value shl 16) or 0xFF000000.toInt() or (value shl 8))
    }
    val bitmap = Bitmap.createBitmap(24, 48, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixels, 0, 24, 0, 0, 24, 48)
    val canvasWidth = width.toFloat()
    val cols = 24f
    // The grid covers the whole canvas, so only the cells under area are used. For a canvas
    // width of 480, area.left 100 maps to cell 5 and area.right 300 maps to cell 15.
    val sourceLeft = (area.left / canvasWidth * cols).toInt().coerceIn(0, 23)
    val canvasHeight = height.toFloat()
    val rows = 48f
    val sourceTop = (area.top / canvasHeight * rows).toInt().coerceIn(0, 47)
    // Right and bottom round up and stay at least one cell past left and top, so the source
    // rectangle is never empty, even for a tiny area.
    val sourceRight = ceil(area.right / canvasWidth * cols).toInt().coerceIn(sourceLeft + 1, 24)
    val sourceBottom = ceil(area.bottom / canvasHeight * rows).toInt().coerceIn(sourceTop + 1, 48)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    // Filtering turns the scaled-up cells into smooth gradients instead of visible blocks.
    paint.isFilterBitmap = true
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
    canvas.drawBitmap(bitmap, Rect(sourceLeft, sourceTop, sourceRight, sourceBottom), area, paint)
    bitmap.recycle()
}

/** Darkens the top band and both side bands of the garment. */
private fun applyEdgeShadow(canvas: Canvas, area: RectF, strength: Float) {
    // A strength of 0 or less draws nothing.
    if (strength <= 0f) {
        return
    }
    // Alpha is 55 % of strength on a 0..255 scale, clamped to 1..130, on black, so strength 0.5
    // gives alpha 70. Each band fades inward to transparent: the top 10 % of the height, and 9 %
    // of the width on each side.
    val color = (0.55f * strength * 255f).roundToInt().coerceIn(1, 130) shl 24
    // SRC_ATOP keeps the darkening on garment pixels already in the layer.
    val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    val topBand = area.height() * 0.1f
    val sideBand = area.width() * 0.09f
    val topPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    topPaint.xfermode = xfermode
    topPaint.shader = LinearGradient(0f, area.top, 0f, area.top + topBand, color, 0, Shader.TileMode.CLAMP)
    canvas.drawRect(area.left, area.top, area.right, area.top + topBand, topPaint)
    val leftPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    leftPaint.xfermode = xfermode
    leftPaint.shader = LinearGradient(area.left, 0f, area.left + sideBand, 0f, color, 0, Shader.TileMode.CLAMP)
    canvas.drawRect(area.left, area.top, area.left + sideBand, area.bottom, leftPaint)
    val rightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    rightPaint.xfermode = xfermode
    rightPaint.shader = LinearGradient(area.right - sideBand, 0f, area.right, 0f, 0, color, Shader.TileMode.CLAMP)
    canvas.drawRect(area.right - sideBand, area.top, area.right, area.bottom, rightPaint)
}

/** Draws soft vertical fold lines at the given x positions. */
private fun applyFolds(canvas: Canvas, area: RectF, folds: FloatArray, strength: Float) {
    if (!(strength <= 0f) && folds.isNotEmpty()) {
        val width = area.width()
        if (width <= 1f) {
            return
        }
        // Alpha is strength times 16 % of 255, clamped to 1..64. Blur and stripe half width scale
        // with the gap between folds: a 200 px area with three folds has a gap of 50, giving blur
        // 9 and half width 5.
        val alpha = (strength * 0.16f * 255f).roundToInt().coerceIn(1, 64)
        val blur = max(1f, width / (folds.size + 1) * 0.18f)
        val halfWidth = max(1f, width / (folds.size + 1) * 0.1f)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = alpha shl 24
        paint.maskFilter = BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        for (x in folds) {
            canvas.drawRect(x - halfWidth, area.top, x + halfWidth, area.bottom, paint)
        }
    }
}

/** Adds a vertical highlight centred on [centerX] over the upper two thirds of the garment. */
private fun applySheen(canvas: Canvas, area: RectF, centerX: Float, strength: Float) {
    if (strength <= 0f) {
        return
    }
    // Strength maps straight to alpha, so 0.3 gives 77. The centre is kept 1 px inside the area,
    // and the white gradient spans 17 % of the width on each side, fading to transparent.
    val alpha = (255f * strength).roundToInt().coerceIn(1, 255)
    val x = centerX.coerceIn(area.left + 1f, area.right - 1f)
    val halfWidth = (area.right - area.left) * 0.17f
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    val colors = intArrayOf(0x00FFFFFF, (alpha shl 24) or 0xFFFFFF, 0x00FFFFFF)
    val stops = floatArrayOf(0f, 0.5f, 1f)
    paint.shader = LinearGradient(x - halfWidth, 0f, x + halfWidth, 0f, colors, stops, Shader.TileMode.CLAMP)
    // Only the top 67 % of the area gets the highlight.
    canvas.drawRect(area.left, area.top, area.right, area.height() * 0.67f + area.top, paint)
}

/**
 * Maps each fabric, by its ordinal, to a fixed shading profile. Ordinals 0 to 4 are covered; any
 * other throws, so a new Fabric constant would need its own branch here.
 */
fun Fabric.shadingParams(): FabricProfile {
    return when (ordinal) {
        0 -> FabricProfile(0.55f, 1.08f, 0.28f, 0.0f, 1.0f, 0.55f, 0.4f, 0.3f, 0.5f, 0.04f, 0.0f, 0.25f)
        1 -> FabricProfile(0.3f, 1.18f, 0.28f, 0.0f, 0.6f, 0.42f, 0.2f, 0.36f, 0.6f, 0.03f, 0.0f, 0.25f)
        2 -> FabricProfile(0.75f, 1.02f, 0.2f, 0.0f, 1.1f, 0.68f, 0.5f, 0.26f, 0.7f, 0.02f, 0.0f, 0.3f)
        3 -> FabricProfile(0.85f, 1.1f, 0.18f, 0.18f, 1.4f, 0.72f, 0.62f, 0.22f, 0.4f, 0.06f, 0.1f, 0.3f)
        4 -> FabricProfile(0.45f, 1.06f, 0.35f, 0.38f, 0.6f, 0.48f, 0.3f, 0.34f, 0.3f, 0.5f, 0.3f, 0.2f)
        else -> throw NoWhenBranchMatchedException()
    }
}

/** Bounding box of interleaved x/y mesh vertices. */
private fun boundsOf(verts: FloatArray): RectF {
    // Starting the extremes at ±MAX_VALUE lets the first vertex replace them. The loop reads i +
    // 1, so the array must hold whole x, y pairs.
    var minX = Float.MAX_VALUE
    var maxY = -Float.MAX_VALUE
    var minY = Float.MAX_VALUE
    var maxX = -Float.MAX_VALUE
    var i = 0
    while (i < verts.size) {
        val x = verts[i]
        val y = verts[i + 1]
        if (x < minX) {
            minX = x
        }
        if (x > maxX) {
            maxX = x
        }
        if (y < minY) {
            minY = y
        }
        if (y > maxY) {
            maxY = y
        }
        i += 2
    }
    return RectF(minX, minY, maxX, maxY)
}
