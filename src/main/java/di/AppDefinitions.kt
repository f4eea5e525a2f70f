/*
 * Builds each object the dependency graph registers, chosen by the index that AppModules hands to
 * each definition. invoke takes the Koin Scope as its first argument and the definition's
 * ParametersHolder as its second. It pulls dependencies out of the scope with get and returns the
 * new instance, which the caller casts to its declared type. AppStore and AppState are registered
 * as singletons, so every view model that asks for AppState shares the same session. An index with
 * no branch throws IllegalArgumentException.
 */
package di

import app.avatar.picker.AvatarCatalog
import app.capture2.PhotoViewModel
import app.cutout.CutoutViewModel
import app.data.AppStore
import app.tryon2.TryOnViewModel
import app.processing.DefaultProcessor
import app.processing.Processor
import app.review.LooksViewModel
import app.export.ExportViewModel
import app.preview.PreviewViewModel
import app.settings.SettingsViewModel
import app.tryon.home.HomeViewModel
import app.state.AppState
import app.storeview.StoreViewModel
import modelpicker.ModelPickerViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** The Koin definitions' bodies, selected by [index]. */
class AppDefinitions(
    val index: Int,
) : (Any?, Any?) -> Any? {
    /**
     * The branches are matched by value, so their order in the when does not matter.
     */
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        return when (index) {
            5 -> {
                // Branches 5 to 18 ignore the definition parameters (arg1), except branch 10.
                AvatarCatalog()
            }
            6 -> {
                val scope = arg0 as Scope
                // androidContext is the Application registered at startup, so the store holds no
                // screen's context.
                AppStore(scope.androidContext())
            }
            7 -> {
                val scope = arg0 as Scope
                HomeViewModel(
                    scope.get(AppStore::class, null),
                    scope.get(AppState::class, null),
                )
            }
            8 -> {
                val scope = arg0 as Scope
                PhotoViewModel(
                    scope.androidContext(),
                    scope.get(AppState::class, null),
                )
            }
            9 -> {
                val scope = arg0 as Scope
                // Processor resolves to the DefaultProcessor built by branch 18, because
                // AppModules binds that one under the Processor type.
                LooksViewModel(
                    scope.androidContext(),
                    scope.get(AppState::class, null),
                    scope.get(Processor::class, null),
                )
            }
            10 -> {
                val scope = arg0 as Scope
                val params = arg1 as ParametersHolder
                // Branch 10 needs a String among the parameters. The cast throws if the value
                // found is not one.
                val id = params.getOrNull<String>(String::class) as String
                // The id comes from the parameters given when the view model is requested, so each
                // request can name a different one.
                CutoutViewModel(scope.androidContext(), id)
            }
            18 -> DefaultProcessor()
            11 -> {
                val scope = arg0 as Scope
                PreviewViewModel(scope.androidContext())
            }
            12 -> {
                val scope = arg0 as Scope
                ModelPickerViewModel(
                    scope.get(AvatarCatalog::class, null),
                    scope.get(AppState::class, null),
                )
            }
            16 -> {
                val scope = arg0 as Scope
                SettingsViewModel(
                    scope.androidContext(),
                    scope.get(AppStore::class, null),
                )
            }
            13 -> {
                val scope = arg0 as Scope
                TryOnViewModel(
                    scope.androidContext(),
                    scope.get(AppState::class, null),
                )
            }
            // A plain new session; it is shared only because AppModules registers it as single.
            17 -> AppState()
            15 -> {
                val scope = arg0 as Scope
                StoreViewModel(scope.get(AppStore::class, null))
            }
            14 -> {
                val scope = arg0 as Scope
                ExportViewModel(
                    scope.androidContext(),
                    scope.get(AppState::class, null),
                    scope.get(AppStore::class, null),
                )
            }
            else -> throw IllegalArgumentException("No definition $index")
        }
    }
}
