package di

import app.capture2.PhotoViewModel
import app.data.AppStore
import app.export.ExportViewModel
import app.preview.PreviewViewModel
import app.settings.SettingsViewModel
import app.tryon.home.HomeViewModel
import app.state.AppState
import app.storeview.StoreViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** The Koin definitions' bodies, selected by [index]. */
class AppDefinitions(
    val index: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        return when (index) {
            6 -> {
                val scope = arg0 as Scope
                arg1 as ParametersHolder
                AppStore(scope.androidContext())
            }
            7 -> {
                val scope = arg0 as Scope
                arg1 as ParametersHolder
                HomeViewModel(
                    scope.get(AppStore::class, null) as AppStore,
                    scope.get(AppState::class, null) as AppState,
                )
            }
            8 -> {
                val scope = arg0 as Scope
                arg1 as ParametersHolder
                PhotoViewModel(
                    scope.androidContext(),
                    scope.get(AppState::class, null) as AppState,
                )
            }
            11 -> {
                val scope = arg0 as Scope
                arg1 as ParametersHolder
                PreviewViewModel(scope.androidContext())
            }
            16 -> {
                val scope = arg0 as Scope
                arg1 as ParametersHolder
                SettingsViewModel(
                    scope.androidContext(),
                    scope.get(AppStore::class, null) as AppStore,
                )
            }
            17 -> {
                arg0 as Scope
                arg1 as ParametersHolder
                AppState()
            }
            15 -> {
                val scope = arg0 as Scope
                arg1 as ParametersHolder
                StoreViewModel(scope.get(AppStore::class, null) as AppStore)
            }
            14 -> {
                val scope = arg0 as Scope
                arg1 as ParametersHolder
                ExportViewModel(
                    scope.androidContext(),
                    scope.get(AppState::class, null) as AppState,
                    scope.get(AppStore::class, null) as AppStore,
                )
            }
            else -> throw IllegalArgumentException("No definition $index")
        }
    }
}
