/*
 * Holds the navigation arguments for a fragment, of which there is one, an optional Session kept
 * in a map under the key "session". fromBundle fills the map from a Bundle, and getSession,
 * equals, hashCode and toString all read that one entry back.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;

import marlon.mobilefor_4411.core.model.session.Session;

public class CurrentTicketingFragmentArgs implements androidx.navigation.NavArgs {
  public final HashMap values = new HashMap();

  @SuppressWarnings("unchecked")
  @NonNull
  public static CurrentTicketingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CurrentTicketingFragmentArgs __result = new CurrentTicketingFragmentArgs();
    // Setting the class loader first lets the Bundle rebuild a Session, which is an app class,
    // when get is called below.
    bundle.setClassLoader(CurrentTicketingFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("session")) {
      // Session is checked at run time against both marker types; a type that is neither throws
      // here instead of failing in the cast.
      if (Parcelable.class.isAssignableFrom(Session.class) || Serializable.class.isAssignableFrom(Session.class)) {
        Session session = (Session) bundle.get("session");
        __result.values.put("session", session);
      } else {
        throw new UnsupportedOperationException(Session.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key still stores an explicit null, so containsKey is true for every instance
      // built by fromBundle.
      __result.values.put("session", null);
    }
    return __result;
  }

  @SuppressWarnings({"unchecked", "InlinedApi"})
  @Nullable
  public Session getSession() {
    return (Session) values.get("session");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CurrentTicketingFragmentArgs that = (CurrentTicketingFragmentArgs) object;
    // Key presence is compared first, so an instance from the public constructor, whose map is
    // empty, is unequal to one from fromBundle whose session is null.
    if (values.containsKey("session") != that.values.containsKey("session")) {
      return false;
    }
    if (getSession() != null ? !getSession().equals(that.getSession()) : that.getSession() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the session feeds the hash, keeping it consistent with equals; a null session adds 0,
    // giving 31 * 1 + 0 = 31.
    result = 31 * result + (getSession() != null ? getSession().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CurrentTicketingFragmentArgs{"
        + "session=" + getSession()
        + "}";
  }

}
