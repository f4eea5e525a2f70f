/*
 * Composable card for one avatar. The asset picture is decoded once per asset name and kept across
 * recompositions, the container colour and border follow selected, and a click does nothing but
 * call onClick.
 */
package app.avatar.chip

import android.graphics.BitmapFactory
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.avatar.Avatar

/** An avatar's picture (from the assets) and name; the selected one is tinted and outlined. */
@Composable
fun SelectableChip(avatar: Avatar, selected: Boolean, onClick: () -> Unit) {
    val context = LocalContext.current
    // Keyed on the asset name, so the file is decoded again only when a different picture is asked
    // for, and a chip that recomposes reuses its bitmap.
    val picture = remember(avatar.imageAssetName) {
        // use closes the asset stream after decoding. decodeStream returns null for data it cannot
        // decode, which leaves picture null.
        context.assets.open(avatar.imageAssetName).use { BitmapFactory.decodeStream(it) }?.asImageBitmap()
    }
    val colors = MaterialTheme.colorScheme
    // Selected gives primaryContainer with a 3dp primary border. Otherwise the card is
    // surfaceVariant with no border.
    Surface(
        selected = selected,
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = if (selected) colors.primaryContainer else colors.surfaceVariant,
        border = if (selected) BorderStroke(3.dp, colors.primary) else null,
    ) {
        Column(Modifier.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // Without a decoded picture only the name is drawn, so the card loses the 120dp image
            // height.
            if (picture != null) {
                Image(
                    picture,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().height(120.dp).clip(RoundedCornerShape(12.dp)),
                    contentScale = ContentScale.Fit,
                )
            }
            Text(avatar.name, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleSmall)
        }
    }
}
