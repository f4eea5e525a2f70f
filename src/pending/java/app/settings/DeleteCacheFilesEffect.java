package app.settings;

import K3.w_2;

import app.data.GarmentStore;
import app.model.Garment;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import m3.o_2;

import n3.t_2;

public final class DeleteCacheFilesEffect extends s3.i implements A3.e_2 {
    public Object scope;
    public final SettingsViewModel viewModel;

    public DeleteCacheFilesEffect(SettingsViewModel settingsViewModel, q3.c_2 continuation) {
        super(2, continuation);
        this.viewModel = settingsViewModel;
    }

    @Override
    public final q3.c_2 create(Object obj, q3.c_2 continuation) {
        SettingsViewModel settingsViewModel = this.viewModel;
        DeleteCacheFilesEffect deleteCacheFilesEffect = new DeleteCacheFilesEffect(settingsViewModel, continuation);
        deleteCacheFilesEffect.scope = obj;
        return deleteCacheFilesEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteCacheFilesEffect) create((w_2) obj, (q3.c_2) obj2)).invokeSuspend(o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        w_2 coroutineScope = (w_2) this.scope;
        r3.a_2 coroutineSingletons = r3.a_2.COROUTINE_SUSPENDED;
        m0.c_2.y(obj);
        GarmentStore garmentCache = this.viewModel.garmentCache;
        // Delete every stored garment image, then clear the stored list
        synchronized (garmentCache.lock) {
            for (Garment garment : (List<Garment>) garmentCache.readAll()) {
                // A throw while deleting one file is caught here, so the remaining files are still
                // attempted and the list is still written.
                try {
                    new File(garment.filePath).delete();
                } catch (Throwable e) {
                    m0.c_2.e(e);
                }
            }
            garmentCache.writeAll(t_2.r);
        }
        SettingsViewModel settingsViewModel = this.viewModel;
        Serializable serializable;
        try {
            // Delete the cached garments folder recursively, children before parents
            File file = new File(settingsViewModel.context.getCacheDir(), "garments");
            x3.i walkDirection = x3.i.BOTTOM_UP;
            H3.e_2 fileWalk = new H3.e_2(file);
            n3.b_2 iterator = new x3.g_2(fileWalk);
            outer: while (true) {
                // allDeleted restarts at true on each pass of the outer loop. It only stays false
                // after the first entry that could not be removed, and from then on the iteration
                // just runs out.
                boolean allDeleted = true;
                while (iterator.hasNext()) {
                    File child = (File) iterator.next();
                    // An entry counts as removed if delete() succeeds or if it no longer exists,
                    // so an already missing file does not fail the run.
                    if ((child.delete() || !child.exists()) && allDeleted) {
                        continue outer;
                    }
                    allDeleted = false;
                }
                // The result is true only if every entry was removed. Any throw during the walk is
                // mapped by m0.c_2.e instead, and either value is wrapped in m3.j_2.
                serializable = allDeleted;
                break;
            }
        } catch (Throwable e) {
            serializable = m0.c_2.e(e);
        }
        return new m3.j_2(serializable);
    }
}
