/*
 * Draws a linear progress bar on a canvas. adjustCanvas moves the origin to the centre of the
 * bounds, applies flips and a clip, and stores width, height and cornerRadius. fillTrack uses
 * those values to build a rounded-rect path and paints the track. drawSegment clips to that path
 * before painting each filled part. The calls must come in that order, because path is null until
 * fillTrack has run.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

public final class LinearIndicatorDrawingDelegate extends ProgressDrawingDelegate<LinearProgressIndicatorSpec> {
  /**
   * Placeholder width of 300 that holds only until adjustCanvas overwrites it with the bounds
   * width.
   */
  public float width = 300f;
  public float height;
  public float cornerRadius;
  public Path path;

  public LinearIndicatorDrawingDelegate(@NonNull LinearProgressIndicatorSpec spec) {
    super(spec);
  }

  @Override
  public void adjustCanvas(@NonNull Canvas canvas, @NonNull Rect bounds, float trackThicknessFraction) {
    width = bounds.width();
    float trackThickness = spec.a;
    // Example: with a bounds height of 20 and spec.a of 4, the origin lands at top+10 plus
    // max(0,(20-4)/2)=8, so y = top+18.
    canvas.translate(
        bounds.left + bounds.width() / 2f,
        bounds.top
            + bounds.height() / 2f
            + Math.max(0, (bounds.height() - spec.a) / 2f));
    if (spec.i) {
      canvas.scale(-1f, 1f);
    }
    // A vertical flip is applied when showing with spec.e equal to 1, or when hiding with spec.f
    // equal to 2.
    if ((drawable.isShowing()
            && ((LinearProgressIndicatorSpec) spec).e == 1)
        || (drawable.isHiding()
            && ((LinearProgressIndicatorSpec) spec).f
                == 2)) {
      canvas.scale(1, -1);
    }

    if (drawable.isShowing() || drawable.isHiding()) {
      // Example: with spec.a of 4 and a fraction of 0.5, the origin shifts by 4*(0.5-1)/2 = -1.
      canvas.translate(0, (spec.a * (trackThicknessFraction - 1)) / 2);
    }

    canvas.clipRect(
        -width / 2f, -trackThickness / 2f, width / 2f, trackThickness / 2f);
    // Height and corner radius scale with the fraction, so a fraction of 0 gives a flat,
    // square-cornered bar.
    height = spec.a * trackThicknessFraction;
    cornerRadius = spec.b * trackThicknessFraction;
  }

  @Override
  public void drawSegment(
      @NonNull Canvas canvas,
      @NonNull Paint paint,
      float startFraction,
      float endFraction,
      int color) {
    // Equal fractions would give a zero-length segment, so nothing is drawn.
    if (startFraction == endFraction) {
      return;
    }
    float displayWidth = width;
    // Example: width 300, startFraction 0.5 and cornerRadius 2 give -150+150-4 = -4. The extra
    // leftward reach is cut back by the clip to the track path.
    float startX = -displayWidth / 2 + displayWidth * startFraction - (2 * cornerRadius);
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);
    paint.setColor(color);

    canvas.save();
    canvas.clipPath(path);
    canvas.drawRoundRect(
        new RectF(startX, -height / 2, -displayWidth / 2 + endFraction * displayWidth, height / 2),
        cornerRadius,
        cornerRadius,
        paint);
    canvas.restore();
  }

  @Override
  public void fillTrack(
      @NonNull Canvas canvas, @NonNull Paint paint) {
    int trackColor = ColorMath.applyAlpha(((LinearProgressIndicatorSpec) spec).d, drawable.getAlpha());
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);
    paint.setColor(trackColor);

    path = new Path();
    path.addRoundRect(
        new RectF(-width / 2f, -height / 2f, width / 2f, height / 2f),
        cornerRadius,
        cornerRadius,
        Path.Direction.CCW);
    canvas.drawPath(path, paint);
  }

  @Override
  public int getPreferredHeight() {
    return spec.a;
  }

  @Override
  public int getOpacity() {
    return -1;
  }
}
