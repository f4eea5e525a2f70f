package telrevel.matting

/** A grey-level image: [values] holds one luminance (0..255) per pixel, row by row. */
class Pixels(val width: Int, val height: Int, val values: IntArray)
