/*
 * Draws a section heading as one Text in the theme's titleMedium style.
 */
package app.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A section's heading, in the theme's titleMedium. */
@Composable
fun SectionHeading(text: String, modifier: Modifier? = null) {
    // A null modifier falls back to the empty Modifier.
    Text(text, modifier ?: Modifier, style = MaterialTheme.typography.titleMedium)
}
