/*
 * Registers every app dependency with Koin, each definition delegating its body to AppDefinitions
 * with the matching index.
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
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

object AppModules {
    @JvmField
    val module: Module = module {
        single { AppDefinitions(6)(this, it) as AppStore }
        single { AppDefinitions(17)(this, it) as AppState }
        // The explicit type binds this under Processor, so get(Processor::class) finds it; without
        // it the cast alone would register it as DefaultProcessor.
        single<Processor> { AppDefinitions(18)(this, it) as DefaultProcessor }
        viewModel { AppDefinitions(9)(this, it) as LooksViewModel }
        viewModel { AppDefinitions(10)(this, it) as CutoutViewModel }
        viewModel { AppDefinitions(7)(this, it) as HomeViewModel }
        viewModel { AppDefinitions(13)(this, it) as TryOnViewModel }
        viewModel { AppDefinitions(11)(this, it) as PreviewViewModel }
        viewModel { AppDefinitions(8)(this, it) as PhotoViewModel }
        viewModel { AppDefinitions(16)(this, it) as SettingsViewModel }
        viewModel { AppDefinitions(15)(this, it) as StoreViewModel }
        single { AppDefinitions(5)(this, it) as AvatarCatalog }
        viewModel { AppDefinitions(12)(this, it) as ModelPickerViewModel }
        viewModel { AppDefinitions(14)(this, it) as ExportViewModel }
    }
}
