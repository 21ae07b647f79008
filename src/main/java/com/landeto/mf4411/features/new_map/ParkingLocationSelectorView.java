/*
 * Custom ConstraintLayout that lets the user pick a country, a partner and a parking code, and
 * passes taps and the keyboard search action to a ClickListener set by the host. The setters for
 * country, partner and parking location store the value and then call refresh. refresh redraws the
 * flag, partner label, prefix and code field from those fields and wires the click handlers again.
 * setPartner also reads currentStrategy to decide whether the old location and typed code are
 * dropped, then resets the strategy to DEFAULT. Child views are looked up through findCachedView,
 * which keeps findViewById results in viewCache.
 */
package com.landeto.mf4411.features.new_map;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.landeto.mf4411.domain.parking.ParkingLocation;
import com.landeto.mf4411.domain.parking.Partner;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import marlon.mobilefor_4411.R;
import unnamed.CountryCodeStore;
import unnamed.CountryFlags;
import unnamed.ParkingCodeFormatter;
import unnamed.StringExtensions;
import unnamed.ViewExtensions;

public final class ParkingLocationSelectorView extends ConstraintLayout {
    /**
     * Set by refresh to true when a partner is chosen, no location code was shown, and the field
     * still holds typed text, which is then coloured red; clearParkingCode leaves such text in
     * place.
     */
    public boolean hasInvalidCode;

    /**
     * Starts from CountryCodeStore and is replaced by setCountryCode or by a partner that has a
     * country; refresh uses it to pick the flag drawable.
     */
    public String countryCode;

    public ParkingLocation parkingLocation;

    public Partner partner;

    /**
     * Child views keyed by resource id, filled lazily by findCachedView; only non-null lookups are
     * stored.
     */
    public Map<Integer, View> viewCache;

    /**
     * Read and reset by setPartner: a value other than DEFAULT makes the next partner change keep
     * the current location and code text, once.
     */
    public Strategy currentStrategy;
    public ClickListener clickListener;

    // Is used to decide what should be cleared when searching for partner
    public enum Strategy {
        /**
         * RESTART, MAP and MANUAL_INPUT behave the same in setPartner; only DEFAULT leads to
         * clearing.
         */
        DEFAULT, RESTART, MAP, MANUAL_INPUT
    }

    /**
     * Callbacks for the host; every forwarding method checks for null, so the view works with no
     * listener set.
     */
    public interface ClickListener {

        void onCountryClick();

        void onChevronClick();

        void onPartnerClick();

        /**
         * Receives the raw text of the code field when the keyboard search action fires; the
         * prefix shown beside it is not added.
         */
        void onCodeEntered(String code);

    }

    /**
     * The cache and country code are set before inflating, so a later refresh finds both ready;
     * inflation adds the layout's children to this view.
     */
    public ParkingLocationSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewCache = new LinkedHashMap<>();
        countryCode = CountryCodeStore.getCountryCode();
        this.currentStrategy = ParkingLocationSelectorView.Strategy.DEFAULT;
        View.inflate(context, R.layout.view_parking_location_selector, this);
    }

    /**
     * Does not write CountryCodeStore; only setPartner stores a country there.
     */
    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        this.refresh();
    }

    public final void setPartner(Partner partner) {
        // A null partner always passes, so clearing the partner applies the reset again even when
        // it was already null; a partner equal to the current one is ignored.
        if ((!Objects.equals(this.partner, partner)) || partner == null) {
            this.partner = partner;
            // Example: after the host sets MAP, the next partner change keeps parkingLocation and
            // the typed text and puts the strategy back to DEFAULT, so the change after that
            // clears both.
            if (this.currentStrategy == Strategy.RESTART || this.currentStrategy == Strategy.MAP || this.currentStrategy == Strategy.MANUAL_INPUT) {
                this.currentStrategy = Strategy.DEFAULT;
            } else {
                this.parkingLocation = null;
                EditText clearedEditText = (EditText) this.findCachedView(R.id.parkingCodeEditText);
                clearedEditText.setText(
                        (CharSequence) ""
                );
            }

            //Arrossega el canvi de pais del partnerId seleccionat.
            // Si un partnerId no mostra un pais posa el desitjat per l'usuari
            if (partner != null && partner.getCountry() != null) {
                this.countryCode = partner.getCountry();
                CountryCodeStore.setCountryCode(partner.getCountry());

                EditText codeEditText = (EditText) this.findCachedView(R.id.parkingCodeEditText);
                Editable currentText = ((EditText) codeEditText.findViewById(R.id.parkingCodeEditText)).getText();
                String prefix = partner.getPrefix();

                // The result of StringExtensions.removeTextPrefix on the typed text and the
                // partner prefix replaces the field's text, and the cursor is then moved to its
                // end.
                codeEditText.setText(StringExtensions.removeTextPrefix(currentText, prefix));
                Editable updatedText = ((EditText) codeEditText.findViewById(R.id.parkingCodeEditText)).getText();
                codeEditText.setSelection(updatedText.length());
                // With a partner that has a country, the hint is cleared and the divider and
                // chevron are shown; the else branch empties the field, sets the free-text
                // placeholder and hides both.
                codeEditText.setHint("");
                View shownView = this.findCachedView(R.id.dividerView);

                ViewExtensions.show(shownView, false);
                shownView = (View) this.findCachedView(R.id.parkingLocationChevron);
                ViewExtensions.show(shownView, false);
            } else {
                EditText codeEditText = (EditText) this.findCachedView(R.id.parkingCodeEditText);
                codeEditText.setText("");
                codeEditText.setHint(R.string.parking_revamp_place_free_text_placeholder);
                View hiddenView = this.findCachedView(R.id.dividerView);

                ViewExtensions.hide(hiddenView, false);
                hiddenView = (View) this.findCachedView(R.id.parkingLocationChevron);
                ViewExtensions.hide(hiddenView, false);

            }

            // refresh runs after the field edits, so the partner label and prefix view show the
            // new partner.
            this.refresh();
        }
    }

    /**
     * refresh then shows the location's code in the field, or marks typed text red if there is no
     * code to show.
     */
    public final void setParkingLocation(ParkingLocation parkingLocation) {
        this.parkingLocation = parkingLocation;
        this.refresh();
    }

    @Override
    public void onAttachedToWindow() {
        // Redraws once attached, so values set before attachment appear.
        super.onAttachedToWindow();
        this.refresh();
    }

    public final void clearParkingCode() {
        // Text that refresh marked red is kept so the user can see and edit the rejected code.
        if (!this.hasInvalidCode) {
            EditText codeEditText = (EditText) this.findCachedView(R.id.parkingCodeEditText);
            codeEditText.setText(
                    (CharSequence) ""
            );
        }

    }

    /**
     * Drops the location and redraws, then empties the code field and enables it again, since
     * refresh may have disabled it for a code that does not format.
     */
    public final void reset() {
        this.parkingLocation = null;
        this.refresh();
        EditText codeEditText = (EditText) this.findCachedView(R.id.parkingCodeEditText);
        codeEditText.setText(
                (CharSequence) ""
        );
        codeEditText = (EditText) this.findCachedView(R.id.parkingCodeEditText);
        codeEditText.setEnabled(
                true
        );
    }

    /**
     * Rebuilds every child from countryCode, partner and parkingLocation, and attaches the click
     * and editor handlers again each time it is called.
     */
    public final void refresh() {
        EditText codeEditText;
        ImageView countryImage = (ImageView) this.findCachedView(R.id.countryImageView);
        Context context = this.getContext();

        countryImage.setImageResource(CountryFlags.INSTANCE.getFlagResource(context, this.countryCode));
        LinearLayout countryFlagContainer = (LinearLayout) this.findCachedView(R.id.countryFlagContainer);
        countryFlagContainer.setOnClickListener(
                v -> ParkingLocationSelectorView.onCountryFlagClick(this, v)
        );

        TextView partnerText = (TextView) this.findCachedView(R.id.partnerTextView);
        Partner currentPartner = this.partner;

        String translation;
        // Falls back to the localized select string when there is no partner or it has no
        // translation.
        if (currentPartner == null || (translation = currentPartner.getTranslation()) == null) {
            translation = partnerText.getContext().getString(R.string.select);
        }

        partnerText.setText((CharSequence) translation);
        partnerText.setOnClickListener(
                v -> ParkingLocationSelectorView.onPartnerTextClick(this, v)
        );

        ImageView partnerSearch = (ImageView) this.findCachedView(R.id.partnerSearch);
        partnerSearch.setOnClickListener(
                v -> ParkingLocationSelectorView.onPartnerSearchClick(this, v)
        );

        TextView prefixText = (TextView) this.findCachedView(R.id.prefixTextView);
        currentPartner = this.partner;

        String prefix;
        if (currentPartner == null || (prefix = currentPartner.getPrefix()) == null) {
            prefix = "";
        }

        prefixText.setText((CharSequence) prefix);
        CharSequence shownPrefix = prefixText.getText();
        boolean prefixEmpty = shownPrefix.length() == 0;
        // The prefix view is hidden when empty, which covers both no partner and a partner with no
        // prefix.
        if (prefixEmpty) {
            ViewExtensions.hide(prefixText, false);
        } else {
            ViewExtensions.show(prefixText, false);
        }

        codeEditText = (EditText) this.findCachedView(R.id.parkingCodeEditText);
        codeEditText.setOnEditorActionListener(
                (v, actionId, event) -> ParkingLocationSelectorView.handleEditorAction(this, v, actionId, event)
        );
        currentPartner = this.partner;
        ParkingLocation location = this.parkingLocation;
        String code;
        String removablePrefix;
        // Labelled block: a location code that is still non-null after prefix removal is shown and
        // the block is left; otherwise control falls to the partner check below.
        codeCheck:
        {
            if (location != null && (code = location.getB2cCode()) != null) {
                String partnerPrefix;
                // With no partner or no prefix, removePrefix gets an empty prefix.
                if (currentPartner != null && (partnerPrefix = currentPartner.getPrefix()) != null) {
                    removablePrefix = partnerPrefix;
                } else {
                    removablePrefix = "";
                }

                code = StringExtensions.removePrefix(code, removablePrefix);
                if (code != null) {
                    EditText locationEditText = (EditText) this.findCachedView(R.id.parkingCodeEditText);
                    boolean editable;
                    // The field stays enabled only when ParkingCodeFormatter can format the code;
                    // otherwise a single space is shown and the field is disabled.
                    if (ParkingCodeFormatter.format(code) != null) {
                        editable = true;
                    } else {
                        editable = false;
                    }

                    ((EditText) locationEditText.findViewById(R.id.parkingCodeEditText)).setEnabled(editable);

                    Context editTextContext = ((EditText) locationEditText.findViewById(R.id.parkingCodeEditText)).getContext();
                    int colorRes = R.color.blue;

                    int color = ContextCompat.getColor(editTextContext, colorRes);
                    locationEditText.setTextColor(color);

                    String formattedCode = ParkingCodeFormatter.format(code);
                    String shownCode;
                    if (formattedCode != null) {
                        shownCode = formattedCode;
                    } else {
                        shownCode = " ";
                    }

                    locationEditText.setText((CharSequence) shownCode);
                    locationEditText.setSelection(locationEditText.getText().length());
                    // A shown location code means the field holds no rejected text.
                    this.hasInvalidCode = false;
                    break codeCheck;
                }
            }

            // Reached when there is no location code to show: text typed under a chosen partner is
            // marked red and flagged, empty text clears the flag, and with no partner the flag
            // keeps its value.
            if (this.partner != null) {
                Editable enteredText = ((EditText) this.findCachedView(R.id.parkingCodeEditText)).getText();
                boolean hasText = enteredText.length() > 0;
                if (hasText) {
                    codeEditText = (EditText) this.findCachedView(R.id.parkingCodeEditText);

                    Context editTextContext = codeEditText.getContext();
                    int colorRes = R.color.red;

                    int color = ContextCompat.getColor(editTextContext, colorRes);
                    codeEditText.setTextColor(color);
                    this.hasInvalidCode = true;
                } else {
                    this.hasInvalidCode = false;
                }
            }
        }

        ImageView chevron = (ImageView) this.findCachedView(R.id.parkingLocationChevron);
        chevron.setOnClickListener(
                v -> ParkingLocationSelectorView.onChevronClick(this, v)
        );

        codeEditText = (EditText) this.findCachedView(R.id.parkingCodeEditText);
        // Each edit turns the text blue again, undoing the red marking; hasInvalidCode is not
        // changed here.
        codeEditText.addTextChangedListener(

                new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        EditText changedEditText = (EditText) ParkingLocationSelectorView.this.findCachedView(R.id.parkingCodeEditText);

                        Context editTextContext = ((EditText) ParkingLocationSelectorView.this.findCachedView(R.id.parkingCodeEditText)).getContext();
                        int colorRes = R.color.blue;

                        int color = ContextCompat.getColor(editTextContext, colorRes);
                        changedEditText.setTextColor(color);
                    }
                }
        );
    }

    /**
     * Static bridges called from the lambdas in refresh; each forwards to the listener only if one
     * is set.
     */
    public static final void onCountryFlagClick(ParkingLocationSelectorView selector, View view) {
        ClickListener listener = selector.clickListener;

        if (listener != null) {
            listener.onCountryClick();
        }

    }

    public static final void onChevronClick(ParkingLocationSelectorView selector, View view) {
        ClickListener listener = selector.clickListener;

        if (listener != null) {
            listener.onChevronClick();
        }

    }

    public static final void onPartnerTextClick(ParkingLocationSelectorView selector, View view) {
        ClickListener listener = selector.clickListener;

        if (listener != null) {
            listener.onPartnerClick();
        }

    }

    /**
     * The search icon and the partner label both lead to onPartnerClick.
     */
    public static final void onPartnerSearchClick(ParkingLocationSelectorView selector, View view) {
        ClickListener listener = selector.clickListener;

        if (listener != null) {
            listener.onPartnerClick();
        }

    }

    /**
     * Returns true for the search action even when no listener is set, so the action is consumed;
     * other actions return false and are left to the framework.
     */
    public static final boolean handleEditorAction(ParkingLocationSelectorView selector, TextView view, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (actionId == 3) {
            ClickListener listener = selector.clickListener;

            if (listener != null) {
                EditText codeEditText = (EditText) selector.findCachedView(R.id.parkingCodeEditText);
                String code = codeEditText.getText().toString();
                listener.onCodeEntered(code);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the cached view if present, else looks it up and caches it; when no child has the
     * id, null is returned and nothing is cached. Callers here use the result directly, so every
     * id they pass must exist in the inflated layout.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);

        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = (View) null;
            }
        }

        return view;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final ParkingLocationSelectorView.Strategy getCurrentStrategy() {
        return this.currentStrategy;
    }

    public final ParkingLocation getParkingLocation() {
        return this.parkingLocation;
    }

    public final Partner getPartner() {
        return this.partner;
    }

    /**
     * The host sets this before calling setPartner to keep the current code through the next
     * partner change.
     */
    public final void setCurrentStrategy(ParkingLocationSelectorView.Strategy strategy) {
        this.currentStrategy = strategy;
    }

    /**
     * Replaces any earlier listener; passing null turns off all callbacks.
     */
    public final void setParkingLocationSelectorCLickListener(ParkingLocationSelectorView.ClickListener parkingLocationSelectorClickListener) {
        this.clickListener = parkingLocationSelectorClickListener;
    }

}
