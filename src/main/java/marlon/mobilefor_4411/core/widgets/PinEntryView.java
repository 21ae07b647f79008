/*
 * Shows a PIN or verification code as a row of item TextViews backed by one invisible EditText
 * that takes the real keyboard input. The constructor reads the styled attributes, builds
 * pinLength item views plus the EditText as the last child, and then makes it focusable. Each text
 * change runs through updateItemStates and updateDisplayedChars to mirror the typed characters
 * into the items. It also restarts a delayed confirmRunnable, which reports the PIN to the
 * PinEnterListener only once the text reaches pinLength. Layout relies on the child order, with
 * items at indices 0 to pinLength-1 and the EditText at index pinLength.
 */
package marlon.mobilefor_4411.core.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import marlon.mobilefor_4411.R;

import unnamed.KeyboardUtils;

/**
 * A View for Validation or Verification codes with mask. The codes enterd can be masked or unmasked.
 */

public class PinEntryView extends ViewGroup {
    public EditText editText;
    public int pinLength;
    public int itemSpacing;

    public int itemHeight;
    public int itemWidth;
    public boolean masked;
    /**
     * Milliseconds to wait after the last edit or editor action before confirmRunnable checks for
     * a complete PIN.
     */
    public int confirmDelay = 400;
    public boolean focusOnTouch;
    public PinEnterListener pinListener;


    public PinEntryView(Context context) {
        this(context, null);
    }

    public PinEntryView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PinEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(attrs);
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PinEntryView);

        // pinLength defaults to 4; it sizes the item count, the input length filter and the width
        // division in onMeasure, so it must be at least 1.
        pinLength = a.getInt(R.styleable.PinEntryView_pev_pin_length, 4);
        maskMode = a.getInt(R.styleable.PinEntryView_pev_mask_mode, 0);

        //sets default item height to 50dp and item spacing to 10dp
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, displayMetrics);
        int defaultWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics);

        itemHeight = a.getDimensionPixelSize(R.styleable.PinEntryView_pev_item_height, defaultHeight);
        itemSpacing = a.getDimensionPixelSize(R.styleable.PinEntryView_pev_item_spacing, defaultWidth);

        // Only the value 1 counts as masked; masked entry switches the EditText to numeric input
        // in initChildViews.
        masked = a.getInt(R.styleable.PinEntryView_pev_masked, 0) == 1;

        Resources.Theme theme = getContext().getTheme();
        TypedValue typedValue = new TypedValue();

        theme.resolveAttribute(android.R.attr.windowBackground, typedValue, true);

        theme.resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);

        theme.resolveAttribute(R.attr.colorAccent, typedValue, true);


        a.recycle();
        // Child views are built here, after pinLength and masked are known, because both decide
        // how many items exist and which input type the EditText gets.
        initChildViews();
        // Must run after initChildViews because it sets focus flags on editText, which does not
        // exist until then; during initChildViews focusOnTouch is still false.
        setFocusOnTouch(true);
    }

    public final void initChildViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Items are added before the EditText, so indices 0 to pinLength-1 are always item views
        // and index pinLength is the EditText, which onLayout depends on.
        int count = pinLength;

        //add pinLength number o TextViews as children
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) inflater.inflate(R.layout.view_validation_code_item,
                    this, false);

            addView(textView);
        }

        // an Invisible EditText for retrieving the PinEntries of the View
        editText = new EditText(getContext());
        editText.setFocusable(focusOnTouch);
        editText.setFocusableInTouchMode(focusOnTouch);
        editText.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        editText.setTextColor(getResources().getColor(android.R.color.transparent));
        editText.setCursorVisible(false);

        InputFilter[] filters = new InputFilter[1];
        // Caps typed input at pinLength characters, so the length check in confirmRunnable can
        // only be met once the text is exactly full.
        filters[0] = new InputFilter.LengthFilter(pinLength);
        editText.setFilters(filters);

        if(masked)
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        else
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

        editText.setImeOptions(EditorInfo.IME_ACTION_GO);
        editText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                updateItemStates();
                if(pinListener != null)
                    pinListener.onInputChanged(s.length() > 0);

                // Cancelling and reposting on every change debounces confirmation: with the
                // default 400 ms, typing the fourth digit of a 4-digit PIN fires onPinEntered 400
                // ms later unless another edit arrives first.
                removeCallbacks(confirmRunnable);
                postDelayed(confirmRunnable, confirmDelay);
            }
        });
        // Added last so it becomes child index pinLength.
        addView(editText);
    }

    public String getCode() {
        return getText().toString();
    }

    public Editable getText() {
        return editText.getText();
    }

    public int maskMode;

    public final void clearSelection() {
        for (int i = 0, N = getChildCount(); i < N; i++)
            getChildAt(i).setSelected(false);
    }

    public void clear() {
        // Setting empty text runs the TextWatcher, which reports onInputChanged(false) and
        // reschedules confirmRunnable, which then finds the text too short and does nothing.
        editText.setText("");
        clearSelection();
    }

    /**
     * Decides which item looks selected for the current maskMode: mode 1 selects all items, mode 2
     * selects only the next slot to fill, and any other mode selects none.
     */
    public final boolean shouldSelectItem(int index) {
        int textLength = getText().toString().length();

        // mode 1 selects every item
        if(maskMode == 1)
            return true;

        // The next slot is the index equal to the text length, such as index 2 for "12" with
        // pinLength 4. Once full, "1234" has no index 4, so the second clause keeps the last item,
        // index 3, selected.
        if(maskMode == 2)
            return index == textLength || (index == pinLength - 1 && textLength == pinLength);

        return false;
    }

    /*
     Updates the activated and selected state of each item from the entered text
     */
    public final void updateItemStates() {
        String text = getText().toString();

        boolean needsUpdate = false;
        for (int i = 0, N = pinLength; i < N; i++) {
            // An item is activated when a character exists at its index, so for text "73" items 0
            // and 1 are activated and items 2 and 3 are not.
            getChildAt(i).setActivated(text.length() > i);

            // Selection states and the displayed characters are refreshed only while the EditText
            // has focus; without focus only the activated flags change.
            if (editText.hasFocus()) {
                getChildAt(i).setSelected(shouldSelectItem(i));
                needsUpdate = true;
            }
        }
        if (needsUpdate) {
            updateDisplayedChars();
        }
    }


    public final Runnable confirmRunnable = new Runnable() {
        @Override
        public void run() {
            String text1 = getText().toString();
            // Reports only a complete PIN; a shorter text at the moment the delay expires produces
            // no callback.
            if(pinListener != null && text1.length() == pinLength)
                pinListener.onPinEntered(text1);
        }
    };

    /*
     Copies each entered character into its item view
     */
    public final void updateDisplayedChars() {
        CharSequence text = getText().toString();
        int inputLength = text.length();

        // Fills each item with its character or an empty string, so for text "73" and pinLength 4
        // the items show "7", "3", "" and "".
        for (int i = 0, N = pinLength; i < N; i++) {
            final TextView textView = (TextView) getChildAt(i);

            textView.setText(inputLength >= i + 1
                    ? String.valueOf(text.charAt(i))
                    : "");
        }
    }

    /**
     * Pressing the keyboard action hides the keyboard and restarts the confirmation delay;
     * returning true consumes the action.
     */
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        KeyboardUtils.hideKeyboard(getContext(), v);
        removeCallbacks(confirmRunnable);
        postDelayed(confirmRunnable, confirmDelay);
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        // Drops any pending confirmation so the listener is not called after the view leaves the
        // window.
        removeCallbacks(confirmRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // Returning false makes children show pressed state at once instead of after the tap delay
        // used by scrolling containers.
        return false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        //Layout to the dimensions of textviews
        for (int i = 0, N = pinLength; i < N; i++) {
            final View child = getChildAt(i);

            // Each item starts one item width plus one spacing after the previous one: with
            // itemWidth 100 and itemSpacing 10, item 2 starts at 220 plus left padding. The i > 0
            // test changes nothing, since i * itemSpacing is already 0 at i = 0.
            int xOffset = (i > 0 ? i * itemSpacing : 0) + (itemWidth * i);

            child.layout(xOffset + getPaddingLeft(),
                    getPaddingTop(),
                    xOffset + getPaddingLeft() + itemWidth,
                    getPaddingTop() + itemHeight);
        }

        //the hidden editText gets a 1px wide strip
        getChildAt(pinLength).layout(0, 0, 1, getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Item width comes from the full given width with padding not subtracted: with 440 px,
        // pinLength 4 and spacing 10, itemWidth is 440 / 4 - 10 = 100.
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
        itemWidth = (availableWidth / pinLength) - itemSpacing;

        // Every child, including the EditText, is measured to exactly one item's size, even though
        // onLayout later gives the EditText a 1 px strip.
        for (int i = 0, N = getChildCount(); i < N; i++) {
            getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY)
                    );
        }

        // The reported width is pinLength items plus pinLength-1 gaps plus padding, so for the
        // example above it is 400 + 30 = 430 px plus horizontal padding.
        setMeasuredDimension((itemWidth * pinLength) + (itemSpacing*(pinLength -1)) + getPaddingLeft() + getPaddingRight(),
                itemHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState below. Setting the text also runs the
        // TextWatcher, so the confirmation delay restarts after restore.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        editText.setText(savedState.text);
        // Places the cursor after the restored characters so further typing appends to it.
        editText.setSelection(savedState.text.length());
        updateDisplayedChars();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        SavedState ss = new SavedState(superState);
        // Only the entered text is saved; selection and focus are rebuilt from it.
        ss.text = getText().toString();
        return ss;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled here; returning true claims the gesture, and all other
        // actions fall through to the superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            editText.requestFocus();

            // Refreshes item states when some item that should be selected is not selected yet,
            // for example on the first touch before the EditText had focus.
            for (int i = 0, N = pinLength; i < N; i++) {
                if (shouldSelectItem(i) && !getChildAt(i).isSelected()) {
                    updateItemStates();
                    break;
                }
            }

            // Moving the cursor to the end makes typing append and backspace delete the last
            // character.
            editText.setSelection(getText().toString().length());
            //show keyoard
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);

            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Applies the flag to the existing EditText at once; the flag also decides whether a touch can
     * give it focus.
     */
    public void setFocusOnTouch(boolean focusOnTouch) {
        this.focusOnTouch = focusOnTouch;
        editText.setFocusable(focusOnTouch);
        editText.setFocusableInTouchMode(this.focusOnTouch);
    }

    public void setOnPinEnterListener(PinEnterListener pinListener) {
        this.pinListener = pinListener;
    }

    /**
     * The new delay applies from the next text change or editor action; a confirmation that is
     * already pending keeps its old timing.
     */
    public void setPinConfirmDelay(int delay) {
        this.confirmDelay = delay;
    }

    public void setText(CharSequence text) {
        // Longer input is cut to the first pinLength characters, so "123456" with pinLength 4
        // becomes "1234". Setting the text then runs the TextWatcher like typed input does.
        if(text.length() > pinLength) {
            text = text.subSequence(0, pinLength);
        }
        editText.setText(text);
    }

    /**
     * Carries the entered text across view state save and restore, in addition to the superclass
     * state.
     */
    public static class SavedState extends BaseSavedState {
        public String text;

        public SavedState(Parcelable state) {
            super(state);
        }

        public SavedState(Parcel in) {
            super(in);
            text = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Writes the superclass state first and the text second, the same order in which the
            // Parcel constructor reads them back.
            super.writeToParcel(out, flags);
            out.writeString(text);
        }

        /**
         * Required by Parcelable so the framework can recreate SavedState objects from a Parcel.
         */
        public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }


    public interface PinEnterListener {
        /**
         * Called on every text change with true when at least one character is present and false
         * when the text is empty.
         */
        void onInputChanged(boolean pinsEntered);

        /**
         * Called with the full PIN once the text has stayed at pinLength characters for the
         * confirmation delay.
         */
        void onPinEntered(String pin);
    }
}
