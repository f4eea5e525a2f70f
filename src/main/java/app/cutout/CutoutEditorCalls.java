package app.cutout;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/** The cutout editor for the review screen, which is not @Composable and passes the composer itself. */
public final class CutoutEditorCalls {
    private CutoutEditorCalls() {
    }

    public static void CutoutEditorScreen(Function4<String, Integer, Integer, Float, Unit> onSaved, Function0<Unit> onCancel, CutoutViewModel viewModel,
            Composer composer, int changed) {
        app.cutout.CutoutEditorScreen.CutoutEditorScreen(onSaved, onCancel, viewModel, composer, changed);
    }
}
