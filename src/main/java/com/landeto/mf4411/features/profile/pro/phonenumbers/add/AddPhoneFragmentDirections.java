package com.landeto.mf4411.features.profile.pro.phonenumbers.add;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landeto.mf4411.domain.PhoneDetails;

import java.io.Serializable;
import java.util.HashMap;

import marlon.mobilefor_4411.R;

import androidx.navigation.NavDirections;

/**
 * Navigation actions that leave the add-phone screen. Each action keeps its arguments in a map
 * until getArguments() copies them into a Bundle.
 */
public class AddPhoneFragmentDirections {
  @NonNull
  public static ActionAddPhoneFragmentToPhoneDetailFragment actionToPhoneDetailFragment() {
    return new ActionAddPhoneFragmentToPhoneDetailFragment();
  }

  public static class ActionAddPhoneFragmentToPhoneDetailFragment implements NavDirections {
    @NonNull
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAddPhoneFragmentToPhoneDetailFragment setPhoneDetails(
        @SuppressWarnings("unused") @Nullable PhoneDetails phoneDetails) {
      // Storing null still adds the key. equals therefore treats this action as different from one
      // where the setter was never called.
      this.arguments.put("phoneDetails", phoneDetails);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      @SuppressWarnings("unused")
      Bundle __result = new Bundle();
      if (arguments.containsKey("phoneDetails")) {
        PhoneDetails phoneDetails = (PhoneDetails) arguments.get("phoneDetails");
        // A null value always takes the Parcelable branch, because casting null never fails. The
        // exception below is thrown only when getArguments() builds the Bundle, not when the value is set.
        if (Parcelable.class.isAssignableFrom(PhoneDetails.class) || phoneDetails == null) {
          __result.putParcelable("phoneDetails", Parcelable.class.cast(phoneDetails));
        } else if (Serializable.class.isAssignableFrom(PhoneDetails.class)) {
          __result.putSerializable("phoneDetails", Serializable.class.cast(phoneDetails));
        } else {
          throw new UnsupportedOperationException(PhoneDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // The key is written even when it is unset, so the destination reads null instead of
        // finding no entry.
        __result.putSerializable("phoneDetails", (Serializable) null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_addPhoneFragment_to_phoneDetailFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public PhoneDetails getPhoneDetails() {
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
      ActionAddPhoneFragmentToPhoneDetailFragment that = (ActionAddPhoneFragmentToPhoneDetailFragment) object;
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
      // With no details this gives 31 * 31 + getActionId(), which is 961 + getActionId(). Key presence is left out of
      // the hash, so actions that are equal still share a hash.
      result = 31 * result + (getPhoneDetails() != null ? getPhoneDetails().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAddPhoneFragmentToPhoneDetailFragment(actionId=" + getActionId() + "){"
          + "phoneDetails=" + getPhoneDetails()
          + "}";
    }
  }
}
