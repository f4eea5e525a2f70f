package app.tryon2;

import android.content.Context;

import app.avatar.Avatar;

import java.util.List;

/**
 * Coroutine that renders the try-on result from the environment's context, the avatar and the item
 * list.
 */
public final class ContentLoadCoroutine extends s3.i implements A3.e_2 {
    public final TryOnEnvironment app;
    public final Avatar settings;
    public final List items;

    public ContentLoadCoroutine(TryOnEnvironment app, Avatar settings, List items, q3.c_2 $completion) {
        super(2, $completion);
        this.app = app;
        this.settings = settings;
        this.items = items;
    }
    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call goes through create, so every run gets a fresh instance.
        return ((ContentLoadCoroutine) create((K3.w_2) scope, (q3.c_2) completion)).invokeSuspend(m3.o_2.a);
    }
    @Override
    public final q3.c_2 create(Object value, q3.c_2 completion) {
        return new ContentLoadCoroutine(this.app, this.settings, this.items, completion);
    }
    @Override
    public final Object invokeSuspend(Object result) {
        r3.a_2 suspended = r3.a_2.COROUTINE_SUSPENDED;
        m0.c_2.y(result);
        Context context = this.app.context;
        Avatar settings = this.settings;
        List items = this.items;
        // Finishes in one step without suspending; 1280 is passed to renderTryOn unchanged.
        return GarmentRendererKt.renderTryOn(context, settings, items, 1280);
    }
}
