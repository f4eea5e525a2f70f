package app.capture2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.bridges.GraphicsBridges;
import app.bridges.Material3Bridges;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Back arrow icon; uses a fixed tint when {@code dark}, otherwise a colour from the theme. */
public final class BackButton implements Function2<Object, Object, Object> {
    public final boolean dark;

    public BackButton(boolean dark) {
        this.dark = dark;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        Composer composer = (Composer) value;
        int changedFlags = (Integer) changed;
        // Low two flag bits equal to 2 make shouldCompose false; shouldExecute also receives bit 0 and decides
        // whether to draw the icon or call skipToGroupEnd.
        boolean shouldCompose = (changedFlags & 3) != 2;
        int forceFlag = changedFlags & 1;
        if (composer.shouldExecute(shouldCompose, forceFlag)) {
            ImageVector icon = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
            long tint;
            if (dark) {
                // Each branch calls startReplaceGroup with its own key, then endReplaceGroup(); in the light branch the
                // theme read stays between the two calls.
                composer.startReplaceGroup(-26261640);
                composer.endReplaceGroup();
                tint = GraphicsBridges.white();
            } else {
                composer.startReplaceGroup(-26260449);
                tint = Material3Bridges.onBackground(composer.consume(ColorSchemeKt.getLocalColorScheme()));
                composer.endReplaceGroup();
            }
            Material3Bridges.icon(icon, "Back", null, tint, composer, 48, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
