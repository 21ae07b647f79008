/*
 * Holds the navigation requests leaving the current-sessions tab: five destinations that take an
 * optional session, and one that takes a QR code, a PIN code and a type. Each static factory
 * returns a new action object whose public arguments map collects the values; the navigation
 * framework then asks it for getActionId and getArguments to perform the move. The session actions
 * all turn an unset session into a null entry under the same key, while the QR-code action copies
 * only the keys its constructor stored. equals, hashCode and toString let actions be compared and
 * logged by action id and argument values.
 */
package com.landeto.mf4411.features.sessions.current;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.model.session.Session;

import androidx.navigation.NavDirections;

public class CurrentTabFragmentDirections {


    /**
     * None of the session factories takes a session. A caller attaches one afterwards with the
     * matching setSession, which returns the same action so the calls can be chained.
     */
    public static ActionToCurrentVoucherFragment actionToCurrentVoucherFragment() {
        return new ActionToCurrentVoucherFragment();
    }


    public static ActionToCurrentANPRFragment actionToCurrentANPRFragment() {
        return new ActionToCurrentANPRFragment();
    }


    /**
     * Takes all three strings up front. Unlike the other actions, this one has no setters, so its
     * arguments come only from the constructor.
     */
    public static ActionToCurrentANPRQRCodeFragment actionToCurrentANPRQRCodeFragment(String qrCode, String pinCode, String type) {
        return new ActionToCurrentANPRQRCodeFragment(qrCode, pinCode, type);
    }


    public static ActionToCurrentParkingFragment actionToCurrentParkingFragment() {
        return new ActionToCurrentParkingFragment();
    }


    public static ActionToCurrentNmbsSessionFragment actionToCurrentNmbsSessionFragment() {
        return new ActionToCurrentNmbsSessionFragment();
    }


    public static ActionToCurrentTicketingFragment actionToCurrentTicketingFragment() {
        return new ActionToCurrentTicketingFragment();
    }


    /**
     * Action to the voucher screen, carrying one optional session argument in its arguments map.
     */
    public static class ActionToCurrentVoucherFragment implements NavDirections {
        /**
         * Within this class only setSession writes to the map, so through its own methods it holds
         * at most the session key.
         */
        public final HashMap arguments = new HashMap();

        public ActionToCurrentVoucherFragment() {
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            // The result always contains a session key: the stored value when one was set,
            // otherwise a null entry.
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("session")) {
                Session session = (Session) arguments.get("session");
                // The path is chosen from the declared Session class; a stored null also goes
                // through putParcelable and is stored as null. If Session were neither Parcelable
                // nor Serializable, building the Bundle with a non-null session would throw
                // UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(Session.class) || session == null) {
                    __outBundle.putParcelable("session", (Parcelable) Parcelable.class.cast(session));
                } else if (Serializable.class.isAssignableFrom(Session.class)) {
                    __outBundle.putSerializable("session", (Serializable) Serializable.class.cast(session));
                } else {
                    throw new UnsupportedOperationException(Session.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // With no session set, the key still exists in the Bundle, holding a null value.
                __outBundle.putSerializable("session", null);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            // Each nested class returns its own id. Together with the class check in equals, this
            // keeps sibling actions from comparing equal.
            return R.id.action_current_tab_fragment_to_currentVoucherFragment;
        }

        @SuppressWarnings("unchecked")
        public Session getSession() {
            // Returns null both when the key is absent and when null was stored;
            // arguments.containsKey tells the two apart.
            return (Session) arguments.get("session");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && getClass() == object.getClass()) {
                ActionToCurrentVoucherFragment that = (ActionToCurrentVoucherFragment) object;
                // An action on which setSession(null) was called differs from one where it never
                // was, because presence is checked before the null-safe value comparison.
                if (arguments.containsKey("session") != that.arguments.containsKey("session")) {
                    return false;
                }
                if (getSession() != null ? !getSession().equals(that.getSession()) : that.getSession() != null) {
                    return false;
                }
                return getActionId() == that.getActionId();
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: with no session, result goes 31*1+0=31, then 31*31+actionId, so
            // 961+actionId.
            result = 31 * result + (getSession() != null ? getSession().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The printed name names the source fragment as well as the target, so it differs from
            // the class name.
            return "ActionCurrentTabFragmentToCurrentVoucherFragment(actionId=" + getActionId() + "){" +
                    "session=" + getSession() +
                    "}";
        }

        /**
         * Accepts null and stores the key with a null value, which equals then treats as different
         * from an unset session.
         */
        public ActionToCurrentVoucherFragment setSession(Session session) {
            this.arguments.put("session", session);
            return this;
        }
    }


    /**
     * Same single-session shape as the voucher action but aimed at the ANPR screen. Only the class
     * and action id differ, and because equals compares classes, a voucher action never equals an
     * ANPR one.
     */
    public static class ActionToCurrentANPRFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionToCurrentANPRFragment() {
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // Present key: the stored session, possibly null, is copied under "session".
            if (arguments.containsKey("session")) {
                Session session = (Session) arguments.get("session");
                if (Parcelable.class.isAssignableFrom(Session.class) || session == null) {
                    __outBundle.putParcelable("session", (Parcelable) Parcelable.class.cast(session));
                } else if (Serializable.class.isAssignableFrom(Session.class)) {
                    __outBundle.putSerializable("session", (Serializable) Serializable.class.cast(session));
                } else {
                    throw new UnsupportedOperationException(Session.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // Absent key: a null entry is written so the Bundle always has a session key.
                __outBundle.putSerializable("session", null);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            // Id of the move from the current tab to the ANPR screen.
            return R.id.action_current_tab_fragment_to_currentANPRFragment;
        }

        @SuppressWarnings("unchecked")
        public Session getSession() {
            return (Session) arguments.get("session");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && getClass() == object.getClass()) {
                ActionToCurrentANPRFragment that = (ActionToCurrentANPRFragment) object;
                // Presence must match first; otherwise an unset session and an explicit null would
                // compare equal.
                if (arguments.containsKey("session") != that.arguments.containsKey("session")) {
                    return false;
                }
                if (getSession() != null ? !getSession().equals(that.getSession()) : that.getSession() != null) {
                    return false;
                }
                return getActionId() == that.getActionId();
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Null session contributes 0, so the hash then depends only on the action id.
            result = 31 * result + (getSession() != null ? getSession().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionCurrentTabFragmentToCurrentANPRFragment(actionId=" + getActionId() + "){" +
                    "session=" + getSession() +
                    "}";
        }

        /**
         * Stores under the same "session" key that getArguments and getSession read.
         */
        public ActionToCurrentANPRFragment setSession(Session session) {
            this.arguments.put("session", session);
            return this;
        }
    }


    /**
     * Action to the ANPR QR-code screen with three string arguments, all stored by the
     * constructor.
     */
    public static class ActionToCurrentANPRQRCodeFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionToCurrentANPRQRCodeFragment(String qrCode, String pinCode, String type) {
            // All three keys are stored even when a value is null, so containsKey is true for each
            // of them and each key reaches the Bundle.
            arguments.put("qrCode", qrCode);
            arguments.put("pinCode", pinCode);
            arguments.put("type", type);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // For an action built through the constructor these checks always pass. A key removed
            // from the public map is simply left out of the Bundle, since no default is written.
            if (arguments.containsKey("qrCode")) {
                String qrCode = (String) arguments.get("qrCode");
                __outBundle.putString("qrCode", qrCode);
            }
            if (arguments.containsKey("pinCode")) {
                String pinCode = (String) arguments.get("pinCode");
                __outBundle.putString("pinCode", pinCode);
            }
            if (arguments.containsKey("type")) {
                String type = (String) arguments.get("type");
                __outBundle.putString("type", type);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_current_tab_fragment_to_currentANPRQRCodeFragment;
        }

        @SuppressWarnings("unchecked")
        public String getQrCode() {
            // Returns whatever the constructor received, null included.
            return (String) arguments.get("qrCode");
        }

        @SuppressWarnings("unchecked")
        public String getPinCode() {
            // Null if the constructor got null for the PIN code.
            return (String) arguments.get("pinCode");
        }

        @SuppressWarnings("unchecked")
        public String getType() {
            // Null if the constructor got null for the type.
            return (String) arguments.get("type");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && getClass() == object.getClass()) {
                ActionToCurrentANPRQRCodeFragment that = (ActionToCurrentANPRQRCodeFragment) object;
                // Each of the three arguments is checked in two steps: presence first, then
                // null-safe equality.
                if (arguments.containsKey("qrCode") != that.arguments.containsKey("qrCode")) {
                    return false;
                }
                if (getQrCode() != null ? !getQrCode().equals(that.getQrCode()) : that.getQrCode() != null) {
                    return false;
                }
                if (arguments.containsKey("pinCode") != that.arguments.containsKey("pinCode")) {
                    return false;
                }
                if (getPinCode() != null ? !getPinCode().equals(that.getPinCode()) : that.getPinCode() != null) {
                    return false;
                }
                if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
                    return false;
                }
                if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
                    return false;
                }
                return getActionId() == that.getActionId();
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Each null string adds 0. Example: all three null gives 31, 961, 29791, then
            // 31*29791+actionId = 923521+actionId.
            result = 31 * result + (getQrCode() != null ? getQrCode().hashCode() : 0);
            result = 31 * result + (getPinCode() != null ? getPinCode().hashCode() : 0);
            result = 31 * result + (getType() != null ? getType().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Lists the values in constructor order: qrCode, pinCode, type.
            return "ActionCurrentTabFragmentToCurrentANPRQRCodeFragment(actionId=" + getActionId() + "){" +
                    "qrCode=" + getQrCode() +
                    ", pinCode=" + getPinCode() +
                    ", type=" + getType() +
                    "}";
        }
    }


    /**
     * Action to the parking screen; same optional-session pattern, own action id.
     */
    public static class ActionToCurrentParkingFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionToCurrentParkingFragment() {
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // The "session" key name is shared by all five session actions in this class.
            if (arguments.containsKey("session")) {
                Session session = (Session) arguments.get("session");
                // A null session goes through putParcelable. A non-null one is cast to the
                // declared interface, which fails at runtime only if the object does not implement
                // it.
                if (Parcelable.class.isAssignableFrom(Session.class) || session == null) {
                    __outBundle.putParcelable("session", (Parcelable) Parcelable.class.cast(session));
                } else if (Serializable.class.isAssignableFrom(Session.class)) {
                    __outBundle.putSerializable("session", (Serializable) Serializable.class.cast(session));
                } else {
                    throw new UnsupportedOperationException(Session.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // Keeps the key present with a null value when setSession was never called.
                __outBundle.putSerializable("session", null);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            // Id of the move from the current tab to the parking screen.
            return R.id.action_current_tab_fragment_to_currentParkingFragment;
        }

        @SuppressWarnings("unchecked")
        public Session getSession() {
            return (Session) arguments.get("session");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && getClass() == object.getClass()) {
                ActionToCurrentParkingFragment that = (ActionToCurrentParkingFragment) object;
                // Presence is compared before value, as in the other session actions.
                if (arguments.containsKey("session") != that.arguments.containsKey("session")) {
                    return false;
                }
                if (getSession() != null ? !getSession().equals(that.getSession()) : that.getSession() != null) {
                    return false;
                }
                return getActionId() == that.getActionId();
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Same formula as the sibling actions: 31 times the session hash term, plus action id.
            result = 31 * result + (getSession() != null ? getSession().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionCurrentTabFragmentToCurrentParkingFragment(actionId=" + getActionId() + "){" +
                    "session=" + getSession() +
                    "}";
        }

        /**
         * Chains by returning this; null is stored rather than rejected.
         */
        public ActionToCurrentParkingFragment setSession(Session session) {
            this.arguments.put("session", session);
            return this;
        }
    }


    /**
     * Action to the session screen named by the class; it follows the same optional-session
     * pattern.
     */
    public static class ActionToCurrentNmbsSessionFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionToCurrentNmbsSessionFragment() {
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // Copies a stored session, null included, into the Bundle under "session".
            if (arguments.containsKey("session")) {
                Session session = (Session) arguments.get("session");
                if (Parcelable.class.isAssignableFrom(Session.class) || session == null) {
                    __outBundle.putParcelable("session", (Parcelable) Parcelable.class.cast(session));
                } else if (Serializable.class.isAssignableFrom(Session.class)) {
                    __outBundle.putSerializable("session", (Serializable) Serializable.class.cast(session));
                } else {
                    throw new UnsupportedOperationException(Session.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // Unset session still produces a present-but-null "session" entry.
                __outBundle.putSerializable("session", null);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            // Id of the move from the current tab to this session screen.
            return R.id.action_current_tab_fragment_to_currentNmbsSessionFragment;
        }

        @SuppressWarnings("unchecked")
        public Session getSession() {
            return (Session) arguments.get("session");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && getClass() == object.getClass()) {
                ActionToCurrentNmbsSessionFragment that = (ActionToCurrentNmbsSessionFragment) object;
                // A key set to null and a key never set are treated as different here.
                if (arguments.containsKey("session") != that.arguments.containsKey("session")) {
                    return false;
                }
                if (getSession() != null ? !getSession().equals(that.getSession()) : that.getSession() != null) {
                    return false;
                }
                return getActionId() == that.getActionId();
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // A non-null session adds its own hashCode; a null one adds 0.
            result = 31 * result + (getSession() != null ? getSession().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionCurrentTabFragmentToCurrentNmbsSessionFragment(actionId=" + getActionId() + "){" +
                    "session=" + getSession() +
                    "}";
        }

        /**
         * Overwrites any earlier session, since the map holds one value per key.
         */
        public ActionToCurrentNmbsSessionFragment setSession(Session session) {
            this.arguments.put("session", session);
            return this;
        }
    }


    /**
     * Action to the ticketing screen; the last of the five single-session actions, with its own
     * id.
     */
    public static class ActionToCurrentTicketingFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        public ActionToCurrentTicketingFragment() {
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // Whatever was stored under "session" is carried over, a stored null included.
            if (arguments.containsKey("session")) {
                Session session = (Session) arguments.get("session");
                if (Parcelable.class.isAssignableFrom(Session.class) || session == null) {
                    __outBundle.putParcelable("session", (Parcelable) Parcelable.class.cast(session));
                } else if (Serializable.class.isAssignableFrom(Session.class)) {
                    __outBundle.putSerializable("session", (Serializable) Serializable.class.cast(session));
                } else {
                    throw new UnsupportedOperationException(Session.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // No session set: the Bundle still gets the key, with a null value.
                __outBundle.putSerializable("session", null);
            }
            return __outBundle;
        }

        @Override
        public int getActionId() {
            // Id of the move from the current tab to the ticketing screen.
            return R.id.action_current_tab_fragment_to_currentTicketingFragment;
        }

        @SuppressWarnings("unchecked")
        public Session getSession() {
            return (Session) arguments.get("session");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (object != null && getClass() == object.getClass()) {
                ActionToCurrentTicketingFragment that = (ActionToCurrentTicketingFragment) object;
                // Presence of the session key must match before the values are compared.
                if (arguments.containsKey("session") != that.arguments.containsKey("session")) {
                    return false;
                }
                if (getSession() != null ? !getSession().equals(that.getSession()) : that.getSession() != null) {
                    return false;
                }
                return getActionId() == that.getActionId();
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // With no session the result is 961+actionId, as in the other session actions.
            result = 31 * result + (getSession() != null ? getSession().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionCurrentTabFragmentToCurrentTicketingFragment(actionId=" + getActionId() + "){" +
                    "session=" + getSession() +
                    "}";
        }

        /**
         * Stores the session, or null, and returns this for chaining.
         */
        public ActionToCurrentTicketingFragment setSession(Session session) {
            this.arguments.put("session", session);
            return this;
        }
    }
}
