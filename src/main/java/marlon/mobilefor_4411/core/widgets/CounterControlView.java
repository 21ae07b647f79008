/*
 * Wraps an inflated counter layout in a card and forwards taps on its decrease and increase
 * buttons to an optional CounterListener. Each constructor inflates the layout and wires both
 * buttons, so the binding is ready as soon as construction ends. A listener set later through
 * setListener receives every tap made after that point.
 */
package marlon.mobilefor_4411.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import marlon.mobilefor_4411.R;

import unnamed.CounterControlBinding;

/**
 * Counter controller view with Increase and decrease buttons
 */
public class CounterControlView extends CardView {
    public CounterControlBinding binding;
    /**
     * Null until setListener is called; both click handlers check for null, so taps made before
     * then are dropped without error.
     */
    public CounterListener listener;

    public CounterControlView(Context context) {
        super(context);
        initViews();
    }

    public CounterControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CounterControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Runs from every constructor, so the binding and both button handlers exist before any caller
     * can reach this view.
     */
    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout's views are inflated with this card as their parent, giving the binding's
        // buttons this view as their container.
        binding = CounterControlBinding.inflate(inflater, this);
        binding.decreaseButton.setOnClickListener(this::onDecreaseClick);
        binding.increaseButton.setOnClickListener(this::onIncreaseClick);
    }

    public final void onDecreaseClick(View view) {
        if(listener != null)
            listener.onDecrease();
    }

    public final void onIncreaseClick(View view) {
        if(listener != null)
            listener.onIncrease();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setListener(CounterListener listener) {
        this.listener = listener;
    }

    public interface CounterListener {
        void onDecrease();
        void onIncrease();
    }
}
