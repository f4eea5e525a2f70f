package telrevel.matting

import android.graphics.ImageDecoder
import decoding.DecoderSetup

/** Sets up the decoder and picks a power-of-two sample size so the long side ends near twice maxDimension. */
class SampleSizeHeaderListener(val maxDimension: Int) : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, src: ImageDecoder.Source) {
        DecoderSetup.configure(decoder)
        DecoderSetup.prepare(decoder)
        val imageWidth = info.size.width
        val imageHeight = info.size.height
        val biggestDim = if (imageWidth > imageHeight) imageWidth else imageHeight
        var sampleSize = 1
        // Doubles until the long side is at most 2 * maxDimension, e.g. 5000 px with maxDimension
        // 1024 gives 4, decoding to 1250 px.
        while (biggestDim / sampleSize > 2 * maxDimension) {
            sampleSize *= 2
        }
        // A sample size of 1 leaves the decoder's default untouched.
        if (sampleSize > 1) {
            decoder.setTargetSampleSize(sampleSize)
        }
    }
}
