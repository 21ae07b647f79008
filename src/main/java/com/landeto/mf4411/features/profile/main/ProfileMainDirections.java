/*
 * Builds the navigation requests the account tab hands to the navigation controller: each static
 * factory returns a NavDirections that pairs one action id from R with an argument Bundle. Actions
 * without arguments use ActionOnlyNavDirections. Actions with arguments are nested classes that
 * keep their values in a raw HashMap keyed by argument name, and copy them into a fresh Bundle
 * each time getArguments() is called. Constructors and setters fill the map and getters read it
 * back. equals, hashCode and toString all go through those getters, so two actions match only when
 * their action id and stored arguments match.
 */
package com.landeto.mf4411.features.profile.main;

import android.os.Bundle;
import android.os.Parcelable;

import com.landeto.mf4411.domain.Customer;
import com.landeto.mf4411.features.coupon.navigation.CouponNavigationInput;
import com.landeto.mf4411.features.licenseplates.navigation.LicensePlatesNavigationInput;

import java.io.Serializable;
import java.util.HashMap;

import marlon.mobilefor_4411.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Navigation actions available from the account tab screen.
 */
public class ProfileMainDirections {
  /**
   * Passes no arguments, so the target receives no values from this action; the same holds for
   * every other factory here that returns ActionOnlyNavDirections.
   */
  public static NavDirections actionAccountTabFragmentToChangePasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_account_tab_fragment_to_changePasswordFragment);
  }

  /**
   * Targets the editCustomerFragment action id and carries no Customer, unlike
   * actionAccountTabFragmentToEditCustomerFragment, which targets profileEditCustomerFragment and
   * requires one.
   */
  public static NavDirections actionAccountTabFragmentToTwikeyEditCustomerFragment() {
    return new ActionOnlyNavDirections(R.id.action_account_tab_fragment_to_editCustomerFragment);
  }

  /**
   * Returns the action with neither flag stored; both setters return the same instance, so they
   * can be chained before the action is passed to navigation.
   */
  public static AccountPaymentMethodsAction actionAccountTabFragmentToPaymentMethodsFragment() {
    return new AccountPaymentMethodsAction();
  }

  public static NavDirections actionAccountTabFragmentToProPromoFragment() {
    return new ActionOnlyNavDirections(R.id.action_account_tab_fragment_to_proPromoFragment);
  }

  /**
   * The customer number is not checked, so a null value is stored as given and later written into
   * the bundle as null.
   */
  public static ProMenuAction actionAccountTabFragmentToProMenuFragment(String customerNumber) {
    return new ProMenuAction(customerNumber);
  }

  public static ProfileEditCustomerAction actionAccountTabFragmentToEditCustomerFragment(Customer customer) {
    return new ProfileEditCustomerAction(customer);
  }

  public static NavDirections actionAccountTabFragmentToNotificationsFragment() {
    return new ActionOnlyNavDirections(R.id.action_account_tab_fragment_to_notificationsFragment);
  }

  public static NavDirections actionAccountTabFragmentToSmsNotificationsFragment() {
    return new ActionOnlyNavDirections(R.id.action_account_tab_fragment_to_smsNotificationsFragment);
  }

  public static NavDirections actionAccountTabFragmentToLanguagePickerFragment() {
    return new ActionOnlyNavDirections(R.id.action_account_tab_fragment_to_languagePickerFragment);
  }

  public static NavDirections actionAccountTabFragmentToInvoicesFragment() {
    return new ActionOnlyNavDirections(R.id.action_account_tab_fragment_to_invoicesFragment);
  }

  public static NavDirections actionAccountTabFragmentToHandi2ParkInputFragment() {
    return new ActionOnlyNavDirections(R.id.action_account_tab_fragment_to_handi2ParkInputFragment);
  }

  public static NavDirections actionAccountTabFragmentToHandi2ParkCardFragment() {
    return new ActionOnlyNavDirections(R.id.action_account_tab_fragment_to_handi2ParkCardFragment);
  }

  /**
   * As with the customer number, a null url is accepted here and reaches the bundle as a null
   * string.
   */
  public static WebAction actionAccountTabFragmentToWebFragment(String url) {
    return new WebAction(url);
  }

  /**
   * A null input fails at once with IllegalArgumentException from the constructor, before any
   * navigation is attempted.
   */
  public static RedeemableCouponAction actionAccountTabFragmentToRedeemableCouponFragment(CouponNavigationInput input) {
    return new RedeemableCouponAction(input);
  }

  /**
   * This action id names profileFragment as its source rather than account_tab_fragment, unlike
   * every other factory in this class.
   */
  public static LicensePlatesAction actionProfileFragmentToLicensePlatesFragment(LicensePlatesNavigationInput input) {
    return new LicensePlatesAction(input);
  }

  public static class LicensePlatesAction implements NavDirections {
    /**
     * Holds the single argument under the key "input"; the map is public and untyped, so every
     * read casts the value back to LicensePlatesNavigationInput.
     */
    public final HashMap arguments = new HashMap();

    public LicensePlatesAction(LicensePlatesNavigationInput input) {
      // Refusing null here means getInput() only returns null if the public map is changed after
      // construction.
      if (input == null) {
        throw new IllegalArgumentException("Argument \"input\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("input", input);
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_profileFragment_to_licensePlatesFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("input")) {
        LicensePlatesNavigationInput input = (LicensePlatesNavigationInput) arguments.get("input");
        // The branch is chosen from the declared class, not the instance: if
        // LicensePlatesNavigationInput implements Parcelable, every value goes through
        // putParcelable, and a null value takes that path too because casting null cannot fail.
        if (Parcelable.class.isAssignableFrom(LicensePlatesNavigationInput.class) || input == null) {
          __result.putParcelable("input", Parcelable.class.cast(input));
        } else if (Serializable.class.isAssignableFrom(LicensePlatesNavigationInput.class)) {
          __result.putSerializable("input", Serializable.class.cast(input));
        } else {
          // Reached only when the class implements neither interface; the error then appears each
          // time getArguments() runs, not when the action is built.
          throw new UnsupportedOperationException(LicensePlatesNavigationInput.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public LicensePlatesNavigationInput getInput() {
      return (LicensePlatesNavigationInput) arguments.get("input");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      // Comparing getClass() instead of using instanceof means a subclass instance never equals an
      // instance of this class, keeping equals symmetric.
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      LicensePlatesAction that = (LicensePlatesAction) object;
      // Key presence is compared apart from the value, so an action whose map lost the key differs
      // from one holding null, even though getInput() is null for both.
      if (arguments.containsKey("input") != that.arguments.containsKey("input")) {
        return false;
      }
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
      // Starts from 1 and folds in each field with 31, then the action id. With a null input the
      // result is 31 * (31 + 0) + getActionId(), that is 961 + getActionId().
      result = 31 * result + (getInput() != null ? getInput().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionProfileFragmentToLicensePlatesFragment("
          + "actionId=" + getActionId()
          + ")"
          + "{input=" + getInput()
          + "}";
    }
  }

  public static class AccountPaymentMethodsAction implements NavDirections {
    /**
     * Holds Boolean values only for the flags a setter was called for; a flag never set has no
     * entry at all.
     */
    public final HashMap arguments = new HashMap();

    public AccountPaymentMethodsAction() {
    }

    /**
     * Setting a flag stores it in the map; getArguments() writes false for any flag never set, so the target
     * always receives both keys.
     */
    public AccountPaymentMethodsAction setIsTwikeyError(boolean mandateFailed) {
      // The map key is isMandateFailed, which getMandateFailed() and getArguments() both read.
      this.arguments.put("isMandateFailed", mandateFailed);
      return this;
    }

    public AccountPaymentMethodsAction setIsTwikeyRedirect(boolean twikeyRedirect) {
      // Stored under isTwikeyRedirect in the map, but getArguments() writes this flag to the
      // bundle under isActivePaymentMethod.
      this.arguments.put("isTwikeyRedirect", twikeyRedirect);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_account_tab_fragment_to_accountPaymentMethodsFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isMandateFailed")) {
        // Unboxes the stored Boolean; the setters only store booleans, so the cast holds unless
        // the public map is written to directly.
        boolean isMandateFailed = (boolean) arguments.get("isMandateFailed");
        __result.putBoolean("isMandateFailed", isMandateFailed);
      } else {
        __result.putBoolean("isMandateFailed", false);
      }
      if (arguments.containsKey("isTwikeyRedirect")) {
        boolean isTwikeyRedirect = (boolean) arguments.get("isTwikeyRedirect");
        // The bundle key here is isActivePaymentMethod while the map key is isTwikeyRedirect, so
        // renaming one of them does not rename the other.
        __result.putBoolean("isActivePaymentMethod", isTwikeyRedirect);
      } else {
        __result.putBoolean("isActivePaymentMethod", false);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getMandateFailed() {
      // Falls back to false when unset, the same default getArguments() writes, so toString and
      // hashCode show the value the target will receive.
      return arguments.containsKey("isMandateFailed") ? (boolean) arguments.get("isMandateFailed") : false;
    }

    @SuppressWarnings("unchecked")
    public boolean getTwikeyRedirect() {
      return arguments.containsKey("isTwikeyRedirect") ? (boolean) arguments.get("isTwikeyRedirect") : false;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      AccountPaymentMethodsAction that = (AccountPaymentMethodsAction) object;
      // Presence is compared before value: an action with isMandateFailed set to false does not
      // equal one where it was never set, although both give the same bundle and the same hash
      // code.
      if (arguments.containsKey("isMandateFailed") != that.arguments.containsKey("isMandateFailed")) {
        return false;
      }
      if (getMandateFailed() != that.getMandateFailed()) {
        return false;
      }
      // The redirect flag follows the same rule, so setting it explicitly to false also changes
      // equality but not the bundle.
      if (arguments.containsKey("isTwikeyRedirect") != that.arguments.containsKey("isTwikeyRedirect")) {
        return false;
      }
      if (getTwikeyRedirect() != that.getTwikeyRedirect()) {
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
      // Each flag adds 1 or 0 before the next multiply. With both set it is 31 * (31 * (31 + 1) +
      // 1) + getActionId(), that is 30783 + getActionId(); with both false it is 29791 + getActionId().
      result = 31 * result + (getMandateFailed() ? 1 : 0);
      result = 31 * result + (getTwikeyRedirect() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountTabFragmentToAccountPaymentMethodsFragment("
          + "actionId=" + getActionId()
          + ")"
          + "{isMandateFailed=" + getMandateFailed()
          + ", isTwikeyRedirect=" + getTwikeyRedirect()
          + "}";
    }
  }

  public static class WebAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public WebAction(String url) {
      // The url is stored even when null, so the key is always present and getArguments() always
      // writes a url entry, possibly null.
      arguments.put("url", url);
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_account_tab_fragment_to_webFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      WebAction that = (WebAction) object;
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      // Null urls compare equal to each other; otherwise String.equals decides.
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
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
      // With url "a", whose String hash is 97, the result is 31 * (31 + 97) + getActionId(), that
      // is 3968 + getActionId().
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountTabFragmentToWebFragment("
          + "actionId=" + getActionId()
          + ")"
          + "{url=" + getUrl()
          + "}";
    }
  }

  public static class ProMenuAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ProMenuAction(String customerNumber) {
      // Like the url, the customer number is stored unconditionally, so the key is always present
      // and a null value passes through to the bundle.
      arguments.put("customerNumber", customerNumber);
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_account_tab_fragment_to_proMenuFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("customerNumber")) {
        String customerNumber = (String) arguments.get("customerNumber");
        __result.putString("customerNumber", customerNumber);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public String getCustomerNumber() {
      return (String) arguments.get("customerNumber");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ProMenuAction that = (ProMenuAction) object;
      if (arguments.containsKey("customerNumber") != that.arguments.containsKey("customerNumber")) {
        return false;
      }
      // Two actions with null customer numbers are equal when their action ids match; otherwise
      // String.equals decides.
      if (getCustomerNumber() != null ? !getCustomerNumber().equals(that.getCustomerNumber()) : that.getCustomerNumber() != null) {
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
      // With customer number "7", whose String hash is 55, the result is 31 * (31 + 55) +
      // getActionId(), that is 2666 + getActionId().
      result = 31 * result + (getCustomerNumber() != null ? getCustomerNumber().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountTabFragmentToProMenuFragment("
          + "actionId=" + getActionId()
          + ")"
          + "{customerNumber=" + getCustomerNumber()
          + "}";
    }
  }

  public static class ProfileEditCustomerAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public ProfileEditCustomerAction(Customer customer) {
      // Refusing null means the edit screen always receives a Customer unless the public map is
      // changed after construction.
      if (customer == null) {
        throw new IllegalArgumentException("Argument \"customer\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("customer", customer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_account_tab_fragment_to_profileEditCustomerFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("customer")) {
        Customer customer = (Customer) arguments.get("customer");
        // Customer goes through the same Parcelable-then-Serializable choice as the other object
        // arguments, decided by the class rather than by the value.
        if (Parcelable.class.isAssignableFrom(Customer.class) || customer == null) {
          __result.putParcelable("customer", Parcelable.class.cast(customer));
        } else if (Serializable.class.isAssignableFrom(Customer.class)) {
          __result.putSerializable("customer", Serializable.class.cast(customer));
        } else {
          // Thrown at getArguments() time if Customer implements neither interface, so building
          // the action still succeeds in that case.
          throw new UnsupportedOperationException(Customer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public Customer getCustomer() {
      return (Customer) arguments.get("customer");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ProfileEditCustomerAction that = (ProfileEditCustomerAction) object;
      if (arguments.containsKey("customer") != that.arguments.containsKey("customer")) {
        return false;
      }
      // Equality defers to Customer.equals, so two actions match only as far as that method says
      // their customers match.
      if (getCustomer() != null ? !getCustomer().equals(that.getCustomer()) : that.getCustomer() != null) {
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
      // Defers to Customer.hashCode, which keeps this consistent with equals as long as Customer's
      // own equals and hashCode agree.
      result = 31 * result + (getCustomer() != null ? getCustomer().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountTabFragmentToProfileEditCustomerFragment("
          + "actionId=" + getActionId()
          + ")"
          + "{customer=" + getCustomer()
          + "}";
    }
  }

  public static class RedeemableCouponAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public RedeemableCouponAction(CouponNavigationInput input) {
      // The coupon input is checked the same way as the license plate input, so a null value never
      // enters the map through this constructor.
      if (input == null) {
        throw new IllegalArgumentException("Argument \"input\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("input", input);
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_account_tab_fragment_to_redeemableCouponFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("input")) {
        CouponNavigationInput input = (CouponNavigationInput) arguments.get("input");
        // Same class-based choice as above: a Parcelable CouponNavigationInput always goes through
        // putParcelable, and the Serializable path is used only when the class is not Parcelable.
        if (Parcelable.class.isAssignableFrom(CouponNavigationInput.class) || input == null) {
          __result.putParcelable("input", Parcelable.class.cast(input));
        } else if (Serializable.class.isAssignableFrom(CouponNavigationInput.class)) {
          __result.putSerializable("input", Serializable.class.cast(input));
        } else {
          throw new UnsupportedOperationException(CouponNavigationInput.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public CouponNavigationInput getInput() {
      return (CouponNavigationInput) arguments.get("input");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      RedeemableCouponAction that = (RedeemableCouponAction) object;
      if (arguments.containsKey("input") != that.arguments.containsKey("input")) {
        return false;
      }
      // Null inputs compare equal; otherwise equality rests on CouponNavigationInput.equals.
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
      // With a null input the result is 961 + getActionId(), the same formula as the license plate
      // action, so the two classes differ in hash only through their inputs and action ids.
      result = 31 * result + (getInput() != null ? getInput().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountTabFragmentToRedeemableCouponFragment("
          + "actionId=" + getActionId()
          + ")"
          + "{input=" + getInput()
          + "}";
    }
  }
}
