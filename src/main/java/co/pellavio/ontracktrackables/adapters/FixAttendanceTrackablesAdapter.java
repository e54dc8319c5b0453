/*
 * Shows a roster of trackables for the selected route schedule, split into a "did not board" group
 * and a "did board" group, each led by a header row. The header rows are the Integer markers
 * DID_NOT_BOARD and DID_BOARD, stored in the same list as the Trackable objects. Tapping confirm
 * on a row marks it preparing. Five seconds later the row's status flips between absent and
 * undefined, one or two events are sent to the server depending on the old status, and the list is
 * regrouped. The filter saves a snapshot of the list the first time it runs and rebuilds the
 * grouped list from that snapshot by name. An event that is not answered with 201, or that fails,
 * is saved through RetriesManager and the retry service is started.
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
import co.pellavio.ontracktrackables.databinding.FixAttendanceDidBoardBinding;
import co.pellavio.ontracktrackables.databinding.FixAttendanceDidNotBoardBinding;
import co.pellavio.ontracktrackables.databinding.FixAttendanceTrackableRowBinding;
import co.pellavio.ontracktrackables.entities.IncidentType;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetriesManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;
import co.pellavio.ontracktrackables.services.RetriesService;
import co.pellavio.ontracktrackables.utils.Operations;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FixAttendanceTrackablesAdapter extends BaseAdapter implements Filterable {

    /**
     * Marker values double as view types: getItemViewType returns a stored Integer unchanged, so a
     * stored 0 renders the did-not-board header and a stored 1 the did-board header.
     */
    public static final Integer DID_NOT_BOARD = 0;
    public static final Integer DID_BOARD = 1;
    public static final Integer TRACKABLE = 2;

    /**
     * List currently shown. The constructor keeps the caller's list reference, and sortElements
     * clears and refills it in place, so the caller's list changes with it.
     */
    private ArrayList<Object> displayedObjects;
    /**
     * Null until the first filtering pass, which snapshots displayedObjects here. Every later
     * filter reads from this snapshot, not from the shown list.
     */
    private ArrayList<Object> objects;

    public FixAttendanceTrackablesAdapter(ArrayList<Object> objects) {
        this.displayedObjects = objects;
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-Integer item is taken as a Trackable row, which is why getView can cast it
        // without checking.
        Object object = this.displayedObjects.get(position);
        if (object instanceof Integer) {
            return (Integer)object;
        }
        else {
            return TRACKABLE;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getCount() {
        return this.displayedObjects.size();
    }

    @Override
    public Object getItem(int i) {
        return this.displayedObjects.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever regrouping or filtering reorders
        // the list.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView hands back a recycled view of the same view type, so the holder stored as the
        // root's tag matches the branch. Header rows bind no data and are returned as inflated.
        if (getItemViewType(position) == DID_NOT_BOARD) {
            DidNotBoardViewHolder holder = null;
            if (convertView == null) {
                FixAttendanceDidNotBoardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fix_attendance_did_not_board, parent, false);
                holder = new DidNotBoardViewHolder(binding);
                binding.getRoot().setTag(holder);
            }
            else {
                holder = (DidNotBoardViewHolder)convertView.getTag();
            }
            return holder.binding.getRoot();
        }
        else if (getItemViewType(position) == DID_BOARD) {
            DidBoardViewHolder holder = null;
            if (convertView == null) {
                FixAttendanceDidBoardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fix_attendance_did_board, parent, false);
                holder = new DidBoardViewHolder(binding);
                binding.getRoot().setTag(holder);
            }
            else {
                holder = (DidBoardViewHolder)convertView.getTag();
            }
            return holder.binding.getRoot();
        }
        else {
            TrackableViewHolder holder = null;
            if (convertView == null) {
                FixAttendanceTrackableRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fix_attendance_trackable_row, parent, false);
                holder = new TrackableViewHolder(binding);
                binding.getRoot().setTag(holder);
            }
            else {
                holder = (TrackableViewHolder)convertView.getTag();
            }

            // Rebinding the trackable on every call keeps a recycled row from showing the previous
            // occupant's data.
            Trackable trackable = (Trackable)this.displayedObjects.get(position);
            holder.binding.setTrackable(trackable);

            // A preparing row hides confirm and shows cancel until the delayed toggle runs or
            // cancel is tapped.
            if (trackable.isPreparing()) {
                holder.binding.tvConfirm.setVisibility(View.GONE);
                holder.binding.rlCancel.setVisibility(View.VISIBLE);
            }
            else {
                holder.binding.tvConfirm.setVisibility(View.VISIBLE);
                holder.binding.rlCancel.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind and captures this row's trackable, so a
            // recycled view never acts on an earlier trackable.
            holder.binding.tvConfirm.setOnClickListener(view -> {
                trackable.setPreparing(true);
                notifyDataSetChanged();

                // The handler is created inside a click callback on the UI thread, so the runnable
                // and the list mutation in sortElements run on that thread too.
                Handler handler = new Handler();
                Runnable runnable = () -> {
                    trackable.setPreparing(false);

                    Trackable.TrackableStatus status = trackable.getStatus();
                    // The old status picks the events. UNDEFINED becomes ABSENT and sends TNV.
                    // ABSENT becomes UNDEFINED and sends EC, plus TIV two seconds later when
                    // afternoon route events are enabled. PRESENT becomes ABSENT and sends EC,
                    // then TNV two seconds later.
                    trackable.setStatus(trackable.getStatus() == Trackable.TrackableStatus.ABSENT ? Trackable.TrackableStatus.UNDEFINED : Trackable.TrackableStatus.ABSENT);                    if (status == Trackable.TrackableStatus.UNDEFINED) {
                        sendTrackableEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), trackable, IncidentType.Abbreviation.EV_TNV.getValue());
                    }
                    else if (status == Trackable.TrackableStatus.ABSENT) {
                        sendTrackableEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), trackable, IncidentType.Abbreviation.EV_EC.getValue());

                        // send TIV for afternoon routes
                        if (OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().isAfternoonRouteEventEnabled()) {
                            new Handler().postDelayed(() -> {
                                sendTrackableEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), trackable, IncidentType.Abbreviation.EV_TIV.getValue());
                            }, 2000);
                        }
                     }
                    else if (status == Trackable.TrackableStatus.PRESENT) {
                        sendTrackableEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), trackable, IncidentType.Abbreviation.EV_EC.getValue());
                        new Handler().postDelayed(() -> {
                            sendTrackableEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), trackable, IncidentType.Abbreviation.EV_TNV.getValue());
                        }, 2000);
                    }

                   // Regrouping moves the toggled trackable under the header for its new status.
                   sortElements();
                };
                // The 5000 ms delay is the window in which the cancel button is shown.
                handler.postDelayed(runnable, 5000);
                trackable.setHandler(handler, runnable);
            });

            holder.binding.rlCancel.setOnClickListener(view -> {
                trackable.setPreparing(false);
                notifyDataSetChanged();
            });
            return holder.binding.getRoot();
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filteredResults = new FilterResults();
                ArrayList<Object> displayResults = new ArrayList<>();

                // Filtering runs on a background thread. Locking the adapter shares the monitor
                // with the synchronized sortElements, so the snapshot is not taken while
                // displayedObjects is being rebuilt.
                synchronized (FixAttendanceTrackablesAdapter.this) {
                    if (objects == null) {
                        objects = new ArrayList<>(displayedObjects); // saves the original data
                    }

                    // With an empty constraint the snapshot list itself is published.
                    // displayedObjects and objects then refer to one list, and a later
                    // sortElements rewrites both.
                    if (charSequence == null || charSequence.length() == 0) {
                        // no constraint given, just return all the data. (no search)
                        filteredResults.count = objects.size();
                        filteredResults.values = objects;
                    }
                    else {
                        // Lowercasing here and on the names in filterElements makes the match
                        // case-insensitive.
                        String criteria = charSequence.toString().toLowerCase();
                        displayResults = filterElements(criteria.toString());
                        filteredResults.count = displayResults.size();
                        filteredResults.values = displayResults;
                    }
                }
                return filteredResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) { // NOTE: this function is *always* called from the UI thread.
                // Runs on the UI thread and swaps in the list built by performFiltering. The
                // unchecked cast relies on performFiltering always storing an ArrayList of
                // objects.
                displayedObjects = (ArrayList<Object>)filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Rebuilds the shown list from itself, so a filtered view stays filtered. Header markers are
     * skipped on input and added again only for non-empty groups. Trackables not in route, or with
     * any status other than ABSENT, UNDEFINED or PRESENT, are dropped. Example: [DID_BOARD, A, B]
     * with A just turned ABSENT becomes [DID_NOT_BOARD, A, DID_BOARD, B].
     */
    private synchronized void sortElements() {
        // The copy is taken before clear, because clear empties the very list being iterated.
        ArrayList<Object> unsortedTrackables = new ArrayList<>(displayedObjects);
        displayedObjects.clear();
        ArrayList<Object> didNotBoard = new ArrayList<>();
        ArrayList<Object> didBoard = new ArrayList<>();
        boolean didNotBoardAdded = false;
        boolean didBoardAdded = false;

        for (Object object : unsortedTrackables) {
            if (object instanceof Trackable) {
                Trackable trackable = (Trackable)object;

                if (trackable.inRoute()) {
                    if (trackable.getStatus() == Trackable.TrackableStatus.ABSENT) {
                        if (!didNotBoardAdded) {
                            didNotBoard.add(DID_NOT_BOARD);
                            didNotBoardAdded = true;
                        }
                        didNotBoard.add(trackable);
                    }
                    else if (trackable.getStatus() == Trackable.TrackableStatus.UNDEFINED || trackable.getStatus() == Trackable.TrackableStatus.PRESENT) {
                        if (!didBoardAdded) {
                            didBoard.add(DID_BOARD);
                            didBoardAdded = true;
                        }
                        didBoard.add(trackable);
                    }
                }
            }
        }

        // Absent trackables always come before boarded or undefined ones.
        if (!didNotBoard.isEmpty()) {
            displayedObjects.addAll(didNotBoard);
        }

        if (!didBoard.isEmpty()) {
            displayedObjects.addAll(didBoard);
        }
        notifyDataSetChanged();
    }

    /**
     * Same grouping rules as sortElements but reads the saved snapshot, so performFiltering must
     * set objects before calling this. The local list shadows the field, and the field is left
     * untouched.
     */
    private ArrayList<Object> filterElements(String criteria) {
        ArrayList<Object> displayedObjects = new ArrayList<>();
        ArrayList<Object> didNotBoard = new ArrayList<>();
        ArrayList<Object> didBoard = new ArrayList<>();
        boolean didNotBoardAdded = false;
        boolean didBoardAdded = false;

        for (Object object : objects) {
            if (object instanceof Trackable) {
                Trackable trackable = (Trackable)object;

                // A substring of either name is enough: criteria "an" keeps "Ana" and also
                // "Brandon".
                if (!trackable.getFirstName().toLowerCase().contains(criteria) && !trackable.getLastName().toLowerCase().contains(criteria)) {
                    continue;
                }

                if (trackable.inRoute()) {
                    if (trackable.getStatus() == Trackable.TrackableStatus.ABSENT) {
                        if (!didNotBoardAdded) {
                            didNotBoard.add(DID_NOT_BOARD);
                            didNotBoardAdded = true;
                        }
                        didNotBoard.add(trackable);
                    }
                    else if (trackable.getStatus() == Trackable.TrackableStatus.UNDEFINED || trackable.getStatus() == Trackable.TrackableStatus.PRESENT) {
                        if (!didBoardAdded) {
                            didBoard.add(DID_BOARD);
                            didBoardAdded = true;
                        }
                        didBoard.add(trackable);
                    }
                }
            }
        }

        if (!didNotBoard.isEmpty()) {
            displayedObjects.addAll(didNotBoard);
        }

        if (!didBoard.isEmpty()) {
            displayedObjects.addAll(didBoard);
        }

        return displayedObjects;
    }

    // This method will call asynchronously
    private void sendTrackableEvent(RouteSchedule routeSchedule, Trackable trackable, String event) {
        // In training mode no event is sent and no retry is recorded.
        if (!OnTrackManager.isTrainingModeEnabled()) {
            // The timestamp is taken once and reused by any retry record, so a retried event keeps
            // the time it was first generated.
            String dateGenerated = Operations.dateToString(Operations.SERVER_DATE_TIME_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.UTC_TIME_ZONE, DateTime.now());
            // In emergency mode the fixed IMEI is sent, and kept by the retry records below, instead
            // of the vehicle device IMEI.
            String imei = OnTrackManager.getInstance().getSelectedRouteSchedule().isEmergencyMode() ? OnTrackManager.getInstance().getFixedImei() : routeSchedule.getVehicle().getTrackingDevice().getImei();
            // enqueue makes the call asynchronous, and Retrofit delivers the callbacks on the
            // Android main thread.
            RetrofitManager.createService(ApiInterface.class, true).sendEventForTrackable(event, routeSchedule.getId(), trackable.getCode(), routeSchedule.getOrganization().getId(), imei, dateGenerated).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // Only HTTP 201 counts as delivered. Any other code, 200 included, falls
                    // through to the retry path.
                    if (response.code() == HttpURLConnection.HTTP_CREATED) {
                        return;
                    }

                    RetriesService.startService(ApplicationManager.getContext());
                    // The trackable's status is read when the response arrives, so a toggle made
                    // in between is what the retry record stores.
                    RetriesManager.getInstance().saveRetryObjectContainer(routeSchedule.getId(), trackable.getCode(), trackable.getStatus().getValue(), event, routeSchedule.getOrganization().getId(), imei, dateGenerated, -1.0);
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // A transport failure, such as no network, is handled exactly like a non-201
                    // response.
                    RetriesService.startService(ApplicationManager.getContext());
                    RetriesManager.getInstance().saveRetryObjectContainer(routeSchedule.getId(), trackable.getCode(), trackable.getStatus().getValue(), event, routeSchedule.getOrganization().getId(), imei, dateGenerated, -1.0);
                }
            });
        }
    }

    /**
     * Each holder caches its binding and is stored as the row root's tag, so a recycled view skips
     * inflation.
     */
    private static class TrackableViewHolder {

        private FixAttendanceTrackableRowBinding binding;

        private TrackableViewHolder(FixAttendanceTrackableRowBinding binding) {
            this.binding = binding;
        }
    }

    private static class DidBoardViewHolder {

        private FixAttendanceDidBoardBinding binding;

        private DidBoardViewHolder(FixAttendanceDidBoardBinding binding) {
            this.binding = binding;
        }
    }

    public static class DidNotBoardViewHolder {

        private FixAttendanceDidNotBoardBinding binding;

        private DidNotBoardViewHolder(FixAttendanceDidNotBoardBinding binding) {
            this.binding = binding;
        }
    }
}
