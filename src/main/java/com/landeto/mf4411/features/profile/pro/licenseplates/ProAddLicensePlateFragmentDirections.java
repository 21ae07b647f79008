package com.landeto.mf4411.features.profile.pro.licenseplates;

import android.os.Bundle;

import java.util.HashMap;

import marlon.mobilefor_4411.R;

import unnamed.XZ0;

public class ProAddLicensePlateFragmentDirections {
  public static ActionProAddLicensePlateToPhones actionToPhones() {
    return new ActionProAddLicensePlateToPhones();
  }

  /**
   * Opens the phones screen from the add licence plate screen. "mode" is its only argument and it
   * is optional.
   */
  public static class ActionProAddLicensePlateToPhones implements XZ0 {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ActionProAddLicensePlateToPhones() {
    }

    @SuppressWarnings("unchecked")
    public ActionProAddLicensePlateToPhones setMode(int mode) {
      arguments.put("mode", mode);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle c() {
      Bundle __outArguments = new Bundle();
      // An unset mode is sent as 0, so the receiver always gets an int.
      if (arguments.containsKey("mode")) {
        int mode = (int) arguments.get("mode");
        __outArguments.putInt("mode", mode);
      } else {
        __outArguments.putInt("mode", 0);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public int getMode() {
      return (int) arguments.get("mode");
    }

    @Override
    public int a() {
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

      if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
        return false;
      }
      if (getMode() != that.getMode()) {
          return false;
      }
      if (a() != that.a()) {
          return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With mode set to 2, the first step gives 31 * 1 + 2 = 33, and the result is then 33 * 31 +
      // a().
      result = 31 * result + getMode();
      result = 31 * result + a();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProAddLicensePlateFragmentToPhonesFragment(actionId=" + a() + "){"
          + "mode=" + getMode()
          + "}";
    }
  }
}
