/*
 * Wraps an Android DisplayCutout and reads its safe insets and waterfall insets through nested
 * per-API-level helpers. Each public getter checks Build.VERSION.SDK_INT first and only then calls
 * into Api28Impl or Api30Impl. On older platforms the getters return 0 or InsetsCompat.NONE
 * instead. Equality, hashing and the string form all delegate to the wrapped cutout.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;

import java.util.List;

/**
 * Helper for accessing features in [DisplayCutout]
 *
 */
public final class DisplayCutoutCompat {

  /**
   * May be null only when the constructor is called directly; wrap never builds a wrapper around
   * null.
   */
  public final DisplayCutout displayCutout;

  public DisplayCutoutCompat(DisplayCutout displayCutout) {
    this.displayCutout = displayCutout;
  }

  /**
   * Returns the safe insets on the left side of the window
   */
  public int getSafeInsetLeft() {
    // Below API 28 every safe-inset getter reports 0 without touching the cutout.
    if (Build.VERSION.SDK_INT >= 28) {
      return Api28Impl.getSafeInsetLeft(displayCutout);
    }
    return 0;
  }

  /**
   * Returns the safe insets on the top side of the window
   */
  public int getSafeInsetTop() {
    if (Build.VERSION.SDK_INT >= 28) {
      return Api28Impl.getSafeInsetTop(displayCutout);
    }
    return 0;
  }

  /**
   * Returns the safe insets on the right side of the window
   */
  public int getSafeInsetRight() {
    if (Build.VERSION.SDK_INT >= 28) {
      return Api28Impl.getSafeInsetRight(displayCutout);
    }
    return 0;
  }

  /**
   * Returns the safe insets on the bottom side of the window
   */
  public int getSafeInsetBottom() {
    if (Build.VERSION.SDK_INT >= 28) {
      return Api28Impl.getSafeInsetBottom(displayCutout);
    }
    return 0;
  }

  public InsetsCompat getWaterfallInsets() {
    // Waterfall insets need API 30; the platform Insets are converted by InsetsCompat.of, and
    // earlier versions get InsetsCompat.NONE.
    if (Build.VERSION.SDK_INT >= 30) {
      return InsetsCompat.of(Api30Impl.getWaterfallInsets(displayCutout));
    }
    return InsetsCompat.NONE;
  }

  /**
   * Returns a wrapped [DisplayCutoutCompat] from the provided [DisplayCutout]
   */
  public static DisplayCutoutCompat wrap(DisplayCutout displayCutout) {
    // A null cutout maps to a null wrapper, so callers must null-check the result.
    if (displayCutout == null) {
      return null;
    } else {
      return new DisplayCutoutCompat(displayCutout);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    DisplayCutoutCompat that = (DisplayCutoutCompat) o;

    // Two wrappers are equal when their cutouts are equal, including both being null; hashCode
    // stays consistent with this by returning 0 for a null cutout.
    return ObjectsCompat.equals(displayCutout, that.displayCutout);
  }

  @Override
  public int hashCode() {
    return displayCutout == null ? 0 : displayCutout.hashCode();
  }

  @Override
  public String toString() {
    return "DisplayCutoutCompat{" + displayCutout + '}';
  }

  /**
   * Static pass-throughs to DisplayCutout methods available from API 28; callers reach them only
   * after an SDK_INT check, as the getters above do.
   */
  public static class Api28Impl {
    public static DisplayCutout create(Rect safeInsets, List<Rect> boundingRect) {
      return new DisplayCutout(safeInsets, boundingRect);
    }

    public static int getSafeInsetTop(DisplayCutout obj) {
      return obj.getSafeInsetTop();
    }

    public static int getSafeInsetRight(DisplayCutout obj) {
      return obj.getSafeInsetRight();
    }

    public static int getSafeInsetBottom(DisplayCutout obj) {
      return obj.getSafeInsetBottom();
    }

    public static int getSafeInsetLeft(DisplayCutout obj) {
      return obj.getSafeInsetLeft();
    }

    public static List<Rect> getBoundingRects(DisplayCutout obj) {
      return obj.getBoundingRects();
    }
  }

  /**
   * Pass-throughs for API 30 additions: the waterfall insets and the six-argument constructor that
   * takes one bounding rectangle per side plus waterfall insets.
   */
  public static class Api30Impl {
    public static Insets getWaterfallInsets(DisplayCutout obj) {
      return obj.getWaterfallInsets();
    }

    public static DisplayCutout create(
        Insets safeInsets,
        Rect boundingRectLeft,
        Rect boundingRectTop,
        Rect boundingRectRight,
        Rect boundingRectBottom,
        Insets waterfallInsets) {
      return new DisplayCutout(
          safeInsets,
          boundingRectLeft,
          boundingRectTop,
          boundingRectRight,
          boundingRectBottom,
          waterfallInsets);
    }
  }
}
