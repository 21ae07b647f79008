/*
 * Connects a CounterControlView to its minus and plus views: the constructor finds both in the
 * source view and sets click listeners that pass the clicked view to onDecreaseClick and
 * onIncreaseClick. unbind removes both listeners and drops every reference; target doubles as the
 * bound flag, so a second unbind throws IllegalStateException.
 */
package marlon.mobilefor_4411.core.widgets;

import android.view.View;

import butterknife.Unbinder;

import marlon.mobilefor_4411.R;

import unnamed.ClickHandler;
import unnamed.ViewBindings;

public class CounterControlView_ViewBinding implements Unbinder {
    public CounterControlView target;
    public View minusView;
    public View plusView;

    public CounterControlView_ViewBinding(CounterControlView target2, View source) {
        this.target = target2;
        View view32 = ViewBindings.findRequiredView(source, R.id.tv_minus, "method 'onDecreaseClick'");
        this.minusView = view32;
        view32.setOnClickListener(new ClickHandler() { // from class: marlon.mobilefor_4411.core.widgets.CounterControlView_ViewBinding.1
            @Override // unnamed.ClickHandler
            public void handleClick(View p0) {
                target2.onDecreaseClick(p0);
            }
        });
        View view4 = ViewBindings.findRequiredView(source, R.id.tv_plus, "method 'onIncreaseClick'");
        this.plusView = view4;
        view4.setOnClickListener(new ClickHandler() { // from class: marlon.mobilefor_4411.core.widgets.CounterControlView_ViewBinding.2
            @Override // unnamed.ClickHandler
            public void handleClick(View p0) {
                target2.onIncreaseClick(p0);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        if (this.target != null) {
            this.target = null;
            // Listeners are cleared, not just the fields, because each anonymous listener captured
            // target2 and would keep forwarding clicks to it.
            this.minusView.setOnClickListener(null);
            this.minusView = null;
            this.plusView.setOnClickListener(null);
            this.plusView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
