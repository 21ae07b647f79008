/*
 * Builds the navigation actions from the session history tab to the five history detail screens,
 * all of one ActionToHistory type. They differ only in the action id. The caller attaches the
 * session with setSession, and getArguments puts it under "session" for the target screen.
 */
package com.landeto.mf4411.features.sessions.history;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.Objects;

import marlon.mobilefor_4411.R;
import marlon.mobilefor_4411.core.model.session.Session;

/**
 * Directions from the history tab to the detail screen of a stopped session; each action carries
 * the session as the "session" argument.
 */
public class SessionHistoryTabDirections {
    /**
     * No instances are made. Only the static factories are used.
     */
    private SessionHistoryTabDirections() {
    }

    @NonNull
    public static ActionToHistory actionToHistoryParking() {
        return new ActionToHistory(R.id.action_history_tab_to_historyParkingFragment);
    }

    @NonNull
    public static ActionToHistory actionToHistoryVoucher() {
        return new ActionToHistory(R.id.action_history_tab_to_historyVoucherFragment);
    }

    @NonNull
    public static ActionToHistory actionToHistoryTicketing() {
        return new ActionToHistory(R.id.action_history_tab_to_historyTicketingFragment);
    }

    @NonNull
    public static ActionToHistory actionToHistoryANPR() {
        return new ActionToHistory(R.id.action_history_tab_to_historyANPRFragment);
    }

    @NonNull
    public static ActionToHistory actionToHistoryNmbsSession() {
        return new ActionToHistory(R.id.action_history_tab_to_historyNmbsSessionFragment);
    }

    /**
     * One class serves all five actions, so two of them are never equal unless their action ids
     * match.
     */
    public static class ActionToHistory implements NavDirections {
        private final int actionId;
        @Nullable
        private Session session;

        private ActionToHistory(int actionId) {
            this.actionId = actionId;
        }

        /**
         * This returns the same object so calls can be chained. Null is accepted.
         */
        @NonNull
        public ActionToHistory setSession(@Nullable Session session) {
            this.session = session;
            return this;
        }

        @Nullable
        public Session getSession() {
            return session;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            // The "session" key is always present, even when the session is null.
            Bundle bundle = new Bundle();
            bundle.putParcelable("session", session);
            return bundle;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToHistory that = (ActionToHistory) object;
            // Equality uses the action id and the session, which matches the fields hashCode
            // combines.
            return actionId == that.actionId && Objects.equals(session, that.session);
        }

        @Override
        public int hashCode() {
            // A null session adds 0, so a null session never throws here.
            return 31 * actionId + (session != null ? session.hashCode() : 0);
        }
    }
}
