/*
 * Lays out one onboarding step as a row: a tinted circular badge holding the step's icon beside a
 * column with the title above a muted explanation. tryOnIcon supplies the icon for the try-on
 * step, so callers need not import the icon set.
 */
package guide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Checkroom
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** The onboarding's numbered steps. */
object GuideSteps {
    /** A step: its icon in a tinted circle, then its title over its explanation. */
    @JvmStatic
    @Composable
    fun StepRow(icon: ImageVector, title: String, body: String) {
        // 12 dp separates the badge from the text column.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // The circle takes its size from its content: a 24 dp icon with 10 dp padding on each
            // side makes a 44 dp badge.
            Surface(shape = CircleShape, color = MaterialTheme.colorScheme.primaryContainer) {
                // No content description, since the title beside it already names the step.
                Icon(icon, null, Modifier.padding(10.dp).size(24.dp))
            }
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                // onSurfaceVariant sets the explanation apart from the title above it.
                Text(body, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }

    /** The icon of the try-on step. */
    @JvmStatic
    fun tryOnIcon(): ImageVector = Icons.Outlined.Checkroom
}
