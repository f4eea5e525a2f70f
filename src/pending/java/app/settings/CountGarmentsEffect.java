package app.settings;

import K3.w_2;

import m3.o_2;

public final class CountGarmentsEffect extends s3.i implements A3.e_2 {
    public final SettingsViewModel viewModel;

    public CountGarmentsEffect(SettingsViewModel settingsViewModel, q3.c_2 continuation) {
        super(2, continuation);
        this.viewModel = settingsViewModel;
    }

    @Override
    public final q3.c_2 create(Object obj, q3.c_2 continuation) {
        return new CountGarmentsEffect(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CountGarmentsEffect) create((w_2) obj, (q3.c_2) obj2)).invokeSuspend(o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r3.a_2 coroutineSingletons = r3.a_2.COROUTINE_SUSPENDED;
        m0.c_2.y(obj);
        // Returns the number of stored garments as a boxed Integer. The scope argument given to
        // create is dropped, since only the view model is needed.
        return new Integer(this.viewModel.garmentCache.getAll().size());
    }
}
