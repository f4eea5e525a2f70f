/*
 * Dispatches one four-argument call by kind. Kind 0 runs a wrapped composable with item content.
 * Kinds 1 to 11 pass the arguments to a geometry builder's static method. Any other kind resolves
 * a Typeface through a font loader. The target field holds whatever object the chosen branch needs
 * and is cast only at call time. A kind paired with the wrong target or argument types therefore
 * fails with ClassCastException. Each branch returns its own result.
 */
package app.scene

import android.graphics.Typeface
import app.capture.ComposableLambda
import cache.CacheEntry
import com.google.android.filament.Box
import com.google.android.filament.IndexBuffer
import com.google.android.filament.VertexBuffer
import font.AndroidFontLoader
import font.FontFamily
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import font.ResolvedFont
import io.github.sceneview.geometries.Capsule
import io.github.sceneview.geometries.Cone
import io.github.sceneview.geometries.Cube
import io.github.sceneview.geometries.Cylinder
import io.github.sceneview.geometries.Geometry
import io.github.sceneview.geometries.Line
import io.github.sceneview.geometries.Path
import io.github.sceneview.geometries.Plane
import io.github.sceneview.geometries.Shape
import io.github.sceneview.geometries.Sphere
import io.github.sceneview.geometries.Torus
import lambdas.ComposableLambdaImpl
import paragraph.TypefaceHolder
import runtime.Composer
import runtime.ComposerImpl

class BuilderLambda(
    val kind: Int,
    val target: Any,
) : ComposableLambda {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as ItemContent
                val composer = p3 as Composer
                var dirty = p4 as Int
                val composerImpl = composer as ComposerImpl
                // If the caller left the 2 and 4 bits of dirty unset, they are filled from the
                // composer: 4 if scope changed, 2 if not.
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composerImpl.changed(scope)) 4 else 2)
                }
                // Skips the content when the scope has not changed
                if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x83) != 130)) {
                    (target as ComposableLambdaImpl).invoke(scope, composer, dirty and 0xe)
                } else {
                    // Reached only when shouldExecute returns false. Its second argument is false
                    // only when the 2 and 128 bits are set and the 1 bit is clear, for example
                    // dirty 130.
                    composerImpl.skipToGroupEnd()
                }
                // Kind 0 returns Unit whether the content ran or was skipped.
                return Unit
            }

            // Kinds 1 to 11 pass target and the four arguments, in order and unchanged. The cast
            // to List<Nothing> is unchecked, so list elements are not verified here.
            1 -> return Capsule.Builder.b(
                target as Capsule.Builder,
                p1 as VertexBuffer,
                p2 as IndexBuffer,
                p3 as List<Nothing>,
                p4 as Box,
            )

            2 -> return Cone.Builder.b(
                target as Cone.Builder,
                p1 as VertexBuffer,
                p2 as IndexBuffer,
                p3 as List<Nothing>,
                p4 as Box,
            )

            3 -> return Cube.Builder.b(
                target as Cube.Builder,
                p1 as VertexBuffer,
                p2 as IndexBuffer,
                p3 as List<Nothing>,
                p4 as Box,
            )

            4 -> return Cylinder.Builder.b(
                target as Cylinder.Builder,
                p1 as VertexBuffer,
                p2 as IndexBuffer,
                p3 as List<Nothing>,
                p4 as Box,
            )

            // Geometry.Builder is reached through its a method rather than b.
            5 -> return Geometry.Builder.a(
                target as Geometry.Builder,
                p1 as VertexBuffer,
                p2 as IndexBuffer,
                p3 as List<Nothing>,
                p4 as Box,
            )

            6 -> return Line.Builder.b(
                target as Line.Builder,
                p1 as VertexBuffer,
                p2 as IndexBuffer,
                p3 as List<Nothing>,
                p4 as Box,
            )

            7 -> return Path.Builder.b(
                target as Path.Builder,
                p1 as VertexBuffer,
                p2 as IndexBuffer,
                p3 as List<Nothing>,
                p4 as Box,
            )

            8 -> return Plane.Builder.b(
                target as Plane.Builder,
                p1 as VertexBuffer,
                p2 as IndexBuffer,
                p3 as List<Nothing>,
                p4 as Box,
            )

            9 -> return Shape.Builder.b(
                target as Shape.Builder,
                p1 as VertexBuffer,
                p2 as IndexBuffer,
                p3 as List<Nothing>,
                p4 as Box,
            )

            10 -> return Sphere.Builder.b(
                target as Sphere.Builder,
                p1 as VertexBuffer,
                p2 as IndexBuffer,
                p3 as List<Nothing>,
                p4 as Box,
            )

            11 -> return Torus.Builder.b(
                target as Torus.Builder,
                p1 as VertexBuffer,
                p2 as IndexBuffer,
                p3 as List<Nothing>,
                p4 as Box,
            )

            else -> {
                // This branch covers every kind outside 0 to 11, negative values included.
                val family = p1 as FontFamily
                val weight = p2 as FontWeight
                val style = p3 as FontStyle
                val synthesis = p4 as FontSynthesis
                val entry = target as TypefaceHolder
                // Style and synthesis are unwrapped to their value fields before resolve is
                // called.
                val result = (entry.fontLoader as AndroidFontLoader)
                    .resolve(family, weight, style.value, synthesis.value)
                // A ResolvedFont carries its typeface directly, so nothing is added to the cache.
                return if (result is ResolvedFont) {
                    result.typeface as Typeface
                } else {
                    // Results that may still change are kept in the holder's cache chain
                    val cacheEntry = CacheEntry(result, entry.cache)
                    // The new entry links to the previous head and becomes the head, so each
                    // unresolved result adds one link.
                    entry.cache = cacheEntry
                    // If the entry's value is not a Typeface, this cast throws.
                    cacheEntry.value as Typeface
                }
            }
        }
    }
}
