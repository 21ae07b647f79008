package marlon.mobilefor_4411.core.widgets.selectable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class SelectableItemRadioButton extends AppCompatRadioButton {

    public SelectableItemRadioButton(Context context) {
        super(context);
    }

    public SelectableItemRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableItemRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        // Clicks never change the checked state; it is only set from the bound item.
    }
}
