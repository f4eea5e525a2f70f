package app.capture.dispatch

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.bridges.ComposeCalls

/**
 * Runs one of several composable bodies, selected by [index].
 */
@OptIn(InternalComposeApi::class)
class ComposeLambda(
    val index: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        return when (index) {
            25 -> {
                val composer = arg0 as Composer
                // Branch 25 uses the same skip gate as the root, with only a call inside.
                val flags = arg1 as Int
                val composerImpl = composer
                if (composerImpl.shouldExecute((flags and 3) != 2, flags and 1)) {
                    ComposeCalls.icon(
                        Icons.AutoMirrored.Filled.ArrowBack,
                        "Back",
                        null,
                        0L,
                        composerImpl,
                        48,
                        12,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            else -> throw IllegalArgumentException("No composable body $index")
        }
    }
}
