/*
 * Builds the three navigation requests that leave the pro menu screen. One goes to the license
 * plates screen with a required input, one to the phones screen with an int mode, and one to the
 * license plates list screen with no arguments. The first two are action classes that keep their
 * arguments in a public map and build a Bundle in getArguments(). The third is only the action id
 * wrapped in ActionOnlyNavDirections. The navigation component reads the id and the Bundle from
 * whichever object a factory returns.
 */
package com.landeto.mf4411.features.profile.pro;

import android.os.Bundle;
import android.os.Parcelable;

import com.landeto.mf4411.features.licenseplates.navigation.LicensePlatesNavigationInput;

import java.io.Serializable;
import java.util.HashMap;

import marlon.mobilefor_4411.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class ProMenuFragmentDirections {
  /**
   * The input is required, so passing null throws from the constructor before any navigation
   * starts.
   */
  public static ActionProMenuToProLicensePlates actionProMenuFragmentToProLicensePlatesFragment(
      LicensePlatesNavigationInput input) {
    return new ActionProMenuToProLicensePlates(input);
  }

  public static ActionProMenuToPhones actionProMenuFragmentToPhonesFragment() {
    return new ActionProMenuToPhones();
  }

  public static NavDirections actionProMenuFragmentToProLicensePlatesListFragment() {
    // ActionOnlyNavDirections carries only this id and returns an empty Bundle, so there is
    // nothing to store.
    return new ActionOnlyNavDirections(R.id.action_proMenuFragment_to_proLicensePlatesListFragment);
  }

  public static class ActionProMenuToProLicensePlates implements NavDirections {
    /**
     * Holds the single key "input", which the constructor puts there.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ActionProMenuToProLicensePlates(LicensePlatesNavigationInput input) {
      // This class has no setter, so this constructor check is the only place where the input is
      // validated and stored.
      if (input == null) {
        throw new IllegalArgumentException("Argument \"input\" is marked as non-null but was passed a null value.");
      }
      arguments.put("input", input);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // There is no else branch with a default here, because the constructor has already stored
      // the key.
      if (arguments.containsKey("input")) {
        LicensePlatesNavigationInput input = (LicensePlatesNavigationInput) arguments.get("input");
        // The Parcelable test comes first, so an input type that implements both interfaces is
        // written as Parcelable. The null test passes only if the map was filled directly, because
        // the constructor rejects null.
        if (Parcelable.class.isAssignableFrom(LicensePlatesNavigationInput.class) || input == null) {
          __outArguments.putParcelable("input", (Parcelable) Parcelable.class.cast(input));
        } else if (Serializable.class.isAssignableFrom(LicensePlatesNavigationInput.class)) {
          __outArguments.putSerializable("input", (Serializable) Serializable.class.cast(input));
        } else {
          throw new UnsupportedOperationException(LicensePlatesNavigationInput.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public LicensePlatesNavigationInput getInput() {
      return (LicensePlatesNavigationInput) arguments.get("input");
    }

    @Override
    public int getActionId() {
      return R.id.action_proMenuFragment_to_proLicensePlatesFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionProMenuToProLicensePlates that = (ActionProMenuToProLicensePlates) object;

      if (arguments.containsKey("input") != that.arguments.containsKey("input")) {
        return false;
      }
      // Inputs are compared with their own equals, so two actions built from equal but distinct
      // inputs are equal.
      if (getInput() != null ? !getInput().equals(that.getInput()) : that.getInput() != null) {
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
      // Combines the input's hashCode with the action id, the same fields equals compares.
      result = 31 * result + (getInput() != null ? getInput().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProMenuFragmentToProLicensePlatesFragment(actionId=" + getActionId() + "){"
          + "input=" + getInput()
          + "}";
    }
  }

  /**
   * This action has no setter for "mode". Unless the map is filled directly, getArguments() writes the
   * default 0.
   */
  public static class ActionProMenuToPhones implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ActionProMenuToPhones() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("mode")) {
        int mode = (int) arguments.get("mode");
        __outArguments.putInt("mode", mode);
      } else {
        // Writing 0 when mode is unset means the phones screen always receives a "mode" key.
        __outArguments.putInt("mode", 0);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public int getMode() {
      return (int) arguments.get("mode");
    }

    @Override
    public int getActionId() {
      return R.id.action_proMenuFragment_to_phonesFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionProMenuToPhones that = (ActionProMenuToPhones) object;

      // Compares whether "mode" is present before comparing its value, in the same way as the
      // other actions in these files.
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
      result = 31 * result + getMode();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProMenuFragmentToPhonesFragment(actionId=" + getActionId() + "){"
          + "mode=" + getMode()
          + "}";
    }
  }
}
