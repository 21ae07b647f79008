/*
 * Builds the navigation request that leaves the license plate picker for the all-garages screen,
 * optionally carrying one PhoneLicensePlate. A caller gets the action from the static factory and
 * may chain setLicensePlate. The navigation library then reads getActionId and getArguments. The
 * plate stays in the arguments map until getArguments copies it into a Bundle under
 * "licensePlate". equals, hashCode and toString are all worked out from that map and the action
 * id.
 */
package com.landeto.mf4411.features.core.offstreet.garage_settings;

import android.os.Bundle;
import android.os.Parcelable;

import com.landeto.mf4411.domain.PhoneLicensePlate;

import java.io.Serializable;
import java.util.HashMap;

import marlon.mobilefor_4411.R;

import androidx.navigation.NavDirections;

public class LicensePlatePickerDirections {
    /**
     * Returns a fresh action with an empty arguments map, so until setLicensePlate is called the
     * destination receives a null plate.
     */
    public static ActionLicensePlatePickerToAllGarages actionLicensePlatePickerToAllGarages() {
        return new ActionLicensePlatePickerToAllGarages();
    }

    public static class ActionLicensePlatePickerToAllGarages implements NavDirections {
        /**
         * Holds only the arguments set explicitly. Values are stored untyped and cast on read, so
         * a wrong type put here directly fails with ClassCastException in getArguments() or a getter.
         */
        public final HashMap arguments = new HashMap();

        public ActionLicensePlatePickerToAllGarages() {
        }

        /**
         * Stores the plate, null included, and returns this so calls can be chained; a second call
         * replaces the earlier value, and a stored null still counts as set for equals.
         */
        public LicensePlatePickerDirections.ActionLicensePlatePickerToAllGarages setLicensePlate(PhoneLicensePlate licensePlate) {
            this.arguments.put("licensePlate", licensePlate);
            return this;
        }

        // Arguments handed to the destination
        @Override
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (this.arguments.containsKey("licensePlate")) {
                PhoneLicensePlate licensePlate = (PhoneLicensePlate)this.arguments.get("licensePlate");
                // The Parcelable check is on the class, not the instance, so every call takes the
                // same branch; a null plate also goes through putParcelable, which stores a null
                // entry.
                if (Parcelable.class.isAssignableFrom(PhoneLicensePlate.class) || licensePlate == null) {
                    result.putParcelable("licensePlate", (Parcelable) Parcelable.class.cast(licensePlate));
                } else {
                    // Reached only when the class is not Parcelable; the class must then be
                    // Serializable, or getArguments() throws rather than silently dropping the plate.
                    if (!Serializable.class.isAssignableFrom(PhoneLicensePlate.class)) {
                        throw new UnsupportedOperationException(PhoneLicensePlate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    result.putSerializable("licensePlate", (Serializable)Serializable.class.cast(licensePlate));
                }
            } else {
                // With no plate set the key is still written, holding null, so the destination
                // always finds "licensePlate" in its Bundle.
                result.putSerializable("licensePlate", null);
            }

            return result;
        }

        // Navigation action id
        @Override
        public int getActionId() {
            return R.id.action_license_plate_picker_to_all_garages;
        }

        public PhoneLicensePlate getLicensePlate() {
            return (PhoneLicensePlate)this.arguments.get("licensePlate");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ActionLicensePlatePickerToAllGarages that = (ActionLicensePlatePickerToAllGarages)object;
                // An action whose plate was explicitly set to null is not equal to one never given
                // a plate, though both read null from getLicensePlate.
                if (this.arguments.containsKey("licensePlate") != that.arguments.containsKey("licensePlate")) {
                    return false;
                } else {
                    if (this.getLicensePlate() != null) {
                        if (!this.getLicensePlate().equals(that.getLicensePlate())) {
                            return false;
                        }
                    } else if (that.getLicensePlate() != null) {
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
            // With plate hash h and action id a the result is 31*(31+h)+a, which is 961+a when no
            // plate is held.
            result = 31 * result + (this.getLicensePlate() != null ? this.getLicensePlate().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionLicensePlatePickerToAllGarages(actionId=" + this.getActionId() + "){licensePlate=" + this.getLicensePlate() + "}";
        }
    }
}
