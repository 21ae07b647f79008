/*
 * Wraps one ParkingGarage in a navigation action that the navigation component reads for its
 * action id and argument bundle. The action's constructor is private, so the static factory is the
 * only way to create one.
 */
package com.landeto.mf4411.features.ticket_garage.list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.landeto.mf4411.domain.parking.ParkingGarage;

import marlon.mobilefor_4411.R;

/** Directions from the ticket-garage list: to the new garage session screen of one garage. */
public class TicketGarageListDirections {

    private TicketGarageListDirections() {
    }

    @NonNull
    public static ActionTicketGarageListFragmentToNewTicketGarageFragment actionTicketGarageListFragmentToNewTicketGarageFragment(
            @NonNull ParkingGarage garage) {
        return new ActionTicketGarageListFragmentToNewTicketGarageFragment(garage);
    }

    public static class ActionTicketGarageListFragmentToNewTicketGarageFragment implements NavDirections {
        private final ParkingGarage garage;

        private ActionTicketGarageListFragmentToNewTicketGarageFragment(@NonNull ParkingGarage garage) {
            this.garage = garage;
        }

        @Override
        public int getActionId() {
            return R.id.action_ticketGarageListFragment_to_newTicketGarageFragment;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            // A fresh Bundle is built on every call. The key "garage" must match the argument name
            // the destination reads, or it will not find the garage.
            Bundle bundle = new Bundle();
            bundle.putParcelable("garage", garage);
            return bundle;
        }
    }
}
