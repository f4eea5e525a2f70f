package app.tryon2;

import app.avatar.Avatar;
import java.util.List;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that renders the try-on result from the view model's context, the avatar and the
 * layers.
 */
public final class ContentLoadCoroutine implements Function2<Object, Object, Object> {
    public final TryOnViewModel viewModel;
    public final Avatar avatar;
    public final List layers;

    public ContentLoadCoroutine(TryOnViewModel viewModel, Avatar avatar, List layers) {
        this.viewModel = viewModel;
        this.avatar = avatar;
        this.layers = layers;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Finishes in one step without suspending; the preview is rendered at size 1280.
        return GarmentRendererKt.renderTryOn(viewModel.getContext(), avatar, layers, 1280);
    }
}
