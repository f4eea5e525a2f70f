/*
 * Picks and loads typefaces, wires a Compose back-press callback to a dispatcher, and offers
 * stateless helpers for pointer math, packed geometry, camera JPEG encoding, GL texture matrices,
 * HTTP body decoding and dependency lookups. Positions, offsets and radii travel as one Long
 * holding two floats: the raw bits of x (or the horizontal radius) in the high 32 bits and those
 * of y in the low 32 bits. Every pack and unpack below must keep that split. The instance side
 * holds the typeface methods, and subclasses supply the abstract factories. The companion helpers
 * work on their arguments, with three exceptions: backHandler keeps remembered Compose state, the
 * icon getter caches its result in a companion field, and runSuspendable stores a wrapper on the
 * call.
 */
package app.shared

import app.capture.DragHolder
import app.capture.ImageVectorHolder
import app.capture.PathBuilder
import app.capture.ViewModelProvider
import app.input.PointerAxis
import app.input.PointerInput
import app.common.ValueKind
import app.geometry.CornerRadii
import app.geometry.OffsetMath
import app.geometry.ScaleFactor
import app.layout.Orientation
import app.backpress.BackDispatcherOwner
import app.backpress.BackHandlerCallback
import app.backpress.BackOwnerLookups
import app.backhandler.BackEnabledEffect
import app.backhandler.BackHandlerLocals
import app.backhandler.BackPressCallback
import app.bytes.ByteArrayBody
import app.camera.error.JpegEncodeException
import app.collection.PointerSampleList
import app.coroutine.CoroutineStarts
import app.di.Scope
import app.di.error.ContextResolutionException
import app.di.factory.ParamsFactory
import app.drag.DragTarget
import app.extras.CreationExtras
import app.font.FontInfo
import app.font.family.FontFamilyEntry
import app.gesture.GestureHandler
import app.io.ExifBuilder
import app.io.ExifData
import app.io.ExifDirectoryEnumeration
import app.io.ExifOutputStream
import app.io.FontFiles
import app.net.ApiCall
import app.net.ApiResponse
import app.net.ResponseReader
import app.net.call.SuspendingCall
import app.net.reader.BodyReader
import app.sequence.FlowHolder
import app.smoothing.SmoothingState
import app.time.TimeUnitHolder
import app.tryon2.BodyProfile
import app.path.trim.FillColor
import app.path.trim.ReflectiveCurveTo
import app.path.trim.TrimPathStyle
import app.path.trim.VectorBuilder
import app.path.trim.SolidFill
import app.list.ListCell
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.YuvImage
import android.opengl.Matrix
import android.os.Build
import android.view.DragEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.nio.Buffer
import java.nio.ByteOrder
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream
import java.util.zip.InflaterInputStream
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.reflect.KClass

abstract class GraphicsHelpers {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(variant: Int)

    /**
     * Returns the font from [faces] that comes closest to the weight and slant requested by
     * the bold and italic bits of [style].
     */
    open fun findBestFontMatch(faces: Array<FontInfo>, style: Int): FontInfo? {
        ImageVectorHolder(12)
        // Bold selects a target weight of 700 and anything else 400; the italic bit sets the
        // wanted slant.
        val targetWeight = if ((style and Typeface.BOLD) == 0) 400 else 700
        val targetSlant = (style and Typeface.ITALIC) != 0
        var match: FontInfo? = null
        var bestScore = Int.MAX_VALUE

        for (font in faces) {
            // Weight distance counts double and a slant mismatch adds only 1, so any weight
            // difference outweighs slant: for bold italic, a 700 upright face scores 1 and beats a
            // 600 italic face scoring 200.
            val score = abs(font.weight - targetWeight) * 2 +
                    (if (font.italic == targetSlant) 0 else 1)
            // The strict comparison keeps the earliest face on ties, and an empty array leaves
            // match null.
            if (match == null || bestScore > score) {
                match = font
                bestScore = score
            }
        }
        return match
    }

    abstract fun setFlagOn(enable: Boolean)

    abstract fun setFlagOff(clear: Boolean)

    abstract fun createFromFontFamily(
        context: Context,
        fontFamily: FontFamilyEntry,
        resources: Resources,
        style: Int,
    ): Typeface?

    abstract fun createFromFontInfos(
        context: Context,
        fontInfos: Array<FontInfo?>,
        style: Int,
    ): Typeface?

    open fun createFromFontInfoWithFallback(
        context: Context,
        fontInfos: List<FontInfo>,
        style: Int,
    ): Typeface? {
        // The base version always throws, so callers may reach it only through an override.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * Copies the raw resource [rawId] into a temporary file and loads the typeface from it.
     * The temporary file is always deleted afterwards.
     */
    open fun createFromResourceFile(
        context: Context,
        resources: Resources,
        rawId: Int,
        unique: String,
        style: Int,
    ): Typeface? {
        // Without a cache file there is nothing to load, and null is returned before anything is
        // written.
        val file = FontFiles.cacheFile(context) ?: return null
        try {
            // A failed copy returns null, and the finally block still removes the file.
            if (!FontFiles.write(file, resources, rawId)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            // Runs on every exit path, including the early null return and the catch.
            file.delete()
        }
    }

    abstract fun handleIntentResult(data: Intent, requestCode: Int): Any?

    abstract fun buildIntent(
        context: Context,
        input: Any?,
    ): Intent

    abstract fun resolveDelegate(context: Context, input: Any?): ImageVectorHolder?

    public companion object {

        // The callback is remembered once with the first enabled value and scope. Later changes to
        // enabled reach it only through the LaunchedEffect below, and rememberUpdatedState lets it
        // call the newest onBack.
        @Composable
        public fun backHandler(
            enabled: Boolean,
            onBack: suspend (Any?) -> Unit,
        ) {
            // Keeps the latest onBack without restarting the effects below.
            val currentOnBack = rememberUpdatedState(onBack)
            val scope = rememberCoroutineScope()
            val onBackInstance = Ref.ObjectRef<Any?>()

            val callback = remember {
                BackPressCallback(enabled, onBackInstance, scope, currentOnBack)
            }

            // Keyed on enabled, so it relaunches each time the flag changes.
            LaunchedEffect(enabled, BackEnabledEffect(callback, enabled, onBackInstance, null))

            // The owner lookup tries three sources in order: the composition local, then the view
            // tree, then the chain of wrapped contexts. The first non-null result wins.
            var dispatcherOwner: BackDispatcherOwner? = BackHandlerLocals.dispatcherOwner.current
            if (dispatcherOwner == null) {
                // Look for an owner up the view tree.
                dispatcherOwner = generateSequence(LocalView.current, BackOwnerLookups.parent)
                    .mapNotNull(BackOwnerLookups.owner)
                    .firstOrNull()
            }
            if (dispatcherOwner == null) {
                // Fall back to the first wrapped context that is an owner.
                var context: Context? = LocalContext.current
                // The walk stops at the first context that is not a ContextWrapper, so that
                // context itself is never checked.
                while (context is ContextWrapper) {
                    if (context is BackDispatcherOwner) {
                        dispatcherOwner = context
                        break
                    }
                    context = context.baseContext
                }
            }
            // Composition fails here when no source provides an owner, rather than silently
            // ignoring back presses.
            if (dispatcherOwner == null) {
                throw IllegalStateException(
                    "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner",
                )
            }

            val dispatcher = dispatcherOwner.backDispatcher
            val lifecycleOwner = LocalLifecycleOwner.current

            // Keyed on dispatcher, lifecycle owner and callback, so a change in any of them builds
            // a fresh registration object.
            val effectCallback = remember(dispatcher, lifecycleOwner, callback) {
                BackHandlerCallback(
                    dispatcher,
                    lifecycleOwner,
                    callback,
                    7,
                )
            }

            // By DisposableEffect's key rules, a change of lifecycle owner, dispatcher or
            // registration object disposes the old effect before the new one starts.
            DisposableEffect(lifecycleOwner, dispatcher, effectCallback)
        }

        public fun packWithFloat(base: Long, value: Float): Long {
            // Only the low 32 bits of the float are ORed in, so base should carry its value in the
            // high word with a zero low word. The mask stops a negative float's sign bit from
            // spreading into the high word.
            val packed = base or (value.toRawBits().toLong() and 0xffffffffL)
            return packed
        }

        public fun packIntScalar(i: Int): Long {
            // The high word is fixed at 1 and the low word holds the float: packIntScalar(3) gives
            // 0x1_40400000, since 3f has raw bits 0x40400000.
            return packWithFloat(0x100000000L, i.toFloat())
        }

        public fun packDragPosition(holder: DragHolder): Long {
            // The holder's event must be a DragEvent; any other type throws ClassCastException
            // here.
            val event = holder.event as DragEvent
            val x = event.x
            val y = event.y
            // x goes to the high word and y to the low word; y is masked so its sign bit cannot
            // overwrite x.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        public fun packDouble(value: Double): Long {
            // Same layout as packIntScalar, with the double narrowed to float first, so precision
            // beyond float is lost.
            return packWithFloat(0x100000000L, value.toFloat())
        }

        /**
         * Returns the movement of [input] since its previous position, limited to [orientation]
         * when one is given. Returns zero for a consumed change unless [ignoreConsumed] is true.
         */
        public fun computeAnimatedOffset(
            input: PointerInput,
            orientation: Orientation?,
            axis: PointerAxis,
            ignoreConsumed: Boolean,
        ): Long {
            // The axis handling mirrors resolveAxisValue, so both sides of the subtraction are
            // projected the same way.
            var previous = input.previousPosition
            if (orientation != null) {
                val axisValue = axis.value
                val component: Float
                // Axis value 1 takes the x of the previous position and 2 takes its y. Any other
                // value skips projection and subtracts the full previous position from the full
                // current one.
                if (PointerAxis.same(axisValue, 1)) {
                    component = Float.fromBits((previous shr 32).toInt())
                } else {
                    if (!PointerAxis.same(axisValue, 2)) {
                        val delta = OffsetMath.subtract(resolveAxisValue(input, orientation, axis), previous)
                        return if (!ignoreConsumed && input.isConsumed) 0L else delta
                    }
                    component = Float.fromBits((previous and 0xffffffffL).toInt())
                }
                // The chosen component moves to x for Horizontal and to y otherwise, with the
                // other half zero. With axis 1 and Horizontal, a previous position of (3, 8)
                // becomes (3, 0) and a current one of (7, 2) becomes (7, 0).
                previous = if (orientation == Orientation.Horizontal) {
                    (component.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL)
                } else {
                    (0f.toRawBits().toLong() shl 32) or (component.toRawBits().toLong() and 0xffffffffL)
                }
            }
            val delta = OffsetMath.subtract(resolveAxisValue(input, orientation, axis), previous)
            // A consumed change reports 0L, which unpacks as (0f, 0f), unless the caller asked to
            // ignore consumption.
            return if (!ignoreConsumed && input.isConsumed) 0L else delta
        }

        public fun defaultScale(): ScaleFactor = ScaleFactor(1f, 1f)

        public val infoIcon: TrimPathStyle
            get() {
                // The icon is built on first access and afterwards served from cachedInfoIcon.
                val cached = cachedInfoIcon
                if (cached != null) {
                    return cached
                }

                val vector = VectorBuilder(
                    name = "Outlined.Info",
                    defaultWidth = 24f,
                    defaultHeight = 24f,
                    viewportWidth = 24f,
                    viewportHeight = 24f,
                    autoMirror = false,
                )
                val fill = SolidFill(FillColor.Default)

                // The first two subpaths are rectangles two units wide: a 2 by 2 square at (11, 7)
                // and a 2 by 6 bar at (11, 11).
                val builder = PathBuilder()
                builder.moveTo(11f, 7f)
                builder.horizontalLineToRelative(2f)
                builder.verticalLineToRelative(2f)
                builder.horizontalLineToRelative(-2f)
                builder.close()
                builder.moveTo(11f, 11f)
                builder.horizontalLineToRelative(2f)
                builder.verticalLineToRelative(6f)
                builder.horizontalLineToRelative(-2f)
                builder.close()
                // The outer circle has radius 10 around (12, 12), traced from its top point
                // through (2, 12), (12, 22) and (22, 12).
                builder.moveTo(12f, 2f)
                builder.curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f)
                builder.reflectiveCurveToRelative(4.48f, 10f, 10f, 10f)
                builder.reflectiveCurveToRelative(10f, -4.48f, 10f, -10f)
                // The last segment of the outer circle is appended straight to the builder's node
                // list as an absolute reflective curve back to (12, 2). This same list goes to
                // addPath, so these nodes must stay in order with the builder's own.
                val nodes = builder.nodes
                nodes.add(ReflectiveCurveTo(17.52f, 2f, 12f, 2f))
                builder.close()
                // The inner circle has radius 8 around the same centre and starts at its bottom
                // point (12, 20).
                builder.moveTo(12f, 20f)
                builder.curveToRelative(-4.41f, 0f, -8f, -3.59f, -8f, -8f)
                builder.reflectiveCurveToRelative(3.59f, -8f, 8f, -8f)
                builder.reflectiveCurveToRelative(8f, 3.59f, 8f, 8f)
                builder.reflectiveCurveToRelative(-3.59f, 8f, -8f, 8f)
                builder.close()

                // Every subpath gathered in nodes is added as one path with the default solid
                // fill.
                VectorBuilder.addPath(vector, nodes, fill)
                val icon = vector.build()
                cachedInfoIcon = icon
                return icon
            }


        /**
         * Encodes a YUV_420_888 [image] as JPEG with the given [quality], cropped to [cropRect]
         * (the whole image when null), and writes EXIF data including [rotationDegrees].
         */
        @Throws(JpegEncodeException::class)
        public fun yuvToJpeg(image: CameraImage, cropRect: Rect?, quality: Int, rotationDegrees: Int): ByteArray {
            // Any other format throws IllegalArgumentException, not the JpegEncodeException
            // declared for encoding failures.
            if (image.format != 35) {
                val message = "Incorrect image format of the input image proxy: " + image.format
                throw IllegalArgumentException(message)
            }
            val yPlane = image.planes[0]
            val uPlane = image.planes[1]
            val vPlane = image.planes[2]
            val yBuffer = yPlane.buffer
            val uBuffer = uPlane.buffer
            val vBuffer = vPlane.buffer
            (yBuffer as Buffer).rewind()
            (uBuffer as Buffer).rewind()
            (vBuffer as Buffer).rewind()
            // After the rewinds, remaining() covers the whole luma buffer including row padding,
            // and each read starts at the first byte.
            val ySize = yBuffer.remaining()
            val imageWidth = image.width
            // Sized as the full luma buffer plus half a frame for chroma: 640 by 480 with no row
            // padding gives 307200 + 153600 = 460800 bytes.
            val nv21 = ByteArray(image.height * imageWidth / 2 + ySize)

            // Copy the luma rows without their row padding.
            var offset = 0
            for (row in 0 until image.height) {
                yBuffer.get(nv21, offset, image.width)
                offset += image.width
                // Jumps to the next row by rowStride from this row's start, which skips padding
                // bytes. Taking the min with ySize keeps the position inside the buffer on the
                // last row, which can be shorter than a full stride.
                val rowStart = yBuffer.position() - image.width
                (yBuffer as Buffer).position(min(ySize, yPlane.rowStride + rowStart))
            }

            // Interleave the chroma planes as V, U pairs (NV21).
            val chromaRows = image.height / 2
            val chromaColumns = image.width / 2
            val vRowStride = vPlane.rowStride
            val uRowStride = uPlane.rowStride
            val vPixelStride = vPlane.pixelStride
            val uPixelStride = uPlane.pixelStride
            // The scratch rows are sized by each plane's row stride. Reads take the smaller of
            // stride and remaining because a plane's final row can end before a full stride.
            val vRow = ByteArray(vRowStride)
            val uRow = ByteArray(uRowStride)
            for (row in 0 until chromaRows) {
                vBuffer.get(vRow, 0, min(vRowStride, vBuffer.remaining()))
                uBuffer.get(uRow, 0, min(uRowStride, uBuffer.remaining()))
                var vIndex = 0
                var uIndex = 0
                // Each pair writes one V byte then one U byte and steps by the pixel stride, so
                // stride 2 takes every other byte. For example, a 4 by 2 image has one chroma row
                // of two columns, so after the 8 luma bytes it writes V0, U0, V1, U1.
                for (column in 0 until chromaColumns) {
                    nv21[offset++] = vRow[vIndex]
                    nv21[offset++] = uRow[uIndex]
                    vIndex += vPixelStride
                    uIndex += uPixelStride
                }
            }

            // The interleaved buffer is wrapped at the image's full size; cropping happens only at
            // compression.
            val yuvImage = YuvImage(nv21, 17, image.width, image.height, null)
            val stream = ByteArrayOutputStream()

            // The tags are written in this order: fixed defaults, then the image info, then
            // rotation, then this image's width and length.
            val exif = ExifBuilder(ByteOrder.BIG_ENDIAN)
            val directories = exif.directories
            exif.setAttribute("Orientation", 1.toString(), directories)
            exif.setAttribute("XResolution", "72/1", directories)
            exif.setAttribute("YResolution", "72/1", directories)
            exif.setAttribute("ResolutionUnit", 2.toString(), directories)
            exif.setAttribute("YCbCrPositioning", 1.toString(), directories)
            exif.setAttribute("Make", Build.MANUFACTURER, directories)
            exif.setAttribute("Model", Build.MODEL, directories)
            image.imageInfo?.populateExif(exif)
            exif.setRotation(rotationDegrees)
            exif.setAttribute("ImageWidth", image.width.toString(), directories)
            exif.setAttribute("ImageLength", image.height.toString(), directories)

            // The second directory in the enumeration gets the first group of defaults and the
            // third gets the GPS group, each only when that directory already holds entries.
            val list = Collections.list(ExifDirectoryEnumeration(exif))
            if (!(list[1] as Map<*, *>).isEmpty()) {
                exif.setAttributeIfMissing("ExposureProgram", 0.toString(), list)
                exif.setAttributeIfMissing("ExifVersion", "0230", list)
                exif.setAttributeIfMissing("ComponentsConfiguration", "1,2,3,0", list)
                exif.setAttributeIfMissing("MeteringMode", 0.toString(), list)
                exif.setAttributeIfMissing("LightSource", 0.toString(), list)
                exif.setAttributeIfMissing("FlashpixVersion", "0100", list)
                exif.setAttributeIfMissing("FocalPlaneResolutionUnit", 2.toString(), list)
                exif.setAttributeIfMissing("FileSource", 3.toString(), list)
                exif.setAttributeIfMissing("SceneType", 1.toString(), list)
                exif.setAttributeIfMissing("CustomRendered", 0.toString(), list)
                exif.setAttributeIfMissing("SceneCaptureType", 0.toString(), list)
                exif.setAttributeIfMissing("Contrast", 0.toString(), list)
                exif.setAttributeIfMissing("Saturation", 0.toString(), list)
                exif.setAttributeIfMissing("Sharpness", 0.toString(), list)
            }
            if (!(list[2] as Map<*, *>).isEmpty()) {
                exif.setAttributeIfMissing("GPSVersionID", "2300", list)
                exif.setAttributeIfMissing("GPSSpeedRef", "K", list)
                exif.setAttributeIfMissing("GPSTrackRef", "T", list)
                exif.setAttributeIfMissing("GPSImgDirectionRef", "T", list)
                exif.setAttributeIfMissing("GPSDestBearingRef", "T", list)
                exif.setAttributeIfMissing("GPSDestDistanceRef", "K", list)
            }

            val exifData = ExifData(exif.byteOrder, list)
            // Compression writes through exifStream into stream, so the returned bytes come from
            // that stream.
            val exifStream = ExifOutputStream(stream, exifData)
            // A null crop encodes the whole frame.
            val rect = cropRect ?: Rect(0, 0, image.width, image.height)
            // compressToJpeg reports failure by returning false, which becomes a
            // JpegEncodeException here.
            if (!yuvImage.compressToJpeg(rect, quality, exifStream)) {
                throw JpegEncodeException("YuvImage failed to encode jpeg.")
            }
            return stream.toByteArray()
        }



        public fun createByteBody(content: String): ByteArrayBody {
            // The body carries both the UTF-8 bytes and the source string.
            val bytes = content.toByteArray(Charsets.UTF_8)
            val result = ByteArrayBody(bytes)
            result.text = content
            return result
        }

        public fun isUniformCorners(rect: CornerRadii): Boolean {
            val radius = rect.topLeftRadius
            // Compares raw bits: the top-left radius must have equal x and y halves, and the other
            // three corners must match it bit for bit. So 0f and -0f count as different.
            return radius ushr 32 == (0xFFFFFFFFL and radius) &&
                    radius == rect.topRightRadius &&
                    radius == rect.bottomRightRadius &&
                    radius == rect.bottomLeftRadius
        }

        public fun uniformRoundRect(radius: Long, left: Float, top: Float, right: Float, bottom: Float): CornerRadii {
            // Unpacking and repacking keeps the same bits, so all four corners get exactly the
            // given radius.
            val radiusX = Float.fromBits((radius shr 32).toInt())
            val radiusY = Float.fromBits((radius and 0xffffffffL).toInt())
            val packed = (radiusX.toRawBits().toLong() shl 32) or (0xffffffffL and radiusY.toRawBits().toLong())
            return CornerRadii(left, top, right, bottom, packed, packed, packed, packed)
        }

        /**
         * Averages the position of [input] over the last three samples kept in [state], limits it to
         * [orientation] when one is given, and reports it moved by [offset] to the target's handler.
         */
        public fun dispatchSmoothedPosition(
            target: DragTarget,
            input: PointerInput,
            orientation: Orientation?,
            axis: PointerAxis,
            state: SmoothingState,
            offset: Long,
        ) {
            // Starts from the raw position, which is used unchanged whenever no averaging happens.
            var x = Float.fromBits((input.position shr 32).toInt())
            var y = Float.fromBits((input.position and 0xffffffffL).toInt())
            // isReleasedOnly is true when the pointer was up before and is pressed now; in that
            // case the sample ring and its write index reset.
            val newlyDown = isReleasedOnly(input)
            val samples = state.samples as PointerSampleList
            if (newlyDown) {
                state.index = 0
                samples.clear()
            }
            // Neither a press start nor a release is sampled, so both keep the raw position.
            if (!changedToUp(input) && !isReleasedOnly(input)) {
                // Holds up to three samples. The list grows until full; after that, state.index
                // points at the oldest slot to overwrite and wraps back to 0 after slot 2.
                if (samples.size == 3) {
                    samples.set(state.index++, input)
                } else {
                    samples.add(input)
                }
                if (state.index == 3) {
                    state.index = 0
                }
                // x and y are averaged separately over every stored sample: x values of 10, 20 and
                // 30 give x 20.
                val content = samples.content
                val count = samples.size
                var sumX = 0.0f
                for (i in 0 until count) {
                    sumX += Float.fromBits(((content[i] as PointerInput).position shr 32).toInt())
                }
                val size = samples.size
                x = sumX / size
                val contentY = samples.content
                var sumY = 0.0f
                for (i in 0 until size) {
                    sumY += Float.fromBits(((contentY[i] as PointerInput).position and 0xffffffffL).toInt())
                }
                y = sumY / samples.size
            }
            var packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
            // Applies the same projection as resolveAxisValue to the averaged position. Axis
            // values other than 1 and 2 skip it, and the unprojected position is reported.
            if (orientation != null) {
                val axisValue = axis.value
                val component: Float
                if (PointerAxis.same(axisValue, 1)) {
                    component = Float.fromBits((packed shr 32).toInt())
                } else {
                    if (!PointerAxis.same(axisValue, 2)) {
                        val moved = OffsetMath.add(packed, offset)
                        (target.handler as GestureHandler).onPointerMoved(input.id, moved)
                        return
                    }
                    component = Float.fromBits((packed and 0xffffffffL).toInt())
                }
                packed = if (orientation == Orientation.Horizontal) {
                    (component.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL)
                } else {
                    (component.toRawBits().toLong() and 0xffffffffL) or (0f.toRawBits().toLong() shl 32)
                }
            }
            // The handler must be a GestureHandler; it receives the pointer id and the position
            // combined with offset.
            val moved = OffsetMath.add(packed, offset)
            (target.handler as GestureHandler).onPointerMoved(input.id, moved)
        }

        public suspend fun runSuspendable(call: ApiCall, reader: ResponseReader): Serializable {
            // A wrapper already stored on the call under this attribute key is reused. Otherwise a
            // new SuspendingCall wraps the call and is stored, so later runs share it.
            var suspending = call.attributes["f3.p"] as ApiCall?
            if (suspending == null) {
                suspending = SuspendingCall(call)
            }
            if (call !== suspending) {
                call.attributes["f3.p"] = suspending
            }
            // The stored wrapper must be a SuspendingCall and its result an ApiResponse; otherwise
            // the cast throws.
            val response = (suspending as SuspendingCall).execute() as ApiResponse
            // The reader cast and the body read both run inside runCatching. A wrong reader type
            // or a read error is therefore caught and rethrown through FontFiles.wrapFailure
            // together with the response.
            val result = runCatching {
                reader as BodyReader
                response.body.read()
            }
            val failure = result.exceptionOrNull()
            if (failure != null) {
                throw FontFiles.wrapFailure(failure, response)
            }
            return result.getOrThrow()
        }

        // translateM post-multiplies, so points are first moved by -0.5, then rotated about z,
        // then moved back. The rotation therefore pivots on (0.5, 0.5) of the unit square.
        public fun rotateAboutCenter(degrees: Float, matrix: FloatArray) {
            Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0.0f)
            Matrix.rotateM(matrix, 0, degrees, 0.0f, 0.0f, 1.0f)
            Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0.0f)
        }

        // A null orientation, or an axis value other than 1 or 2, returns the position unchanged.
        // Otherwise x (for 1) or y (for 2) moves into the orientation's slot and the other half
        // becomes zero.
        public fun resolveAxisValue(input: PointerInput, orientation: Orientation?, axis: PointerAxis): Long {
            if (orientation == null) return input.position
            val axisValue = axis.value
            val component: Float
            if (PointerAxis.same(axisValue, 1)) {
                component = Float.fromBits((input.position shr 32).toInt())
            } else {
                if (!PointerAxis.same(axisValue, 2)) {
                    return input.position
                }
                component = Float.fromBits((input.position and 0xffffffffL).toInt())
            }
            return if (orientation == Orientation.Horizontal) {
                (component.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL)
            } else {
                (0f.toRawBits().toLong() shl 32) or (component.toRawBits().toLong() and 0xffffffffL)
            }
        }

        // Uses the same pivot scheme as rotateAboutCenter with a y scale of -1, mapping y to 1 -
        // y: y 0 lands at 1 and y 0.25 at 0.75.
        public fun flipVertically(matrix: FloatArray) {
            Matrix.translateM(matrix, 0, 0.0f, 0.5f, 0.0f)
            Matrix.scaleM(matrix, 0, 1.0f, -1.0f, 1.0f)
            Matrix.translateM(matrix, 0, -0.0f, -0.5f, 0.0f)
        }

        public fun isReleasedOnly(a: PointerInput): Boolean =
            !a.previousPressed && a.pressed

        public fun changedToUp(input: PointerInput): Boolean =
            input.previousPressed && !input.pressed

        public fun isHorizontalOrVertical(value: Int): Boolean =
            ValueKind.same(value, 1) || ValueKind.same(value, 2)

        // isWhitespace rejects non-breaking spaces such as U+00A0, which isSpaceChar accepts, so
        // together they match both kinds.
        public fun isWhitespaceChar(ch: Char): Boolean =
            Character.isWhitespace(ch) || Character.isSpaceChar(ch)

        // Identical chars match at once, and without ignoreCase nothing else does. Otherwise the
        // upper-case forms are compared, then the lower-case of those, which also matches letters
        // whose upper-case forms differ but fold to the same lower-case form.
        public fun charsEqualIgnoreCase(first: Char, second: Char, ignoreCase: Boolean): Boolean =
            when {
                first == second -> true
                !ignoreCase -> false
                else -> {
                    val upperFirst = Character.toUpperCase(first)
                    val upperSecond = Character.toUpperCase(second)
                    upperFirst == upperSecond ||
                            Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
                }
            }

        public fun areSameInts(a: Int, b: Int): Boolean = a == b

        // Accepts 2 through 36 inclusive; 1 or 37 throws IllegalArgumentException.
        public fun checkRadix(radix: Int) {
            if (radix !in 2..36) {
                throw IllegalArgumentException(
                    "radix $radix was not in valid range ${IntRange(2, 36)}"
                )
            }
        }

        public fun newFlowHolder(block: Function2<Any?, Any?, Any?>): FlowHolder {
            val holder = FlowHolder()
            // The holder serves as both receiver and completion of the created coroutine, which is
            // stored in nextStep rather than started here.
            holder.nextStep = CoroutineStarts.createUnintercepted(block, holder, holder)
            return holder
        }

        // TimeUnit.convert truncates toward zero and clamps at the Long bounds: 1500 milliseconds
        // converted to seconds gives 1.
        public fun convertTimeUnit(value: Long, sourceUnit: TimeUnitHolder, targetUnit: TimeUnitHolder): Long =
            targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)

        // Matching ignores surrounding spaces and case. Empty, identity and chunked return input
        // untouched, gzip and deflate wrap it in the matching decompressor, and any other name
        // goes to unsupported.
        @Throws(IOException::class)
        public fun decodeTransferEncoding(
            input: InputStream,
            encoding: String,
            unsupported: (InputStream, String) -> InputStream,
        ): InputStream =
            when (encoding.trim().lowercase(Locale.getDefault())) {
                "", "identity", "chunked" -> input
                "gzip" -> GZIPInputStream(input)
                "deflate" -> InflaterInputStream(input)
                else -> unsupported(input, encoding)
            }

        public fun areEqualInts(a: Int, b: Int): Boolean = a == b

        /**
         * Resolves and returns the context from the given scope.
         *
         * @param scope The scope used for dependency injection.
         * @return The resolved [Context] instance.
         */
        public fun resolveContext(scope: Scope): Context {
            // Any exception from the scope lookup, including a failed cast, is replaced by
            // ContextResolutionException, and the original exception is not attached.
            try {
                return scope.get(Context::class, null) as Context
            } catch (e: Exception) {
                throw ContextResolutionException(
                    "Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.",
                    2,
                )
            }
        }

        /**
         * Recursively collects all nodes in the tree into [result].
         */
        public fun collectNodes(roots: List<ListCell>, result: LinkedHashSet<ListCell>) {
            // Walks depth-first, adding each parent before its children. The set keeps first-seen
            // order and ignores repeats, but a repeated node's children are still walked again.
            for (node in roots) {
                result.add(node)
                collectNodes(node.children, result)
            }
        }

        /**
         * Creates or returns the ViewModel of [clazz] kept in [store], under [key] when given and
         * under the class's default key otherwise.
         */
        public fun createViewModel(
            clazz: KClass<out ViewModel>,
            store: ViewModelStore,
            key: String?,
            extras: CreationExtras,
            scope: Scope,
            parameters: (() -> Any?)?,
        ): ViewModel {
            val javaClass = clazz.java
            // The factory carries the scope and the optional parameter supplier into the provider.
            val factory = ParamsFactory(clazz, scope, parameters)
            val provider = ViewModelProvider(store, factory, extras)
            // An explicit key is used as given; otherwise the key is built from the default-key
            // prefix and the qualified class name.
            return if (key != null) {
                provider.get(javaClass.kotlin, key)
            } else {
                val kotlinClass = javaClass.kotlin
                // Local and anonymous classes have no qualified name, so they cannot get a default
                // key and are rejected.
                val name = kotlinClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get(kotlinClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$name")
            }
        }

        public var cachedIconA: TrimPathStyle? = null

        public var cachedIconB: TrimPathStyle? = null

        // Filled by infoIcon on first access.
        public var cachedInfoIcon: TrimPathStyle? = null

        public var cachedIconD: TrimPathStyle? = null
    }
}
