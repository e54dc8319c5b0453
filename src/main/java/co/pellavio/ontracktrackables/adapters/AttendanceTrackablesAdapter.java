/*
 * Feeds a list widget a mixed list of attendance rows: Integer entries stand for the must-board
 * header, the will-not-board header and the closing actions row, and every other entry is a
 * Trackable. getView picks one of four row layouts from getItemViewType and reuses recycled rows
 * through a view holder kept in the row's tag. Tapping confirm on a trackable row starts a
 * five-second delayed change that saves or removes its attendance status through AttendanceManager
 * and then regroups the list with sortElements. The Filter keeps an unfiltered snapshot in objects
 * and swaps displayedObjects for a regrouped, name- or code-matched list, while sortElements
 * rewrites displayedObjects in place.
 */
package co.pellavio.ontracktrackables.adapters;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.databinding.AttendanceActionsRowBinding;
import co.pellavio.ontracktrackables.databinding.AttendanceMustBoardRowBinding;
import co.pellavio.ontracktrackables.databinding.AttendanceTrackableRowBinding;
import co.pellavio.ontracktrackables.databinding.AttendanceWillNotBoardRowBinding;
import co.pellavio.ontracktrackables.entities.Route;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.fragments.AttendanceFragment;
import co.pellavio.ontracktrackables.managers.AttendanceManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;

import java.util.ArrayList;

public class AttendanceTrackablesAdapter extends BaseAdapter implements Filterable {

    /**
     * These codes serve both as view types and as list entries, so getItemViewType can return a
     * stored entry directly; they must stay within 0..3 to match getViewTypeCount.
     */
    public static final Integer MUST_BOARD = 0;
    public static final Integer WILL_NOT_BOARD = 1;
    public static final Integer TRACKABLE = 2;
    public static final Integer ACTIONS = 3;

    /**
     * Unfiltered snapshot, null until performFiltering first runs; filterElements searches this
     * list, not displayedObjects.
     */
    private ArrayList<Object> objects;
    /**
     * Rows now shown: headers as Integer codes, Trackables, and ACTIONS last; replaced by
     * publishResults and rebuilt in place by sortElements.
     */
    private ArrayList<Object> displayedObjects;
    private AttendanceFragment.ActionListener listener;

    /**
     * The caller's list becomes displayedObjects itself, so sortElements later clears and refills
     * that same list.
     */
    public AttendanceTrackablesAdapter(ArrayList<Object> objects, AttendanceFragment.ActionListener listener) {
        this.displayedObjects = objects;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = displayedObjects.get(position);

        // Section headers and the actions row are stored as their view type
        if (item instanceof Integer) {
            return (Integer) item;
        } else {
            return TRACKABLE;
        }
    }

    @Override
    public int getViewTypeCount() {
        // The list widget requires every type from getItemViewType to be below this count, so
        // adding a row type means raising it.
        return 4;
    }

    @Override
    public int getCount() {
        return displayedObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return displayedObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever sorting or filtering reorders
        // rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The framework only hands back a convertView built for the same view type, so each branch
        // can cast its tag to its own holder type.
        if (getItemViewType(position) == MUST_BOARD) {
            MustBoardViewHolder mustBoardViewHolder;

            if (convertView == null) {
                AttendanceMustBoardRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.attendance_must_board_row, parent, false);
                mustBoardViewHolder = new MustBoardViewHolder(binding);
                binding.getRoot().setTag(mustBoardViewHolder);
            } else {
                mustBoardViewHolder = (MustBoardViewHolder) convertView.getTag();
            }

            // Header rows bind no data, so a recycled view is returned unchanged.
            return mustBoardViewHolder.binding.getRoot();
        } else if (getItemViewType(position) == WILL_NOT_BOARD) {
            WillNotBoardViewHolder willNotBoardViewHolder;

            if (convertView == null) {
                AttendanceWillNotBoardRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.attendance_will_not_board_row, parent, false);
                willNotBoardViewHolder = new WillNotBoardViewHolder(binding);
                binding.getRoot().setTag(willNotBoardViewHolder);
            } else {
                willNotBoardViewHolder = (WillNotBoardViewHolder) convertView.getTag();
            }

            return willNotBoardViewHolder.binding.getRoot();
        } else if (getItemViewType(position) == TRACKABLE) {
            TrackableViewHolder trackableViewHolder;

            if (convertView == null) {
                AttendanceTrackableRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.attendance_trackable_row, parent, false);
                trackableViewHolder = new TrackableViewHolder(binding);
                binding.getRoot().setTag(trackableViewHolder);
            } else {
                trackableViewHolder = (TrackableViewHolder) convertView.getTag();
            }

            // The view type check above guarantees this entry is a Trackable.
            Trackable trackable = (Trackable) displayedObjects.get(position);
            trackableViewHolder.binding.setTrackable(trackable);
            trackableViewHolder.binding.setRouteType(OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getType());

            // Example: a trackable in route with UNDEFINED status, not preparing, on a PICK_UP
            // route shows only the pick-up card, with confirm hidden when the organization takes
            // attendance only by QR.
            if (trackable.inRoute()) {
                if (trackable.getStatus() == Trackable.TrackableStatus.UNDEFINED) {
                    Route.RouteType routeType = OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getType();

                    // While a change is pending, cancel replaces confirm so the tap can be undone
                    // before the delay ends.
                    if (trackable.isPreparing()) {
                        trackableViewHolder.binding.rlCardEnabledDelivery.setVisibility(routeType == Route.RouteType.DELIVERY ? View.VISIBLE : View.GONE);
                        trackableViewHolder.binding.rlCardEnabledPickUp.setVisibility(routeType == Route.RouteType.PICK_UP ? View.VISIBLE : View.GONE);
                        trackableViewHolder.binding.rlCardDisabled.setVisibility(View.GONE);
                        trackableViewHolder.binding.tvConfirm.setVisibility(View.GONE);
                        trackableViewHolder.binding.rlCancel.setVisibility(View.VISIBLE);
                    } else {
                        trackableViewHolder.binding.rlCardEnabledDelivery.setVisibility(routeType == Route.RouteType.DELIVERY ? View.VISIBLE : View.GONE);
                        trackableViewHolder.binding.rlCardEnabledPickUp.setVisibility(routeType == Route.RouteType.PICK_UP ? View.VISIBLE : View.GONE);
                        trackableViewHolder.binding.rlCardDisabled.setVisibility(View.GONE);
                        trackableViewHolder.binding.tvConfirm.setVisibility(OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().isAttendanceOnlyByQr() ? View.GONE : View.VISIBLE);
                        trackableViewHolder.binding.rlCancel.setVisibility(View.GONE);
                    }
                } else {
                    // A status is already set, so the disabled card shows, and its confirm starts
                    // clearing that status.
                    if (trackable.isPreparing()) {
                        trackableViewHolder.binding.rlCardEnabledDelivery.setVisibility(View.GONE);
                        trackableViewHolder.binding.rlCardEnabledPickUp.setVisibility(View.GONE);
                        trackableViewHolder.binding.rlCardDisabled.setVisibility(View.VISIBLE);
                        trackableViewHolder.binding.tvConfirmDisabled.setVisibility(View.GONE);
                        trackableViewHolder.binding.rlCancelDisabled.setVisibility(View.VISIBLE);
                    } else {
                        trackableViewHolder.binding.rlCardEnabledDelivery.setVisibility(View.GONE);
                        trackableViewHolder.binding.rlCardEnabledPickUp.setVisibility(View.GONE);
                        trackableViewHolder.binding.rlCardDisabled.setVisibility(View.VISIBLE);
                        trackableViewHolder.binding.tvConfirmDisabled.setVisibility(OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().isAttendanceOnlyByQr() ? View.GONE : View.VISIBLE);
                        trackableViewHolder.binding.rlCancelDisabled.setVisibility(View.GONE);
                    }
                }
            } else {
                // Trackables outside the route get the disabled card with neither confirm nor
                // cancel.
                trackableViewHolder.binding.rlCardEnabledDelivery.setVisibility(View.GONE);
                trackableViewHolder.binding.rlCardEnabledPickUp.setVisibility(View.GONE);
                trackableViewHolder.binding.rlCardDisabled.setVisibility(View.VISIBLE);
                trackableViewHolder.binding.tvConfirmDisabled.setVisibility(View.GONE);
                trackableViewHolder.binding.rlCancelDisabled.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind because the holder may be reused for another
            // trackable; each lambda captures this row's trackable.
            trackableViewHolder.binding.tvConfirm.setOnClickListener(v -> {
                trackable.setPreparing(true);
                // Redraw at once so the row switches to its preparing layout with the cancel
                // button.
                AttendanceTrackablesAdapter.this.notifyDataSetChanged();

                // Mark as present after a short delay
                Handler handler = new Handler();
                Runnable runnable = () -> {
                    trackable.setPreparing(false);
                    trackable.setStatus(Trackable.TrackableStatus.PRESENT);
                    // The PRESENT status is stored under the selected route schedule id and the
                    // trackable code.
                    AttendanceManager.getInstance().saveStatus(OnTrackManager.getInstance().getSelectedRouteSchedule().getId(), trackable.getCode());
                    sortElements();
                };

                // Runs after 5000 ms on the looper of the thread that created the handler, here
                // the thread handling the click.
                handler.postDelayed(runnable, 5000);
                // The pending handler and runnable are stored on the trackable itself.
                trackable.setHandler(handler, runnable);
            });

            trackableViewHolder.binding.tvConfirmDisabled.setOnClickListener(v -> {
                trackable.setPreparing(true);
                AttendanceTrackablesAdapter.this.notifyDataSetChanged();

                // Clear the status after a short delay
                Handler handler = new Handler();
                Runnable runnable = () -> {
                    trackable.setPreparing(false);
                    trackable.setStatus(Trackable.TrackableStatus.UNDEFINED);
                    // Removes the stored status for this route schedule and trackable code, the
                    // reverse of saveStatus.
                    AttendanceManager.getInstance().removeStatus(OnTrackManager.getInstance().getSelectedRouteSchedule().getId(), trackable.getCode());
                    sortElements();
                };

                handler.postDelayed(runnable, 5000);
                trackable.setHandler(handler, runnable);
            });

            // Cancel only clears the preparing flag and redraws the row.
            trackableViewHolder.binding.rlCancel.setOnClickListener(v -> {
                trackable.setPreparing(false);
                AttendanceTrackablesAdapter.this.notifyDataSetChanged();
            });

            trackableViewHolder.binding.rlCancelDisabled.setOnClickListener(v -> {
                trackable.setPreparing(false);
                AttendanceTrackablesAdapter.this.notifyDataSetChanged();
            });

            return trackableViewHolder.binding.getRoot();
        } else {
            ActionsViewHolder actionsViewHolder;

            if (convertView == null) {
                AttendanceActionsRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.attendance_actions_row, parent, false);
                actionsViewHolder = new ActionsViewHolder(binding);
                binding.getRoot().setTag(actionsViewHolder);
            } else {
                actionsViewHolder = (ActionsViewHolder) convertView.getTag();
            }

            // The actions row forwards both buttons to the fragment's listener.
            actionsViewHolder.binding.bSomethingIsWrong.setOnClickListener(v -> listener.onSomethingIsWrong());

            actionsViewHolder.binding.bStartRoute.setOnClickListener(v -> listener.onStartRoute());

            return actionsViewHolder.binding.getRoot();
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Android runs this on a worker thread and publishResults on the UI thread.
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                ArrayList<Object> filteredElements = new ArrayList<>();

                // Keep a copy of the unfiltered list on first use
                synchronized (AttendanceTrackablesAdapter.this) {
                    // Locking on the adapter, as the synchronized sort and filter methods do,
                    // keeps the snapshot from being copied while either one is rebuilding a list.
                    if (objects == null) {
                        objects = new ArrayList<>(displayedObjects);
                    }
                }

                // An empty or null query shows the snapshot list itself, so later sortElements
                // calls rewrite the snapshot too.
                if (charSequence == null || charSequence.length() == 0) {
                    results.count = objects.size();
                    results.values = objects;
                } else {
                    // The query is lowercased, and filterElements lowercases each field, so
                    // matching ignores case.
                    charSequence = charSequence.toString().toLowerCase();
                    filteredElements = filterElements(charSequence.toString());

                    results.count = filteredElements.size();
                    results.values = filteredElements;
                }

                return results;
            }

            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The values are the ArrayList<Object> built in performFiltering, so the unchecked
                // cast holds.
                displayedObjects = (ArrayList<Object>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Copies the rows, clears displayedObjects and refills it: in-route trackables under
     * MUST_BOARD, the rest under WILL_NOT_BOARD, then ACTIONS; old header codes are dropped
     * because only Trackables are copied. Example: [MUST_BOARD, A(in), B(out), ACTIONS] becomes
     * [MUST_BOARD, A, WILL_NOT_BOARD, B, ACTIONS], keeping order within each group. A header
     * appears only when its group has a member.
     */
    private synchronized void sortElements() {
        ArrayList<Object> objects = new ArrayList<>(displayedObjects);
        displayedObjects.clear();
        boolean firstAdded = false;
        ArrayList<Trackable> trackables = new ArrayList<>();

        for (Object object : objects) {
            if (object instanceof Trackable) {
                Trackable trackable = (Trackable) object;

                if (trackable.inRoute()) {
                    if (!firstAdded) {
                        displayedObjects.add(MUST_BOARD);
                        firstAdded = true;
                    }

                    displayedObjects.add(trackable);
                } else trackables.add(trackable);
            }
        }

        if (!trackables.isEmpty()) {
            displayedObjects.add(WILL_NOT_BOARD);
            displayedObjects.addAll(trackables);
        }

        displayedObjects.add(ACTIONS);

        notifyDataSetChanged();
    }

    /**
     * Groups the snapshot like sortElements but keeps only trackables whose first name, last name
     * or code contains the lowercased filter. ACTIONS is always appended, so a query with no match
     * yields just [ACTIONS].
     */
    private synchronized ArrayList<Object> filterElements(String filter) {
        ArrayList<Object> list = new ArrayList<>();
        boolean firstAdded = false;
        ArrayList<Trackable> trackables = new ArrayList<>();

        for (Object object: objects) {
            if (object instanceof Trackable) {
                Trackable trackable = (Trackable) object;

                if (trackable.getFirstName().toLowerCase().contains(filter)
                    || trackable.getLastName().toLowerCase().contains(filter)
                    || trackable.getCode().toLowerCase().contains(filter)) {
                    if (trackable.inRoute()) {
                        if (!firstAdded) {
                            list.add(MUST_BOARD);
                            firstAdded = true;
                        }
                        list.add(trackable);
                    }
                    else trackables.add(trackable);
                }
            }
        }

        if (!trackables.isEmpty()) {
            list.add(WILL_NOT_BOARD);
            list.addAll(trackables);
        }

        list.add(ACTIONS);

        return list;
    }

    /**
     * Each holder keeps a row's binding so a recycled view is rebound without inflating its layout
     * again.
     */
    public static class MustBoardViewHolder {
        private AttendanceMustBoardRowBinding binding;

        private MustBoardViewHolder(AttendanceMustBoardRowBinding binding) {
            this.binding = binding;
        }
    }

    private static class WillNotBoardViewHolder {
        private AttendanceWillNotBoardRowBinding binding;

        private WillNotBoardViewHolder(AttendanceWillNotBoardRowBinding binding) {
            this.binding = binding;
        }
    }

    private static class TrackableViewHolder {
        private AttendanceTrackableRowBinding binding;

        private TrackableViewHolder(AttendanceTrackableRowBinding binding) {
            this.binding = binding;
        }
    }

    private static class ActionsViewHolder {
        private AttendanceActionsRowBinding binding;

        private ActionsViewHolder(AttendanceActionsRowBinding binding) {
            this.binding = binding;
        }
    }
}
