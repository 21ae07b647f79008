/*
 * Card view that shows a payment method's localized title and description, plus the customer's
 * card number or IBAN, the holder name and the expiry date. setPaymentMethod and setCustomer each
 * store their value and rerun refresh, which redraws from whichever fields are set so far, so
 * these two can be called in either order. setPending only recolors the border and the pending
 * label and does not rerun refresh. Because refresh skips the payment details while pending is
 * true, setPending has to come before setCustomer for it to keep those details from being shown.
 * Child views are looked up once and then reused from viewCache.
 */
package com.landeto.mf4411.features.profile.payment_methods;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landeto.mf4411.App;
import com.landeto.mf4411.domain.Customer;
import com.google.android.material.card.MaterialCardView;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.model.PaymentMethod;

import unnamed.ColorResolver;
import unnamed.DateHelper;
import unnamed.ImageTintHelper;
import unnamed.StringChecks;
import unnamed.ViewExtensions;
import unnamed.ViewIds;

public final class PaymentItemView extends CardView {

    /**
     * Maps view ids to child views. It is filled lazily by findCachedView.
     */
    public Map<Integer, View> viewCache;

    public PaymentMethod paymentMethod;
    public Customer customer;
    public boolean pending;

    public PaymentItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        viewCache = new LinkedHashMap<>();
        // Inflating with this card as root makes the layout's views children of the card, which is
        // where findCachedView searches.
        View.inflate(context, R.layout.view_payment_item, this);
    }

    private final void setDateExpireWarning(Date date) {
        // When no warning is due, the icon, text and border colors are left as they already are.
        if (DateHelper.INSTANCE.shouldWarnExpiry(date)) {
            ImageTintHelper.setImageTintList((AppCompatImageView) findCachedView(ViewIds.expiryDateImageView),
                ColorStateList.valueOf(ColorResolver.getColor(getContext(), R.color.red)));
            ((TextView) findCachedView(ViewIds.expiryDateTextView)).setTextColor(ColorResolver.getColor(getContext(), R.color.red));
            setBorderColor(R.color.red);
        }
    }

    public final void refresh() {
        if (paymentMethod != null) {
            // Title and description are both chosen by the app's current language code.
            final String locale = App.Companion.getInstance().getLanguageCode();
            ((TextView) findCachedView(ViewIds.tv_title)).setText(this.paymentMethod.getTitle(locale));
            ((TextView) findCachedView(ViewIds.descriptionTextView)).setText(this.paymentMethod.getDescription(locale));
        }

        if (customer != null) {
            // While pending, the payment info block is neither shown nor filled. When there is no
            // customer, it is hidden instead.
            if (!pending) {
                ViewExtensions.show$default((ConstraintLayout) findCachedView(ViewIds.paymentInfoView), false, false,
                    3, null);
                // Card number first, IBAN as fallback
                String cardNumber = null;
                // If card_number is absent, iban is used, and then an empty string. For example,
                // details holding only an iban show that IBAN, and a null details map gives "",
                // which bindField hides.
                Map<String, String> details = customer.getPaymentMethodDetails();
                if (details != null) {
                    cardNumber = details.get("card_number");
                }
                if (cardNumber == null) {
                    details = customer.getPaymentMethodDetails();
                    if (details != null) {
                        cardNumber = details.get("iban");
                    }
                    if (cardNumber == null) {
                        cardNumber = "";
                    }
                }
                bindField(
                    (ImageView) findCachedView(ViewIds.cardNumberImageView),
                    (TextView) findCachedView(ViewIds.cardNumberTextView),
                    cardNumber);

                // The name comes from card_name, then the customer's full name, then an empty
                // string. Both branches reach the same full-name fallback whether or not the
                // details map exists.
                String cardName = "";
                details = customer.getPaymentMethodDetails();
                if (details != null) {
                    String value = details.get("card_name");
                    if (value != null) {
                        cardName = value;
                    } else {
                        value = customer.getFullName();
                        if (value != null) {
                            cardName = value;
                        }
                    }
                } else {
                    String value = customer.getFullName();
                    if (value != null) {
                        cardName = value;
                    }
                }
                bindField(
                    (ImageView) findCachedView(ViewIds.cardNameImageView),
                    (TextView) findCachedView(ViewIds.cardNameTextView),
                    cardName);

                details = customer.getPaymentMethodDetails();
                if (details != null) {
                    String expiryString = details.get("card_expiry");
                    // A missing or blank expiry leaves the expiry row as it is, so its visibility
                    // comes from the layout or from an earlier refresh.
                    if (expiryString != null && !StringChecks.isBlank(expiryString)) {
                        Date date = DateHelper.INSTANCE.parseExpiryDate(expiryString);
                        // A date that cannot be parsed skips the red warning, but the raw string
                        // is still displayed.
                        if (date != null) {
                            setDateExpireWarning(date);
                        }
                        bindField(
                            (AppCompatImageView) findCachedView(ViewIds.expiryDateImageView),
                            (TextView) findCachedView(ViewIds.expiryDateTextView),
                            expiryString);

                    }
                }
            }
        } else {
            ViewExtensions.hide$default((ConstraintLayout) findCachedView(ViewIds.paymentInfoView), false, false,
                3, null);
        }
    }

    public final void bindField(ImageView iconView, TextView valueView, String value) {
        // The icon and text are hidden or shown together, so an icon never appears without its
        // value.
        if (StringChecks.isBlank(value)) {
            ViewExtensions.hide$default(iconView, false, false, 3, null);
            ViewExtensions.hide$default(valueView, false, false, 3, null);
        } else {
            ViewExtensions.show$default(iconView, false, false, 3, null);
            ViewExtensions.show$default(valueView, false, false, 3, null);
            valueView.setText(value);
        }
    }

    public final void setCustomer(Customer customer) {
        this.customer = customer;
        refresh();
    }

    public final void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
        refresh();
    }

    public final void setPending(boolean pending) {
        this.pending = pending;
        // A pending method gets a light yellow border, and any other gets the primary color.
        setBorderColor(pending ? R.color.light_yellow : R.color.colorPrimary);
        ((MaterialCardView) findCachedView(ViewIds.cardView))
            .setStrokeColor(ColorResolver.getColor(
                ((MaterialCardView) findCachedView(ViewIds.cardView)).getContext(),
                pending ? R.color.light_yellow : R.color.colorPrimary));
        // Only the pending case shows pendingInfoView. Otherwise the label switches to the success
        // text, and the block's visibility is left unchanged.
        if (pending) {
            ((TextView) findCachedView(ViewIds.pendingTextView))
                .setText(R.string.pm_general_info_label_pending);
            ViewExtensions.show$default((ConstraintLayout) findCachedView(ViewIds.pendingInfoView), false, false, 3, null);
        } else {
            ((TextView) findCachedView(ViewIds.pendingTextView))
                .setText(R.string.pm_general_info_label_success);
        }
    }

    private final void setBorderColor(int color) {
        ((MaterialCardView) (findCachedView(ViewIds.cardView)))
            .setStrokeColor(ColorResolver.getColor(getContext(), color));
    }

    @Nullable
    public View findCachedView(int resId) {
        // On a cache miss this falls back to findViewById. Only views that are found get cached,
        // so an absent id is searched for again on every call and returns null.
        View view = viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            if (view != null) {
                viewCache.put(resId, view);
            } else {
                view = null;
            }
        }

        return view;
    }
}
