/*
 * Static view helpers for geometry, window-inset padding, soft-keyboard control, dp conversion and
 * lookups of the content view and background colour. applyInsetsFromAttributes reads from styled
 * attributes which edges to pad, then registers through applyInsetsListener. That method captures
 * the view's starting padding, gives each inset dispatch a fresh copy, and requests insets once
 * the view is attached. The keyboard methods try the WindowInsetsController first when asked to,
 * and otherwise fall back to InputMethodManager.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class ViewUtils {

    /**
     * Returns base's rectangle in v's screen-relative coordinates. For example, base at screen
     * (100,200) sized 300x80 and v at (40,50) gives Rect(60,150,360,230).
     */
    public static Rect getRelativeBounds(View v, View base) {
        int[] corner1 = new int[2];
        base.getLocationOnScreen(corner1);
        int baseX = corner1[0];
        int baseY = corner1[1];

        int[] corner2 = new int[2];
        v.getLocationOnScreen(corner2);
        int vX = corner2[0];
        int vY = corner2[1];

        int offsetX = baseX - vX;
        int offsetY = baseY - vY;

        return new Rect(offsetX, offsetY, offsetX + base.getWidth(), offsetY + base.getHeight());
    }

    public static Rect getBounds(View v) {
        return getBoundsWithOffset(v, 0);
    }

    /**
     * Layout bounds in the parent's coordinates, shifted down by dy: top 10 and bottom 50 with dy
     * 5 give 15 and 55.
     */
    public static Rect getBoundsWithOffset(View v, int dy) {
        return new Rect(v.getLeft(), v.getTop() + dy, v.getRight(), v.getBottom() + dy);
    }

    public static void applyInsetsListener(final View view, final InsetsListener listener) {
        // Padding is captured once at registration, and each dispatch receives a copy. With bottom
        // padding 16 and an inset of 48, every pass sets 64 instead of growing to 112 on the
        // second pass.
        final RelativePadding initialPadding =
                new RelativePadding(ViewCompat.getPaddingStart(view), view.getPaddingTop(),
                        ViewCompat.getPaddingEnd(view), view.getPaddingBottom());
        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                return listener.onApplyInsets(v, insets, new RelativePadding(initialPadding));
            }
        });
        // The request is deferred until attachment, so the listener still runs for a view that is
        // not yet in a window.
        requestApplyInsetsWhenAttached(view);
    }

    public static void applyInsetsFromAttributes(View view, AttributeSet attrs, int defStyleAttr,
            int defStyleRes, final InsetsListener listener) {
        // Each flag defaults to false when absent, and no flag adjusts the top padding; the
        // TypedArray is recycled once the three values are read.
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, Styleable.Insets, defStyleAttr,
                defStyleRes);
        final boolean applyBottom = a.getBoolean(Styleable.Insets_paddingBottomSystemWindowInsets, false);
        final boolean applyLeft = a.getBoolean(Styleable.Insets_paddingLeftSystemWindowInsets, false);
        final boolean applyRight = a.getBoolean(Styleable.Insets_paddingRightSystemWindowInsets, false);
        a.recycle();

        applyInsetsListener(view, new InsetsListener() {
            @Override
            public WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets,
                    RelativePadding padding) {
                if (applyBottom) padding.bottom += insets.getSystemWindowInsetBottom();
                // Insets are physical left/right but the padding is start/end, so in RTL the left
                // inset goes to end and the right inset to start.
                boolean isRtl = isRtl(v);
                if (applyLeft) {
                    if (isRtl)
                        padding.end += insets.getSystemWindowInsetLeft();
                    else
                        padding.start += insets.getSystemWindowInsetLeft();
                }
                if (applyRight) {
                    if (isRtl)
                        padding.start += insets.getSystemWindowInsetRight();
                    else
                        padding.end += insets.getSystemWindowInsetRight();
                }
                padding.applyTo(v);
                // With no listener, the insets are returned unchanged instead of being passed on.
                return listener != null ? listener.onApplyInsets(v, insets, padding)
                        : insets;
            }
        });
    }

    /**
     * Multiplies dp by the display density: 16 dp at density 2.0 gives 32.0f px.
     */
    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Only a ColorDrawable background yields a colour; a null or any other drawable returns null.
     */
    public static Integer getBackgroundColor(View view) {
        Drawable background = view.getBackground();
        return (background instanceof ColorDrawable)
                ? ((ColorDrawable) view.getBackground()).getColor()
                : null;
    }

    /**
     * Prefers the root's android.R.id.content view, then the root itself if it is a ViewGroup
     * other than view, and otherwise returns null; a null view also gives null.
     */
    public static ViewGroup getContentView(View view) {
        if (view == null) return null;
        View rootView = view.getRootView();
        ViewGroup contentView = rootView.findViewById(android.R.id.content);
        if (contentView != null) return contentView;
        if (rootView != view && (rootView instanceof ViewGroup)) return (ViewGroup) rootView;
        return null;
    }

    /**
     * Returns null when no content view can be found.
     */
    public static KeyboardHelper getKeyboardHelper(View view) {
        return createKeyboardHelper(getContentView(view));
    }

    public static InputMethodManager getInputMethodManager(View view) {
        return ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
    }

    public static KeyboardHelper createKeyboardHelper(View contentView) {
        return contentView == null ? null : new DefaultKeyboardHelper(contentView);
    }

    /**
     * Sums the elevation of every ancestor that is a View and stops at the first parent that is
     * not one: ancestors at 4 and 2 give 6.
     */
    public static float getParentsElevation(View view) {
        float elevation = 0;
        ViewParent p = view.getParent();
        while (p instanceof View) {
            elevation += ViewCompat.getElevation((View)p);
            p = p.getParent();
        }
        return elevation;
    }

    /**
     * When useInsetController is set and a controller exists, the controller hides the IME and the
     * method returns; otherwise InputMethodManager hides it by window token, and nothing happens
     * if that manager is null.
     */
    public static void hideKeyboard(View view, boolean useInsetController) {
        if (useInsetController) {
            WindowInsetsControllerCompat wic = ViewCompat.getWindowInsetsController(view);
            if (wic != null) {
                wic.hide(WindowInsetsCompat.Type.ime());
                return;
            }
        }
        InputMethodManager imm = getInputMethodManager(view);
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isRtl(View v) {
        return ViewCompat.getLayoutDirection(v) == View.LAYOUT_DIRECTION_RTL;
    }

    public static void showKeyboard(View view, boolean useInsetController) {
        showKeyboardInternal(view, useInsetController);
    }

    /**
     * Maps integer codes to PorterDuff modes; any code not listed, such as 4, returns defaultMode.
     */
    public static PorterDuff.Mode toPorterDuffMode(int mode, PorterDuff.Mode defaultMode) {
        switch (mode) {
            case 3: return PorterDuff.Mode.SRC_OVER;
            case 9: return PorterDuff.Mode.SRC_ATOP;
            case 5:	return PorterDuff.Mode.SRC_IN;
            case 16: return PorterDuff.Mode.ADD;
            case 15: return PorterDuff.Mode.SCREEN;
            case 14: return PorterDuff.Mode.MULTIPLY;
            default: return defaultMode;
        }
    }

    public static void requestApplyInsetsWhenAttached(View view) {
        if (ViewCompat.isAttachedToWindow(view)) {
            ViewCompat.requestApplyInsets(view);
        } else {
            // The listener removes itself on the first attach, so insets are requested once and
            // later attach/detach cycles add nothing.
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    ViewCompat.requestApplyInsets(v);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public static void requestFocusAndShowKeyboard(final View view, final boolean useInsetController) {
        view.requestFocus();
        // Posting defers showing the keyboard to a later pass of the view's message queue, after
        // requestFocus has taken effect.
        view.post(() -> showKeyboard(view, useInsetController));
    }

    /**
     * Same controller-first order as hideKeyboard; the fallback asks InputMethodManager to show
     * the keyboard with SHOW_IMPLICIT.
     */
    public static void showKeyboardInternal(View view, boolean useInsetController) {
        if (useInsetController) {
            WindowInsetsControllerCompat wic = ViewCompat.getWindowInsetsController(view);
            if (wic != null) {
                wic.show(WindowInsetsCompat.Type.ime());
                return;
            }
        }
        InputMethodManager imm = getInputMethodManager(view);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Padding held as start/end rather than left/right; applyTo sets relative padding, so the
     * layout direction decides which physical side each value lands on.
     */
    public static class RelativePadding {
        public int start;
        public int top;
        public int end;
        public int bottom;

        public RelativePadding(int start, int top, int end, int bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }

        /**
         * Copy constructor; applyInsetsListener uses it so that changes made in one dispatch never
         * reach the captured initial padding.
         */
        public RelativePadding(RelativePadding other) {
            this.start = other.start;
            this.top = other.top;
            this.end = other.end;
            this.bottom = other.bottom;
        }

        public void applyTo(View view) {
            ViewCompat.setPaddingRelative(view, start, top, end, bottom);
        }
    }

    public interface InsetsListener {
        WindowInsetsCompat onApplyInsets(android.view.View v, WindowInsetsCompat insets,
                RelativePadding padding);
    }
}
