/*
 * FrameLayout that records the left, top and right system-window insets in a public array, then
 * zeroes them before default fitting, so only the bottom inset can pad the layout. Callers read
 * the recorded values through getInsets.
 */
package marlon.mobilefor_4411.core.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CustomInsetsFrameLayout extends FrameLayout {

    /**
     * This class writes only indexes 0, 1 and 2 (left, top, right); index 3 keeps its initial 0.
     */
    @NonNull
    public int[] insets = new int[4];

    public CustomInsetsFrameLayout(@NonNull Context context) {
        super(context);
    }

    public CustomInsetsFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomInsetsFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    public final int[] getInsets() {
        return this.insets;
    }

    @Override
    public final boolean fitSystemWindows(@NonNull Rect insets) {
        // Keep the left, top and right insets and consume them; the bottom inset is passed on
        this.insets[0] = insets.left;
        this.insets[1] = insets.top;
        this.insets[2] = insets.right;

        // Example: incoming insets (0, 63, 0, 126) are stored as [0, 63, 0, 0], and super sees (0,
        // 0, 0, 126), so with fitsSystemWindows set the view gets only 126 px of bottom padding.
        insets.left = 0;
        insets.top = 0;
        insets.right = 0;
        return super.fitSystemWindows(insets);
    }
}
