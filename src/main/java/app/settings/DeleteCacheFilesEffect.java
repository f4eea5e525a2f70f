/*
 * Suspend lambda that wipes the settings view model's garment data in two steps. First, under the
 * store's lock, it deletes each stored garment's file and writes back an empty list. Then it
 * deletes the cache garments folder bottom up. Its result is a Boolean telling whether every
 * folder entry was removed, or a failure value if the walk threw.
 */
package app.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.data.AppStore;
import app.model.Garment;

import java.io.File;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.io.FileWalkDirection;
import kotlin.io.FilesKt;

public final class DeleteCacheFilesEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsViewModel viewModel;

    public DeleteCacheFilesEffect(SettingsViewModel settingsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = settingsViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DeleteCacheFilesEffect(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeleteCacheFilesEffect) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AppStore garmentCache = this.viewModel.garmentCache;
        // Delete every stored garment image, then clear the stored list
        synchronized (garmentCache.getLock()) {
            for (Garment garment : garmentCache.readAll()) {
                try {
                    new File(garment.path).delete();
                } catch (Throwable e) {
                    // The failure value is built and then dropped. A file that throws therefore
                    // stops neither the loop nor the emptying of the list.
                    ResultKt.createFailure(e);
                }
            }
            garmentCache.writeAll(CollectionsKt.emptyList());
        }
        Object outcome;
        try {
            // Delete the cached garments folder recursively, children before parents
            File file = new File(this.viewModel.context.getCacheDir(), "garments");
            Iterator<File> iterator = FilesKt.walk(file, FileWalkDirection.BOTTOM_UP).iterator();
            outer: while (true) {
                boolean allDeleted = true;
                while (iterator.hasNext()) {
                    File child = iterator.next();
                    // delete() runs before the allDeleted test, so the remaining entries are still
                    // deleted after one fails. For example, a deleted, b failing and c deleted
                    // gives false.
                    if ((child.delete() || !child.exists()) && allDeleted) {
                        continue outer;
                    }
                    allDeleted = false;
                }
                // The result is true only if every entry was removed. Any throw during the walk is
                // mapped by ResultKt.createFailure instead.
                outcome = allDeleted;
                break;
            }
        } catch (Throwable e) {
            outcome = ResultKt.createFailure(e);
        }
        return outcome;
    }
}
