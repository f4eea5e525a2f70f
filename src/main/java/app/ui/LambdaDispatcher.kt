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

  override fun invoke(relation: Any?, other: Any?): Any? {
    when (kind) {
      3 -> {
        val composer = relation as Composer
        val changes = other as Int
        val changed = (3 and changes) != 2
        val flag = changes and 1
        if (composer.shouldExecute(changed, flag)) {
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
