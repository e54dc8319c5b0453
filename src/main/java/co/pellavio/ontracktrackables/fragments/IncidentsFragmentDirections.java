/*
 * Static factories for the global navigation actions reachable from the incidents screen, each
 * delegating to NavGraphDirections; the private constructor keeps the class from being
 * instantiated.
 */
package co.pellavio.ontracktrackables.fragments;

import androidx.navigation.NavDirections;

import co.pellavio.ontracktrackables.NavGraphDirections;

public class IncidentsFragmentDirections {
    private IncidentsFragmentDirections() {}

    public static NavDirections actionGlobalLoginFragment() {
        return NavGraphDirections.actionGlobalLoginFragment();
    }

    public static NavDirections actionGlobalTrackableDialogFragment() {
        return NavGraphDirections.actionGlobalTrackableDialogFragment();
    }

    public static NavGraphDirections.ActionGlobalSelectOrganizationFragment actionGlobalSelectOrganizationFragment() {
        return NavGraphDirections.actionGlobalSelectOrganizationFragment();
    }
}
