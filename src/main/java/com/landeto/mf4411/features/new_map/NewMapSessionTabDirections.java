/*
 * Builds the navigation requests that leave the new-map session tab for five destinations. Two
 * routes carry no arguments and are plain ActionOnlyNavDirections holding just an action id. The
 * other three are small NavDirections classes whose values sit in an untyped arguments map until
 * getArguments copies them into a Bundle. The tolling and coupon routes take a required input
 * object checked in the constructor, while the offstreet route has two optional boolean flags set
 * by chained setters. In each of these classes equals compares which keys are present, the values
 * and the action id, and hashCode folds the values and id with factor 31.
 */
package com.landeto.mf4411.features.new_map;

import android.os.Bundle;
import android.os.Parcelable;

import com.landeto.mf4411.features.coupon.navigation.CouponNavigationInput;
import com.landeto.mf4411.features.tolling.navigation.TollingNavigationInput;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import marlon.mobilefor_4411.R;


public class NewMapSessionTabDirections {
    /**
     * Nothing is passed, so the action id alone describes the navigation; the same holds for the
     * next factory.
     */
    public static NavDirections actionNewMapSessionTabToNewBusTicketSessionFragment() {
        return new ActionOnlyNavDirections(R.id.action_new_map_session_tab_to_newBusTicketSessionFragment);
    }

    public static NavDirections actionNewMapSessionTabToTicketGarageListFragment() {
        return new ActionOnlyNavDirections(R.id.action_new_map_session_tab_to_ticketGarageListFragment);
    }

    /**
     * Passes the input straight to the constructor, which throws IllegalArgumentException when it
     * is null.
     */
    public static ActionNewMapSessionTabToTollingFragment actionNewMapSessionTabToTollingFragment(TollingNavigationInput input) {
        return new ActionNewMapSessionTabToTollingFragment(input);
    }

    /**
     * Like the tolling factory this needs a non-null input, and the class has no setter, so the
     * input cannot be replaced later through it.
     */
    public static ActionNewMapSessionTabToRedeemableCouponFragment actionNewMapSessionTabToRedeemableCouponFragment(CouponNavigationInput input) {
        return new ActionNewMapSessionTabToRedeemableCouponFragment(input);
    }

    /**
     * Starts with neither flag stored; the destination then receives false for both.
     */
    public static NewMapSessionTabDirections.ActionNewMapSessionTabToOffstreetFragment actionNewMapSessionTabToOffstreetFragment() {
        return new NewMapSessionTabDirections.ActionNewMapSessionTabToOffstreetFragment();
    }

    public static class ActionNewMapSessionTabToOffstreetFragment implements NavDirections {
        /**
         * Holds only the flags a setter has stored; values are kept boxed and cast back to Boolean
         * when read.
         */
        public final HashMap arguments = new HashMap();

        public ActionNewMapSessionTabToOffstreetFragment() {
        }

        /**
         * Stores the flag and returns this so setters chain, for example
         * actionNewMapSessionTabToOffstreetFragment().setSuppressOnboarding(true).setGoToMap(true).
         */
        public NewMapSessionTabDirections.ActionNewMapSessionTabToOffstreetFragment setSuppressOnboarding(boolean suppressOnboarding) {
            this.arguments.put("suppressOnboarding", suppressOnboarding);
            return this;
        }

        public NewMapSessionTabDirections.ActionNewMapSessionTabToOffstreetFragment setGoToMap(boolean goToMap) {
            this.arguments.put("goToMap", goToMap);
            return this;
        }

        // Arguments handed to the destination
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // Each flag is written whether or not it was set, defaulting to false, so the
            // destination Bundle always holds both keys.
            if (this.arguments.containsKey("suppressOnboarding")) {
                boolean suppressOnboarding = (Boolean)this.arguments.get("suppressOnboarding");
                result.putBoolean("suppressOnboarding", suppressOnboarding);
            } else {
                result.putBoolean("suppressOnboarding", false);
            }

            if (this.arguments.containsKey("goToMap")) {
                boolean goToMap = (Boolean)this.arguments.get("goToMap");
                result.putBoolean("goToMap", goToMap);
            } else {
                result.putBoolean("goToMap", false);
            }

            return result;
        }

        // Navigation action id
        @Override
        public int getActionId() {
            return R.id.action_new_map_session_tab_to_offstreetFragment;
        }

        /**
         * The value is read from the map; a flag that was never stored with
         * setSuppressOnboarding reads as false.
         */
        public boolean getSuppressOnboarding() {
            return Boolean.TRUE.equals(this.arguments.get("suppressOnboarding"));
        }

        public boolean getGoToMap() {
            // Uses Boolean.TRUE.equals, so a missing entry yields false instead of a
            // NullPointerException from unboxing.
            return Boolean.TRUE.equals(this.arguments.get("goToMap"));
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                NewMapSessionTabDirections.ActionNewMapSessionTabToOffstreetFragment that = (NewMapSessionTabDirections.ActionNewMapSessionTabToOffstreetFragment)object;
                // Presence is compared before value, so setGoToMap(false) and a flag never set are
                // unequal here even though getArguments gives both the same Bundle.
                if (this.arguments.containsKey("suppressOnboarding") != that.arguments.containsKey("suppressOnboarding")) {
                    return false;
                } else if (this.getSuppressOnboarding() != that.getSuppressOnboarding()) {
                    return false;
                } else if (this.arguments.containsKey("goToMap") != that.arguments.containsKey("goToMap")) {
                    return false;
                } else if (this.getGoToMap() != that.getGoToMap()) {
                    return false;
                } else {
                    // The action id is the same constant for every instance of this class, so once
                    // the flags match this comparison holds.
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Booleans count as 1 or 0: with suppressOnboarding true, goToMap false and action id
            // a, the steps give 32, then 992, then 30752+a. Presence is not hashed, so
            // set-to-false and unset hash alike, which still keeps equal objects at equal hashes.
            result = 31 * result + (this.getSuppressOnboarding() ? 1 : 0);
            result = 31 * result + (this.getGoToMap() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints the getter values, so an unset flag shows as false and cannot be told apart
            // here from one set to false.
            return "ActionNewMapSessionTabToOffstreetFragment(actionId=" + this.getActionId() + "){suppressOnboarding=" + this.getSuppressOnboarding() + ", goToMap=" + this.getGoToMap() + "}";
        }
    }

    public static class ActionNewMapSessionTabToRedeemableCouponFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        /**
         * Rejects null up front, so after construction the input key is present, and the null
         * branches in getArguments and equals are not reached through this class's own methods.
         */
        public ActionNewMapSessionTabToRedeemableCouponFragment(CouponNavigationInput input) {
            if (input == null) {
                throw new IllegalArgumentException("Argument \"input\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("input", input);
            }
        }

        // Arguments handed to the destination
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // There is no else branch, so if the key were ever absent the Bundle would simply have
            // no input entry.
            if (this.arguments.containsKey("input")) {
                CouponNavigationInput input = (CouponNavigationInput)this.arguments.get("input");
                // The class check is fixed for CouponNavigationInput, so every call takes the same
                // branch; Parcelable is tried first and Serializable only as a fallback.
                if (Parcelable.class.isAssignableFrom(CouponNavigationInput.class) || input == null) {
                    result.putParcelable("input", (Parcelable) Parcelable.class.cast(input));
                } else {
                    if (!Serializable.class.isAssignableFrom(CouponNavigationInput.class)) {
                        // Reached only when CouponNavigationInput is neither Parcelable nor
                        // Serializable; getArguments() throws instead of sending an incomplete bundle.
                        throw new UnsupportedOperationException(CouponNavigationInput.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("input", (Serializable)Serializable.class.cast(input));
                }
            }

            return result;
        }

        // Navigation action id
        @Override
        public int getActionId() {
            return R.id.action_new_map_session_tab_to_redeemableCouponFragment;
        }

        public CouponNavigationInput getInput() {
            return (CouponNavigationInput)this.arguments.get("input");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                NewMapSessionTabDirections.ActionNewMapSessionTabToRedeemableCouponFragment that = (NewMapSessionTabDirections.ActionNewMapSessionTabToRedeemableCouponFragment)object;
                if (this.arguments.containsKey("input") != that.arguments.containsKey("input")) {
                    return false;
                } else {
                    if (this.getInput() != null) {
                        if (!this.getInput().equals(that.getInput())) {
                            return false;
                        }
                    } else if (that.getInput() != null) {
                        return false;
                    }

                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // The hash is 31*(31+h)+a for input hash h and action id a, so it relies on
            // CouponNavigationInput's own hashCode agreeing with its equals.
            result = 31 * result + (this.getInput() != null ? this.getInput().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNewMapSessionTabToRedeemableCouponFragment(actionId=" + this.getActionId() + "){input=" + this.getInput() + "}";
        }
    }

    public static class ActionNewMapSessionTabToTollingFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        /**
         * Same null check as the coupon route; a null TollingNavigationInput fails here with
         * IllegalArgumentException naming the argument.
         */
        public ActionNewMapSessionTabToTollingFragment(TollingNavigationInput input) {
            if (input == null) {
                throw new IllegalArgumentException("Argument \"input\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("input", input);
            }
        }

        // Arguments handed to the destination
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("input")) {
                TollingNavigationInput input = (TollingNavigationInput)this.arguments.get("input");
                // Chooses the Bundle method from the declared type TollingNavigationInput; if it
                // is neither Parcelable nor Serializable, the next check throws each time
                // getArguments runs.
                if (Parcelable.class.isAssignableFrom(TollingNavigationInput.class) || input == null) {
                    result.putParcelable("input", (Parcelable) Parcelable.class.cast(input));
                } else {
                    if (!Serializable.class.isAssignableFrom(TollingNavigationInput.class)) {
                        throw new UnsupportedOperationException(TollingNavigationInput.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("input", (Serializable)Serializable.class.cast(input));
                }
            }

            return result;
        }

        // Navigation action id
        @Override
        public int getActionId() {
            return R.id.action_new_map_session_tab_to_tollingFragment;
        }

        public TollingNavigationInput getInput() {
            return (TollingNavigationInput)this.arguments.get("input");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                NewMapSessionTabDirections.ActionNewMapSessionTabToTollingFragment that = (NewMapSessionTabDirections.ActionNewMapSessionTabToTollingFragment)object;
                // Equality rests on TollingNavigationInput.equals; two actions built from distinct
                // but equal inputs compare equal, since the action id is the same constant.
                if (this.arguments.containsKey("input") != that.arguments.containsKey("input")) {
                    return false;
                } else {
                    if (this.getInput() != null) {
                        if (!this.getInput().equals(that.getInput())) {
                            return false;
                        }
                    } else if (that.getInput() != null) {
                        return false;
                    }

                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // A null input would add 0, but the constructor excludes it, so the input's own hash
            // always feeds the result.
            result = 31 * result + (this.getInput() != null ? this.getInput().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNewMapSessionTabToTollingFragment(actionId=" + this.getActionId() + "){input=" + this.getInput() + "}";
        }
    }
}
