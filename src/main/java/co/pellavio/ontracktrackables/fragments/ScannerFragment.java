/*
 * Declares a fragment whose behaviour comes entirely from BaseFragment.
 */
package co.pellavio.ontracktrackables.fragments;

public class ScannerFragment extends BaseFragment {
}
