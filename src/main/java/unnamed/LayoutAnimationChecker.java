/*
 * Checks the children of the LinearLayoutManager held in layoutManager. isContiguous sorts each
 * child's margin-inclusive span on one axis by start and compares neighbors. hasChangingChild
 * searches each child's view tree for a LayoutTransition that is changing layout, and isUnstable
 * combines the two results.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Comparator;

public final class LayoutAnimationChecker {
    /**
     * Zero margins used for children whose layout params have none; the static block zeroes them
     * once, and since they are shared they must not be changed.
     */
    public static final ViewGroup.MarginLayoutParams ZERO_MARGINS = new ViewGroup.MarginLayoutParams(-1, -1);
    public LinearLayoutManager layoutManager;

    public LayoutAnimationChecker(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    static {
        ZERO_MARGINS.setMargins(0, 0, 0, 0);
    }

    // Checks that the children, sorted by their start edge, touch each other and cover the whole extent.
    public final boolean isContiguous() {
        int childCount = this.layoutManager.W();
        if (childCount == 0) {
            return true;
        }
        boolean horizontal = this.layoutManager.y2() == 0;
        int[][] bounds = (int[][]) Array.newInstance(int.class, childCount, 2);
        for (int i = 0; i < childCount; i++) {
            View view = this.layoutManager.V(i);
            if (view == null) {
                throw new IllegalStateException("null view contained in the view hierarchy");
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            ViewGroup.MarginLayoutParams margins = layoutParams instanceof ViewGroup.MarginLayoutParams
                    ? (ViewGroup.MarginLayoutParams) layoutParams
                    : ZERO_MARGINS;
            bounds[i][0] = horizontal ? view.getLeft() - margins.leftMargin : view.getTop() - margins.topMargin;
            bounds[i][1] = horizontal ? view.getRight() + margins.rightMargin : view.getBottom() + margins.bottomMargin;
        }
        Arrays.sort(bounds, new Comparator<int[]>() {
            @Override
            public int compare(int[] first, int[] second) {
                return first[0] - second[0];
            }
        });
        // Each span must end exactly where the next one begins, so a gap or an overlap fails. For
        // example, spans [0,100] and [100,200] pass, while [0,100] and [90,190] fail.
        for (int i = 1; i < childCount; i++) {
            if (bounds[i - 1][1] != bounds[i][0]) {
                return false;
            }
        }
        // size is the first child's span, not the total. With [0,100] and [100,200], start 0 is at
        // most 0 and the last end, 200, is at least 100, so the result is true.
        int start = bounds[0][0];
        int size = bounds[0][1] - start;
        return start <= 0 && bounds[childCount - 1][1] >= size;
    }

    public final boolean hasChangingChild() {
        int childCount = this.layoutManager.W();
        for (int i = 0; i < childCount; i++) {
            if (isLayoutChanging(this.layoutManager.V(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean isUnstable() {
        // True only when some child is mid layout change and the children either do not abut or
        // number at most one. With zero children, hasChangingChild is false.
        return (!isContiguous() || this.layoutManager.W() <= 1) && hasChangingChild();
    }

    /**
     * Recurses depth-first and stops at the first ViewGroup whose transition reports a changing
     * layout. Plain views and null count as not changing.
     */
    public static boolean isLayoutChanging(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
            if (layoutTransition != null && layoutTransition.isChangingLayout()) {
                return true;
            }
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (isLayoutChanging(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

}
