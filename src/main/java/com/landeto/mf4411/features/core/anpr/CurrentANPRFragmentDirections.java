/*
 * NavDirections for one action. The static factory builds an object holding the QR code, PIN code
 * and type, and the NavController reads the action id and the argument bundle from it.
 */
package com.landeto.mf4411.features.core.anpr;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import marlon.mobilefor_4411.R;

/**
 * Directions from the current ANPR session screen: to its access-code (QR) screen, with the same
 * argument keys as the current-sessions tab's action to that screen.
 */
public class CurrentANPRFragmentDirections {

    /**
     * No instances: only the static factory is used.
     */
    private CurrentANPRFragmentDirections() {
    }

    @NonNull
    public static ActionCurrentANPRFragmentToCurrentANPRQRCodeFragment actionCurrentANPRFragmentToCurrentANPRQRCodeFragment(
            @Nullable String qrCode, @Nullable String pinCode, @Nullable String type) {
        return new ActionCurrentANPRFragmentToCurrentANPRQRCodeFragment(qrCode, pinCode, type);
    }

    public static class ActionCurrentANPRFragmentToCurrentANPRQRCodeFragment implements NavDirections {
        private final String qrCode;
        private final String pinCode;
        private final String type;

        private ActionCurrentANPRFragmentToCurrentANPRQRCodeFragment(String qrCode, String pinCode, String type) {
            this.qrCode = qrCode;
            this.pinCode = pinCode;
            this.type = type;
        }

        @Override
        public int getActionId() {
            // Navigating with it needs this action to be reachable from the current destination of
            // the graph.
            return R.id.action_currentANPRFragment_to_currentANPRQRCodeFragment;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The keys must equal the argument names of the target destination; null values are
            // stored as null.
            bundle.putString("qrCode", qrCode);
            bundle.putString("pinCode", pinCode);
            bundle.putString("type", type);
            return bundle;
        }
    }
}
