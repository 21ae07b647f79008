/*
 * Exposes one API for system bar visibility and light or dark bar appearance, and picks an
 * implementation by API level. The Window-and-View constructor creates Impl30 on SDK 30 and above,
 * and Impl23 below that. Every public method only forwards to impl. Impl23 inherits through Impl16
 * and Impl20 and works with decor view system UI visibility flags and window flags. Impl30 drives
 * the platform WindowInsetsController instead. In both paths the type bit 8 is sent to the
 * InsetsHelper (a to hide, b to show) rather than to the flags or the controller.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public final class WindowInsetsControllerCompat {
    /**
     * Chosen once in the constructor and never replaced; it decides how every call below behaves.
     */
    public final BaseImpl impl;

    /**
     * Builds an Impl30 with no window, so the light-bar setters only change the controller's
     * appearance and never touch decor view flags.
     */
    @Deprecated
    public WindowInsetsControllerCompat(@NonNull WindowInsetsController insetsController) {
        this.impl = new Impl30(insetsController, this, new InsetsHelper(insetsController));
    }

    public WindowInsetsControllerCompat(@NonNull final Window window,
            @NonNull final View view) {
        final InsetsHelper helper = new InsetsHelper(view);
        // Runtime check: SDK 30 and above use the controller taken from
        // window.getInsetsController(), while older releases fall back to flag manipulation.
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new Impl30(window, this, helper);
        } else {
            this.impl = new Impl23(window, helper);
        }
    }

    @Deprecated
    @NonNull
    public static WindowInsetsControllerCompat wrap(
            @NonNull final WindowInsetsController controller) {
        return new WindowInsetsControllerCompat(controller);
    }

    public void hide(final int types) {
        this.impl.hide(types);
    }

    public boolean isAppearanceLightStatusBars() {
        return this.impl.isAppearanceLightStatusBars();
    }

    public void setAppearanceLightNavigationBars(final boolean isLight) {
        this.impl.setAppearanceLightNavigationBars(isLight);
    }

    public void setAppearanceLightStatusBars(final boolean isLight) {
        this.impl.setAppearanceLightStatusBars(isLight);
    }

    public void show(final int types) {
        this.impl.show(types);
    }

    /**
     * Every method throws NullPointerException via throw null. Impl23 and Impl30, the only
     * implementations the constructors create, both override all five.
     */
    public static class BaseImpl {
        public void hide(final int insetsType) {
            throw null;
        }

        public boolean isAppearanceLightStatusBars() {
            throw null;
        }

        public void setAppearanceLightNavigationBars(final boolean isLight) {
            throw null;
        }

        public void setAppearanceLightStatusBars(final boolean isLight) {
            throw null;
        }

        public void show(int insetsType) {
            throw null;
        }
    }

    public static class Impl16 extends BaseImpl {
        @NonNull
        public final InsetsHelper helper;
        @NonNull
        public final Window window;

        public Impl16(@NonNull final Window window, @NonNull final InsetsHelper helper) {
            this.window = window;
            this.helper = helper;
        }

        /**
         * Splits the mask into single bits. A mask of 3 calls hideFlag(1) and then hideFlag(2),
         * and bits above 256 are ignored.
         */
        @Override
        public void hide(final int insetsType) {
            // walk every inset type bit up to 256
            for(int index = 1; index <= 256; index <<= 1) {
                if ((insetsType & index) != 0) {
                    hideFlag(index);
                }
            }
        }

        /**
         * Mirrors hide bit by bit; bits that have no case in showFlag are ignored.
         */
        @Override
        public void show(final int insetsType) {
            for(int index = 1; index <= 256; index <<= 1) {
                if ((insetsType & index) != 0) {
                    showFlag(index);
                }
            }
        }

        /**
         * Bit 1 sets SYSTEM_UI_FLAG_FULLSCREEN and bit 2 sets SYSTEM_UI_FLAG_HIDE_NAVIGATION on
         * the decor view. Bit 8 calls helper.a(), and every other bit does nothing.
         */
        @SuppressWarnings("deprecation")
        public final void hideFlag(final int type) {
            switch(type) {
                case 1: // status bars
                    addSystemUiFlag(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    break;
                case 2: // navigation bars
                    addSystemUiFlag(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    return;
                case 8: // IME, handled by the helper
                    this.helper.a();
                    return;
                default:
                    return;
            }
        }

        /**
         * Reads, modifies and writes back the decor view flags, so flags set earlier stay in
         * place.
         */
        public void addSystemUiFlag(final int flags) {
            final View decorView = this.window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
        }

        public void addWindowFlag(final int flags) {
            this.window.addFlags(flags);
        }

        /**
         * Showing status bars clears both the decor view fullscreen flag and the window
         * FLAG_FULLSCREEN, whereas hiding them sets only the decor view flag.
         */
        @SuppressWarnings("deprecation")
        public final void showFlag(final int type) {
            switch(type) {
                case 1: // status bars
                    clearSystemUiFlag(View.SYSTEM_UI_FLAG_FULLSCREEN);
                    clearWindowFlag(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    break;
                case 2: // navigation bars
                    clearSystemUiFlag(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    break;
                case 8: // IME, handled by the helper
                    this.helper.b();
                    break;
            }
        }

        /**
         * Clears only the given bits and keeps all others.
         */
        public void clearSystemUiFlag(final int flags) {
            final View decorView = this.window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & (~flags));
        }

        public void clearWindowFlag(final int flags) {
            this.window.clearFlags(flags);
        }
    }

    public static class Impl20 extends Impl16 {
        public Impl20(@NonNull final Window window, @NonNull final InsetsHelper helper) {
            super(window, helper);
        }

        /**
         * Reads the current decor view flags on each call; nothing is cached.
         */
        @Override
        @SuppressWarnings("deprecation")
        public boolean isAppearanceLightStatusBars() {
            return (this.window.getDecorView().getSystemUiVisibility()
                    & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
        }

        /**
         * Turning light status bars on also clears FLAG_TRANSLUCENT_STATUS and adds
         * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, because the light flag only takes effect when the
         * window draws the bar backgrounds itself. Turning it off clears only the light flag and
         * leaves those window flags as they are.
         */
        @Override
        @SuppressWarnings("deprecation")
        public void setAppearanceLightStatusBars(final boolean isLight) {
            if (isLight) {
                clearWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                addWindowFlag(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                addSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

    }

    public static class Impl23 extends Impl20 {

        public Impl23(@NonNull final Window window, @NonNull final InsetsHelper helper) {
            super(window, helper);
        }

        /**
         * Same pattern as setAppearanceLightStatusBars, applied to the navigation bar flags.
         */
        @SuppressWarnings("deprecation")
        @Override
        public void setAppearanceLightNavigationBars(final boolean isLight) {
            if (isLight) {
                clearWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                addWindowFlag(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                addSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else {
                clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }

    }

    /**
     * Uses the platform WindowInsetsController; when a window is known, the matching
     * system UI visibility flags are kept in step as well.
     */
    @RequiresApi(30)
    public static class Impl30 extends BaseImpl {
        public final SimpleArrayMap<Object, WindowInsetsController.OnControllableInsetsChangedListener>
                listeners = new SimpleArrayMap<>();

        @NonNull
        public final WindowInsetsController controller;

        public final InsetsHelper helper;

        @NonNull
        public final WindowInsetsControllerCompat compat;

        /**
         * Null when this object is built from a bare controller; every decor view flag path checks
         * it first.
         */
        public Window window;

        public Impl30(@NonNull final WindowInsetsController controller,
                @NonNull final WindowInsetsControllerCompat compat,
                @NonNull final InsetsHelper helper) {
            this.controller = controller;
            this.compat = compat;
            this.helper = helper;
        }

        /**
         * Delegates to the controller constructor, then records the window so the setters can also
         * update decor view flags.
         */
        public Impl30(@NonNull final Window window, @NonNull final WindowInsetsControllerCompat compat,
                @NonNull final InsetsHelper helper) {
            this(window.getInsetsController(), compat, helper);
            this.window = window;
        }

        /**
         * A mask of 9 calls helper.a() and then controller.hide(1); bit 8 never reaches the
         * controller.
         */
        @Override
        public void hide(final int readType) {
            // 8 is the IME type, handled by the helper
            if ((readType & 8) != 0) {
                helper.a();
            }
            controller.hide(readType & (~8));
        }

        /**
         * The controller call passes the light-bar bit as both value and mask to set it, or 0 with
         * that mask to clear it, so other appearance bits stay unchanged.
         */
        @Override
        public void setAppearanceLightNavigationBars(final boolean isLight) {
            if (isLight) {
              if (window != null) {
                addSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
              }
              controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                  WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
            } else {
              if (window != null) {
                clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
              }
              controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
            }
        }

        /**
         * Same two-step update as for navigation bars: first the decor view flag when a window is
         * known, then the controller's appearance bit.
         */
        @Override
        public void setAppearanceLightStatusBars(final boolean isLightStatusBars) {
            if (isLightStatusBars) {
              if (window != null) {
                addSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
              }
              controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                  WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            } else {
              if (window != null) {
                clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
              }
              controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
        }

        /**
         * The first call uses a zero mask, so it changes no appearance bits before the controller
         * is read.
         */
        @Override
        public boolean isAppearanceLightStatusBars() {
            controller.setSystemBarsAppearance(0, 0);
            return (controller.getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0;
        }

        /**
         * Mirrors hide: bit 8 goes to helper.b() and the rest of the mask goes to controller.show.
         */
        @Override
        public void show(final int insetsType) {
            if ((insetsType & 8) != 0) {
                helper.b();
            }
            controller.show(insetsType & (~8));
        }

        /**
         * Uses window without a check; the callers in this class guard it with window != null.
         */
        public void addSystemUiFlag(final int flags) {
            final View decorView = this.window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
        }

        public void clearSystemUiFlag(final int flags) {
            final View decorView = this.window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & (~flags));
        }
    }
}
