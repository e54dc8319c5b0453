/*
 * Feeds a ListView with a route's mixed rows (stops, trackables, additional passengers and two
 * header markers), all held in one untyped list whose element class picks the row layout. Each
 * row's buttons change the bound object's status only after a five-second window in which the
 * driver can cancel. When the window ends, the handler sends the matching event to the server,
 * redraws and calls the fragment's listener. Trackable events not answered with 201 are stored for
 * the retry service, while person events are sent once. Filtering keeps an unfiltered snapshot in
 * objects and swaps displayedObjects between that snapshot and a filtered copy, and sortElements
 * regroups whichever lists are live when an absence is undone.
 */
package co.pellavio.ontracktrackables.adapters;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.databinding.AdditionalPassengerRowBinding;
import co.pellavio.ontracktrackables.databinding.AdditionalPassengersRowBinding;
import co.pellavio.ontracktrackables.databinding.DidNotBoardRowBinding;
import co.pellavio.ontracktrackables.databinding.StopRowBinding;
import co.pellavio.ontracktrackables.databinding.TrackableRowBinding;
import co.pellavio.ontracktrackables.entities.AdditionalPassenger;
import co.pellavio.ontracktrackables.entities.IncidentType;
import co.pellavio.ontracktrackables.entities.Route.RouteType;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Stop;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.fragments.TrackablesFragment;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetriesManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;
import co.pellavio.ontracktrackables.services.RetriesService;
import co.pellavio.ontracktrackables.utils.Operations;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Comparator;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackablesAdapter extends BaseAdapter implements Filterable {
    /**
     * Row view type ids, kept within the range 0 to 4 that getViewTypeCount covers. DID_NOT_BOARD
     * and ADDITIONAL_PASSENGERS are also inserted into the list itself as header elements, and
     * getItemViewType returns such an element's value directly, so all five values must stay
     * distinct and below the count.
     */
    public static final Integer STOP = 0;
    public static final Integer DID_NOT_BOARD = 1;
    public static final Integer TRACKABLE = 2;
    public static final Integer ADDITIONAL_PASSENGERS = 3;
    public static final Integer ADDITIONAL_PASSENGER = 4;

    /**
     * The list the ListView shows. It starts as the caller's list itself, not a copy, so
     * sortElements' in-place rebuild is seen by whoever built it. publishResults later replaces it
     * with the filter's snapshot or with a new filtered list.
     */
    private ArrayList<Object> displayedObjects;
    /**
     * Unfiltered snapshot, null until the first filter pass copies displayedObjects into it. Once
     * a pass with an empty query has run, displayedObjects points at this same list.
     */
    private ArrayList<Object> objects;

    /**
     * Called after each applied status change and its redraw, and after a batch mark from a stop
     * row; it is not called when a change is cancelled.
     */
    private TrackablesFragment.EventListener listener;

    /**
     * Takes the given list as the displayed list. No view is inflated here, and objects stays null
     * until filtering is first used.
     */
    public TrackablesAdapter(ArrayList<Object> elements, TrackablesFragment.EventListener listener) {
        displayedObjects = elements;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Header markers return their own value, so a DID_NOT_BOARD element gives 1. Any
        // Trackable, additional passenger or not, gets the TRACKABLE row. Every object that is not
        // an Integer, Stop or Trackable falls to ADDITIONAL_PASSENGER, which is why getView casts
        // it to AdditionalPassenger.
        Object element = displayedObjects.get(position);

        if (element instanceof Integer) {
            return (Integer) element;
        } else if (element instanceof Stop) {
            return STOP;
        } else if (element instanceof Trackable) {
            return TRACKABLE;
        } else {
            return ADDITIONAL_PASSENGER;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must be the largest view type plus one, here 4 + 1. The ListView only recycles a view
        // into a row of the same type, and that is what makes the tag casts in getView hold.
        return 5;
    }

    @Override
    public int getCount() {
        return displayedObjects.size();
    }

    @Override
    public Object getItem(int i) {
        return displayedObjects.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position, not an identity: ids shift whenever a filter or sortElements changes the
        // list.
        return i;
    }

    /**
     * Each holder keeps the data binding of one inflated row and is stored as the root view's tag,
     * so a recycled row is rebound without being inflated again.
     */
    private static class StopViewHolder {
        private StopRowBinding binding;

        private StopViewHolder(StopRowBinding binding) {
            this.binding = binding;
        }
    }

    private static class DidNotBoardViewHolder {
        private DidNotBoardRowBinding binding;

        private DidNotBoardViewHolder(DidNotBoardRowBinding binding) {
            this.binding = binding;
        }
    }

    private static class TrackableViewHolder {
        private TrackableRowBinding binding;

        private TrackableViewHolder(TrackableRowBinding binding) {
            this.binding = binding;
        }
    }

    private static class AdditionalPassengersViewHolder {
        private AdditionalPassengersRowBinding binding;

        private AdditionalPassengersViewHolder(AdditionalPassengersRowBinding binding) {
            this.binding = binding;
        }
    }

    private static class AdditionalPassengerViewHolder {
        private AdditionalPassengerRowBinding binding;

        private AdditionalPassengerViewHolder(AdditionalPassengerRowBinding binding) {
            this.binding = binding;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Branches by view type, and the final else takes TRACKABLE, the only value left. Each
        // branch inflates on first use or reuses the holder from the recycled view's tag, then
        // rebinds and re-attaches its listeners. Re-attaching is needed because a recycled row may
        // have shown another item, and its old lambdas captured that item.
        if (getItemViewType(position) == STOP) {
            StopViewHolder stopViewHolder;

            if (view == null) {
                // Inflated with attachToRoot false so the ListView adds the row itself; the holder
                // becomes the root's tag for later recycling.
                StopRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.stop_row, parent, false);
                stopViewHolder = new StopViewHolder(binding);
                binding.getRoot().setTag(stopViewHolder);
            } else {
                stopViewHolder = (StopViewHolder) view.getTag();
            }

            // The position was typed STOP from this same list, so the element is taken as a Stop.
            Stop stop = (Stop) displayedObjects.get(position);
            stopViewHolder.binding.setStop(stop);

            // A long press on a stop offers to announce arrival for its unmarked trackables. Stop
            // number 1000 is skipped, and an empty unmarked list does nothing. In every case the
            // press is consumed by returning true.
            stopViewHolder.binding.getRoot().setOnLongClickListener(v -> {
                if (stop.getNumber() != 1000) {
                    ArrayList<Trackable> trackablesMissingStatus = stop.getUnmarkedTrackables();

                    if (!trackablesMissingStatus.isEmpty()) {
                        // Counts the unmarked trackables for which the selected schedule still
                        // allows an arrival notice, checked per trackable code. Example: three
                        // unmarked with the check false for one gives 2, which leads to the horn
                        // and prompt. With the check false for all three the count is 0, which
                        // leads to the restriction notice.
                        int trackablesMissingStatusThatCanBeNotified = 0;

                        for (Trackable trackable : trackablesMissingStatus) {
                            if (OnTrackManager.routeArrivalTrackableCanBeNotified(OnTrackManager.getInstance().getSelectedRouteSchedule().getId(), trackable.getCode())) {
                                trackablesMissingStatusThatCanBeNotified++;
                            }
                        }

                        if (trackablesMissingStatusThatCanBeNotified > 0) {
                            // The horn sound starts before the dialog opens, and the player
                            // releases itself when playback ends.
                            MediaPlayer mediaPlayer = MediaPlayer.create(ApplicationManager.getContext(), R.raw.horn);
                            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            mediaPlayer.start();

                            // The dialog uses the row's own context, while its strings come from
                            // the application context. The arrival message is filled with the stop
                            // number.
                            ApplicationManager.showInformationDialogWithTwoOptions(stopViewHolder.binding.getRoot().getContext(), ApplicationManager.getContext().getString(R.string.ontrack_says),
                                    ApplicationManager.getContext().getString(R.string.trackables_fragment_route_arrived, stop.getNumber()), ApplicationManager.getContext().getString(R.string.yes),
                                    (dialog, which) -> {
                                        // The list was captured at long-press time, but the check
                                        // is repeated at confirm time. A trackable therefore gets
                                        // the EV_RA event only if it can still be notified then,
                                        // and its count for this schedule is updated right after
                                        // the send.
                                        for (Trackable trackable : trackablesMissingStatus) {
                                            if (OnTrackManager.routeArrivalTrackableCanBeNotified(OnTrackManager.getInstance().getSelectedRouteSchedule().getId(), trackable.getCode())) {
                                                sendTrackableEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), trackable, IncidentType.Abbreviation.EV_RA.getValue());

                                                OnTrackManager.updateRouteArrivalTrackableCount(OnTrackManager.getInstance().getSelectedRouteSchedule().getId(), trackable.getCode());
                                            }
                                        }
                                    },
                                    ApplicationManager.getContext().getString(R.string.no),
                                    null);
                        } else {
                            // Shown when every unmarked trackable fails the check, as a one-button
                            // notice with no action.
                            ApplicationManager.showInformationDialog(stopViewHolder.binding.getRoot().getContext(), ApplicationManager.getContext().getString(R.string.ontrack_says),
                                    ApplicationManager.getContext().getString(R.string.trackables_fragment_stop_arrival_restriction), ApplicationManager.getContext().getString(R.string.accept), null);
                        }
                    }
                }

                return true;
            });

            // Marks every unmarked trackable of this stop at once. routeType is read at click
            // time: a PICK_UP route marks PICKED_UP, and any other type marks DELIVERED. The
            // dialog's count comes from getUnmarkedTrackables when it opens, but the confirm
            // handler calls it again, so it acts on whatever is unmarked at that moment.
            stopViewHolder.binding.ivMultiCheck.setOnClickListener(v -> {
                RouteType routeType = OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getType();

                ApplicationManager.showInformationDialogWithTwoOptions(stopViewHolder.binding.getRoot().getContext(), ApplicationManager.getContext().getString(R.string.ontrack_says),
                        (routeType == RouteType.PICK_UP) ? ApplicationManager.getContext().getString(R.string.trackables_fragment_multiple_trackables_pick_up, stop.getUnmarkedTrackables().size(), stop.getNumber()) :
                                ApplicationManager.getContext().getString(R.string.trackables_fragment_multiple_trackables_delivery, stop.getUnmarkedTrackables().size(), stop.getNumber()),
                        ApplicationManager.getContext().getString(R.string.yes), (dialog, which) -> {

                            // For each trackable the status is set first, then updateEstimatedTime
                            // runs, then the time stamp and the event follow. Once a stop is
                            // marked arrived, later calls for it do nothing, so only the first
                            // trackable of a stop shifts the other stops' estimates.
                            for (Trackable trackable : stop.getUnmarkedTrackables()) {
                                trackable.setStatus((routeType == RouteType.PICK_UP) ? Trackable.TrackableStatus.PICKED_UP : Trackable.TrackableStatus.DELIVERED);

                                updateEstimatedTime(trackable.getStop());

                                // The last status time is the current moment, formatted with the
                                // server pattern and the two zone constants, as in the single-row
                                // handlers.
                                trackable.setDateLastStatus(
                                        Operations.dateToString(
                                                Operations.SERVER_DATE_TIME_FORMAT,
                                                Operations.LOCAL_TIME_ZONE,
                                                Operations.UTC_TIME_ZONE,
                                                DateTime.now()));

                                // The event code follows the same route type as the status: EV_TP
                                // on pick-up routes, EV_TD otherwise.
                                sendTrackableEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), trackable,
                                        (routeType == RouteType.PICK_UP) ? IncidentType.Abbreviation.EV_TP.getValue() : IncidentType.Abbreviation.EV_TD.getValue());
                            }

                            // One redraw after the whole batch, then the listener. Unlike undoing
                            // an absence, this path does not call sortElements.
                            notifyDataSetChanged();
                            listener.onEvent();
                        }, ApplicationManager.getContext().getString(R.string.no), null);

            });

            return stopViewHolder.binding.getRoot();
        } else if (getItemViewType(position) == DID_NOT_BOARD) {
            // Header rows bind no data; only the layout is shown.
            DidNotBoardViewHolder didNotBoardViewHolder;

            if (view == null) {
                DidNotBoardRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.did_not_board_row, parent, false);
                didNotBoardViewHolder = new DidNotBoardViewHolder(binding);
                binding.getRoot().setTag(didNotBoardViewHolder);
            } else {
                didNotBoardViewHolder = (DidNotBoardViewHolder) view.getTag();
            }

            return didNotBoardViewHolder.binding.getRoot();
        } else if (getItemViewType(position) == ADDITIONAL_PASSENGERS) {
            AdditionalPassengersViewHolder additionalPassengersViewHolder;

            if (view == null) {
                AdditionalPassengersRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.additional_passengers_row, parent, false);
                additionalPassengersViewHolder = new AdditionalPassengersViewHolder(binding);
                binding.getRoot().setTag(additionalPassengersViewHolder);
            } else {
                additionalPassengersViewHolder = (AdditionalPassengersViewHolder) view.getTag();
            }

            return additionalPassengersViewHolder.binding.getRoot();
        } else if (getItemViewType(position) == ADDITIONAL_PASSENGER) {
            AdditionalPassengerViewHolder additionalPassengerViewHolder;

            if (view == null) {
                AdditionalPassengerRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.additional_passenger_row, parent, false);
                additionalPassengerViewHolder = new AdditionalPassengerViewHolder(binding);
                binding.getRoot().setTag(additionalPassengerViewHolder);
            } else {
                additionalPassengerViewHolder = (AdditionalPassengerViewHolder) view.getTag();
            }

            // Rows of this type come from getItemViewType's fallback, so the element is taken as
            // an AdditionalPassenger.
            AdditionalPassenger additionalPassenger = (AdditionalPassenger) displayedObjects.get(position);
            additionalPassengerViewHolder.binding.setAdditionalPassenger(additionalPassenger);

            // A passenger with fkPerson 0 gets the plain row and skips the card-state logic.
            // Otherwise the card follows status and the preparing flag. UNDEFINED or PRESENT shows
            // the enabled card with Deny and Confirm, or only Cancel while a change is pending.
            // Any other status shows the disabled card.
            if (additionalPassenger.getFkPerson() == 0) {
                additionalPassengerViewHolder.binding.rlCardEnabled.setVisibility(View.GONE);
                additionalPassengerViewHolder.binding.rlCancelDisabled.setVisibility(View.GONE);
                additionalPassengerViewHolder.binding.rlNormalAdditionalPassenger.setVisibility(View.VISIBLE);
            } else {
                additionalPassengerViewHolder.binding.rlNormalAdditionalPassenger.setVisibility(View.GONE);

                if ((additionalPassenger.getStatus() == Trackable.TrackableStatus.UNDEFINED) || (additionalPassenger.getStatus() == Trackable.TrackableStatus.PRESENT)) {
                    if (additionalPassenger.isPreparing()) {
                        additionalPassengerViewHolder.binding.rlCardEnabled.setVisibility(View.VISIBLE);
                        additionalPassengerViewHolder.binding.rlCardDisabled.setVisibility(View.GONE);
                        additionalPassengerViewHolder.binding.tvDeny.setVisibility(View.GONE);
                        additionalPassengerViewHolder.binding.tvConfirm.setVisibility(View.GONE);
                        additionalPassengerViewHolder.binding.rlCancel.setVisibility(View.VISIBLE);
                    } else {
                        additionalPassengerViewHolder.binding.rlCardEnabled.setVisibility(View.VISIBLE);
                        additionalPassengerViewHolder.binding.rlCardDisabled.setVisibility(View.GONE);
                        additionalPassengerViewHolder.binding.tvDeny.setVisibility(View.VISIBLE);
                        additionalPassengerViewHolder.binding.tvConfirm.setVisibility(View.VISIBLE);
                        additionalPassengerViewHolder.binding.rlCancel.setVisibility(View.GONE);
                    }
                } else {
                    if (additionalPassenger.isPreparing()) {
                        additionalPassengerViewHolder.binding.rlCardEnabled.setVisibility(View.GONE);
                        additionalPassengerViewHolder.binding.rlCardDisabled.setVisibility(View.VISIBLE);
                        additionalPassengerViewHolder.binding.tvDenyDisabled.setVisibility(View.GONE);
                        additionalPassengerViewHolder.binding.tvConfirmDisabled.setVisibility(View.GONE);
                        additionalPassengerViewHolder.binding.rlCancelDisabled.setVisibility(View.VISIBLE);
                    } else {
                        additionalPassengerViewHolder.binding.rlCardEnabled.setVisibility(View.GONE);
                        additionalPassengerViewHolder.binding.rlCardDisabled.setVisibility(View.VISIBLE);
                        // A settled status shows which way it was decided. NOT_PICKED_UP or
                        // NOT_DELIVERED shows the deny marker, PICKED_UP or DELIVERED shows the
                        // confirm marker, and any other status leaves both hidden. Tapping a
                        // marker starts an undo.
                        additionalPassengerViewHolder.binding.tvDenyDisabled.setVisibility(((additionalPassenger.getStatus() == Trackable.TrackableStatus.NOT_PICKED_UP) || (additionalPassenger.getStatus() == Trackable.TrackableStatus.NOT_DELIVERED)) ? View.VISIBLE : View.GONE);
                        additionalPassengerViewHolder.binding.tvConfirmDisabled.setVisibility(((additionalPassenger.getStatus() == Trackable.TrackableStatus.PICKED_UP) || (additionalPassenger.getStatus() == Trackable.TrackableStatus.DELIVERED)) ? View.VISIBLE : View.GONE);
                        additionalPassengerViewHolder.binding.rlCancelDisabled.setVisibility(View.GONE);
                    }
                }
            }

            // Read at bind time and captured by the handlers below, so a change of route type
            // takes effect only when the row is bound again.
            RouteType routeType = OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getType();

            // Every action here uses the same delayed pattern. It sets preparing and redraws so
            // the row shows Cancel, posts the change 5000 ms later, and hands the handler and
            // runnable to the item. When the runnable runs, it clears preparing, sets the status,
            // sends the event, redraws and calls the listener.
            additionalPassengerViewHolder.binding.tvDeny.setOnClickListener(v -> {
                additionalPassenger.setPreparing(true);
                notifyDataSetChanged();

                Handler handler = new Handler();

                Runnable runnable = () -> {
                    additionalPassenger.setPreparing(false);
                    // Deny maps to NOT_PICKED_UP on a pick-up route and to NOT_DELIVERED
                    // otherwise, sent as EV_TNP or EV_TND.
                    additionalPassenger.setStatus((routeType == RouteType.PICK_UP) ? Trackable.TrackableStatus.NOT_PICKED_UP : Trackable.TrackableStatus.NOT_DELIVERED);

                    sendPersonEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), additionalPassenger,
                            (routeType == RouteType.PICK_UP) ? IncidentType.Abbreviation.EV_TNP.getValue() : IncidentType.Abbreviation.EV_TND.getValue());

                    notifyDataSetChanged();

                    listener.onEvent();
                };

                // 5000 ms is the undo window. The Handler is created from a click on the main
                // thread, so the runnable also runs there and may touch the views and the list
                // directly.
                handler.postDelayed(runnable, 5000);

                // Stored on the passenger, not in the adapter, so the pending change stays tied to
                // that item rather than to the recycled row.
                additionalPassenger.setHandler(handler, runnable);
            });

            additionalPassengerViewHolder.binding.tvConfirm.setOnClickListener(v -> {
                additionalPassenger.setPreparing(true);
                notifyDataSetChanged();

                Handler handler = new Handler();

                Runnable runnable = () -> {
                    additionalPassenger.setPreparing(false);
                    // Confirm maps to PICKED_UP on a pick-up route and to DELIVERED otherwise,
                    // sent as EV_TP or EV_TD.
                    additionalPassenger.setStatus((routeType == RouteType.PICK_UP) ? Trackable.TrackableStatus.PICKED_UP : Trackable.TrackableStatus.DELIVERED);

                    sendPersonEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), additionalPassenger,
                            (routeType == RouteType.PICK_UP) ? IncidentType.Abbreviation.EV_TP.getValue() : IncidentType.Abbreviation.EV_TD.getValue());

                    notifyDataSetChanged();

                    listener.onEvent();
                };

                handler.postDelayed(runnable, 5000);

                additionalPassenger.setHandler(handler, runnable);
            });

            // Tapping a settled marker undoes it: after the delay the status goes back to
            // UNDEFINED and EV_EC is sent, whichever marker was tapped.
            additionalPassengerViewHolder.binding.tvDenyDisabled.setOnClickListener(v -> {
                additionalPassenger.setPreparing(true);
                notifyDataSetChanged();

                Handler handler = new Handler();

                Runnable runnable = () -> {
                    additionalPassenger.setPreparing(false);
                    additionalPassenger.setStatus(Trackable.TrackableStatus.UNDEFINED);

                    sendPersonEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), additionalPassenger, IncidentType.Abbreviation.EV_EC.getValue());

                    notifyDataSetChanged();

                    listener.onEvent();
                };

                handler.postDelayed(runnable, 5000);

                additionalPassenger.setHandler(handler, runnable);
            });

            additionalPassengerViewHolder.binding.tvConfirmDisabled.setOnClickListener(v -> {
                additionalPassenger.setPreparing(true);
                notifyDataSetChanged();

                Handler handler = new Handler();

                Runnable runnable = () -> {
                    additionalPassenger.setPreparing(false);
                    additionalPassenger.setStatus(Trackable.TrackableStatus.UNDEFINED);

                    sendPersonEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), additionalPassenger, IncidentType.Abbreviation.EV_EC.getValue());

                    notifyDataSetChanged();

                    listener.onEvent();
                };

                handler.postDelayed(runnable, 5000);

                additionalPassenger.setHandler(handler, runnable);
            });

            // Cancel only clears the preparing flag and redraws, which brings back the buttons. It
            // touches neither the handler nor the runnable stored on the item.
            additionalPassengerViewHolder.binding.rlCancel.setOnClickListener(v -> {
                additionalPassenger.setPreparing(false);
                notifyDataSetChanged();
            });

            additionalPassengerViewHolder.binding.rlCancelDisabled.setOnClickListener(v -> {
                additionalPassenger.setPreparing(false);
                notifyDataSetChanged();
            });

            return additionalPassengerViewHolder.binding.getRoot();
        } else {
            TrackableViewHolder trackableViewHolder;

            if (view == null) {
                TrackableRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.trackable_row, parent, false);
                trackableViewHolder = new TrackableViewHolder(binding);
                binding.getRoot().setTag(trackableViewHolder);
            } else {
                trackableViewHolder = (TrackableViewHolder) view.getTag();
            }

            // The binding gets the route type as well as the trackable, and both are read again at
            // each bind.
            Trackable trackable = (Trackable) displayedObjects.get(position);
            trackableViewHolder.binding.setTrackable(trackable);
            trackableViewHolder.binding.setRouteType(OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getType());

            RouteType routeType = OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getType();

            // In route, UNDEFINED or PRESENT is still open, ABSENT shows only the deny marker, and
            // settled statuses show the marker for their direction.
            if (trackable.inRoute()) {
                if ((trackable.getStatus() == Trackable.TrackableStatus.UNDEFINED) || (trackable.getStatus() == Trackable.TrackableStatus.PRESENT)) {
                    if (trackable.isPreparing()) {
                        trackableViewHolder.binding.rlCardEnabled.setVisibility(View.VISIBLE);
                        trackableViewHolder.binding.rlCardDisabled.setVisibility(View.GONE);
                        trackableViewHolder.binding.tvDeny.setVisibility(View.GONE);
                        trackableViewHolder.binding.tvConfirm.setVisibility(View.GONE);
                        trackableViewHolder.binding.rlCancel.setVisibility(View.VISIBLE);
                    } else {
                        trackableViewHolder.binding.rlCardEnabled.setVisibility(View.VISIBLE);
                        trackableViewHolder.binding.rlCardDisabled.setVisibility(View.GONE);
                        trackableViewHolder.binding.tvDeny.setVisibility(View.VISIBLE);
                        trackableViewHolder.binding.tvConfirm.setVisibility(View.VISIBLE);
                        trackableViewHolder.binding.rlCancel.setVisibility(View.GONE);
                    }
                } else if (trackable.getStatus() == Trackable.TrackableStatus.ABSENT) {
                    if (trackable.isPreparing()) {
                        trackableViewHolder.binding.rlCardEnabled.setVisibility(View.GONE);
                        trackableViewHolder.binding.rlCardDisabled.setVisibility(View.VISIBLE);
                        trackableViewHolder.binding.tvDenyDisabled.setVisibility(View.GONE);
                        trackableViewHolder.binding.tvConfirmDisabled.setVisibility(View.GONE);
                        trackableViewHolder.binding.rlCancelDisabled.setVisibility(View.VISIBLE);
                    } else {
                        trackableViewHolder.binding.rlCardEnabled.setVisibility(View.GONE);
                        trackableViewHolder.binding.rlCardDisabled.setVisibility(View.VISIBLE);
                        trackableViewHolder.binding.tvDenyDisabled.setVisibility(View.VISIBLE);
                        trackableViewHolder.binding.tvConfirmDisabled.setVisibility(View.GONE);
                        trackableViewHolder.binding.rlCancelDisabled.setVisibility(View.GONE);
                    }
                } else {
                    if (trackable.isPreparing()) {
                        trackableViewHolder.binding.rlCardEnabled.setVisibility(View.GONE);
                        trackableViewHolder.binding.rlCardDisabled.setVisibility(View.VISIBLE);
                        trackableViewHolder.binding.tvDenyDisabled.setVisibility(View.GONE);
                        trackableViewHolder.binding.tvConfirmDisabled.setVisibility(View.GONE);
                        trackableViewHolder.binding.rlCancelDisabled.setVisibility(View.VISIBLE);
                    } else {
                        trackableViewHolder.binding.rlCardEnabled.setVisibility(View.GONE);
                        trackableViewHolder.binding.rlCardDisabled.setVisibility(View.VISIBLE);
                        trackableViewHolder.binding.tvDenyDisabled.setVisibility(((trackable.getStatus() == Trackable.TrackableStatus.NOT_PICKED_UP) || (trackable.getStatus() == Trackable.TrackableStatus.NOT_DELIVERED)) ? View.VISIBLE : View.GONE);
                        trackableViewHolder.binding.tvConfirmDisabled.setVisibility(((trackable.getStatus() == Trackable.TrackableStatus.PICKED_UP) || (trackable.getStatus() == Trackable.TrackableStatus.DELIVERED)) ? View.VISIBLE : View.GONE);
                        trackableViewHolder.binding.rlCancelDisabled.setVisibility(View.GONE);
                    }
                }
            } else {
                // Out-of-route rows show the disabled card with every marker and Cancel hidden,
                // whatever the status or preparing flag.
                trackableViewHolder.binding.rlCardEnabled.setVisibility(View.GONE);
                trackableViewHolder.binding.rlCardDisabled.setVisibility(View.VISIBLE);
                trackableViewHolder.binding.tvDenyDisabled.setVisibility(View.GONE);
                trackableViewHolder.binding.tvConfirmDisabled.setVisibility(View.GONE);
                trackableViewHolder.binding.rlCancelDisabled.setVisibility(View.GONE);
            }

            // Deny and Confirm also stamp the time and call updateEstimatedTime for the
            // trackable's stop. The first decision at a stop therefore shifts the other stops'
            // estimates by how late or early it came.
            trackableViewHolder.binding.tvDeny.setOnClickListener(v -> {
                trackable.setPreparing(true);
                notifyDataSetChanged();

                Handler handler = new Handler();

                Runnable runnable = () -> {
                    trackable.setPreparing(false);
                    trackable.setStatus((routeType == RouteType.PICK_UP) ? Trackable.TrackableStatus.NOT_PICKED_UP : Trackable.TrackableStatus.NOT_DELIVERED);

                    updateEstimatedTime(trackable.getStop());

                    trackable.setDateLastStatus(
                            Operations.dateToString(
                                    Operations.SERVER_DATE_TIME_FORMAT,
                                    Operations.LOCAL_TIME_ZONE,
                                    Operations.UTC_TIME_ZONE,
                                    DateTime.now()));

                    // Sent after the local status and time are set. A retry record made on failure
                    // reads the status when the callback runs, so it carries the new status.
                    sendTrackableEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), trackable,
                            (routeType == RouteType.PICK_UP) ? IncidentType.Abbreviation.EV_TNP.getValue() : IncidentType.Abbreviation.EV_TND.getValue());

                    notifyDataSetChanged();

                    listener.onEvent();
                };

                handler.postDelayed(runnable, 5000);

                // Kept on the trackable, so the pending change follows the item, not the row view
                // that may be recycled.
                trackable.setHandler(handler, runnable);
            });

            trackableViewHolder.binding.tvConfirm.setOnClickListener(v -> {
                trackable.setPreparing(true);
                notifyDataSetChanged();

                Handler handler = new Handler();

                Runnable runnable = () -> {
                    trackable.setPreparing(false);
                    trackable.setStatus((routeType == RouteType.PICK_UP) ? Trackable.TrackableStatus.PICKED_UP : Trackable.TrackableStatus.DELIVERED);

                    updateEstimatedTime(trackable.getStop());

                    trackable.setDateLastStatus(
                            Operations.dateToString(
                                    Operations.SERVER_DATE_TIME_FORMAT,
                                    Operations.LOCAL_TIME_ZONE,
                                    Operations.UTC_TIME_ZONE,
                                    DateTime.now()));

                    sendTrackableEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), trackable,
                            (routeType == RouteType.PICK_UP) ? IncidentType.Abbreviation.EV_TP.getValue() : IncidentType.Abbreviation.EV_TD.getValue());

                    notifyDataSetChanged();

                    listener.onEvent();
                };

                handler.postDelayed(runnable, 5000);

                trackable.setHandler(handler, runnable);
            });

            trackableViewHolder.binding.tvDenyDisabled.setOnClickListener(v -> {
                trackable.setPreparing(true);
                notifyDataSetChanged();

                Handler handler = new Handler();

                Runnable runnable = () -> {
                    // Read before the status is reset. An undone ABSENT must leave the
                    // did-not-board group, so the lists are regrouped with sortElements, while any
                    // other undo only needs a redraw. Example: [Stop 1, DID_NOT_BOARD, T(stop 1,
                    // ABSENT)] becomes [Stop 1, T] once T is UNDEFINED.
                    boolean updateDrawer = (trackable.getStatus() == Trackable.TrackableStatus.ABSENT);

                    trackable.setPreparing(false);
                    trackable.setStatus(Trackable.TrackableStatus.UNDEFINED);
                    // On undo the last status time is cleared rather than stamped, and estimated
                    // arrivals are not moved back.
                    trackable.setDateLastStatus(null);

                    sendTrackableEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), trackable, IncidentType.Abbreviation.EV_EC.getValue());

                    if (updateDrawer) {
                        // sortElements ends with its own notifyDataSetChanged, so this path needs
                        // no separate redraw.
                        sortElements();
                    } else {
                        notifyDataSetChanged();
                    }

                    listener.onEvent();
                };

                handler.postDelayed(runnable, 5000);

                trackable.setHandler(handler, runnable);
            });

            trackableViewHolder.binding.tvConfirmDisabled.setOnClickListener(v -> {
                trackable.setPreparing(true);
                notifyDataSetChanged();

                Handler handler = new Handler();

                Runnable runnable = () -> {
                    trackable.setPreparing(false);
                    // Undoing a confirm does not regroup: an in-route confirmed trackable is
                    // already listed under its stop.
                    trackable.setStatus(Trackable.TrackableStatus.UNDEFINED);
                    trackable.setDateLastStatus(null);

                    sendTrackableEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), trackable, IncidentType.Abbreviation.EV_EC.getValue());

                    notifyDataSetChanged();

                    listener.onEvent();
                };

                handler.postDelayed(runnable, 5000);

                trackable.setHandler(handler, runnable);
            });

            // Like the passenger Cancel, this clears the flag and redraws without touching the
            // stored handler.
            trackableViewHolder.binding.rlCancel.setOnClickListener(v -> {
                trackable.setPreparing(false);
                notifyDataSetChanged();
            });

            trackableViewHolder.binding.rlCancelDisabled.setOnClickListener(v -> {
                trackable.setPreparing(false);
                notifyDataSetChanged();
            });

            return trackableViewHolder.binding.getRoot();
        }
    }

    @Override
    public Filter getFilter() {
        // Returns a new Filter on each call. Android runs performFiltering on the Filter's worker
        // thread and publishResults on the UI thread, and publishResults is the only place the
        // filter replaces displayedObjects.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence inputString) {
                FilterResults filterResults = new FilterResults();

                ArrayList<Object> filteredElements = new ArrayList<>();

                // The first pass copies the current rows as the unfiltered base. All later passes
                // filter from this copy, not from what is shown.
                if (objects == null) {
                    objects = new ArrayList<>(displayedObjects);
                }

                // An empty or null query returns the snapshot itself, not a copy. Afterwards
                // displayedObjects and objects are one list, and sortElements' guard treats them
                // as equal.
                if ((inputString == null) || (inputString.length() == 0)) {
                    filterResults.count = objects.size();
                    filterResults.values = objects;
                } else {
                    // Lower-casing here and on each name makes the match case-insensitive; for
                    // example, "ab" matches the code "AB12".
                    String filter = inputString.toString().toLowerCase();

                    filteredElements = filterElements(filter);

                    filterResults.count = filteredElements.size();
                    filterResults.values = filteredElements;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // values is an ArrayList<Object> in both branches of performFiltering, which is
                // what this unchecked cast relies on.
                displayedObjects = (ArrayList<Object>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Rebuilds displayedObjects in place from its own current contents. The order is: each stop
     * followed by its in-route, non-absent regular trackables, then an ADDITIONAL_PASSENGERS
     * header with the additional passengers, then a DID_NOT_BOARD header with absent or
     * out-of-route trackables. Shown trackables are put in stop order first, and each is listed
     * under its own stop, so an undone absence returns under its stop even when that stop had been
     * dropped. Example: [Stop A, T1 absent, T2, Stop B, T3 absent] becomes [Stop A, T2,
     * DID_NOT_BOARD, T1, T3].
     */
    private void sortElements() {
        // While a filter is applied, the unfiltered snapshot is sorted as well, so it is current
        // when the filter is cleared.
        if ((objects != null) && (objects != displayedObjects)) {
            // Swap, recurse, restore. Inside the call displayedObjects is objects, so the guard is
            // false and the recursion stops after one level. The filtered list is then rebuilt
            // from its own rows, so items it filtered out stay out.
            ArrayList<Object> filtered = displayedObjects;
            displayedObjects = objects;
            sortElements();
            displayedObjects = filtered;
        }

        // Copy first, then clear: the loop reads the copy and appends to the same displayedObjects
        // instance, so the caller's reference stays valid. Header Integers in the copy are dropped
        // by the loop and added again at the end only if their groups are not empty.
        ArrayList<Object> elements = new ArrayList<>(displayedObjects);
        displayedObjects.clear();
        // Stable sort: stops and the trackables shown under them by stop number; everything else
        // keeps its order after them.
        elements.sort(Comparator.comparingInt(element -> element instanceof Stop ? ((Stop) element).getNumber()
                : element instanceof Trackable && ((Trackable) element).inRoute() && !((Trackable) element).isAdditionalPassenger()
                && ((Trackable) element).getStatus() != Trackable.TrackableStatus.ABSENT ? ((Trackable) element).getStop().getNumber() : Integer.MAX_VALUE));
        // A list of one stop's trackables holds no stop and gets no stop rows.
        boolean showsStops = elements.stream().anyMatch(element -> element instanceof Stop);

        ArrayList<Object> didNotBoardElements = new ArrayList<>();
        ArrayList<Object> additionalPassengers = new ArrayList<>();

        // stopToShow is the stop whose row goes out before its first shown trackable, and
        // stopShown keeps it from being added twice. A stop with no shown trackable after it is
        // never added.
        Stop stopToShow = null;
        boolean stopShown = false;

        // Stops only set stopToShow; nothing is added until a trackable needs its stop.
        for (Object element : elements) {
            if (element instanceof Stop) {
                stopToShow = (Stop) element;
                stopShown = false;
            } else if (element instanceof Trackable) {
                Trackable trackable = (Trackable) element;

                // Uses the same grouping as filterElements. In-route additional passengers go to
                // their block, in-route absent trackables and every out-of-route trackable go to
                // did-not-board, and the rest go under stops.
                if (trackable.inRoute()) {
                    if (trackable.isAdditionalPassenger()) {
                        additionalPassengers.add(trackable);
                    } else {
                        if (trackable.getStatus() != Trackable.TrackableStatus.ABSENT) {
                            // Switching to the trackable's own stop when the numbers differ is
                            // what puts each trackable under its stop. Example: [Stop 1, T(stop
                            // 2), Stop 2] sorts to [Stop 1, T, Stop 2]. Stop 1 is held but never
                            // shown, T switches to its stop 2 and adds it, and the list's own Stop
                            // 2 is dropped because nothing follows it, giving [Stop 2, T].
                            if (showsStops && (stopToShow == null || stopToShow.getNumber() != trackable.getStop().getNumber())) {
                                stopToShow = trackable.getStop();
                                stopShown = false;
                            }
                            if (stopToShow != null) {
                                if (!stopShown) {
                                    stopShown = true;
                                    displayedObjects.add(stopToShow);
                                }
                            }

                            // When stops are shown, a trackable always follows its stop row, since
                            // the row is added just before it if not yet shown.
                            displayedObjects.add(trackable);
                        } else {
                            didNotBoardElements.add(trackable);
                        }
                    }
                } else {
                    // Out-of-route trackables go to the did-not-board group whatever their status
                    // or passenger flag.
                    didNotBoardElements.add(trackable);
                }
            } else if (element instanceof AdditionalPassenger) {
                additionalPassengers.add(element);
            }
        }

        // The tail order is fixed: the additional passengers block, then the did-not-board block,
        // each led by its header element only when it is not empty.
        if (!additionalPassengers.isEmpty()) {
            displayedObjects.add(ADDITIONAL_PASSENGERS);
            displayedObjects.addAll(additionalPassengers);
        }

        if (!didNotBoardElements.isEmpty()) {
            displayedObjects.add(DID_NOT_BOARD);
            displayedObjects.addAll(didNotBoardElements);
        }

        // With a filter active, the nested call for the snapshot also notifies, so one sort
        // redraws twice.
        notifyDataSetChanged();
    }

    /**
     * Builds a new list from objects, never from displayedObjects, so each query searches every
     * row whatever the previous query was. Unlike sortElements it keeps the stored order and shows
     * a match under the most recent Stop seen. Example, all in route: "ab" over [Stop 1, AB1, CD2,
     * Stop 2, AB3 absent] gives [Stop 1, AB1, DID_NOT_BOARD, AB3].
     */
    private ArrayList<Object> filterElements(String filter) {
        ArrayList<Object> filteredElements = new ArrayList<>();

        ArrayList<Object> didNotBoardElements = new ArrayList<>();
        ArrayList<Object> additionalPassengers = new ArrayList<>();

        Stop stopToShow = null;
        boolean stopShown = false;

        for (Object object : objects) {
            if (object instanceof Stop) {
                stopToShow = (Stop) object;
                stopShown = false;
            } else if (object instanceof Trackable) {
                Trackable trackable = (Trackable) object;

                // A trackable matches on first name, last name or code; an AdditionalPassenger
                // object matches only on its full name. Header Integers in objects match nothing
                // and are rebuilt at the end.
                if (trackable.getFirstName().toLowerCase().contains(filter) || trackable.getLastName().toLowerCase().contains(filter) || trackable.getCode().toLowerCase().contains(filter)) {
                    if (trackable.inRoute()) {
                        if (trackable.isAdditionalPassenger()) {
                            additionalPassengers.add(trackable);
                        } else {
                            if (trackable.getStatus() != Trackable.TrackableStatus.ABSENT) {
                                // There is no stop switching here: matches found before any Stop
                                // in objects get no stop row above them.
                                if (stopToShow != null) {
                                    if (!stopShown) {
                                        stopShown = true;
                                        filteredElements.add(stopToShow);
                                    }
                                }

                                filteredElements.add(trackable);
                            } else {
                                didNotBoardElements.add(trackable);
                            }
                        }
                    } else {
                        didNotBoardElements.add(trackable);
                    }
                }
            } else if (object instanceof AdditionalPassenger) {
                AdditionalPassenger additionalPassenger = (AdditionalPassenger) object;

                if (additionalPassenger.getFullName().toLowerCase().contains(filter)) {
                    additionalPassengers.add(additionalPassenger);
                }
            }
        }

        if (!additionalPassengers.isEmpty()) {
            filteredElements.add(ADDITIONAL_PASSENGERS);
            filteredElements.addAll(additionalPassengers);
        }

        if (!didNotBoardElements.isEmpty()) {
            filteredElements.add(DID_NOT_BOARD);
            filteredElements.addAll(didNotBoardElements);
        }

        // Returns an empty list when nothing matches, and the ListView then shows no rows.
        return filteredElements;
    }

    /**
     * Acts once per stop, the first time it is called for an unarrived stop that has an estimate.
     * Delay is now minus the estimated arrival, and it is added to every unarrived stop's estimate
     * in the selected schedule. Example: an estimate of 10:00 reached at 10:07 gives 420000 ms,
     * moving a stop estimated at 10:20 to 10:27. Arriving three minutes early gives -180000 and
     * moves it to 10:17. A null stop, a missing estimate or an arrived stop does nothing.
     */
    private void updateEstimatedTime(Stop currentStop) {
        if ((currentStop != null) && (currentStop.getEstimatedArrival()) != null && (!currentStop.hasArrived())) {
            // Millis are instants, so the UTC zone on now and on the estimate does not change the
            // difference.
            long delay = DateTime.now().withZone(DateTimeZone.UTC).getMillis() - currentStop.getEstimatedArrival().getMillis();

            // Marked before the loop, so the current stop is not shifted by its own delay if it is
            // the same object as in the schedule's stops.
            currentStop.setArrived(true);

            System.out.println("YAY diff " + delay);

            // The stops come from the currently selected schedule, not from this adapter's list.
            for (Stop stop : OnTrackManager.getInstance().getSelectedRouteSchedule().getStops()) {
                if (!stop.hasArrived() && (stop.getEstimatedArrival() != null)) {
                    long timeInMillis = stop.getEstimatedArrival().getMillis();

                    // The result is kept in UTC; a stop without an estimate stays without one.
                    stop.setEstimatedArrival(new DateTime(timeInMillis + delay).withZone(DateTimeZone.UTC));
                }
            }
        }
    }

    /**
     * Posts one trackable event asynchronously; in training mode nothing is sent or stored. The
     * time and IMEI are fixed before the call, so a retry record matches what was sent.
     */
    private void sendTrackableEvent(RouteSchedule routeSchedule, Trackable trackable, String eventPicture) {
        if (!OnTrackManager.isTrainingModeEnabled()) {
            // The event's own time, taken at send time; a stored retry keeps this value, not the
            // time of the retry.
            String dateGenerated = Operations.dateToString(
                    Operations.SERVER_DATE_TIME_FORMAT,
                    Operations.LOCAL_TIME_ZONE,
                    Operations.UTC_TIME_ZONE,
                    DateTime.now());

            // Emergency mode is read from the currently selected schedule, not from the
            // routeSchedule argument; when it is on, the shared fixed IMEI replaces the vehicle
            // device's IMEI.
            String imeiToUse = OnTrackManager.getInstance().getSelectedRouteSchedule().isEmergencyMode() ? OnTrackManager.getInstance().getFixedImei() : routeSchedule.getVehicle().getTrackingDevice().getImei();

            ApiInterface trackableEventService = RetrofitManager.createService(ApiInterface.class, true);

            // Arguments in order: event code, schedule id, trackable code, organization id, IMEI
            // and time. enqueue returns at once, and one of the two callbacks runs later.
            trackableEventService.sendEventForTrackable(
                    eventPicture,
                    routeSchedule.getId(),
                    trackable.getCode(),
                    routeSchedule.getOrganization().getId(),
                    imeiToUse,
                    dateGenerated)
                    .enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            // Any code other than 201 counts as failed: the retry service is
                            // started and the event is stored. The stored record uses the IMEI
                            // the event was sent with and the trackable's status as read when the
                            // callback runs.
                            if (response.code() != HttpURLConnection.HTTP_CREATED) {
                                RetriesService.startService(ApplicationManager.getContext());
                                RetriesManager.getInstance().saveRetryObjectContainer(
                                        routeSchedule.getId(),
                                        trackable.getCode(),
                                        trackable.getStatus().getValue(),
                                        eventPicture,
                                        routeSchedule.getOrganization().getId(),
                                        imeiToUse,
                                        dateGenerated,
                                        -1.0);
                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            // A transport failure, with no response at all, is handled like a
                            // non-201 response: the retry service is started and the same record
                            // is saved.
                            RetriesService.startService(ApplicationManager.getContext());
                            RetriesManager.getInstance().saveRetryObjectContainer(
                                    routeSchedule.getId(),
                                    trackable.getCode(),
                                    trackable.getStatus().getValue(),
                                    eventPicture,
                                    routeSchedule.getOrganization().getId(),
                                    imeiToUse,
                                    dateGenerated,
                                    -1.0);
                        }
                    });
        }
    }

    /**
     * Posts an event keyed by the passenger's fkPerson instead of a trackable code, with no
     * organization id, and skips it in training mode. Both callbacks are empty, so the outcome is
     * not stored for retry and nothing changes locally on success or failure.
     */
    private void sendPersonEvent(RouteSchedule routeSchedule, AdditionalPassenger additionalPassenger, String eventPicture) {
        if (!OnTrackManager.isTrainingModeEnabled()) {
            String dateGenerated = Operations.dateToString(
                    Operations.SERVER_DATE_TIME_FORMAT,
                    Operations.LOCAL_TIME_ZONE,
                    Operations.UTC_TIME_ZONE,
                    DateTime.now());

            // Chooses the IMEI the same way as for trackable events, from the selected schedule's
            // emergency mode.
            String imeiToUse = OnTrackManager.getInstance().getSelectedRouteSchedule().isEmergencyMode() ? OnTrackManager.getInstance().getFixedImei() : routeSchedule.getVehicle().getTrackingDevice().getImei();

            ApiInterface trackableEventService = RetrofitManager.createService(ApiInterface.class, true);

            trackableEventService.sendEventForPerson(
                    eventPicture,
                    routeSchedule.getId(),
                    additionalPassenger.getFkPerson(),
                    imeiToUse,
                    dateGenerated)
                    .enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {

                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {

                        }
                    });
        }
    }
}
