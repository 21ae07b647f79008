/*
 * Specialises the generic selectable item view to hold a PaymentMethod and adds no behaviour of
 * its own; each of the three standard view constructors forwards its arguments unchanged to the
 * matching superclass constructor.
 */
package marlon.mobilefor_4411.core.widgets.selectable;

import android.content.Context;
import android.util.AttributeSet;

import marlon.mobilefor_4411.core.model.PaymentMethod;

public final class SelectablePaymentMethodItemView extends SelectableItemView<PaymentMethod> {

    public SelectablePaymentMethodItemView(Context context) {
        super(context);
    }

    public SelectablePaymentMethodItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectablePaymentMethodItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
