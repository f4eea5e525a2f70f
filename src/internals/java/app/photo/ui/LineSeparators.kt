/*
 * Reads the platform line separator once into a shared static field; the !! throws if the property
 * is missing.
 */
package app.photo.ui

abstract class LineSeparators {
    companion object {
        @JvmField
        val lineSeparator: String = System.getProperty("line.separator")!!
    }
}
