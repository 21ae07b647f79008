/*
 * Records accepted nested-scroll axes in two bit sets, one for type 1 and one for every other
 * type, and reports their union.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class NestedScrollState {
    public int nonTouchAxes;
    public int touchAxes;

    public NestedScrollState(ViewGroup parent) {
    }

    public int getAxes() {
        // For touchAxes 2 and nonTouchAxes 1 this returns 3.
        return this.nonTouchAxes | this.touchAxes;
    }

    public void onNestedScrollAccepted(View child, View target, int axes) {
        // Type 0 updates the non-touch slot.
        setAxes(child, target, axes, 0);
    }

    public void setAxes(View child, View target, int axes, int type) {
        if (type == 1) {
            this.touchAxes = axes;
        } else {
            this.nonTouchAxes = axes;
        }
    }

    public void onStopNestedScroll(View child) {
        resetAxes(child, 0);
    }

    public void resetAxes(View child, int type) {
        if (type == 1) {
            this.touchAxes = 0;
        } else {
            this.nonTouchAxes = 0;
        }
    }
}
