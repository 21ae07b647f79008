/*
 * Copies nine layer properties from a GraphicsLayerScope into plain mutable fields so they can be
 * kept, duplicated and compared later. readFrom fills the fields from a scope, copyFrom clones
 * another instance, and isEqualTo checks all nine fields together.
 */
package unnamed

import androidx.compose.ui.graphics.DefaultCameraDistance
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

// Holds values read from a GraphicsLayerScope so that they can be copied and compared.
internal class GraphicsLayerValues {
    var scaleX: Float = 1f
    var scaleY: Float = 1f
    /**
     * Alpha starts at 0 while both scales start at 1, so an instance that was never read differs
     * from one read from a scope whose alpha is not 0.
     */
    var alpha: Float = 0f
    var translationX: Float = 0f
    var translationY: Float = 0f
    var shadowElevation: Float = 0f
    var rotationZ: Float = 0f
    var cameraDistance: Float = DefaultCameraDistance
    var transformOrigin: TransformOrigin = TransformOrigin.Center

    fun copyFrom(other: GraphicsLayerValues) {
        scaleX = other.scaleX
        scaleY = other.scaleY
        alpha = other.alpha
        translationX = other.translationX
        translationY = other.translationY
        shadowElevation = other.shadowElevation
        rotationZ = other.rotationZ
        cameraDistance = other.cameraDistance
        transformOrigin = other.transformOrigin
    }

    fun readFrom(scope: GraphicsLayerScope) {
        scaleX = scope.scaleX
        scaleY = scope.scaleY
        alpha = scope.alpha
        translationX = scope.translationX
        translationY = scope.translationY
        shadowElevation = scope.shadowElevation
        rotationZ = scope.rotationZ
        cameraDistance = scope.cameraDistance
        transformOrigin = scope.transformOrigin
    }

    /**
     * Float fields compare by IEEE rules, so a NaN in any field makes the result false, even
     * against the same instance, and -0f counts as equal to 0f.
     */
    fun isEqualTo(other: GraphicsLayerValues): Boolean =
        scaleX == other.scaleX &&
            scaleY == other.scaleY &&
            alpha == other.alpha &&
            translationX == other.translationX &&
            translationY == other.translationY &&
            shadowElevation == other.shadowElevation &&
            rotationZ == other.rotationZ &&
            cameraDistance == other.cameraDistance &&
            transformOrigin == other.transformOrigin
}
