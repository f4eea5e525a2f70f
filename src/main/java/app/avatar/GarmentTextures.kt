/*
 * Derives four maps from one garment photo: a normal map from luminance gradients, an albedo made
 * by dividing out an estimated light, an occlusion map from a 5x5 convolution of luminance, and a
 * grey map from the normal's Z component. buildMaps drives the whole path. It reads the pixels
 * once into luminance, channel and alpha arrays, calls normalMap and decodes its result, fits one
 * light direction by least squares over pixels with non-zero alpha, then shades and divides each
 * pixel. Occlusion and curvature reuse the arrays already computed. Every output is a new
 * ARGB_8888 bitmap of the source size, and the source is only read.
 */
package app.avatar

import android.graphics.Bitmap
import android.graphics.Color
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Generates texture maps from a source garment bitmap.
 */
internal object GarmentTextures {
    /**
     * Derives a normal map from the luminance gradient of [input].
     */
    fun normalMap(input: Bitmap): Bitmap {
        val w = input.width
        val h = input.height
        val output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val pixels = IntArray(w * h)
        // Pixels are row-major with stride w, so index = y * w + x.
        input.getPixels(pixels, 0, w, 0, 0, w, h)

        val len = w * h
        // Luminance brightness: L = 0.299R + 0.587G + 0.114B
        val grayscale = FloatArray(len) { i ->
            val p = pixels[i]
            val r = Color.red(p)
            val g = Color.green(p)
            val b = Color.blue(p)
            (r * 0.299f + g * 0.587f + b * 0.114f)
        }

        val outPixels = IntArray(len)
        for (idx in 0 until len) {
            val x = idx % w
            val y = idx / w

            val rowStart = y * w
            // Neighbour indices are clamped inside the row, so at x = 0 or x = w - 1 the pixel
            // itself stands in for the missing neighbour and the difference is one-sided.
            val xPlus = grayscale.getOrElse((x + 1).coerceAtMost(w - 1) + rowStart) { 0f }
            val xMinus = grayscale.getOrElse((x - 1).coerceAtLeast(0) + rowStart) { 0f }
            // Luminance spans 0..255, so a small step saturates the slope: neighbours 101 and 100
            // give dx = 0.6 and nx = -0.6, while any difference above about 1.7 is clamped to ±1.
            val dx = (xPlus - xMinus) * 0.6f

            val yPlus = grayscale.getOrElse(x + (y + 1).coerceAtMost(h - 1) * w) { 0f }
            val yMinus = grayscale.getOrElse(x + (y - 1).coerceAtLeast(0) * w) { 0f }
            val dy = (yPlus - yMinus) * 0.6f

            val nx = (-dx).coerceIn(-1f, 1f)
            val ny = (-dy).coerceIn(-1f, 1f)
            // Z is the leftover 1 - nx² - ny², clamped at 0 and not square-rooted; with nx = -0.6
            // and ny = 0 it is 0.64, and with nx = -1 it is 0.
            val nz = (1f - nx * nx - ny * ny).coerceIn(0f, 1f)

            // Encode -1..1 to 0..255
            outPixels[idx] = Color.argb(
                255,
                ((nx * 0.5f + 0.5f) * 255f).toInt().coerceIn(0, 255), // R
                ((ny * 0.5f + 0.5f) * 255f).toInt().coerceIn(0, 255), // G
                ((nz * 0.5f + 0.5f) * 255f).toInt().coerceIn(0, 255), // B
            )
        }

        output.setPixels(outPixels, 0, w, 0, 0, w, h)
        return output
    }

    /**
     * Generates the full set of texture maps for an input garment bitmap.
     *
     * @param source      Input garment bitmap (ARGB_8888, at least 64x64).
     * @return [GarmentMaps] containing all generated textures.
     */
    fun buildMaps(source: Bitmap): GarmentMaps {
        val w = source.width
        val h = source.height
        // Both requirements are checked before any array is allocated; normalMap called on its own
        // does not check them.
        require(w >= 64 && h >= 64) { "Garment dimensions ${w}x${h} below minimum 64x64" }
        require(source.config == Bitmap.Config.ARGB_8888) { "Garment bitmap must be ARGB_8888" }

        val len = w * h
        val pixels = IntArray(len)
        source.getPixels(pixels, 0, w, 0, 0, w, h)

        // ── Compute luminance + per-channel arrays in one pass ─────────────
        val grayscale = FloatArray(len)
        val channelR = FloatArray(len)
        val channelG = FloatArray(len)
        val channelB = FloatArray(len)
        val alphaArr = FloatArray(len)
        for (i in 0 until len) {
            val p = pixels[i]
            val r = Color.red(p).toFloat()
            val g = Color.green(p).toFloat()
            val b = Color.blue(p).toFloat()
            grayscale[i] = 0.299f * r + 0.587f * g + 0.114f * b
            channelR[i] = r
            channelG[i] = g
            channelB[i] = b
            alphaArr[i] = Color.alpha(p).toFloat()
        }

        // ── Normal map from luminance (height field) ──
        val normalBmp = normalMap(source)
        val normalPixels = IntArray(len)
        normalBmp.getPixels(normalPixels, 0, w, 0, 0, w, h)
        val normalX = FloatArray(len)
        val normalY = FloatArray(len)
        val normalZ = FloatArray(len)
        for (i in 0 until len) {
            val p = normalPixels[i]
            // Decode 0..255 to -1..1
            normalX[i] = (Color.red(p).toFloat() / 255f) * 2f - 1f
            normalY[i] = (Color.green(p).toFloat() / 255f) * 2f - 1f
            normalZ[i] = (Color.blue(p).toFloat() / 255f) * 2f - 1f
        }

        // Accumulate only from pixels with alpha > 0 to avoid background bias.
        val validL = FloatArray(len)
        val validNx = FloatArray(len)
        val validNy = FloatArray(len)
        val validNz = FloatArray(len)
        var count = 0
        for (i in 0 until len) {
            // Any non-zero alpha counts as opaque, so half-transparent edge pixels take part in
            // the fit.
            if (alphaArr[i] > 0f) {
                validL[count] = grayscale[i]
                validNx[count] = normalX[i]
                validNy[count] = normalY[i]
                validNz[count] = normalZ[i]
                count++
            }
        }

        // ── Estimate the light direction from (normal, luminance) pairs ──
        // Least-squares fit of luminance ≈ normal · lightDir; straight-on light
        // when no opaque pixels are found.
        val fitLightDir = if (count > 0) {
            fitLightDirection(validL.copyOf(count), validNx.copyOf(count), validNy.copyOf(count), validNz.copyOf(count))
        } else {
            floatArrayOf(0f, 0f, 1f)
        }
        require(fitLightDir.size == 3) { "lightDir must be [lx, ly, lz]" }

        // The shading floor: a pixel never counts as lit below 0.25, so the albedo is at most 4x
        // brighter than the observed color.
        val ambient = 0.25f
        val lx = fitLightDir[0]
        val ly = fitLightDir[1]
        val lz = fitLightDir[2]

        // ── Compute diffuse term per pixel ──
        val diffuseValues = FloatArray(len)
        for (i in 0 until len) {
            val nxi = normalX[i]
            val nyi = normalY[i]
            val nzi = normalZ[i]
            val dot = nxi * lx + nyi * ly + nzi * lz
            // Diffuse always ends in 0.25..1; a dot of -0.7 or 0.1 becomes 0.25, and a dot of 0.8
            // stays 0.8.
            diffuseValues[i] = max(dot.coerceIn(-1f, 1f), ambient)
        }

        // ── Compute albedo = observed RGB / diffuse ──
        val albedoBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val albedoPixels = IntArray(len)
        for (i in 0 until len) {
            val denom = diffuseValues[i]
            // Dividing by the diffuse term: a red value of 100 at diffuse 0.5 becomes 200, and at
            // the 0.25 floor it becomes 400, which is clamped to 255.
            val factor = if (denom > 1e-6f) 1f / denom else 1f
            val r = (channelR[i] * factor).toInt().coerceIn(0, 255)
            val g = (channelG[i] * factor).toInt().coerceIn(0, 255)
            val b = (channelB[i] * factor).toInt().coerceIn(0, 255)
            val a = alphaArr[i].toInt().coerceIn(0, 255)
            // The pixel is packed by hand as ARGB, and the source alpha is carried over unchanged.
            albedoPixels[i] = (a shl 24) or (r shl 16) or (g shl 8) or b
        }

        albedoBmp.setPixels(albedoPixels, 0, w, 0, 0, w, h)

        // ── Occlusion map from grayscale convolution ──
        val occlBmp = occlusionMap(grayscale, w, h)

        // ── Curvature map from the normal map's Z component ──
        val curvBmp = curvatureMap(normalZ, w, h)

        return GarmentMaps(
            albedo = albedoBmp,
            normal = normalBmp,
            occlusion = occlBmp,
            curvature = curvBmp,
        )
    }

    /**
     * Solves the normal equations of luminance ≈ normal · lightDir by Cholesky
     * decomposition and returns the normalized direction, or straight-on light
     * when the system is degenerate.
     */
    private fun fitLightDirection(
        luminance: FloatArray,
        normalX: FloatArray,
        normalY: FloatArray,
        normalZ: FloatArray,
    ): FloatArray {
        // All arrays must have the same length; unequal lengths throw instead of being truncated.
        val n = luminance.size
        require(n == normalX.size && n == normalY.size && n == normalZ.size) {
            "All arrays must have the same length"
        }
        if (n == 0) return floatArrayOf(0f, 0f, 1f)

        var sxx = 0f
        var syy = 0f
        var szz = 0f
        var sxy = 0f
        var sxz = 0f
        var syz = 0f
        var sxl = 0f
        var syl = 0f
        var szl = 0f
        for (i in 0 until n) {
            val x = normalX[i]
            val y = normalY[i]
            val z = normalZ[i]
            val l = luminance[i]
            // Samples with non-finite values or an all-zero normal add nothing to the sums.
            if (x.isFinite() && y.isFinite() && z.isFinite() && (x != 0f || y != 0f || z != 0f) && l.isFinite()) {
                sxx += x * x
                sxy += x * y
                sxz += x * z
                syy += y * y
                syz += y * z
                szz += z * z
                sxl += x * l
                syl += y * l
                szl += z * l
            }
        }

        // If no sample passed the filter, every sum is 0 and the straight-on direction is
        // returned.
        if (sxx + syy + szz <= 1e-10f) return floatArrayOf(0f, 0f, 1f)

        // Cholesky factor of the 3x3 moment matrix
        val l11 = sqrt(sxx)
        if (l11 <= 1e-10f) return floatArrayOf(0f, 0f, 1f)
        val l21 = sxy / l11
        val l31 = sxz / l11
        val d22 = syy - l21 * l21
        if (d22 <= 1e-10f) return floatArrayOf(0f, 0f, 1f)
        val l22 = sqrt(d22)
        val l32 = (syz - l31 * l21) / l22
        val d33 = szz - l31 * l31 - l32 * l32
        if (d33 <= 1e-10f) return floatArrayOf(0f, 0f, 1f)
        val l33 = sqrt(d33)

        // Forward and back substitution
        val y1 = sxl / l11
        val y2 = (syl - l21 * y1) / l22
        val dirZ = (szl - l31 * y1 - l32 * y2) / l33 / l33
        // Back substitution solves Lᵀ·dir = y from Z up to X.
        val dirY = (y2 - l32 * dirZ) / l22
        val dirX = ((y1 - l21 * dirY) - l31 * dirZ) / l11

        // Normalizing drops the 0..255 luminance scale, so only the direction of the fit is kept.
        val length = sqrt(dirZ * dirZ + (dirY * dirY + dirX * dirX))
        return if (length <= 1e-10f) {
            floatArrayOf(0f, 0f, 1f)
        } else {
            floatArrayOf(dirX / length, dirY / length, dirZ / length)
        }
    }

    /**
     * Convolves luminance with the 5x5 ConvolutionKernel.kernel and turns the absolute response
     * into an opaque grey pixel, where a stronger response gives a darker value.
     */
    private fun occlusionMap(grayscale: FloatArray, w: Int, h: Int): Bitmap {
        require(w > 0 && h > 0) { "width and height must be positive" }
        val len = w * h
        val values = FloatArray(len)
        for (y in 0 until h) {
            for (x in 0 until w) {
                var sum = 0f
                // 5x5 convolution with edge-clamped sampling
                for (ky in -2..2) {
                    for (kx in -2..2) {
                        val sx = (x + kx).coerceIn(0, w - 1)
                        // Rows and columns are clamped separately, so border pixels repeat the
                        // nearest edge sample.
                        val sample = grayscale[(y + ky).coerceIn(0, h - 1) * w + sx]
                        sum += ConvolutionKernel.kernel[ky + 2][kx + 2] * sample
                    }
                }
                // The response is divided by 4080 and clamped to 0..1 before being inverted, so
                // any |sum| of 4080 or more gives black.
                values[y * w + x] = 1f - (abs(sum) / 4080f).coerceIn(0f, 1f)
            }
        }
        val occlPixels = IntArray(len)
        for (i in 0 until len) {
            val v = (values[i] * 255f).toInt().coerceIn(0, 255)
            // The value is written into R, G and B with full alpha.
            occlPixels[i] = 0xff000000.toInt() or (v shl 16) or (v shl 8) or v
        }
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(occlPixels, 0, w, 0, 0, w, h)
        return bitmap
    }

    /**
     * Maps the decoded normal Z from -1..1 to an opaque grey; because Z came from the normal map's
     * blue channel, this closely repeats that channel, up to float truncation.
     */
    private fun curvatureMap(normalZ: FloatArray, w: Int, h: Int): Bitmap {
        val len = w * h
        val curvPixels = IntArray(len)
        for (i in 0 until len) {
            val v = ((normalZ[i] * 0.5f + 0.5f) * 255f).toInt().coerceIn(0, 255)
            curvPixels[i] = v or ((v shl 16) or 0xff000000.toInt() or (v shl 8))
        }
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(curvPixels, 0, w, 0, 0, w, h)
        return bitmap
    }
}
