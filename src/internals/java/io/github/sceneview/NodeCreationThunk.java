/*
 * Defers the setup of either an image node or a light node. Each constructor stores its node and
 * values in shared Object-typed slots and fixes kind. invoke() casts the slots back and calls
 * SceneScope.M for the image node or SceneScope.H0 for the light node.
 */
package io.github.sceneview;

import android.graphics.Bitmap;

import dev.romainguy.kotlin.math.Float3;
import dev.romainguy.kotlin.math.Float4;

import io.github.sceneview.node.ImageNode;
import io.github.sceneview.node.LightNode;
import io.github.sceneview.node.Node;

public final class NodeCreationThunk implements functions.Action {
    // 0 for an image node, 1 for a light node; set by the constructor used.
    public final int kind;
    public final Node node;
    /**
     * Holds a Bitmap for kind 0 and a Float for kind 1; the cast in invoke() relies on kind
     * matching the constructor that filled it.
     */
    public final Object payload;
    public final Float3 position;
    public final Float3 scale;
    /**
     * Holds a Float3 from the image constructor and a Float4 from the light constructor.
     */
    public final Object extra;

    public NodeCreationThunk(ImageNode imageNode, Bitmap bitmap, Float3 position, Float3 scale, Float3 extra) {
        this.kind = 0;
        this.node = imageNode;
        this.payload = bitmap;
        this.position = position;
        this.scale = scale;
        this.extra = extra;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SceneScope.M((ImageNode) this.node, (Bitmap) this.payload, this.position, this.scale, (Float3) this.extra);
            default:
                // The light call takes position before the Float payload, an argument order that
                // differs from the image call above.
                return SceneScope.H0((LightNode) this.node, this.position, (Float) this.payload, this.scale, (Float4) this.extra);
        }
    }

    public NodeCreationThunk(LightNode lightNode, Float3 position, Float payload, Float3 scale, Float4 extra) {
        this.kind = 1;
        this.node = lightNode;
        this.position = position;
        this.payload = payload;
        this.scale = scale;
        this.extra = extra;
    }
}
