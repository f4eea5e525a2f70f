/*
 * Fills a SceneView scope with an avatar model and a node for each garment. The when on kind has
 * only an else branch, so every kind takes this path: p1 is the SceneScope, arg is the model asset
 * path, data is the list of SceneGarment and callback is the Filament Engine given to each
 * GarmentModelView. The model instance is remembered per path, so a recomposition with the same
 * path reuses it and a new path loads again.
 */
package app.tryon2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.avatar.GarmentModelView
import app.avatar.GarmentScene
import app.avatar.RenderEngine
import app.avatar.SceneGarment
import app.domain.model.Adjustment
import app.domain.model.FabricType
import app.ui.components.HintText
import com.google.android.filament.Engine
import dev.romainguy.kotlin.math.Float3
import io.github.sceneview.SceneScope

/**
 * Composable bodies of the try-on screen. Kind 0 is the screen content; any other kind
 * fills a SceneView with the model loaded from [arg] and one node per garment in [data].
 */
class TryOnScreenLambda(
    val arg: Any?,
    val data: Any?,
    val callback: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            else -> {
                // p2 and p3 are unused. If p1 is not a SceneScope or arg is not a String, the cast
                // throws a ClassCastException.
                val scope = p1 as SceneScope
                val modelPath = arg as String
                // A model that fails to load is left out of the scene.
                val model = remember(modelPath) {
                    try {
                        scope.modelLoader.createModelInstance(modelPath)
                    } catch (e: Throwable) {
                        // Catching Throwable turns errors raised while loading, not only
                        // exceptions, into null. remember then keeps that null, so the load is not
                        // retried until modelPath changes.
                        null
                    }
                }
                if (model != null) {
                    scope.ModelNode(
                        modelInstance = model,
                        false,
                        null,
                        false,
                        0.0f,
                        1.0f,
                        null,
                        Float3(0.0f, 0.0f, 0.0f),
                        Float3(0.0f, 0.0f, 0.0f),
                        Float3(1.0f, 1.0f, 1.0f),
                        true,
                        true,
                    )
                }
                // Garments are added even when the model failed to load. An empty list adds no
                // nodes, and GarmentModelView is called in list order.
                for (garment in data as List<SceneGarment>) {
                    GarmentModelView(scope, callback as Engine, garment)
                }
            }
        }
    }
}
