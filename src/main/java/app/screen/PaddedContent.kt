package app.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/** The step scaffold's body: [content], given the scaffold's padding as its modifier; kind changes nothing here. */
class PaddedContent(val kind: Int, val content: ComposableLambda) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val padding = p1 as PaddingValues
        val composer = p2 as Composer
        return content.invoke(Modifier.padding(padding), composer, 0)
    }
}
