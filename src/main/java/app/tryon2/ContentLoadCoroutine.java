package app.tryon2;

import android.content.Context;
import app.avatar.Avatar;
import java.util.List;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that renders the try-on result from the environment's context, the avatar and the item
 * list.
 */
public final class ContentLoadCoroutine implements Function2<Object, Object, Object> {
    public final TryOnViewModel app;
    public final Avatar settings;
    public final List items;

    public ContentLoadCoroutine(TryOnViewModel app, Avatar settings, List items) {
        this.app = app;
        this.settings = settings;
        this.items = items;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Context context = this.app.getContext();
        Avatar settings = this.settings;
        List items = this.items;
        // Finishes in one step without suspending; 1280 is passed to renderTryOn unchanged.
        return GarmentRendererKt.renderTryOn(context, settings, items, 1280);
    }
}
