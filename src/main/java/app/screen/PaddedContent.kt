package app.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/** The step scaffold's body: [content] inside the scaffold's padding; kind tells R8's merged lambdas apart. */
fun PaddedContent(kind: Int, content: ComposableLambda): @Composable (PaddingValues) -> Unit = { padding ->
    Box(Modifier.padding(padding).fillMaxSize()) { content.invoke(currentComposer, 0) }
}
