/*
 * Keyframe animation over 2D points. For a keyframe and its local progress, it returns either the
 * value callback's result or a point interpolated between the keyframe's start and end. It writes
 * into one shared instance.
 */
package unnamed;

import java.util.List;

public class PointKeyframeAnimation extends KeyframeAnimation<PointValue> {

  /**
   * This single point is returned by every interpolated `getValue` call and overwritten on the
   * next one. Callers that keep a value must copy it.
   */
  public final PointValue point = new PointValue();

  public PointKeyframeAnimation(List<Keyframe<PointValue>> keyframes) {
    super(keyframes);
  }

  @Override
  public PointValue getValue(Keyframe<PointValue> keyframe, float keyframeProgress) {
    // Both ends are required even when a value callback is set, because the check runs before the
    // callback.
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }

    PointValue startPoint = keyframe.startValue;
    PointValue endPoint = keyframe.endValue;

    if (valueCallback != null) {
      PointValue value =
              valueCallback.resolve(
                      keyframe.startFrame,
                      keyframe.endFrame,
                      startPoint,
                      endPoint,
                      keyframeProgress,
                      getLinearProgress(),
                      getProgress());
      // A null from the callback falls through to plain interpolation instead of being returned.
      if (value != null) {
        return value;
      }
    }

    // X and y are interpolated separately with the same `keyframeProgress`.
    point.set(
        MathUtil.lerp(startPoint.getX(), endPoint.getX(), keyframeProgress),
        MathUtil.lerp(startPoint.getY(), endPoint.getY(), keyframeProgress));
    return point;
  }
}
