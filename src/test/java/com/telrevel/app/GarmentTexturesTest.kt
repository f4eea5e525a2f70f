package com.telrevel.app

import android.graphics.Bitmap
import android.graphics.Color
import app.avatar.GarmentTextures
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GarmentTexturesTest {
    @After fun tearDown() = TestSupport.resetKoin()

    private fun rgb(bitmap: Bitmap, x: Int, y: Int) = bitmap.getPixel(x, y).let { listOf(Color.red(it), Color.green(it), Color.blue(it)) }

    private fun grey(v: Int) = Color.rgb(v, v, v)

    @Test fun theNormalMapTiltsAwayFromWhereTheGarmentGetsBrighter() {
        // 3x3: brighter in the right column, and (separately) darker in the bottom row.
        val right = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888)
        val down = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888)
        for (y in 0 until 3) for (x in 0 until 3) {
            right.setPixel(x, y, grey(if (x == 2) 200 else 50))
            down.setPixel(x, y, grey(if (y == 2) 50 else 200))
        }
        val r = GarmentTextures.normalMap(right)
        val d = GarmentTextures.normalMap(down)
        // Flat: straight out (127, 127, 255). A steep rise: the normal lies flat (z = 0 -> 127).
        assertEquals(listOf(127, 127, 255), rgb(r, 0, 1))
        assertEquals(listOf(0, 127, 127), rgb(r, 1, 1))
        // The border pixel compares with itself, so it still sees the step.
        assertEquals(listOf(0, 127, 127), rgb(r, 2, 1))
        assertEquals(listOf(127, 127, 255), rgb(d, 1, 0))
        assertEquals(listOf(127, 255, 127), rgb(d, 1, 1))
    }

    @Test fun theAlbedoLosesTheShadingAndKeepsTheAlpha() {
        // Grey 120 cloth with a darker 16x16 patch (40) in the middle; the four 8x8 corners are
        // transparent. Being symmetric, it fits a straight-on light.
        val source = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        for (y in 0 until 64) for (x in 0 until 64) {
            val v = if (x in 24..39 && y in 24..39) 40 else 120
            val corner = (x < 8 || x >= 56) && (y < 8 || y >= 56)
            source.setPixel(x, y, Color.argb(if (corner) 0 else 255, v, v, v))
        }
        val maps = GarmentTextures.buildMaps(source)
        // Flat cloth faces the light: its colour is its albedo.
        assertEquals(listOf(120, 120, 120), rgb(maps.albedo, 12, 50))
        assertEquals(listOf(40, 40, 40), rgb(maps.albedo, 31, 31))
        // Along the patch's edge the normal faces sideways and the light only reaches it at the
        // ambient 0.25, so the albedo there is 4x the colour (clamped at 255).
        assertEquals(listOf(160, 160, 160), rgb(maps.albedo, 24, 31))
        assertEquals(listOf(160, 160, 160), rgb(maps.albedo, 39, 31))
        assertEquals(listOf(255, 255, 255), rgb(maps.albedo, 23, 31))
        assertEquals(0, Color.alpha(maps.albedo.getPixel(2, 2)))
        assertEquals(255, Color.alpha(maps.albedo.getPixel(12, 50)))
        // Occlusion: white on flat cloth, darker along the edge; curvature: white where flat.
        assertEquals(listOf(255, 255, 255), rgb(maps.occlusion, 12, 50))
        assertTrue(Color.red(maps.occlusion.getPixel(24, 31)) < 255)
        assertEquals(listOf(255, 255, 255), rgb(maps.curvature, 12, 50))
    }
}
