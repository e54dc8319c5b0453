/*
 * Static factories for the navigation actions that leave the home screen, each returning a
 * NavDirections for one action id. The action-only ones carry no arguments, while the global ones
 * delegate to NavGraphDirections so callers can reach them through this class too.
 */
package co.pellavio.ontracktrackables.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import co.pellavio.ontracktrackables.NavGraphDirections;
import co.pellavio.ontracktrackables.R;

public class HomeFragmentDirections {
    /**
     * Private constructor, since the class only holds static factories.
     */
    private HomeFragmentDirections() {
    }

    public static NavDirections actionHomeFragmentToRoutesFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_routesFragment);
    }

    public static NavDirections actionHomeFragmentToMyRoutesAndVehiclesFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_myRoutesAndVehiclesFragment);
    }

    public static NavDirections actionHomeFragmentToVirtualIdFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_virtualIdFragment);
    }

    public static NavDirections actionHomeFragmentToProfileFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_profileFragment);
    }

    public static NavDirections actionHomeFragmentToAnnouncementsFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_announcementsFragment);
    }

    public static NavDirections actionHomeFragmentToTrainingFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_trainingFragment);
    }

    public static NavDirections actionHomeFragmentToCcuSearchFragment() {
        return new ActionOnlyNavDirections(R.id.action_homeFragment_to_ccuSearchFragment);
    }

    public static NavDirections actionGlobalLoginFragment() {
        return NavGraphDirections.actionGlobalLoginFragment();
    }

    public static NavDirections actionGlobalTrackableDialogFragment() {
        return NavGraphDirections.actionGlobalTrackableDialogFragment();
    }

    /**
     * Returns the argument-bearing type rather than plain NavDirections so callers can set the
     * mode before navigating, as the home tiles do.
     */
    public static NavGraphDirections.ActionGlobalSelectOrganizationFragment actionGlobalSelectOrganizationFragment() {
        return NavGraphDirections.actionGlobalSelectOrganizationFragment();
    }
}
