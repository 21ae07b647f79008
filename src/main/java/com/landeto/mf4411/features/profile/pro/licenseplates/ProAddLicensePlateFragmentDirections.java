/*
 * Builds the navigation request from the add-license-plate screen to the phones screen, carrying
 * one int argument, mode. The factory returns an action with an empty map, setMode stores the
 * value, and getArguments() turns it into a Bundle, writing 0 when setMode was never called.
 */
package com.landeto.mf4411.features.profile.pro.licenseplates;

import android.os.Bundle;

import java.util.HashMap;

import marlon.mobilefor_4411.R;

import androidx.navigation.NavDirections;

public class ProAddLicensePlateFragmentDirections {
  public static ActionProAddLicensePlateToPhones actionToPhones() {
    return new ActionProAddLicensePlateToPhones();
  }

  public static class ActionProAddLicensePlateToPhones implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ActionProAddLicensePlateToPhones() {
    }

    @SuppressWarnings("unchecked")
    public ActionProAddLicensePlateToPhones setMode(int mode) {
      // A later call replaces the stored value, so only the last mode set is sent.
      arguments.put("mode", mode);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("mode")) {
        int mode = (int) arguments.get("mode");
        __outArguments.putInt("mode", mode);
      } else {
        // This is the same 0 that setMode(0) writes, so the receiving screen cannot tell an
        // explicit 0 from no call.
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
      return R.id.action_proAddLicensePlateFragment_to_phonesFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionProAddLicensePlateToPhones that = (ActionProAddLicensePlateToPhones) object;

      // Here setMode(0) and no setMode call are told apart: the key's presence differs, so equals
      // returns false before any mode is read.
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
      // With mode set to 2, the first step gives 31 * 1 + 2 = 33, and the result is then 33 * 31 +
      // getActionId().
      result = 31 * result + getMode();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProAddLicensePlateFragmentToPhonesFragment(actionId=" + getActionId() + "){"
          + "mode=" + getMode()
          + "}";
    }
  }
}
