package decoding

import android.graphics.ImageDecoder

/** ImageDecoder settings for pixels that the app reads and edits. */
object DecoderSetup {
    /** Decodes into a software bitmap, whose pixels can be read. */
    fun configure(decoder: ImageDecoder) {
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }

    /** Asks for a mutable bitmap. */
    fun prepare(decoder: ImageDecoder) {
        decoder.isMutableRequired = true
    }
}
