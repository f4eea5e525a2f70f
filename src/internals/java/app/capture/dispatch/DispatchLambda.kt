/*
 * Routes many single-argument callbacks through one class: the constructor stores an integer kind
 * and one captured object, and invoke switches on kind to cast the captured object and the
 * argument to the types that branch expects, then does that branch's work. The branches are
 * independent and share no state inside this class. Any state they touch lives in the captured
 * object, such as a border node's cache, a scroll state's pending amount or a ref holding a list.
 * A kind and captured object that don't match a branch's casts fail with ClassCastException when
 * invoked, and any kind not listed falls to the final map-entry formatting branch.
 */
package app.capture.dispatch

import android.graphics.Canvas
import android.net.Uri
import app.capture.DrawHandle
import app.capture.Logger
import app.capture.TapAction
import app.capture.WrappedSource
import app.capture.functions.BinaryFunction
import app.capture.functions.SelectCallback
import app.shared.GraphicsHelpers
import app.capture2.PhotoViewModel
import app.logging.AndroidKoinLogger
import app.navigation.NavStateHolder
import app.navigation.NavStateLambda
import autofill.AutofillEvent
import avatar.AvatarSettings
import checks.Preconditions
import collection.ValueSet
import collectionbase.AbstractCollectionBase
import collectionbase.AbstractMapBase
import com.telrevel.app.TelreVelApplication
import com.google.android.filament.Texture
import container.Container
import definitions.DefinitionModule
import di.AppModules
import drawcache.DrawCacheScope
import drawscope.CanvasDrawScope
import drawscope.DrawScopeHelpers
import drawscope.DrawStyle
import drawscope.FillStyle
import drawscope.StrokeStyle
import effects.DisposeAction
import geometry.PackedOffset
import geometry.RoundedBounds
import geometry.SizeUtils
import gestures.ScrollMapper
import graphics.AndroidDrawCanvas
import graphics.BitmapConfig
import graphics.ColorUtils
import graphics.DrawPath
import graphics.GenericOutline
import graphics.ImageBitmapHolder
import graphics.LayerScope
import graphics.PathFactory
import graphics.RectOutline
import graphics.RoundedOutline
import graphics.ShapeOutline
import graphics.TintFilter
import helpers.MathHelpers
import hits.HitHandler
import io.github.sceneview.collision.Collider
import io.github.sceneview.collision.CollisionSystem
import io.github.sceneview.haptic.SceneViewHaptic
import io.github.sceneview.haptic.SceneViewHapticKt
import io.github.sceneview.loaders.EnvironmentLoader
import io.github.sceneview.node.BillboardNode
import io.github.sceneview.node.Node
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Consumer
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min
import layout.LayoutItem
import lazygrid.GridMeasureResult
import lazygrid.GridScrollState
import lazygrid.SpanProvider
import lazylist.ItemProvider
import lazylist.ListMeasureResult
import lazylist.ListScrollState
import levels.LogLevel
import lists.ListUtils
import mathutil.MathUtils
import media.ImageSource
import modifiers.BitmapBorderDrawLambda
import modifiers.BorderCache
import modifiers.BorderNode
import modifiers.CornerUtils
import modifiers.RectBorderDrawLambda
import modifiers.RoundRectBorderDrawLambda
import modifiers.ScrollBehavior
import nodes.TraversalAction
import observer.StateObserver
import outline.PathDrawLambda
import prefetch.LazyPrefetchHandle
import prefetch.NestedPrefetchHandle
import prefetch.TraversablePrefetchStateNode
import preview.EmbeddedView
import selection.ContentDrawLambda
import selection.SelectionDefaults
import selection.SelectionHolder
import semantics.SemanticsKeys
import semantics.SemanticsReceiver
import startup.AppStarter
import state.EffectScope
import state.ValueState
import toggle.ToggleState
import units.DpUtils
import vector.ItemVector

/** One lambda type for several single-argument callbacks, selected by [kind]. */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : SelectCallback {

    /**
     * Branches run only for side effects return Unit; the others return a Boolean, Float, draw
     * handle, object or String. Kinds 4, 10, 12, 13, 18 and 19 ignore p1 entirely.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0 configures a startup object in a fixed order: it installs the logger on the
        // container, loads a module declaring the captured application, then loads the app module
        // list, timing that last load only when info logging is enabled.
        0 -> {
            val koinApplication = p1 as AppStarter
            val errorLevel = LogLevel.ERROR
            // The logger is set on the container before any module loads, so every info message
            // below goes through it and its ERROR level.
            val logger: Logger = AndroidKoinLogger(0)
            logger.level = errorLevel
            val koin = koinApplication.container
            koin.logger = logger
            val application = captured as TelreVelApplication
            val infoLevel = LogLevel.INFO
            if ((koin.logger as Logger).isEnabled(infoLevel)) {
                (koin.logger as Logger).log(infoLevel, "[init] declare Android Context")
            }
            // The application is wrapped into its own module and loaded first, always with
            // override allowed, whereas the app modules use the starter's allowOverride flag.
            val applicationContextModule = WrappedSource(application, 0)
            val koinConfig = DefinitionModule(false)
            applicationContextModule.invoke(koinConfig)
            koin.loadModules(ListUtils.singletonOf(koinConfig), true, false)
            val modules = ListUtils.singletonOf(AppModules.module)
            val infoEnabled = (koin.logger as Logger).isEnabled(infoLevel)
            val allowOverride = koinApplication.allowOverride
            if (infoEnabled) {
                // Elapsed nanoseconds divided by 1e6 give milliseconds as a Double, e.g. 2,500,000
                // ns becomes 2.5 ms.
                val sTime = System.nanoTime()
                koin.loadModules(modules, allowOverride, false)
                val duration = (System.nanoTime() - sTime) / 1e6
                // The count is the size of the container's backing ConcurrentHashMap, read after
                // both loads.
                val count = ((koin.content as Container).content as ConcurrentHashMap<*, *>).size
                (koin.logger as Logger).display(infoLevel, "Started $count definitions in $duration ms")
            } else {
                koin.loadModules(modules, allowOverride, false)
            }
            Unit
        }
        // A holder with no filter accepts every value; otherwise the filter's answer is returned.
        1 -> {
            val filter = (captured as NavStateHolder).filter
            if (filter != null) filter.accepts(p1) else true
        }
        // Kind 2 records p1 against the observer's current scope, with the whole lookup, create
        // and record sequence held under the observer's lock.
        2 -> {
            val grvColliderView = captured as StateObserver
            synchronized(grvColliderView.lock) {
                // The !! casts require a current map and scope to be set; calling this outside
                // that window throws NullPointerException.
                val structureSystem = grvColliderView.currentMap!!
                val bindings = structureSystem.currentScope!!
                val action = structureSystem.currentToken
                // The value set is created lazily on the first record and stored both as current
                // and under the scope key, so later records in the same scope reuse it.
                val structures = structureSystem.currentValues ?: run {
                    val newStructuresSet = ValueSet()
                    structureSystem.currentValues = newStructuresSet
                    structureSystem.valuesByScope.put(bindings, newStructuresSet)
                    newStructuresSet
                }
                structureSystem.record(p1, action, bindings, structures)
            }
            Unit
        }
        // Kind 3 scales the layer by a fixed factor chosen from the avatar's body type ordinal.
        3 -> {
            val layerScope = p1 as LayerScope
            val bodyType = (captured as AvatarSettings).bodyType
            // Scale of the avatar per body type
            val scale = when (bodyType.ordinal) {
                0 -> 0.92f
                1 -> 1.0f
                2 -> 1.12f
                3 -> 1.22f
                else -> throw NoWhenBranchMatchedException()
            }
            // Only ordinals 0 to 3 reach here; any other ordinal throws
            // NoWhenBranchMatchedException above.
            layerScope.applyScale(scale)
            Unit
        }
        // Returns the captured view unchanged.
        4 -> captured as EmbeddedView
        // Stores the Boolean argument in the captured state; the unchecked cast lets a ValueState
        // of any type parameter receive it.
        5 -> {
            val enabled = p1 as Boolean
            @Suppress("UNCHECKED_CAST")
            (captured as ValueState<Any?>).value = enabled
            Unit
        }
        // Kind 7 passes the holder's current state value and its source, converted by the shared
        // SelectionDefaults converter, to the captured two-argument function.
        7 -> {
            val grvWorkerThread = p1 as SelectionHolder
            val value = grvWorkerThread.state.value
            val gFunction = grvWorkerThread.source
            val hBinding = SelectionDefaults.converter.transform.invoke(gFunction)
            (captured as BinaryFunction).invoke(value, hBinding)
            Unit
        }
        // Kind 8 builds the border draw for a BorderNode: it picks a pixel stroke width, then
        // chooses a strategy by outline type (generic path, rounded rect or plain rect) and
        // returns the handle from scope.onDraw.
        8 -> {
            val scope = p1 as DrawCacheScope
            val `this$0` = captured as BorderNode
            val borderWidth = `this$0`.width
            val result: DrawHandle
            // Border drawing needs a non-negative pixel width and a non-empty size; otherwise only
            // the ContentDrawLambda in the else branch is drawn.
            if (scope.density() * borderWidth >= 0f && SizeUtils.minDimension(scope.params.size()) > 0f) {
                // A width of exactly zero becomes one pixel; other widths are scaled by density
                // and rounded up, e.g. 1.5 at density 2 gives ceil(3.0) = 3 px.
                val strokeWidthPx = if (DpUtils.isEqual(`this$0`.width, 0f)) {
                    1f
                } else {
                    ceil(scope.density() * `this$0`.width)
                }
                val minDimension = SizeUtils.minDimension(scope.params.size())
                val two = 2f
                // The stroke is capped at half the shorter side, rounded up: for a 10×5 px box
                // ceil(2.5) = 3, so a 4 px request becomes 3.
                val strokeWidth = min(strokeWidthPx, ceil(minDimension / two))
                val halfStroke = strokeWidth / two
                // Packs halfStroke as float bits into both halves of a Long, x high and y low,
                // giving the inset origin where a centered stroke starts.
                val topLeft = (halfStroke.toRawBits().toLong() shl 32) or
                    (halfStroke.toRawBits().toLong() and 0xffffffffL)
                // Sizes are packed Longs with width bits high and height bits low; subtracting the
                // stroke leaves the span a centered stroke covers, e.g. 100×40 with a 4 px stroke
                // gives 96×36.
                val insetWidth = Float.fromBits((scope.params.size() shr 32).toInt()) - strokeWidth
                val insetHeight = Float.fromBits((scope.params.size() and 0xffffffffL).toInt()) - strokeWidth
                val borderSize = (insetWidth.toRawBits().toLong() shl 32) or
                    (insetHeight.toRawBits().toLong() and 0xffffffffL)
                // doubleStroke is also the stroke width for the generic-path case, e.g. a 3 px
                // stroke in a 5 px tall box gives 6 > 5, so fillArea is true.
                val doubleStroke = strokeWidth * two
                // The stroke is wide enough to cover the whole shape
                val fillArea = doubleStroke > SizeUtils.minDimension(scope.params.size())
                val outline = `this$0`.shape.createOutline(
                    scope.params.size(),
                    scope.params.getLayoutDirection(),
                    scope,
                )
                // Generic outlines go through their path: drawn directly when the stroke covers
                // the shape, otherwise rendered into a cached offscreen bitmap that the returned
                // lambda draws.
                if (outline is GenericOutline) {
                    val brush = `this$0`.brush
                    if (fillArea) {
                        result = scope.onDraw(PathDrawLambda(outline, 15, brush))
                    } else {
                        val config: Int
                        val colorFilter: TintFilter?
                        if (brush != null) {
                            val tint = ColorUtils.withAlpha(brush.color, 1.0f)
                            colorFilter = TintFilter(tint, 5)
                            config = 1
                        } else {
                            config = 0
                            colorFilter = null
                        }
                        val outlinePath = outline.path
                        val pathBounds = outlinePath.bounds()
                        // The node owns one BorderCache created on first use; its path, bitmap,
                        // canvas and draw scope are reused across draws and by the rounded-rect
                        // case below.
                        if (`this$0`.cache == null) {
                            `this$0`.cache = BorderCache()
                        }
                        val cache = `this$0`.cache!!
                        var maskPath = cache.path
                        if (maskPath == null) {
                            maskPath = PathFactory.create()
                            cache.path = maskPath
                        }
                        // Bounds of the outline minus the outline itself
                        maskPath.reset()
                        DrawPath.addRect(maskPath, pathBounds)
                        maskPath.op(maskPath, outlinePath, 0)
                        // The finished bitmap reaches the draw lambda through this ObjectRef,
                        // which is filled in only after drawing completes.
                        val bitmapRef = Ref.ObjectRef<ImageBitmapHolder>()
                        val right = pathBounds.right
                        val left = pathBounds.left
                        val bitmapWidth = ceil(right - left).toInt()
                        val bottom = pathBounds.bottom
                        val top = pathBounds.top
                        // Height goes in the low 32 bits and width in the high 32, each rounded up
                        // from the path bounds, e.g. a width from 0.5 to 10.2 gives ceil(9.7) =
                        // 10.
                        val bitmapSize = (ceil(bottom - top).toInt().toLong() and 0xffffffffL) or
                            (bitmapWidth.toLong() shl 32)
                        val borderCache = `this$0`.cache!!
                        var imageBitmap = borderCache.imageBitmap
                        var canvas = borderCache.canvas
                        val currentConfig = if (imageBitmap != null) BitmapConfig(imageBitmap.config()) else null
                        // configMatches is true when the cached config matches 0 per
                        // BitmapConfig.matches, or when it equals the config chosen above; with no
                        // cached bitmap it is false.
                        val configMatches = if (currentConfig == null || !BitmapConfig.matches(currentConfig.value, 0)) {
                            val checkedConfig = if (imageBitmap != null) BitmapConfig(imageBitmap.config()) else null
                            checkedConfig != null && config == checkedConfig.value
                        } else {
                            true
                        }
                        // Reuse the cached bitmap only while it is large enough and of a fitting config
                        if (imageBitmap == null || canvas == null ||
                            (bitmapSize shr 32).toInt() > imageBitmap.bitmap.width ||
                            (bitmapSize and 0xffffffffL).toInt() > imageBitmap.bitmap.height ||
                            !configMatches
                        ) {
                            // A replacement bitmap is sized exactly to the path bounds, and a
                            // fresh Android canvas is bound to it; both overwrite the cache
                            // entries.
                            imageBitmap = ShapeOutline.createBitmap(
                                (bitmapSize shr 32).toInt(),
                                (bitmapSize and 0xffffffffL).toInt(),
                                config,
                            )
                            borderCache.imageBitmap = imageBitmap
                            val androidCanvas = AndroidDrawCanvas()
                            canvas = androidCanvas
                            androidCanvas.canvas = Canvas(imageBitmap.bitmap)
                            borderCache.canvas = canvas
                        }
                        var drawScope = borderCache.drawScope
                        if (drawScope == null) {
                            drawScope = CanvasDrawScope()
                            borderCache.drawScope = drawScope
                        }
                        val drawSize = MathHelpers.toSize(bitmapSize)
                        val layoutDirection = scope.params.getLayoutDirection()
                        val drawParams = drawScope.params
                        // The cached draw scope's density, direction, canvas and size are saved,
                        // pointed at the offscreen bitmap, and set back afterwards, so the scope
                        // returns to its earlier settings after each draw.
                        val previousDensity = drawParams.density
                        val previousLayoutDirection = drawParams.layoutDirection
                        val previousCanvas = drawParams.canvas
                        val previousSize = drawParams.size
                        drawParams.density = scope
                        drawParams.layoutDirection = layoutDirection
                        drawParams.canvas = canvas
                        drawParams.size = drawSize
                        canvas.save()
                        // A rect of the full draw size is drawn first in the default color, since
                        // the reused bitmap may still hold an earlier border.
                        DrawScopeHelpers.drawRect(drawScope, ColorUtils.defaultColor, 0L, drawSize, 58)
                        // Translating by the negated bounds origin maps the path's top-left corner
                        // to the bitmap origin, e.g. bounds starting at (-2, -2) shift by +2 on
                        // each axis.
                        val translateX = -left
                        val translateY = -top
                        val drawContext = drawScope.drawContext
                        (drawContext.target as DrawHandle).translate(translateX, translateY)
                        try {
                            DrawScopeHelpers.drawPath(
                                drawScope,
                                outline.path,
                                brush,
                                0.0f,
                                StrokeStyle(doubleStroke, 0.0f, 0, 0, 30),
                                52,
                            )
                            val scopeWidth = Float.fromBits((drawScope.size() shr 32).toInt())
                            val one = 1f
                            // The mask is scaled about the center by (size + 1) / size on each
                            // axis, which grows it half a pixel past each edge, e.g. width 100
                            // gives 1.01.
                            val scaleX = (scopeWidth + one) / Float.fromBits((drawScope.size() shr 32).toInt())
                            val scaleY = (Float.fromBits((drawScope.size() and 0xffffffffL).toInt()) + one) /
                                Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
                            val center = drawScope.center()
                            // The canvas save and size snapshot are undone in finally, so the
                            // scale does not carry into later draws even if drawPath throws.
                            val savedSize = drawContext.currentSize()
                            drawContext.canvas().save()
                            try {
                                (drawContext.target as DrawHandle).scale(center, scaleX, scaleY)
                                DrawScopeHelpers.drawPath(drawScope, maskPath, brush, 0.0f, null, 28)
                            } finally {
                                drawContext.canvas().restore()
                                drawContext.updateSize(savedSize)
                            }
                        } finally {
                            (drawContext.target as DrawHandle).translate(-translateX, -translateY)
                        }
                        // Pairs with the canvas.save made before drawing into the bitmap.
                        canvas.restore()
                        drawParams.density = previousDensity
                        drawParams.layoutDirection = previousLayoutDirection
                        drawParams.canvas = previousCanvas
                        drawParams.size = previousSize
                        // Bitmap.prepareToDraw lets Android prepare the finished bitmap ahead of
                        // its first draw.
                        imageBitmap.bitmap.prepareToDraw()
                        bitmapRef.element = imageBitmap
                        // The lambda receives the path bounds, the bitmap ref, the packed size and
                        // the optional tint filter.
                        result = scope.onDraw(BitmapBorderDrawLambda(pathBounds, bitmapRef, bitmapSize, colorFilter))
                    }
                } else if (outline is RoundedOutline) {
                    val brush = `this$0`.brush
                    val roundRect = outline.roundRect
                    // Rounded rects for which isSimple holds are stroked directly using only the
                    // top-left radius plus the inset origin and size; all others are built as a
                    // path.
                    if (GraphicsHelpers.isSimple(roundRect)) {
                        val stroke = StrokeStyle(strokeWidth, 0.0f, 0, 0, 30)
                        result = scope.onDraw(
                            RoundRectBorderDrawLambda(
                                fillArea,
                                brush,
                                roundRect.topLeftRadius,
                                halfStroke,
                                strokeWidth,
                                topLeft,
                                borderSize,
                                stroke,
                            ),
                        )
                    } else {
                        if (`this$0`.cache == null) {
                            `this$0`.cache = BorderCache()
                        }
                        val cache = `this$0`.cache!!
                        var borderPath = cache.path
                        if (borderPath == null) {
                            borderPath = PathFactory.create()
                            cache.path = borderPath
                        }
                        borderPath.reset()
                        DrawPath.addRoundRect(borderPath, roundRect)
                        if (!fillArea) {
                            // Cut out the inner rounded rect so only the ring remains
                            val innerPath = PathFactory.create()
                            // The inner rect starts strokeWidth in from the top-left and ends
                            // strokeWidth before width and height, with each corner radius shrunk
                            // by the stroke, e.g. 100×40 with a 4 px stroke spans 4..96 by 4..36.
                            val innerRight = roundRect.width() - strokeWidth
                            val innerBottom = roundRect.height() - strokeWidth
                            val topLeftRadius = CornerUtils.shrink(roundRect.topLeftRadius, strokeWidth)
                            val topRightRadius = CornerUtils.shrink(roundRect.topRightRadius, strokeWidth)
                            val bottomLeftRadius = CornerUtils.shrink(roundRect.bottomLeftRadius, strokeWidth)
                            val bottomRightRadius = CornerUtils.shrink(roundRect.bottomRightRadius, strokeWidth)
                            DrawPath.addRoundRect(
                                innerPath,
                                RoundedBounds(
                                    strokeWidth,
                                    strokeWidth,
                                    innerRight,
                                    innerBottom,
                                    topLeftRadius,
                                    topRightRadius,
                                    bottomRightRadius,
                                    bottomLeftRadius,
                                ),
                            )
                            borderPath.op(borderPath, innerPath, 0)
                        }
                        // When fillArea is true the cutout was skipped, so the full rounded rect
                        // path is drawn.
                        result = scope.onDraw(PathDrawLambda(borderPath, 14, brush))
                    }
                } else {
                    // Rect outlines are the last accepted case; any other outline type throws.
                    if (outline !is RectOutline) {
                        throw NoWhenBranchMatchedException()
                    }
                    val brush = `this$0`.brush
                    // When the stroke covers the box the rect fills the full size from the origin;
                    // otherwise it is stroked inset, e.g. 100×40 with a 4 px stroke gives origin
                    // (2, 2) and size 96×36.
                    val offset = if (fillArea) 0L else topLeft
                    val rectSize = if (fillArea) scope.params.size() else borderSize
                    val style: DrawStyle = if (fillArea) FillStyle.fill else StrokeStyle(strokeWidth, 0.0f, 0, 0, 30)
                    result = scope.onDraw(RectBorderDrawLambda(brush, offset, rectSize, style))
                }
            } else {
                result = scope.onDraw(ContentDrawLambda(11))
            }
            result
        }
        // Kind 9 applies a scroll delta to an integer offset kept within 0..maxOffset, carrying
        // the fractional part in remainder to the next call.
        9 -> {
            val pitch = p1 as Float
            val thiz = captured as ScrollBehavior
            val scrollDelta = thiz.offsetState.intValue() + pitch + thiz.remainder
            val scrollDeltaNew = MathHelpers.coerceIn(scrollDelta, 0.0f, thiz.maxOffsetState.intValue().toFloat())
            // withinBounds is true when clamping changed nothing, in which case the whole pitch is
            // reported as consumed.
            val withinBounds = scrollDelta == scrollDeltaNew
            val state = thiz.offsetState
            // With offset 10, remainder 0.3, pitch 2.4 and max 100: delta 12.7, roundedDy 2.7,
            // offset becomes 13, remainder -0.3, returns 2.4. With offset 98, pitch 5 and no
            // remainder, the clamp to 100 returns 2.
            val roundedDy = scrollDeltaNew - state.intValue()
            val roundedPitch = Math.round(roundedDy)
            state.setIntValue(state.intValue() + roundedPitch)
            thiz.remainder = roundedDy - roundedPitch
            if (withinBounds) pitch else roundedDy
        }
        10 -> {
            (captured as TapAction).invoke()
            Unit
        }
        // Kind 11 maps the packed velocity through the mapper's orientation and reverse flag and
        // wraps the packed result again.
        11 -> {
            val effectiveVelocity = p1 as PackedOffset
            val `this$0` = captured as ScrollMapper
            val decay = `this$0`.mapOffset(`this$0`.orientation, effectiveVelocity.packed, `this$0`.reverseDirection)
            PackedOffset(decay)
        }
        // Kind 12 invalidates the first size items of the vector; slots in content at or beyond
        // size are not touched.
        12 -> {
            val executedInstructions = captured as ItemVector
            val content = executedInstructions.content
            val size = executedInstructions.size
            for (i in 0 until size) {
                (content[i] as LayoutItem).invalidate()
            }
            Unit
        }
        // Returns the captured object as is.
        13 -> captured
        14 -> {
            val index = p1 as Int
            val thiz = captured as ItemProvider
            thiz.keyAt(thiz.content, index)
        }
        // Kind 15 negates the delta on entry and again on return, so the list state works in the
        // opposite sign to the caller.
        15 -> {
            var delta = -(p1 as Float)
            val thiz = captured as ListScrollState
            var consumed = 0f
            // A delta is taken only if the list can move that way: negative needs
            // canScrollForward, positive needs canScrollBackward, and zero always enters.
            if ((!(delta < 0f) || thiz.canScrollForward()) && (!(delta > 0f) || thiz.canScrollBackward())) {
                // Entering with more than half a pixel still pending fails the precondition;
                // amounts up to 0.5 are kept and added to.
                if (!(abs(thiz.scrollToConsume) <= 0.5f)) {
                    Preconditions.fail("entered drag with non-zero pending scroll")
                }
                thiz.scrollInProgress = true
                thiz.scrollToConsume += delta
                // Only a pending amount above half a pixel triggers work; e.g. 0.3 stays pending
                // until a later delta pushes it past 0.5.
                if (abs(thiz.scrollToConsume) > 0.5f) {
                    val pending = thiz.scrollToConsume
                    val roundedDy = Math.round(pending)
                    // The current measure result is shifted by the rounded amount; if it, or an
                    // existing approach result, cannot be shifted, result becomes null and a full
                    // remeasure is forced instead.
                    var result = (thiz.measureResultState.value as ListMeasureResult)
                        .copyShifted(roundedDy, !thiz.hasLookahead)
                    if (result != null) {
                        val approach = thiz.approachResult
                        if (approach != null) {
                            val shifted = approach.copyShifted(roundedDy, true)
                            if (shifted != null) {
                                thiz.approachResult = shifted
                            } else {
                                result = null
                            }
                        }
                    }
                    if (result != null) {
                        // notifyScrollDelta gets the consumed amount: pending minus whatever
                        // scrollToConsume still holds after the apply.
                        thiz.applyMeasureResult(result, thiz.hasLookahead, true)
                        thiz.remeasureTrigger.value = Unit
                        thiz.notifyScrollDelta(pending - thiz.scrollToConsume, result)
                    } else {
                        thiz.remeasurement?.forceRemeasure()
                        thiz.notifyScrollDelta(pending - thiz.scrollToConsume, thiz.layoutInfo())
                    }
                }
                // A remainder still above the threshold is handed back as unconsumed
                if (!(abs(thiz.scrollToConsume) <= 0.5f)) {
                    delta -= thiz.scrollToConsume
                    thiz.scrollToConsume = 0f
                }
                // consumed is the delta minus any returned leftover, e.g. delta 10 with 3 left
                // over gives 7, returned as -7.
                consumed = delta
            }
            -consumed
        }
        16 -> {
            val position = p1 as Int
            (captured as SpanProvider).spanAt(position)
        }
        // Kind 17 mirrors kind 15 for a grid state, except that it sets no scroll-in-progress flag
        // and rounds with MathUtils.roundToInt.
        17 -> {
            var delta = -(p1 as Float)
            val state = captured as GridScrollState
            var consumed = 0f
            if ((!(delta < 0f) || state.canScrollForward()) && (!(delta > 0f) || state.canScrollBackward())) {
                if (!(abs(state.scrollToConsume) <= 0.5f)) {
                    Preconditions.fail("entered drag with non-zero pending scroll")
                }
                state.scrollToConsume += delta
                if (abs(state.scrollToConsume) > 0.5f) {
                    val pending = state.scrollToConsume
                    val roundedDy = MathUtils.roundToInt(pending)
                    var result = (state.measureResultState.value as GridMeasureResult)
                        .copyShifted(roundedDy, !state.hasLookahead)
                    if (result != null) {
                        val approach = state.approachResult
                        if (approach != null) {
                            val shifted = approach.copyShifted(roundedDy, true)
                            if (shifted != null) {
                                state.approachResult = shifted
                            } else {
                                result = null
                            }
                        }
                    }
                    if (result != null) {
                        state.applyMeasureResult(result, state.hasLookahead, true)
                        state.remeasureTrigger.value = Unit
                        state.notifyScrollDelta(pending - state.scrollToConsume, result)
                    } else {
                        state.remeasurement?.forceRemeasure()
                        state.notifyScrollDelta(pending - state.scrollToConsume, state.layoutInfo())
                    }
                }
                // A remainder still above the threshold is handed back as unconsumed
                if (!(abs(state.scrollToConsume) <= 0.5f)) {
                    delta -= state.scrollToConsume
                    state.scrollToConsume = 0f
                }
                consumed = delta
            }
            -consumed
        }
        // Both prefetch kinds wrap the captured handle in a DisposeAction and differ only in the
        // integer passed with it.
        18 -> DisposeAction(4, captured as LazyPrefetchHandle)
        19 -> DisposeAction(6, captured as NestedPrefetchHandle)
        // A null cursor accepts every value; otherwise the cursor decides.
        20 -> {
            val cursor = captured as NavStateLambda?
            if (cursor != null) cursor.accepts(p1) else true
        }
        21 -> {
            val leafs = (p1 as TraversablePrefetchStateNode).prefetchState
            @Suppress("UNCHECKED_CAST")
            val leafs1 = captured as Ref.ObjectRef<MutableList<Any?>?>

            // Collect each prefetch state found and skip the subtree below it.
            var list = leafs1.element
            // The list is created on the first hit and written back to the ref, so the caller sees
            // every state collected across the traversal.
            if (list != null) {
                list.add(leafs)
            } else {
                list = ListUtils.mutableListOfItems(arrayOf(leafs))
            }
            leafs1.element = list

            TraversalAction.SkipSubtreeAndContinueTraversal
        }
        // Android Autofill hook.
        22 -> {
            // Only toggle values set a state, true mapping to On and false to Off; the Boolean
            // result tells whether the event was handled.
            val autofillValue = (p1 as AutofillEvent).value
            var result: Boolean? = null
            if (autofillValue.isToggle) {
                result = autofillValue.toggleValue
            }
            if (result != null) {
                val state = if (result) ToggleState.On else ToggleState.Off
                val key = SemanticsKeys.toggleableState
                (captured as SemanticsReceiver).set(key, state)
                true
            } else {
                false
            }
        }
        // Kinds 23 to 27 pass the captured object and the cast argument to static helpers and
        // return their results.
        23 -> SceneViewHapticKt.a(captured as SceneViewHaptic, p1 as EffectScope)
        24 -> EnvironmentLoader.d(captured as EnvironmentLoader, p1 as Texture)
        25 -> {
            // The argument must be a boxed Long; any other type fails the cast.
            val collision = p1 as Long
            BillboardNode.q(captured as BillboardNode, collision)
        }
        26 -> Node.a(captured as HitHandler, p1 as Collider)
        27 -> CollisionSystem.a(captured as Consumer<*>, p1 as Collider)
        // An element that is the collection itself prints as a placeholder rather than calling
        // back into the collection's own string form.
        28 -> if (p1 === (captured as AbstractCollectionBase<*>)) "(this Collection)" else p1.toString()
        else -> {
            // Also reached by any kind not listed above. Formats a map entry as key=value,
            // printing either side that is the map itself as a placeholder, while null keys or
            // values print as null through toString on Any?.
            val payload = p1 as Map.Entry<*, *>
            val thiz = captured as AbstractMapBase<*, *>
            val sb = StringBuilder()
            val key = payload.key
            sb.append(if (key === thiz) "(this Map)" else key.toString())
            sb.append('=')
            val value = payload.value
            sb.append(if (value !== thiz) value.toString() else "(this Map)")
            sb.toString()
        }
    }
}
