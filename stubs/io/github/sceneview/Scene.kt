// STAND-IN for SceneView's SceneView composable and its remember* helpers
// (io.github.sceneview:sceneview), which this build cannot fetch: only what the app calls. It
// draws nothing (an empty box of the modifier's size); it composes the content in a SceneScope
// that keeps the nodes, lights, environment and camera it is given, and lists the scenes composed
// now in [composedScenes] so that a test or a run can see what the scene would hold.
package io.github.sceneview

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.android.filament.Engine
import dev.romainguy.kotlin.math.Float3
import io.github.sceneview.environment.Environment
import io.github.sceneview.gesture.CameraManipulator
import io.github.sceneview.loaders.ModelLoader
import io.github.sceneview.node.LightNode

/** Stand-in only: the scenes composed now, oldest first. */
val composedScenes = mutableListOf<SceneScope>()

@Composable
fun SceneView(
    modifier: Modifier = Modifier,
    engine: Engine = rememberEngine(),
    modelLoader: ModelLoader = rememberModelLoader(engine),
    environment: Environment = remember(engine) { createEnvironment(engine) },
    mainLightNode: LightNode? = rememberMainLightNode(engine),
    fillLightNode: LightNode? = rememberFillLightNode(engine),
    cameraManipulator: CameraManipulator? = rememberCameraManipulator(),
    content: (@Composable SceneScope.() -> Unit)? = null,
) {
    val scope = remember(engine, modelLoader) { SceneScope(engine, modelLoader) }
    SideEffect {
        scope.environment = environment
        scope.mainLightNode = mainLightNode
        scope.fillLightNode = fillLightNode
        scope.cameraManipulator = cameraManipulator
    }
    DisposableEffect(scope) {
        composedScenes += scope
        onDispose { composedScenes -= scope }
    }
    Box(modifier) { content?.invoke(scope) }
}

@Composable
fun rememberEngine(): Engine = remember { Engine.create() }

@Composable
fun rememberModelLoader(engine: Engine): ModelLoader {
    val context = LocalContext.current
    return remember(engine, context) { ModelLoader(engine, context) }
}

@Composable
fun rememberMainLightNode(engine: Engine, apply: LightNode.() -> Unit = {}): LightNode =
    remember(engine) { LightNode(engine) }.also { node -> SideEffect { node.apply(apply) } }

@Composable
fun rememberFillLightNode(engine: Engine, apply: LightNode.() -> Unit = {}): LightNode =
    remember(engine) { LightNode(engine) }.also { node -> SideEffect { node.apply(apply) } }

@Composable
fun rememberCameraManipulator(orbitHomePosition: Float3? = null, targetPosition: Float3? = null): CameraManipulator =
    remember(orbitHomePosition, targetPosition) { CameraManipulator(orbitHomePosition, targetPosition) }

fun createEnvironment(engine: Engine, isOpaque: Boolean = true): Environment = Environment(isOpaque)
