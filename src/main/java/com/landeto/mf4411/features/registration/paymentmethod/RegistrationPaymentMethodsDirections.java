/*
 * Builds the navigation request that moves from the registration payment-methods screen to the
 * edit-customer screen, carrying two boolean flags and a mandate destination. A caller gets an
 * action from toRegistrationEditCustomer, may chain setters that write into the action's arguments
 * map, and hands it to the navigation framework, which reads getActionId and getArguments.
 * Defaults are filled in only when the Bundle is built: false for both flags and ACCOUNT for the
 * destination.
 */
package com.landeto.mf4411.features.registration.paymentmethod;

import android.os.Bundle;
import android.os.Parcelable;

import com.landeto.mf4411.features.profile.payment_methods.debit.MandateDestination;

import java.io.Serializable;
import java.util.HashMap;

import marlon.mobilefor_4411.R;

import androidx.navigation.NavDirections;

public class RegistrationPaymentMethodsDirections {

    /**
     * Returns a new action with an empty arguments map on each call, so setters on one result
     * never affect another.
     */
    public static ActionToRegistrationEditCustomerFragment toRegistrationEditCustomer() {
        return new ActionToRegistrationEditCustomerFragment();
    }


    public static class ActionToRegistrationEditCustomerFragment implements NavDirections {
        /**
         * Keyed by argument name and holding only values that were put into it. Because defaults
         * are not stored here, whether a key is present tells an explicit value apart from a
         * default.
         */
        public final HashMap arguments = new HashMap();

        public ActionToRegistrationEditCustomerFragment() {
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            // Each call builds a new Bundle that always holds all three keys, whether or not they
            // were set.
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("isMandateFailed")) {
                boolean isMandateFailed = (boolean) arguments.get("isMandateFailed");
                __outBundle.putBoolean("isMandateFailed", isMandateFailed);
            } else {
                __outBundle.putBoolean("isMandateFailed", false);
            }
            if (arguments.containsKey("isActivePaymentMethod")) {
                boolean isActivePaymentMethod = (boolean) arguments.get("isActivePaymentMethod");
                __outBundle.putBoolean("isActivePaymentMethod", isActivePaymentMethod);
            } else {
                __outBundle.putBoolean("isActivePaymentMethod", false);
            }
            if (arguments.containsKey("mandateDestination")) {
                MandateDestination mandateDestination = (MandateDestination) arguments.get("mandateDestination");
                // The branch is chosen from the declared class, not the runtime value. A null
                // value also takes the Parcelable path, where the cast of null yields null and
                // putParcelable stores it.
                if (Parcelable.class.isAssignableFrom(MandateDestination.class) || mandateDestination == null) {
                    __outBundle.putParcelable("mandateDestination", (Parcelable) Parcelable.class.cast(mandateDestination));
                } else if (Serializable.class.isAssignableFrom(MandateDestination.class)) {
                    __outBundle.putSerializable("mandateDestination", (Serializable) Serializable.class.cast(mandateDestination));
                } else {
                    throw new UnsupportedOperationException(MandateDestination.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // Default destination when none was set. The putSerializable call compiles only
                // because MandateDestination is Serializable.
                __outBundle.putSerializable("mandateDestination", MandateDestination.ACCOUNT);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            // Resource id of this navigation action; it also takes part in equals and hashCode.
            return R.id.action_registrationPaymentMethodsFragment_to_registrationEditCustomerFragment;
        }

        @SuppressWarnings("unchecked")
        public boolean getIsMandateFailed() {
            // Unboxes the stored Boolean and falls back to false when the key is absent, matching
            // the Bundle default.
            return arguments.containsKey("isMandateFailed") ? (boolean) arguments.get("isMandateFailed") : false;
        }

        @SuppressWarnings("unchecked")
        public boolean getIsActivePaymentMethod() {
            return arguments.containsKey("isActivePaymentMethod") ? (boolean) arguments.get("isActivePaymentMethod") : false;
        }

        @SuppressWarnings("unchecked")
        public MandateDestination getMandateDestination() {
            // Returns null when no destination was set, while getArguments supplies ACCOUNT in
            // that case.
            return (MandateDestination) arguments.get("mandateDestination");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && getClass() == object.getClass()) {
                ActionToRegistrationEditCustomerFragment that = (ActionToRegistrationEditCustomerFragment) object;
                // Presence is compared before value, so an action with isMandateFailed explicitly
                // set to false is not equal to one that never set it, even though their Bundles
                // hold the same values.
                if (arguments.containsKey("isMandateFailed") != that.arguments.containsKey("isMandateFailed")) {
                    return false;
                }
                if( getIsMandateFailed() != that.getIsMandateFailed()) {
                    return false;
                }
                if (arguments.containsKey("isActivePaymentMethod") != that.arguments.containsKey("isActivePaymentMethod")) {
                    return false;
                }
                if( getIsActivePaymentMethod() != that.getIsActivePaymentMethod()) {
                    return false;
                }
                if (arguments.containsKey("mandateDestination") != that.arguments.containsKey("mandateDestination")) {
                    return false;
                }
                // Null-safe comparison, so two actions with no destination compare equal here.
                if (getMandateDestination() != null ? !getMandateDestination().equals(that.getMandateDestination()) : that.getMandateDestination() != null) {
                    return false;
                }
                return getActionId() == that.getActionId();
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses getter values only, not key presence, so equal objects still share a hash.
            // Example: flags true and false, no destination: 31*1+1=32, then 31*32+0=992, then
            // 31*992+0=30752, then 31*30752+actionId.
            int result = 1;
            result = 31 * result + (getIsMandateFailed() ? 1 : 0);
            result = 31 * result + (getIsActivePaymentMethod() ? 1 : 0);
            result = 31 * result + (getMandateDestination() != null ? getMandateDestination().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionRegistrationPaymentMethodsFragmentToRegistrationEditCustomerFragment(actionId=" + getActionId() + "){" +
                    "isMandateFailed=" + getIsMandateFailed() +
                    ", isActivePaymentMethod=" + getIsActivePaymentMethod() +
                    ", mandateDestination=" + getMandateDestination() +
                    "}";
        }

        /**
         * Boxes the flag into the map and returns this so calls can be chained.
         */
        public ActionToRegistrationEditCustomerFragment setIsMandateFailed(boolean isMandateFailed) {
            this.arguments.put("isMandateFailed", isMandateFailed);
            return this;
        }

        public ActionToRegistrationEditCustomerFragment setMandateDestination(MandateDestination mandateDestination) {
            // Rejects null before storing, so values added through this setter are never null.
            if (mandateDestination == null) {
                throw new IllegalArgumentException("Argument \"mandateDestination\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("mandateDestination", mandateDestination);
            return this;
        }
    }
}
