/*
 * Wraps a Window.Callback and forwards each method it implements to that wrapped instance,
 * returning the result unchanged. The delegate is fixed at construction and is never null, so a
 * subclass can override single methods and still reach the original through super. A few overloads
 * route through small static nested helpers, which make the same call on the callback they
 * receive.
 */
package unnamed;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;

/**
 * Delegating {@code Window.Callback}.
 */
public class WindowCallbackWrapper implements Window.Callback {
    /**
     * Target of every forwarded call; it is final and checked in the constructor, so the forwards
     * need no null checks.
     */
    public final Window.Callback wrapped;

    /**
     * Gives direct access to the original callback, which bypasses any override in a subclass.
     */
    public final Window.Callback getWrapped() {
        return this.wrapped;
    }

    /**
     * Rejects null at once with IllegalArgumentException, so the failure appears here rather than
     * as a NullPointerException on the first event.
     */
    public WindowCallbackWrapper(Window.Callback wrapped) {
        if (wrapped == null) {
            throw new IllegalArgumentException("Window callback may not be null");
        }
        this.wrapped = wrapped;
    }

    /**
     * The delegate's boolean passes through unchanged; true means the delegate consumed the event.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return this.wrapped.dispatchKeyEvent(event);
    }

    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return this.wrapped.dispatchKeyShortcutEvent(event);
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        return this.wrapped.dispatchTouchEvent(event);
    }

    public boolean dispatchTrackballEvent(MotionEvent event) {
        return this.wrapped.dispatchTrackballEvent(event);
    }

    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return this.wrapped.dispatchGenericMotionEvent(event);
    }

    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return this.wrapped.dispatchPopulateAccessibilityEvent(event);
    }

    public View onCreatePanelView(int featureId) {
        return this.wrapped.onCreatePanelView(featureId);
    }

    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return this.wrapped.onCreatePanelMenu(featureId, menu);
    }

    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return this.wrapped.onPreparePanel(featureId, view, menu);
    }

    public boolean onMenuOpened(int featureId, Menu menu) {
        return this.wrapped.onMenuOpened(featureId, menu);
    }

    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return this.wrapped.onMenuItemSelected(featureId, item);
    }

    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        this.wrapped.onWindowAttributesChanged(attrs);
    }

    public void onContentChanged() {
        this.wrapped.onContentChanged();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        this.wrapped.onWindowFocusChanged(hasFocus);
    }

    public void onAttachedToWindow() {
        this.wrapped.onAttachedToWindow();
    }

    public void onDetachedFromWindow() {
        this.wrapped.onDetachedFromWindow();
    }

    public void onPanelClosed(int featureId, Menu menu) {
        this.wrapped.onPanelClosed(featureId, menu);
    }

    /**
     * Goes through SearchHelper, which calls the same overload on the delegate; the no-argument
     * overload below forwards directly.
     */
    @Override // android.view.Window.Callback
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return SearchHelper.dispatchSearchRequested(this.wrapped, searchEvent);
    }

    public boolean onSearchRequested() {
        return this.wrapped.onSearchRequested();
    }

    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return this.wrapped.onWindowStartingActionMode(callback);
    }

    @Override // android.view.Window.Callback
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        // Goes through SearchHelper, and whatever ActionMode the delegate returns, including null,
        // is passed back as is.
        return SearchHelper.startActionMode(this.wrapped, callback, type);
    }

    @Override // android.view.Window.Callback
    public void onActionModeStarted(ActionMode mode) {
        this.wrapped.onActionModeStarted(mode);
    }

    @Override // android.view.Window.Callback
    public void onActionModeFinished(ActionMode mode) {
        this.wrapped.onActionModeFinished(mode);
    }

    @Override // android.view.Window.Callback
    public void onPointerCaptureChanged(boolean hasFocus) {
        // Goes through PointerCaptureHelper, which passes hasFocus on as its hasCapture flag.
        PointerCaptureHelper.notifyPointerCaptureChanged(this.wrapped, hasFocus);
    }

    @Override // android.view.Window.Callback
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        // The same list object reaches the delegate, so any groups it adds land in the caller's
        // list.
        ShortcutHelper.dispatchProvideKeyboardShortcuts(this.wrapped, data, menu, deviceId);
    }

    /**
     * Stateless forwarders; each makes one call on the given callback and returns its result.
     */
    public static class SearchHelper {
        public static boolean dispatchSearchRequested(Window.Callback callback, SearchEvent event) {
            return callback.onSearchRequested(event);
        }

        public static ActionMode startActionMode(Window.Callback callback, ActionMode.Callback callback2, int type) {
            return callback.onWindowStartingActionMode(callback2, type);
        }
    }

    /**
     * Stateless forwarder for pointer capture changes.
     */
    public static class PointerCaptureHelper {
        public static void notifyPointerCaptureChanged(Window.Callback callback, boolean hasCapture) {
            callback.onPointerCaptureChanged(hasCapture);
        }
    }

    /**
     * Stateless forwarder for keyboard shortcut requests.
     */
    public static class ShortcutHelper {
        public static void dispatchProvideKeyboardShortcuts(Window.Callback callback, List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
            callback.onProvideKeyboardShortcuts(data, menu, deviceId);
        }
    }
}
