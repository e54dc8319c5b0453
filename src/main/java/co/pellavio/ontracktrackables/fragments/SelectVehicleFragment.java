/*
 * Screen for choosing a vehicle for the route schedule currently selected in the OnTrackManager
 * singleton. When the view is created it installs the toolbar as the action bar and binds the
 * schedule. On every resume it rebuilds the vehicle list from the user's vehicles plus the
 * schedule's original vehicle, with duplicate plates removed. Tapping a vehicle opens attendance,
 * and the plate is passed as an argument only when it differs from the current vehicle or there is
 * no current vehicle; a separate button opens emergency mode.
 */
package co.pellavio.ontracktrackables.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.adapters.VehiclesAdapter;
import co.pellavio.ontracktrackables.databinding.FragmentSelectVehicleBinding;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Vehicle;
import co.pellavio.ontracktrackables.managers.OnTrackManager;

import java.util.ArrayList;

public class SelectVehicleFragment extends BaseFragment {
  /**
   * Set in onCreateView and read by loadActionBar, loadView and loadVehicles, so those methods
   * must run after onCreateView.
   */
  private FragmentSelectVehicleBinding binding;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_vehicle, container, false);
    // Without this, selecting the toolbar's up arrow (android.R.id.home) never reaches
    // onOptionsItemSelected.
    this.setHasOptionsMenu(true);
    return this.binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.loadActionBar();
    this.loadView();
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The up arrow behaves exactly like the system back button.
        this.getActivity().onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void loadActionBar() {
    ((AppCompatActivity) this.getActivity()).setSupportActionBar(this.binding.tbBar);
    ((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
    ((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    ((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
    ((AppCompatActivity) this.getActivity()).getSupportActionBar().setElevation(0.0f);
    ((AppCompatActivity) this.getActivity()).getSupportActionBar().setTitle(R.string.select_vehicle_fragment_title);
    // Runs after the up arrow is enabled because it tints the toolbar's navigation icon white
    // using SRC_ATOP.
    this.binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
  }

  private void loadView() {
    this.binding.setRouteSchedule(OnTrackManager.getInstance().getSelectedRouteSchedule());
    // Choosing no vehicle skips the list and goes straight to emergency mode without recording a
    // plate.
    this.binding.bNone.setOnClickListener(view -> NavHostFragment.findNavController(this).navigate(R.id.action_selectVehicleFragment_to_emergencyModeFragment));
  }

  @Override
  public void onResume() {
    super.onResume();
    // The list is rebuilt on every resume rather than once in onViewCreated, so returning to this
    // screen reflects the current schedule and user vehicles.
    this.loadVehicles();
  }

  private void loadVehicles() {
    // The first vehicle for each plate wins: the user's vehicles are kept in order, then the
    // original vehicle is appended only if its plate is not already present. For example, user
    // vehicles AAA, BBB, AAA with original BBB give the list AAA, BBB.
    ArrayList<Vehicle> vehicles = new ArrayList<>();
    for (Vehicle vehicle : OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().getUser().getVehicles()) {
      if (!this.hasVehicle(vehicles, vehicle.getPlate())) {
        vehicles.add(vehicle);
      }
    }
    Vehicle originalVehicle = OnTrackManager.getInstance().getSelectedRouteSchedule().getOriginalVehicle();
    if (null != originalVehicle && !this.hasVehicle(vehicles, originalVehicle.getPlate())) {
      vehicles.add(originalVehicle);
    }
    this.binding.lvVehicles.setAdapter(new VehiclesAdapter(vehicles));
    this.binding.lvVehicles.setOnItemClickListener((adapterView, view, position, l) -> {
      Vehicle selectedVehicle = (Vehicle) adapterView.getItemAtPosition(position);
      RouteSchedule routeSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();
      Vehicle currentVehicle;
      // For a schedule that isMine, the tap is compared against its assigned vehicle; otherwise it
      // is compared against the original vehicle.
      if (routeSchedule.isMine()) {
        currentVehicle = routeSchedule.getVehicle();
      } else {
        currentVehicle = routeSchedule.getOriginalVehicle();
      }
      if (null != currentVehicle) {
        // A matching plate navigates with no argument, so plate arrives null. A different plate,
        // or no current vehicle, sends the tapped plate; for example, current ABC and tapped XYZ
        // passes "XYZ".
        if (currentVehicle.getPlate().equals(selectedVehicle.getPlate())) {
          NavHostFragment.findNavController(this).navigate(R.id.action_selectVehicleFragment_to_attendanceFragment);
        } else {
          // Novelty - Update Vehicle
          this.goToAttendanceFragmentAndCreateNovelty(selectedVehicle.getPlate());
        }
      } else {
        // Novelty - Assign Vehicle
        this.goToAttendanceFragmentAndCreateNovelty(selectedVehicle.getPlate());
      }
    });
  }

  /**
   * Linear scan using equals on each listed vehicle's plate, so every listed plate must be
   * non-null. Calling it once per vehicle makes list building quadratic in the vehicle count.
   */
  private boolean hasVehicle(ArrayList<Vehicle> vehicles, String plate) {
    for (Vehicle vehicle : vehicles) {
      if (vehicle.getPlate().equals(plate)) {
        return true;
      }
    }
    return false;
  }

  private void goToAttendanceFragmentAndCreateNovelty(String plate) {
    // Uses the generated typed action so the plate travels under the "plate" argument key that the
    // attendance screen reads.
    SelectVehicleFragmentDirections.ActionSelectVehicleFragmentToAttendanceFragment direction = SelectVehicleFragmentDirections.actionSelectVehicleFragmentToAttendanceFragment();
    direction.setPlate(plate);
    NavHostFragment.findNavController(this).navigate(direction);
  }
}
