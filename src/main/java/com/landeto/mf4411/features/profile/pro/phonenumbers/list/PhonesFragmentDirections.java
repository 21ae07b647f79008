/*
 * Builds the two navigation actions that leave the phone list: one leads to the phone-detail
 * screen and one to the add-phone screen. Each action is created by its static factory and filled
 * through chained setters or its public map. The navigator then reads it through getActionId() and
 * getArguments(). The detail action carries one object argument. The add action writes three keys
 * into its Bundle but has a setter only for mode, so its two object keys come out null unless they
 * are put into the map directly. Each instance owns its own map, and the two actions share no
 * state.
 */
package com.landeto.mf4411.features.profile.pro.phonenumbers.list;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.mf4411.domain.PhoneDetails;
import com.landeto.mf4411.domain.PhoneDetailsServices;

import java.io.Serializable;
import java.util.HashMap;

import marlon.mobilefor_4411.R;

import androidx.navigation.NavDirections;

public class PhonesFragmentDirections {
  @NonNull
  public static ActionPhonesFragmentToPhoneDetailFragment actionToPhoneDetailFragment() {
    // The returned action has no entry yet, so unless setPhoneDetails is called the destination
    // receives phoneDetails as null.
    return new ActionPhonesFragmentToPhoneDetailFragment();
  }

  @NonNull
  public static ActionPhonesFragmentToAddPhoneFragment actionToAddPhoneFragment() {
    // The returned action has no mode entry. getArguments() would then write mode 0, but getMode()
    // throws until setMode is called.
    return new ActionPhonesFragmentToAddPhoneFragment();
  }

  /**
   * Carries only phoneDetails. getArguments() always writes that key, as null when it was never set.
   */
  public static class ActionPhonesFragmentToPhoneDetailFragment implements NavDirections {
    /**
     * The keys match the Bundle keys. An entry mapped to null still counts as present in equals.
     */
    @NonNull
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPhonesFragmentToPhoneDetailFragment setPhoneDetails(
        @SuppressWarnings("unused") @Nullable PhoneDetails phoneDetails) {
      // Putting null still marks the key as present. This action is then unequal to one whose
      // setter was never called, even though both Bundles hold null.
      this.arguments.put("phoneDetails", phoneDetails);
      return this;
    }

    /**
     * The branch is chosen from the declared class, not from the runtime object, so every non-null
     * value takes the same path.
     */
    @Override
    @NonNull
    public Bundle getArguments() {
      @SuppressWarnings("unused")
      Bundle __result = new Bundle();
      if (arguments.containsKey("phoneDetails")) {
        PhoneDetails phoneDetails = (PhoneDetails) arguments.get("phoneDetails");
        if (Parcelable.class.isAssignableFrom(PhoneDetails.class) || phoneDetails == null) {
          __result.putParcelable("phoneDetails", Parcelable.class.cast(phoneDetails));
        } else if (Serializable.class.isAssignableFrom(PhoneDetails.class)) {
          __result.putSerializable("phoneDetails", Serializable.class.cast(phoneDetails));
        } else {
          throw new UnsupportedOperationException(PhoneDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Writing null keeps the key present in the Bundle even when no value was set.
        __result.putSerializable("phoneDetails", (Serializable) null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The id is the same for every instance of this class, so it never makes two of them
      // unequal.
      return R.id.action_phonesFragment_to_phoneDetailFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public PhoneDetails getPhoneDetails() {
      // Returns null both when the key is absent and when null was set. Only arguments.containsKey
      // tells those two cases apart.
      return (PhoneDetails) arguments.get("phoneDetails");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      // Key presence is compared before the values, because the getter returns null for both an
      // absent key and a stored null.
      ActionPhonesFragmentToPhoneDetailFragment that = (ActionPhonesFragmentToPhoneDetailFragment) object;
      if (arguments.containsKey("phoneDetails") != that.arguments.containsKey("phoneDetails")) {
        return false;
      }
      if (getPhoneDetails() != null ? !getPhoneDetails().equals(that.getPhoneDetails()) : that.getPhoneDetails() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // When phoneDetails is null the hash is 31 * 31 + getActionId(), which is 961 + getActionId(). Presence of the
      // key does not affect it, so equal actions still hash alike.
      result = 31 * result + (getPhoneDetails() != null ? getPhoneDetails().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPhonesFragmentToPhoneDetailFragment(actionId=" + getActionId() + "){"
          + "phoneDetails=" + getPhoneDetails()
          + "}";
    }
  }

  /**
   * This action has no setters for phoneDetails or phoneDetailsServices. Those values reach the
   * Bundle only through direct puts into the map, and otherwise they are written as null.
   */
  public static class ActionPhonesFragmentToAddPhoneFragment implements NavDirections {
    @NonNull
    public final HashMap arguments = new HashMap();

    /**
     * Returns this for chaining. Calling it again replaces the stored value.
     */
    @NonNull
    public ActionPhonesFragmentToAddPhoneFragment setMode(int mode) {
      // The int is stored boxed. getMode and getArguments() both unbox it.
      this.arguments.put("mode", mode);
      return this;
    }

    /**
     * On a normal return the Bundle always holds phoneDetails, phoneDetailsServices and mode. Mode
     * falls back to 0 only here; getMode() has no such fallback.
     */
    @Override
    @NonNull
    public Bundle getArguments() {
      @SuppressWarnings("unused")
      Bundle __result = new Bundle();
      if (arguments.containsKey("phoneDetails")) {
        PhoneDetails phoneDetails = (PhoneDetails) arguments.get("phoneDetails");
        if (Parcelable.class.isAssignableFrom(PhoneDetails.class) || phoneDetails == null) {
          __result.putParcelable("phoneDetails", Parcelable.class.cast(phoneDetails));
        } else if (Serializable.class.isAssignableFrom(PhoneDetails.class)) {
          __result.putSerializable("phoneDetails", Serializable.class.cast(phoneDetails));
        } else {
          throw new UnsupportedOperationException(PhoneDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("phoneDetails", (Serializable) null);
      }
      if (arguments.containsKey("phoneDetailsServices")) {
        PhoneDetailsServices phoneDetailsServices = (PhoneDetailsServices) arguments.get("phoneDetailsServices");
        if (Parcelable.class.isAssignableFrom(PhoneDetailsServices.class) || phoneDetailsServices == null) {
          __result.putParcelable("phoneDetailsServices", Parcelable.class.cast(phoneDetailsServices));
        } else if (Serializable.class.isAssignableFrom(PhoneDetailsServices.class)) {
          __result.putSerializable("phoneDetailsServices", Serializable.class.cast(phoneDetailsServices));
        } else {
          throw new UnsupportedOperationException(PhoneDetailsServices.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __result.putSerializable("phoneDetailsServices", (Serializable) null);
      }
      if (arguments.containsKey("mode")) {
        // The cast unboxes the entry. A non-Integer entry fails with ClassCastException and a null
        // one with NullPointerException.
        int mode = (int) arguments.get("mode");
        __result.putInt("mode", mode);
      } else {
        __result.putInt("mode", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_phonesFragment_to_addPhoneFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public PhoneDetails getPhoneDetails() {
      return (PhoneDetails) arguments.get("phoneDetails");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public PhoneDetailsServices getPhoneDetailsServices() {
      return (PhoneDetailsServices) arguments.get("phoneDetailsServices");
    }

    /**
     * Throws NullPointerException when setMode was never called and mode was not put into the map,
     * because unboxing the null lookup fails. equals, hashCode and toString all call this method,
     * so they share the same requirement.
     */
    public int getMode() {
      return (int) arguments.get("mode");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      // Like the detail action, this compares each key's presence first and then its value, so an
      // explicit null and a missing key count as different.
      ActionPhonesFragmentToAddPhoneFragment that = (ActionPhonesFragmentToAddPhoneFragment) object;
      if (arguments.containsKey("phoneDetails") != that.arguments.containsKey("phoneDetails")) {
        return false;
      }
      if (getPhoneDetails() != null ? !getPhoneDetails().equals(that.getPhoneDetails()) : that.getPhoneDetails() != null) {
        return false;
      }
      if (arguments.containsKey("phoneDetailsServices") != that.arguments.containsKey("phoneDetailsServices")) {
        return false;
      }
      if (getPhoneDetailsServices() != null ? !getPhoneDetailsServices().equals(that.getPhoneDetailsServices()) : that.getPhoneDetailsServices() != null) {
        return false;
      }
      if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
        return false;
      }
      if (getMode() != that.getMode()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With both objects null and mode 1, this yields 923521 + 31 + getActionId(), which is 923552 + getActionId().
      // Larger field hashes wrap silently in int arithmetic.
      result = 31 * result + (getPhoneDetails() != null ? getPhoneDetails().hashCode() : 0);
      result = 31 * result + (getPhoneDetailsServices() != null ? getPhoneDetailsServices().hashCode() : 0);
      result = 31 * result + getMode();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Unset object arguments print as "null". The mode part goes through getMode(), so it needs
      // a mode entry.
      return "ActionPhonesFragmentToAddPhoneFragment(actionId=" + getActionId() + "){"
          + "phoneDetails=" + getPhoneDetails()
          + ", phoneDetailsServices=" + getPhoneDetailsServices()
          + ", mode=" + getMode()
          + "}";
    }
  }
}
