/*
 * Builds the navigation request from the license plates list to the add-license-plate screen,
 * optionally carrying a plate. The factory returns an action with an empty map, setLicensePlate
 * stores the plate (null included), and getArguments() turns the map into a Bundle. Whenever
 * getArguments() returns, that Bundle holds the "licensePlate" key. getLicensePlate, equals,
 * hashCode and toString read the stored value directly.
 */
package com.landeto.mf4411.features.profile.pro.licenseplates;

import android.os.Bundle;
import android.os.Parcelable;

import com.landeto.mf4411.domain.LicensePlate;

import java.io.Serializable;
import java.util.HashMap;

import marlon.mobilefor_4411.R;

import androidx.navigation.NavDirections;

public class ProLicensePlatesListFragmentDirections {
  public static ActionProLicensePlatesListToProAddLicensePlate actionToAddLicensePlate() {
    return new ActionProLicensePlatesListToProAddLicensePlate();
  }

  public static class ActionProLicensePlatesListToProAddLicensePlate implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ActionProLicensePlatesListToProAddLicensePlate() {
    }

    @SuppressWarnings("unchecked")
    public ActionProLicensePlatesListToProAddLicensePlate setLicensePlate(
        LicensePlate licensePlate) {
      // Unlike the required arguments in the other actions, null is accepted and stored as a real
      // entry, so the key then counts as set.
      arguments.put("licensePlate", licensePlate);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("licensePlate")) {
        LicensePlate licensePlate = (LicensePlate) arguments.get("licensePlate");
        // A stored null passes the first test whatever the declared type and is written with
        // putParcelable. A non-null plate takes whichever branch matches how LicensePlate is
        // declared.
        if (Parcelable.class.isAssignableFrom(LicensePlate.class) || licensePlate == null) {
          __outArguments.putParcelable("licensePlate", (Parcelable) Parcelable.class.cast(licensePlate));
        } else if (Serializable.class.isAssignableFrom(LicensePlate.class)) {
          __outArguments.putSerializable("licensePlate", (Serializable) Serializable.class.cast(licensePlate));
        } else {
          throw new UnsupportedOperationException(LicensePlate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // With no plate set, the key is still written with a null value, so the receiving screen
        // finds the key in every case and reads null when no plate was given.
        __outArguments.putSerializable("licensePlate", null);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public LicensePlate getLicensePlate() {
      // Returns null both when the plate was set to null and when it was never set.
      return (LicensePlate) arguments.get("licensePlate");
    }

    @Override
    public int getActionId() {
      return R.id.action_proLicensePlatesListFragment_to_proAddLicensePlateFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionProLicensePlatesListToProAddLicensePlate that = (ActionProLicensePlatesListToProAddLicensePlate) object;

      // An action on which setLicensePlate(null) was called is not equal to a fresh one, because
      // only the first has the key. Both getters still return null, and both actions hash the
      // same.
      if (arguments.containsKey("licensePlate") != that.arguments.containsKey("licensePlate")) {
        return false;
      }
      if (getLicensePlate() != null ? !getLicensePlate().equals(that.getLicensePlate()) : that.getLicensePlate() != null) {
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
      // A null plate contributes 0, so the result becomes 31 * 31 + getActionId(), which is 961 +
      // getActionId().
      result = 31 * result + (getLicensePlate() != null ? getLicensePlate().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProLicensePlatesListFragmentToProAddLicensePlateFragment(actionId=" + getActionId() + "){"
          + "licensePlate=" + getLicensePlate()
          + "}";
    }
  }
}
