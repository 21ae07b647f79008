/*
 * Holds three navigation arguments read from a Bundle, falling back to defaults when a key is
 * absent: false for both booleans and MandateDestination.ACCOUNT for the destination. The values
 * sit in a raw HashMap keyed by argument name, and the getters cast them back out. equals,
 * hashCode and toString are built from those getters.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.landeto.mf4411.features.profile.payment_methods.debit.MandateDestination;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class DebitEditCustomerFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. fromBundle always stores all three keys, which keeps the
   * boolean getters from unboxing null. An instance made with the no-argument constructor has an
   * empty map, so its boolean getters throw NullPointerException.
   */
  public final HashMap values = new HashMap();

  @SuppressWarnings("unchecked")
  public static DebitEditCustomerFragmentArgs fromBundle(Bundle bundle) {
    DebitEditCustomerFragmentArgs __result = new DebitEditCustomerFragmentArgs();
    // The class loader is set before bundle.get so that a parcelled or serialized
    // MandateDestination can be unmarshalled.
    bundle.setClassLoader(DebitEditCustomerFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isMandateFailed")) {
      boolean isMandateFailed = bundle.getBoolean("isMandateFailed");
      __result.values.put("isMandateFailed", isMandateFailed);
    } else {
      __result.values.put("isMandateFailed", false);
    }
    if (bundle.containsKey("isActivePaymentMethod")) {
      boolean isActivePaymentMethod = bundle.getBoolean("isActivePaymentMethod");
      __result.values.put("isActivePaymentMethod", isActivePaymentMethod);
    } else {
      __result.values.put("isActivePaymentMethod", false);
    }
    if (bundle.containsKey("mandateDestination")) {
      // The check depends only on the class, so either every bundle that carries the key is
      // accepted or every one throws UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(MandateDestination.class) || Serializable.class.isAssignableFrom(MandateDestination.class)) {
        MandateDestination mandateDestination = (MandateDestination) bundle.get("mandateDestination");
        // A key that is present but holds null is rejected, while a missing key falls back to
        // ACCOUNT.
        if (mandateDestination == null) {
          throw new IllegalArgumentException("Argument \"mandateDestination\" is marked as non-null but was passed a null value.");
        }
        __result.values.put("mandateDestination", mandateDestination);
      } else {
        throw new UnsupportedOperationException(MandateDestination.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.values.put("mandateDestination", MandateDestination.ACCOUNT);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsActivePaymentMethod() {
    return (boolean) values.get("isActivePaymentMethod");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsMandateFailed() {
    return (boolean) values.get("isMandateFailed");
  }

  @SuppressWarnings("unchecked")
  public MandateDestination getMandateDestination() {
    return (MandateDestination) values.get("mandateDestination");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DebitEditCustomerFragmentArgs that = (DebitEditCustomerFragmentArgs) object;
    // Two instances are equal only if they agree on which keys are present and on each value,
    // compared with == for the booleans and equals for the destination.
    if (values.containsKey("isMandateFailed") != that.values.containsKey("isMandateFailed")) {
      return false;
    }
    if (getIsMandateFailed() != that.getIsMandateFailed()) {
      return false;
    }
    if (values.containsKey("isActivePaymentMethod") != that.values.containsKey("isActivePaymentMethod")) {
      return false;
    }
    if (getIsActivePaymentMethod() != that.getIsActivePaymentMethod()) {
      return false;
    }
    if (values.containsKey("mandateDestination") != that.values.containsKey("mandateDestination")) {
      return false;
    }
    if (getMandateDestination() != null ? !getMandateDestination().equals(that.getMandateDestination()) : that.getMandateDestination() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: isMandateFailed true, isActivePaymentMethod false and a null destination give
    // 31*1+1=32, then 32*31+0=992, then 992*31+0=30752.
    result = 31 * result + (getIsMandateFailed() ? 1 : 0);
    result = 31 * result + (getIsActivePaymentMethod() ? 1 : 0);
    result = 31 * result + (getMandateDestination() != null ? getMandateDestination().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DebitEditCustomerFragmentArgs{"
        + "isMandateFailed=" + getIsMandateFailed()
        + ", isActivePaymentMethod=" + getIsActivePaymentMethod()
        + ", mandateDestination=" + getMandateDestination()
        + "}";
  }
}
