package app.export

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// • orchestrates gallery save
internal suspend fun SaveImageJob(
    viewModel: ExportViewModel,
    imagePath: String,
) {

    // • perform media store operation on io dispatcher
    val isSuccess =
        withContext(
            Dispatchers.IO
        ) {

            // False covers a missing file, a failed insert and a copy error alike; callers cannot
            // tell them apart.
            ImageSaveJob(
                viewModel,
                imagePath
            )
        }

    // • update save result state
    val current =
        viewModel.mutableState.value

    // State is read after the IO work finishes, so fields changed meanwhile are kept and only the
    // save state is replaced.
    viewModel.mutableState.value =
        current.copy(saveState =
            if (isSuccess) {
                SaveState.SAVED
            } else {
                SaveState.ERROR
            }
        )
}
