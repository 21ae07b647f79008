/*
 * Inflates a three-step indicator of dots and connecting lines and marks each step up to the
 * current one as selected. The starting step comes from the view's styled attributes and is
 * clamped to between 1 and 3 by setStep. Each later setStep call updates the indicator and, if a
 * ViewPager is attached, moves the pager to the matching zero-based page.
 */
package marlon.mobilefor_4411.core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import marlon.mobilefor_4411.R;
import unnamed.RegisterStepsBinding;

/**
* Shows the progress through the three registration steps and moves an attached ViewPager along
*/
public class RegisterStepsView extends LinearLayoutCompat {
    public RegisterStepsBinding binding;
    public int step = 1;
    public ViewPager pager;

    public RegisterStepsView(Context context) {
        super(context);

        initView(null);
    }

    public RegisterStepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public RegisterStepsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = RegisterStepsBinding.inflate(inflater, this);

        // attributes
        setGravity(Gravity.CENTER);

        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.RegisterStepsView,
                0, 0);

          try {
              // Reads the first attribute of the RegisterStepsView styleable, defaulting to step 1
              // when it is absent.
              step = a.getInteger(0, 1);
          } finally {
                a.recycle();
          }
          // Runs before any pager can be attached, so at this point only the indicator changes.
          setStep(step);
    }

    /**
     * Attaching a pager does not move it; it follows the step only from the next setStep call
     * onward.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
    }

    public final void updateSelection() {
        binding.dot1.setSelected(false);
        binding.dot2.setSelected(false);
        binding.dot3.setSelected(false);
        binding.line1.setSelected(false);
        binding.line2.setSelected(false);

        // Steps are cumulative: step 2 selects dot1, line1 and dot2, and step 3 selects all five
        // views.
        switch (step) {
            case 1 :
                binding.dot1.setSelected(true);
                break;
            case 2 :
                binding.dot2.setSelected(true);
                binding.line1.setSelected(true);
                binding.dot1.setSelected(true);
                break;
            case 3 :
                binding.dot3.setSelected(true);
                binding.line2.setSelected(true);
                binding.dot2.setSelected(true);
                binding.line1.setSelected(true);
                binding.dot1.setSelected(true);
                break;
        }

        if( pager != null ) {
            // Pager pages are zero-based, so step 1 shows page 0 and step 3 shows page 2, with a
            // smooth scroll.
            pager.setCurrentItem(step-1, true);
        }
    }

    /**
     * Out-of-range steps are clamped through a recursive call: setStep(0) becomes setStep(1) and
     * setStep(5) becomes setStep(3).
     */
    public void setStep(int step) {
        if (step < 1) {
            setStep(1);
        } else if (step > 3) {
            setStep(3);
        } else {
            this.step = step;
            updateSelection();
        }
    }
}
