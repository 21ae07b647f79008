/*
 * Adapts android.graphics.PathMeasure to MeasurePath by unwrapping each AndroidComposePath to its
 * internalPath before delegating. Any other ComposePath implementation makes setPath and
 * getSegment throw UnsupportedOperationException.
 */
package unnamed

import android.graphics.PathMeasure

class AndroidPathMeasure(val pathMeasure: PathMeasure) : MeasurePath {

    override fun setPath(path: ComposePath?, forceClosed: Boolean) {
        val path1 = if (path != null) {
            if (path is AndroidComposePath) {
                path.internalPath
            } else {
                throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
            }
        } else {
            // A null path is handed on to PathMeasure as is rather than rejected.
            null
        }
        pathMeasure.setPath(path1, forceClosed)
    }

    override fun getLength(): Float {
        return pathMeasure.length
    }

    override fun getSegment(
        startDistance: Float,
        stopDistance: Float,
        destination: ComposePath,
        startWithMoveTo: Boolean,
    ): Boolean {
        if (destination is AndroidComposePath) {
            // The segment is written into the destination's internal path, so the caller's wrapper
            // holds it afterwards.
            return pathMeasure.getSegment(
                startDistance,
                stopDistance,
                destination.internalPath,
                startWithMoveTo,
            )
        } else {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
    }
}
