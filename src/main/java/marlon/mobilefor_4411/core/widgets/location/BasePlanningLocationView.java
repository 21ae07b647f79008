/*
 * Extends the location map view with a text input for planning. The editor's search action, taps
 * on the map and an optional arrow button are reported to a PlanningListener. Subclasses supply
 * the input TextView, read its text and set its value. onFinishInflate attaches the editor
 * listener after the base class has inflated and bound the layout. While the view is attached it
 * tracks keyboard visibility, so the back key can close the keyboard first. Once the map is ready
 * it adds a map click listener and, with fine-location permission, the my-location layer.
 */
package marlon.mobilefor_4411.core.widgets.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.gms.maps.model.LatLng;

import unnamed.ColorResolver;
import unnamed.KeyboardUtils;
import unnamed.KeyboardVisibility;
import unnamed.ListenerRegistration;

/**
 * Base location view for planning.
 */
public abstract class BasePlanningLocationView extends BaseLocationView {

    public PlanningListener clickListener;

    /**
     * Read only in applyMapSettings, so it must be set before the map becomes ready to take
     * effect.
     */
    public boolean currentLocationEnabled = false;

    public ListenerRegistration locationSubscription;

    public boolean keyboardVisible;

    /**
     * Class constructor.
     *
     * @param context Context.
     * @param attrs   View attributes (XML).
     */
    public BasePlanningLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Get the view used to get the input from the user.
     * The view will not be available until {@link #onFinishInflate()} is called.
     *
     * @return Location widget.
     */
    public abstract TextView getLocationView();

    /**
     * Get the location input string.
     *
     * @return Location.
     */
    public abstract String getLocationInput();

    /**
     * Update the location input view.
     *
     * @param value Text value.
     */
    public abstract void setValue(String value);

    @Override
    public void applyMapSettings() {
        super.applyMapSettings();

        map.setOnMapClickListener(latLng -> handleMapClick(latLng));

        // The my-location layer is touched only with the permission granted, since the Maps API
        // throws a SecurityException without it. Its built-in button stays hidden.
        if (ColorResolver.checkPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(currentLocationEnabled);
            map.getUiSettings().setMyLocationButtonEnabled(false);
        }
    }

    private void handleMapClick(LatLng latLng) {
        if (clickListener != null) {
            clickListener.onMapTapped();
        }
    }

    public void clearInput() {
        getLocationView().setText("");
        mapView.setVisibility(GONE);
    }

    /**
     * Only the search IME action submits the input. Returning false for other actions lets the
     * TextView apply its default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submitLocation(getLocationInput());
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // The back key hides the keyboard while it is shown.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        KeyEvent.DispatcherState state;
        // Back is tracked from its first down event so that the matching up event reaches this
        // view. On release, if the keyboard is shown it is hidden and the event consumed;
        // otherwise the back event continues as usual.
        if (imm != null && imm.isActive() && KeyEvent.KEYCODE_BACK == event.getKeyCode() && (state = getKeyDispatcherState()) != null) {
            if (KeyEvent.ACTION_DOWN == event.getAction() && event.getRepeatCount() == 0) {
                state.startTracking(event, this);
                return true;
            } else if (KeyEvent.ACTION_UP == event.getAction() && !event.isCanceled() && state.isTracking(event)) {
                if (keyboardVisible) {
                    KeyboardUtils.hideKeyboard(getLocationView());
                } else {
                    return super.dispatchKeyEventPreIme(event);
                }
                return true;
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!isInEditMode()) {
            // Skipped in the layout editor. Otherwise the context must be an Activity or the cast
            // throws. The registration is released in onDetachedFromWindow.
            locationSubscription = KeyboardVisibility.registerListener((Activity) getContext(), (visible) -> {
                setKeyboardVisible(visible);
            });
        }
    }

    private void setKeyboardVisible(boolean visible) {
        this.keyboardVisible = visible;
    }

    @Override
    public void onDetachedFromWindow() {
        if (locationSubscription != null) {
            locationSubscription.unregister();
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Runs after super.onFinishInflate has inflated and bound the layout, so getLocationView
        // is available here.
        getLocationView().setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    public final void submitLocation(String location) {
        if (clickListener != null) {
            clickListener.onLocationSubmitted(location);
        }
    }

    public void setInputType(int type) {
        getLocationView().setInputType(type);
    }

    public void setCurrentLocationEnabled(boolean currentLocationEnabled) {
        this.currentLocationEnabled = currentLocationEnabled;
    }

    /**
     * The binding class wires this only when the layout contains iv_location_arrow.
     */
    @OnClick
    @Optional
    public void onLocationArrowClick() {
        if (clickListener != null) {
            clickListener.onArrowClicked();
        }
    }

    public void setClickListener(PlanningListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Listener used to communicate actions of the user to the controller.
     */
    public interface PlanningListener {

        void onArrowClicked();

        void onMapTapped();

        void onLocationSubmitted(String location);
    }
}
