package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.bridges.ComposeCalls
import screens.AvatarPickerScreenArgs

/**
 * The constructor argument kind selects which branch invoke runs (3: the avatar picker's title),
 * and target is cast to the type that branch expects.
 */
@OptIn(InternalComposeApi::class)
class LambdaDispatcher(val kind: Int, val target: Any?) : (Any?, Any?) -> Any? {

  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (kind) {
      3 -> {
        val composer = p1 as Composer
        val changed = p2 as Int
        val parametersChanged = (3 and changed) != 2
        val flag = changed and 1
        if (composer.shouldExecute(parametersChanged, flag)) {
          ComposeCalls.text(
            (target as AvatarPickerScreenArgs).title,
            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, null, composer, 0, 0, 262142
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      else -> throw IllegalArgumentException("No branch $kind")
    }
  }
}
