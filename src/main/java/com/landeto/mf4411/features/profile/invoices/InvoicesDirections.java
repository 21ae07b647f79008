/*
 * Builds the navigation request from the invoices screen to the account payment methods screen,
 * carrying two boolean flags. The class has getters for both flags but no setters, so an action
 * from the factory holds an empty arguments map. getArguments then writes false for both keys,
 * both getters return false, and equals and hashCode reduce to the constant action id.
 */
package com.landeto.mf4411.features.profile.invoices;

import android.os.Bundle;

import java.util.HashMap;

import marlon.mobilefor_4411.R;

import androidx.navigation.NavDirections;

public class InvoicesDirections {
    public static ActionInvoicesFragmentToAccountPaymentMethodsFragment actionInvoicesFragmentToAccountPaymentMethodsFragment() {
        return new ActionInvoicesFragmentToAccountPaymentMethodsFragment();
    }

    public static class ActionInvoicesFragmentToAccountPaymentMethodsFragment implements NavDirections {
        /**
         * Starts empty and is filled only by code putting Boolean values under the two flag keys;
         * a value of any other type fails the Boolean cast in getArguments or the getters.
         */
        public final HashMap arguments = new HashMap();

        public ActionInvoicesFragmentToAccountPaymentMethodsFragment() {
        }

        // Arguments handed to the destination
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // Both keys are always written, defaulting to false, so the destination can read them
            // without a presence check.
            if (this.arguments.containsKey("isMandateFailed")) {
                boolean isMandateFailed = (Boolean)this.arguments.get("isMandateFailed");
                result.putBoolean("isMandateFailed", isMandateFailed);
            } else {
                result.putBoolean("isMandateFailed", false);
            }

            if (this.arguments.containsKey("isTwikeyRedirect")) {
                boolean isTwikeyRedirect = (Boolean)this.arguments.get("isTwikeyRedirect");
                result.putBoolean("isTwikeyRedirect", isTwikeyRedirect);
            } else {
                result.putBoolean("isTwikeyRedirect", false);
            }

            return result;
        }

        // Navigation action id
        @Override
        public int getActionId() {
            return R.id.action_invoicesFragment_to_accountPaymentMethodsFragment;
        }

        /**
         * Unboxes the stored value, and reads false when the flag is absent from arguments.
         */
        public boolean getIsMandateFailed() {
            return this.arguments.containsKey("isMandateFailed") && (Boolean)this.arguments.get("isMandateFailed");
        }

        public boolean getIsTwikeyRedirect() {
            // containsKey is checked first so an absent flag returns false instead of unboxing a
            // null into a NullPointerException.
            return this.arguments.containsKey("isTwikeyRedirect") && (Boolean)this.arguments.get("isTwikeyRedirect");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                InvoicesDirections.ActionInvoicesFragmentToAccountPaymentMethodsFragment that = (InvoicesDirections.ActionInvoicesFragmentToAccountPaymentMethodsFragment)object;
                // Presence and value are compared separately, so a flag stored as false differs
                // from a flag never stored, although both read false.
                if (this.arguments.containsKey("isMandateFailed") != that.arguments.containsKey("isMandateFailed")) {
                    return false;
                } else if (this.getIsMandateFailed() != that.getIsMandateFailed()) {
                    return false;
                } else if (this.arguments.containsKey("isTwikeyRedirect") != that.arguments.containsKey("isTwikeyRedirect")) {
                    return false;
                } else if (this.getIsTwikeyRedirect() != that.getIsTwikeyRedirect()) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // With nothing stored both flags add 0, so the steps give 31, then 961, then 29791
            // plus the action id.
            result = 31 * result + (this.getIsMandateFailed() ? 1 : 0);
            result = 31 * result + (this.getIsTwikeyRedirect() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Shows the getter results, so absent flags print as false.
            return "ActionInvoicesFragmentToAccountPaymentMethodsFragment(actionId=" + this.getActionId() + "){isMandateFailed=" + this.getIsMandateFailed() + ", isTwikeyRedirect=" + this.getIsTwikeyRedirect() + "}";
        }
    }
}
