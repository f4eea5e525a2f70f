// STAND-IN for SceneView's LightNode (io.github.sceneview:sceneview): no light, only whether it
// casts shadows.
package io.github.sceneview.node

import com.google.android.filament.Engine

class LightNode(val engine: Engine) {
    var isShadowCaster: Boolean = true

    fun castShadows(enabled: Boolean) {
        isShadowCaster = enabled
    }
}
