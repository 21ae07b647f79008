/*
 * Builds the navigation request that takes the account payment methods screen to the customer edit
 * screen. The static factory returns a fresh action, callers chain the setters that store values
 * in its public map, and the navigation component then reads getActionId() and getArguments().
 * Only getArguments() fills in defaults, so the getters and equals see just what was put in the
 * map. equals and hashCode make two actions with the same stored arguments compare equal.
 */
package com.landeto.mf4411.features.profile.payment_methods;

import android.os.Bundle;
import android.os.Parcelable;

import com.landeto.mf4411.features.profile.payment_methods.debit.MandateDestination;

import java.io.Serializable;
import java.util.HashMap;

import marlon.mobilefor_4411.R;

import androidx.navigation.NavDirections;

/**
 * Navigation actions leaving the account payment methods screen. Each action keeps its arguments
 * in a map and turns them into a Bundle only when getArguments() is called.
 */
public class AccountPaymentMethodsFragmentDirections {
  /**
   * Each call returns a new action with its own empty map, so settings on one action never carry
   * over to the next.
   */
  public static ActionAccountPaymentMethodsToEditCustomer actionToEditCustomer() {
    return new ActionAccountPaymentMethodsToEditCustomer();
  }

  /**
   * Any argument not set here falls back to the default written in getArguments(): isMandateFailed false,
   * isActivePaymentMethod false and mandateDestination ACCOUNT.
   */
  public static class ActionAccountPaymentMethodsToEditCustomer implements NavDirections {
    /**
     * Keys are the same strings getArguments() uses as Bundle keys, and values are stored boxed. A
     * key is present only once its setter has run or the map has been filled directly, and equals
     * relies on that presence.
     */
    public final HashMap arguments = new HashMap();

    public ActionAccountPaymentMethodsToEditCustomer() {
    }

    @SuppressWarnings("unchecked")
    public ActionAccountPaymentMethodsToEditCustomer setIsMandateFailed(boolean mandateFailed) {
      // The boolean is autoboxed into the map, and getArguments() and isMandateFailed() unbox it
      // back.
      arguments.put("isMandateFailed", mandateFailed);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ActionAccountPaymentMethodsToEditCustomer setMandateDestination(
        MandateDestination mandateDestination) {
      // A null destination is rejected here, so this setter never leaves null under this key.
      if (mandateDestination == null) {
        throw new IllegalArgumentException("Argument \"mandateDestination\" is marked as non-null but was passed a null value.");
      }
      arguments.put("mandateDestination", mandateDestination);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("isMandateFailed")) {
        boolean isMandateFailed = (boolean) arguments.get("isMandateFailed");
        __outArguments.putBoolean("isMandateFailed", isMandateFailed);
      } else {
        __outArguments.putBoolean("isMandateFailed", false);
      }
      if (arguments.containsKey("isActivePaymentMethod")) {
        boolean isActivePaymentMethod = (boolean) arguments.get("isActivePaymentMethod");
        __outArguments.putBoolean("isActivePaymentMethod", isActivePaymentMethod);
      } else {
        __outArguments.putBoolean("isActivePaymentMethod", false);
      }
      if (arguments.containsKey("mandateDestination")) {
        MandateDestination mandateDestination = (MandateDestination) arguments.get("mandateDestination");
        // The type test runs on the class at runtime. A Parcelable destination is written with
        // putParcelable, and otherwise a Serializable one, which includes any enum, is written
        // with putSerializable.
        if (Parcelable.class.isAssignableFrom(MandateDestination.class) || mandateDestination == null) {
          __outArguments.putParcelable("mandateDestination", (Parcelable) Parcelable.class.cast(mandateDestination));
        } else if (Serializable.class.isAssignableFrom(MandateDestination.class)) {
          __outArguments.putSerializable("mandateDestination", (Serializable) Serializable.class.cast(mandateDestination));
        } else {
          throw new UnsupportedOperationException(MandateDestination.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // With no destination set, ACCOUNT is written, so the receiving screen finds the key
        // whether or not the setter ran.
        __outArguments.putSerializable("mandateDestination", MandateDestination.ACCOUNT);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public boolean isMandateFailed() {
      // Returns false when unset, the same default getArguments() writes, so callers see the same
      // value either way.
      return arguments.containsKey("isMandateFailed") ? (boolean) arguments.get("isMandateFailed") : false;
    }

    public boolean isActivePaymentMethod() {
      return arguments.containsKey("isActivePaymentMethod") ? (boolean) arguments.get("isActivePaymentMethod") : false;
    }

    @SuppressWarnings("unchecked")
    public MandateDestination getMandateDestination() {
      // Unlike getArguments(), this returns null rather than ACCOUNT when no destination was set.
      return (MandateDestination) arguments.get("mandateDestination");
    }

    @Override
    public int getActionId() {
      return R.id.action_accountPaymentMethodsFragment_to_editCustomerFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionAccountPaymentMethodsToEditCustomer that = (ActionAccountPaymentMethodsToEditCustomer) object;

      // Each key's presence is compared as well as its value. An action with isMandateFailed set
      // to false is not equal to one where it was never set, although both produce the same Bundle
      // and the same hashCode.
      if (arguments.containsKey("isMandateFailed") != that.arguments.containsKey("isMandateFailed")) {
        return false;
      }
      if (isMandateFailed() != that.isMandateFailed()) {
          return false;
      }
      if (arguments.containsKey("isActivePaymentMethod") != that.arguments.containsKey("isActivePaymentMethod")) {
        return false;
      }
      if (isActivePaymentMethod() != that.isActivePaymentMethod()) {
          return false;
      }
      if (arguments.containsKey("mandateDestination") != that.arguments.containsKey("mandateDestination")) {
        return false;
      }
      if (getMandateDestination() != null ? !getMandateDestination().equals(that.getMandateDestination()) : that.getMandateDestination() != null) {
          return false;
      }
      // getActionId() returns a constant, so this always matches within this class. It keeps equals in line
      // with hashCode, which also mixes in getActionId().
      if (getActionId() != that.getActionId()) {
          return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: isMandateFailed true, isActivePaymentMethod false and no destination give 31 * 1
      // + 1 = 32, then 32 * 31 = 992, then 992 * 31 = 30752, and finally 30752 * 31 +
      // getActionId().
      result = 31 * result + (isMandateFailed() ? 1 : 0);
      result = 31 * result + (isActivePaymentMethod() ? 1 : 0);
      result = 31 * result + (getMandateDestination() != null ? getMandateDestination().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountPaymentMethodsFragmentToEditCustomerFragment(actionId=" + getActionId() + "){"
          + "isMandateFailed=" + isMandateFailed()
          + ", isActivePaymentMethod=" + isActivePaymentMethod()
          + ", mandateDestination=" + getMandateDestination()
          + "}";
    }
  }
}
