/*
 * Feeds a list view for the get-off step from one mixed list in which Integer markers stand for a
 * header row and a closing actions row, and Trackable objects are cards. getView picks one of
 * three data-bound layouts from each item's view type and wires the card buttons. A confirm tap
 * marks the trackable as preparing, waits five seconds, changes its status, reports the event to
 * the server and rebuilds the list with sortElements. getFilter narrows the list by name or code
 * against a snapshot kept in objects, and sendTrackableEvent queues a retry when the report does
 * not succeed.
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
import co.pellavio.ontracktrackables.databinding.GetOffActionsRowBinding;
import co.pellavio.ontracktrackables.databinding.GetOffMustGetOffRowBinding;
import co.pellavio.ontracktrackables.databinding.GetOffTrackableRowBinding;
import co.pellavio.ontracktrackables.entities.IncidentType;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.fragments.GetOffFragment;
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

public class GetOffTrackablesAdapter extends BaseAdapter implements Filterable {

    /**
     * Marker values are stored as items in the list and returned directly as view types, so they
     * must stay inside 0 to 2 to match getViewTypeCount.
     */
    public static final Integer MUST_GET_OFF = 0;
    public static final Integer TRACKABLE = 1;
    public static final Integer ACTIONS = 2;
    /**
     * Unfiltered snapshot used by the filter; it stays null until the first filter run copies
     * displayedObjects into it.
     */
    private ArrayList<Object> objects;
    /**
     * The items currently shown. The constructor keeps the caller's list itself rather than a
     * copy, so sortElements edits that list in place until a filter result replaces the reference.
     */
    private ArrayList<Object> displayedObjects;
    private GetOffFragment.ActionListener listener;

    public GetOffTrackablesAdapter(ArrayList<Object> displayedObjects, GetOffFragment.ActionListener listener) {
        this.displayedObjects = displayedObjects;
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // An Integer item is a marker and is its own view type, and anything else is taken to be a
        // Trackable card; for example [0, trackable, 2] gives types 0, 1, 2.
        Object object = displayedObjects.get(position);
        if (object instanceof Integer)
            return (Integer) object;
        return TRACKABLE;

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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MustGetOffViewHolder mustGetOffViewHolder;
        TrackableViewHolder trackableViewHolder;
        ActionsViewHolder actionsViewHolder;

        // A recycled convertView comes from a row of the same view type, which is why its tag can
        // be cast to the matching holder without a check.
        if (getItemViewType(position) == MUST_GET_OFF) {
            if (convertView == null) {
                GetOffMustGetOffRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.get_off_must_get_off_row, parent, false);
                mustGetOffViewHolder = new MustGetOffViewHolder(binding);
                binding.getRoot().setTag(mustGetOffViewHolder);
            } else
                mustGetOffViewHolder = (MustGetOffViewHolder) convertView.getTag();

            // The header row shows fixed layout content only, so nothing is bound to it.
            return mustGetOffViewHolder.binding.getRoot();


        } else if (getItemViewType(position) == TRACKABLE) {

            if (convertView == null) {
                GetOffTrackableRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.get_off_trackable_row, parent, false);
                trackableViewHolder = new TrackableViewHolder(binding);
                binding.getRoot().setTag(trackableViewHolder);
            } else
                trackableViewHolder = (TrackableViewHolder) convertView.getTag();

            // The cast holds because only non-Integer items reach this branch.
            final Trackable trackable = (Trackable) displayedObjects.get(position);
            trackableViewHolder.binding.setTrackable(trackable);
            trackableViewHolder.binding.setRouteType(OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getType());

            // Picked-up trackables show the enabled card and all others the disabled one. Within
            // either card, a trackable in its preparing window shows the cancel control instead of
            // the confirm control.
            if (trackable.getStatus() == Trackable.TrackableStatus.PICKED_UP) {
                if (trackable.isPreparing()) {
                    trackableViewHolder.binding.rlCardEnabled.setVisibility(View.VISIBLE);
                    trackableViewHolder.binding.rlCardDisabled.setVisibility(View.GONE);
                    trackableViewHolder.binding.tvConfirm.setVisibility(View.GONE);
                    trackableViewHolder.binding.rlCancel.setVisibility(View.VISIBLE);
                } else {
                    trackableViewHolder.binding.rlCardEnabled.setVisibility(View.VISIBLE);
                    trackableViewHolder.binding.rlCardDisabled.setVisibility(View.GONE);
                    trackableViewHolder.binding.tvConfirm.setVisibility(View.VISIBLE);
                    trackableViewHolder.binding.rlCancel.setVisibility(View.GONE);
                }
            } else {
                if (trackable.isPreparing()) {
                    trackableViewHolder.binding.rlCardEnabled.setVisibility(View.GONE);
                    trackableViewHolder.binding.rlCardDisabled.setVisibility(View.VISIBLE);
                    trackableViewHolder.binding.tvConfirmDisabled.setVisibility(View.GONE);
                    trackableViewHolder.binding.rlCancelDisabled.setVisibility(View.VISIBLE);
                } else {
                    trackableViewHolder.binding.rlCardEnabled.setVisibility(View.GONE);
                    trackableViewHolder.binding.rlCardDisabled.setVisibility(View.VISIBLE);
                    trackableViewHolder.binding.tvConfirmDisabled.setVisibility(View.VISIBLE);
                    trackableViewHolder.binding.rlCancelDisabled.setVisibility(View.GONE);
                }
            }

            // Listeners are set again on every bind because a recycled row may have shown another
            // trackable; the lambda captures the trackable for this position.
            trackableViewHolder.binding.tvConfirm.setOnClickListener(v -> {
                trackable.setPreparing(true);
                notifyDataSetChanged();

                // The Handler is created on the thread handling the click, so the delayed step
                // runs on that same thread and can change the list and notify the adapter.
                Handler handler = new Handler();
                Runnable runnable = () -> {
                    trackable.setPreparing(false);
                    // After the 5000 ms wait a picked-up trackable becomes LEFT_VEHICLE, the
                    // EV_TLV event is sent, and the list is rebuilt and redrawn.
                    trackable.setStatus(Trackable.TrackableStatus.LEFT_VEHICLE);
                    sendTrackableEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), trackable, IncidentType.Abbreviation.EV_TLV.getValue());
                    sortElements();
                };
                handler.postDelayed(runnable, 5000L);
                trackable.setHandler(handler, runnable);
            });

            // The same five-second flow applies to a trackable that is not picked up, but it moves
            // the trackable to PICKED_UP and reports EV_EC instead.
            trackableViewHolder.binding.tvConfirmDisabled.setOnClickListener(v -> {
                trackable.setPreparing(true);
                notifyDataSetChanged();

                Handler handler = new Handler();
                Runnable runnable = () -> {
                    trackable.setPreparing(false);
                    trackable.setStatus(Trackable.TrackableStatus.PICKED_UP);
                    sendTrackableEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), trackable, IncidentType.Abbreviation.EV_EC.getValue());
                    sortElements();
                };
                handler.postDelayed(runnable, 5000L);
                trackable.setHandler(handler, runnable);
            });

            // Cancel only clears the preparing flag and redraws, which brings back the confirm
            // control for this card.
            trackableViewHolder.binding.rlCancel.setOnClickListener(v -> {
                trackable.setPreparing(false);
                notifyDataSetChanged();
            });

            trackableViewHolder.binding.rlCancelDisabled.setOnClickListener(v -> {
                trackable.setPreparing(false);
                notifyDataSetChanged();
            });

            return trackableViewHolder.binding.getRoot();

        } else {
            if (convertView == null) {
                GetOffActionsRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.get_off_actions_row, parent, false);
                actionsViewHolder = new ActionsViewHolder(binding);
                binding.getRoot().setTag(actionsViewHolder);
            } else
                actionsViewHolder = (ActionsViewHolder) convertView.getTag();

            // The Done button hands control back to the fragment through its listener.
            actionsViewHolder.binding.bDone.setOnClickListener(v -> listener.onReady());

            return actionsViewHolder.binding.getRoot();
        }
    }

    @Override
    public Filter getFilter() {
        // performFiltering builds the result list and publishResults swaps it into
        // displayedObjects and redraws. The snapshot is taken from whatever is displayed at the
        // first filter call.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<Object> newValues = new ArrayList<>();

                if (objects == null)
                    objects = new ArrayList<>(displayedObjects);

                // An empty or null query returns the snapshot list itself, so the full set,
                // markers included, is shown again.
                if (constraint == null || constraint.length() == 0) {
                    results.count = objects.size();
                    results.values = objects;
                } else {
                    // The query is lowercased once here and each field is lowercased in
                    // filterElements, which makes the match case-insensitive.
                    constraint = constraint.toString().toLowerCase();
                    newValues = filterElements(constraint.toString());
                    results.count = newValues.size();
                    results.values = newValues;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                //noinspection unchecked
                displayedObjects = (ArrayList<Object>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Rebuilds displayedObjects from its own Trackable items in their current order, dropping old
     * markers and putting MUST_GET_OFF before the first trackable and ACTIONS at the end. For
     * example [0, A, B, 2] comes back as [0, A, B, 2], and a list with no trackables becomes just
     * [2]. It works from a copy because the same list is cleared and refilled.
     */
    private void sortElements() {
        ArrayList<Object> newValues = new ArrayList<>(displayedObjects);
        displayedObjects.clear();
        boolean isFirst = true;
        for (Object object : newValues)
            if (object instanceof Trackable) {
                Trackable trackable = (Trackable) object;
                if (isFirst) {
                    displayedObjects.add(MUST_GET_OFF);
                    isFirst = false;
                }

                displayedObjects.add(trackable);
            }

        displayedObjects.add(ACTIONS);

        notifyDataSetChanged();
    }

    /**
     * Keeps each Trackable in objects whose first name, last name or code contains the lowercased
     * query, and adds the header only before the first match. The query "ab" against one trackable
     * coded X-AB1 and another coded CD2 gives [0, the first trackable, 2].
     */
    private ArrayList<Object> filterElements(String newText) {
        ArrayList<Object> newValues = new ArrayList<>();
        boolean isFirst = true;
        for (Object object : objects)
            if (object instanceof Trackable) {
                Trackable trackable = (Trackable) object;
                if (trackable.getFirstName().toLowerCase().contains(newText) ||
                        trackable.getLastName().toLowerCase().contains(newText) ||
                        trackable.getCode().toLowerCase().contains(newText)) {
                    if (isFirst) {
                        newValues.add(MUST_GET_OFF);
                        isFirst = false;
                    }
                    newValues.add(trackable);
                }
            }
        // ACTIONS is appended even when nothing matches, so the Done row stays reachable; zero
        // matches give [2].
        newValues.add(ACTIONS);
        return newValues;
    }

    /**
     * Sends an event of the given type for a trackable on the given route schedule; in training
     * mode nothing is sent.
     */
    private void sendTrackableEvent(RouteSchedule routeSchedule, Trackable trackable, String eventType) {
        if (!OnTrackManager.isTrainingModeEnabled()) {
            // The timestamp is built once, before the call, so the request and any saved retry
            // carry the same generation time.
            String dateGenerated = Operations.dateToString(Operations.SERVER_DATE_TIME_FORMAT,
                    Operations.LOCAL_TIME_ZONE, Operations.UTC_TIME_ZONE, DateTime.now());

            RetrofitManager.createService(ApiInterface.class, true)
                    .sendEventForTrackable(eventType,
                            routeSchedule.getId(),
                            trackable.getCode(),
                            routeSchedule.getOrganization().getId(),
                            routeSchedule.getVehicle().getTrackingDevice().getImei(),
                            dateGenerated).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // Only 201 Created counts as success. Any other code starts the retry service
                    // and stores the same event fields for a later resend, using the trackable's
                    // status at the moment the response arrives.
                    if (response.code() != HttpURLConnection.HTTP_CREATED) {
                        RetriesService.startService(ApplicationManager.getContext());
                        RetriesManager.getInstance().saveRetryObjectContainer(routeSchedule.getId(),
                                trackable.getCode(), trackable.getStatus().getValue(), eventType,
                                routeSchedule.getOrganization().getId(),
                                routeSchedule.getVehicle().getTrackingDevice().getImei(),
                                dateGenerated,
                                -1.0);
                    }
                }

                // A call that gets no response at all is handled the same way as a non-201
                // response.
                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    RetriesService.startService(ApplicationManager.getContext());
                    RetriesManager.getInstance().saveRetryObjectContainer(routeSchedule.getId(),
                            trackable.getCode(), trackable.getStatus().getValue(), eventType,
                            routeSchedule.getOrganization().getId(),
                            routeSchedule.getVehicle().getTrackingDevice().getImei(),
                            dateGenerated,
                            -1.0);
                }
            });
        }
    }

    /**
     * Each holder keeps the binding of one row and is stored as the root view's tag, so recycled
     * rows reuse it without another inflate.
     */
    public static class MustGetOffViewHolder {

        private GetOffMustGetOffRowBinding binding;

        private MustGetOffViewHolder(GetOffMustGetOffRowBinding binding) {
            this.binding = binding;
        }
    }

    private static class TrackableViewHolder {

        private GetOffTrackableRowBinding binding;

        private TrackableViewHolder(GetOffTrackableRowBinding binding) {
            this.binding = binding;
        }
    }

    private static class ActionsViewHolder {

        private GetOffActionsRowBinding binding;

        private ActionsViewHolder(GetOffActionsRowBinding binding) {
            this.binding = binding;
        }
    }
}
