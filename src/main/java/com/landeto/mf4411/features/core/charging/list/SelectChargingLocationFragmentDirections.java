/*
 * Wraps a ChargingLocation in NavDirections, so navigate() opens the start-charging screen with it
 * as the chargingLocation argument.
 */
package com.landeto.mf4411.features.core.charging.list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.landeto.mf4411.features.core.charging.domain.ChargingLocation;

import marlon.mobilefor_4411.R;

/** Actions out of the charging point list. */
public class SelectChargingLocationFragmentDirections {
    private SelectChargingLocationFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionSelectChargingLocationFragmentToStartChargingFragment(@NonNull ChargingLocation chargingLocation) {
        return new ActionSelectChargingLocationFragmentToStartChargingFragment(chargingLocation);
    }

    public static class ActionSelectChargingLocationFragmentToStartChargingFragment implements NavDirections {
        private final ChargingLocation chargingLocation;

        private ActionSelectChargingLocationFragmentToStartChargingFragment(@NonNull ChargingLocation chargingLocation) {
            this.chargingLocation = chargingLocation;
        }

        @NonNull
        public ChargingLocation getChargingLocation() {
            return chargingLocation;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            // putParcelable requires ChargingLocation to be Parcelable. The receiving screen reads
            // it under the key chargingLocation, which must match the destination's argument name.
            result.putParcelable("chargingLocation", chargingLocation);
            return result;
        }

        @Override
        public int getActionId() {
            // The action must lead out of the current destination in the graph, or navigate()
            // throws IllegalArgumentException.
            return R.id.action_selectChargingLocationFragment_to_startChargingFragment;
        }
    }
}
