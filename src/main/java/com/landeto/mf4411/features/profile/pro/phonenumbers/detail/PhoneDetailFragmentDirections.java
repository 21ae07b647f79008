/*
 * Builds the single navigation action that leads from the phone-detail screen to the add-phone
 * screen, and turns its stored values into the Bundle that the navigation library hands to the
 * destination. A caller gets the action from the static factory and chains the setters. The
 * navigator then reads getActionId() and getArguments(). The public map is the action's only
 * state. The getters, equals, hashCode and toString all read it, so a value put straight into the
 * map is seen by every one of them.
 */
package com.landeto.mf4411.features.profile.pro.phonenumbers.detail;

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

/**
 * Navigation actions that leave the phone-detail screen. Arguments are held in a map until getArguments()
 * copies them into a Bundle.
 */
public class PhoneDetailFragmentDirections {
  /**
   * Each call returns a new action with an empty map, so actions obtained separately never share
   * arguments.
   */
  @NonNull
  public static ActionPhoneDetailFragmentToAddPhoneFragment actionToAddPhoneFragment() {
    return new ActionPhoneDetailFragmentToAddPhoneFragment();
  }

  /**
   * Only the two object arguments have setters. "mode" reaches the Bundle only if it is put into
   * the public map directly; otherwise getArguments() writes 0.
   */
  public static class ActionPhoneDetailFragmentToAddPhoneFragment implements NavDirections {
    /**
     * An absent key and a key mapped to null are different states here: getArguments() writes null
     * for both, but equals tells them apart.
     */
    @NonNull
    public final HashMap arguments = new HashMap();

    /**
     * Returns this so calls can be chained. Passing null still adds the key, which equals then
     * counts as set.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPhoneDetailFragmentToAddPhoneFragment setPhoneDetails(
        @SuppressWarnings("unused") @Nullable PhoneDetails phoneDetails) {
      this.arguments.put("phoneDetails", phoneDetails);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPhoneDetailFragmentToAddPhoneFragment setPhoneDetailsServices(
        @SuppressWarnings("unused") @Nullable PhoneDetailsServices phoneDetailsServices) {
      this.arguments.put("phoneDetailsServices", phoneDetailsServices);
      return this;
    }

    /**
     * On a normal return all three keys are written, so the destination finds each of them even if
     * no setter was called. The object arguments default to null and mode defaults to 0.
     */
    @Override
    @NonNull
    public Bundle getArguments() {
      @SuppressWarnings("unused")
      Bundle __result = new Bundle();
      if (arguments.containsKey("phoneDetails")) {
        PhoneDetails phoneDetails = (PhoneDetails) arguments.get("phoneDetails");
        // A null value always goes through putParcelable, since casting null succeeds for any
        // type. An argument type that is neither Parcelable nor Serializable fails only here, when
        // getArguments() builds the Bundle.
        if (Parcelable.class.isAssignableFrom(PhoneDetails.class) || phoneDetails == null) {
          __result.putParcelable("phoneDetails", Parcelable.class.cast(phoneDetails));
        } else if (Serializable.class.isAssignableFrom(PhoneDetails.class)) {
          __result.putSerializable("phoneDetails", Serializable.class.cast(phoneDetails));
        } else {
          throw new UnsupportedOperationException(PhoneDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // The cast only selects the putSerializable overload; the stored value is null either way.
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
      // An entry put under "mode" must be an Integer, because the cast unboxes it. A non-Integer
      // entry throws ClassCastException and a null entry throws NullPointerException here.
      if (arguments.containsKey("mode")) {
        int mode = (int) arguments.get("mode");
        __result.putInt("mode", mode);
      } else {
        __result.putInt("mode", 0);
      }
      return __result;
    }

    /**
     * The id is the same for every instance, so two actions of this class never differ on it in
     * equals or hashCode.
     */
    @Override
    public int getActionId() {
      return R.id.action_phoneDetailFragment_to_addPhoneFragment;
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
     * Unlike getArguments(), this has no default. With no "mode" entry the map returns null, and
     * unboxing that throws NullPointerException. equals, hashCode and toString call this method,
     * so they need the entry as well.
     */
    public int getMode() {
      return (int) arguments.get("mode");
    }

    /**
     * Two actions are equal only when they agree, key by key, both on whether the key is present
     * and on its value. The getClass check makes an instance of a subclass unequal.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionPhoneDetailFragmentToAddPhoneFragment that = (ActionPhoneDetailFragmentToAddPhoneFragment) object;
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
      // Fields are folded in this order: details, services, mode, then action id. With both
      // objects null and mode 2, the result is 923521 + 62 + getActionId(). Any overflow wraps in int
      // arithmetic.
      result = 31 * result + (getPhoneDetails() != null ? getPhoneDetails().hashCode() : 0);
      result = 31 * result + (getPhoneDetailsServices() != null ? getPhoneDetailsServices().hashCode() : 0);
      result = 31 * result + getMode();
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the getters' values, so an unset object argument shows as "null".
     */
    @Override
    public String toString() {
      return "ActionPhoneDetailFragmentToAddPhoneFragment(actionId=" + getActionId() + "){"
          + "phoneDetails=" + getPhoneDetails()
          + ", phoneDetailsServices=" + getPhoneDetailsServices()
          + ", mode=" + getMode()
          + "}";
    }
  }
}
