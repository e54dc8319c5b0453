/*
 * Feeds a list view with one flat sequence of mixed rows: stops, trackables, additional
 * passengers, and Integer markers that stand for section headers and a closing actions row.
 * getItemViewType maps each element to one of seven row types. getView then inflates or reuses the
 * matching data-binding row through a per-type holder stored in the view's tag. The filter
 * snapshots the full list on first use and rebuilds a regrouped list from that snapshot for each
 * query. It then swaps the result into displayedObjects and notifies the list.
 */
package co.pellavio.ontracktrackables.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.databinding.SummaryActionsRowBinding;
import co.pellavio.ontracktrackables.databinding.SummaryAdditionalPassengerRowBinding;
import co.pellavio.ontracktrackables.databinding.SummaryAdditionalPassengersRowBinding;
import co.pellavio.ontracktrackables.databinding.SummaryDidGetOffRowBinding;
import co.pellavio.ontracktrackables.databinding.SummaryDidNotBoardRowBinding;
import co.pellavio.ontracktrackables.databinding.SummaryStopRowBinding;
import co.pellavio.ontracktrackables.databinding.SummaryTrackableRowBinding;
import co.pellavio.ontracktrackables.entities.AdditionalPassenger;
import co.pellavio.ontracktrackables.entities.Stop;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.fragments.TrackablesSummaryFragment;
import co.pellavio.ontracktrackables.managers.OnTrackManager;

import java.util.ArrayList;

public class TrackablesSummaryAdapter extends BaseAdapter implements Filterable {
    /**
     * Row-type codes that also serve as the Integer markers placed in the list itself, so they
     * must stay distinct and within 0 to getViewTypeCount() - 1.
     */
    public static final Integer STOP = 0;
    public static final Integer DID_NOT_BOARD = 1;
    public static final Integer DID_GET_OFF = 2;
    public static final Integer TRACKABLE = 3;
    public static final Integer ACTIONS = 4;
    public static final Integer ADDITIONAL_PASSENGERS = 5;
    public static final Integer ADDITIONAL_PASSENGER = 6;
    /**
     * Full unfiltered list. It stays null until the first filtering pass copies displayedObjects
     * into it, and every later query filters from it.
     */
    private ArrayList<Object> objects;
    /**
     * List currently shown. getCount, getItem, getItemViewType and getView all index into it, and
     * publishResults replaces it.
     */
    private ArrayList<Object> displayedObjects;
    /**
     * Receives onReady when the done button in the actions row is pressed.
     */
    private TrackablesSummaryFragment.ActionListener listener;

    public TrackablesSummaryAdapter(ArrayList<Object> objects,
                                    TrackablesSummaryFragment.ActionListener listener) {
        // The given list becomes the displayed list as is, while objects stays null here and is
        // filled lazily by the filter.
        this.displayedObjects = objects;
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the codes getItemViewType can return, 0 through 6, or the list view may hand
        // back a recycled row of the wrong layout.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        final Object o = this.displayedObjects.get(position);
        // Integer markers report their own value as the type, so a DID_GET_OFF marker yields 2.
        // Any element that is not an Integer, Stop or Trackable falls to ADDITIONAL_PASSENGER,
        // which getView casts to AdditionalPassenger, so the list may hold only these four kinds.
        return o instanceof Integer ? (Integer) o :
                o instanceof Stop ? STOP :
                        o instanceof Trackable ? TRACKABLE :
                                ADDITIONAL_PASSENGER;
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
        // Position doubles as the id, so ids change whenever filtering reorders the rows.
        return i;
    }

    /**
     * Each holder rides in its row's tag, so a recycled view gets its binding back without a new
     * inflate. There is one holder class per row type because a recycled view always matches the
     * type of its new position.
     */
    private static class StopViewHolder {
        private SummaryStopRowBinding binding;

        private StopViewHolder(SummaryStopRowBinding binding) {
            this.binding = binding;
        }
    }

    private static class DidNotBoardViewHolder {
        private SummaryDidNotBoardRowBinding binding;

        private DidNotBoardViewHolder(SummaryDidNotBoardRowBinding binding) {
            this.binding = binding;
        }
    }

    private static class DidGetOffViewHolder {
        private SummaryDidGetOffRowBinding binding;

        private DidGetOffViewHolder(SummaryDidGetOffRowBinding binding) {
            this.binding = binding;
        }
    }

    private static class AdditionalPassengersViewHolder {
        private SummaryAdditionalPassengersRowBinding binding;

        private AdditionalPassengersViewHolder(SummaryAdditionalPassengersRowBinding binding) {
            this.binding = binding;
        }
    }

    private static class AdditionalPassengerViewHolder {
        private SummaryAdditionalPassengerRowBinding binding;

        private AdditionalPassengerViewHolder(SummaryAdditionalPassengerRowBinding binding) {
            this.binding = binding;
        }
    }

    private static class TrackableViewHolder {
        private SummaryTrackableRowBinding binding;

        private TrackableViewHolder(SummaryTrackableRowBinding binding) {
            this.binding = binding;
        }
    }

    private static class ActionsViewHolder {
        private SummaryActionsRowBinding binding;

        private ActionsViewHolder(SummaryActionsRowBinding binding) {
            this.binding = binding;
        }
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Each branch inflates when convertView is null and otherwise recovers its holder from the
        // tag. The cast holds because the list view recycles a view only into a position of the
        // same type.
        if (getItemViewType(position) == STOP) {
            StopViewHolder stopViewHolder;

            if (view == null) {
                final SummaryStopRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.summary_stop_row, viewGroup, false);
                stopViewHolder = new StopViewHolder(binding);
                binding.getRoot().setTag(stopViewHolder);
            } else {
                stopViewHolder = (StopViewHolder) view.getTag();
            }

            final Stop stop = (Stop) this.displayedObjects.get(position);
            stopViewHolder.binding.setStop(stop);
            return stopViewHolder.binding.getRoot();
        } else if (getItemViewType(position) == DID_NOT_BOARD) {
            DidNotBoardViewHolder didNotBoardViewHolder;

            if (view == null) {
                final SummaryDidNotBoardRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.summary_did_not_board_row, viewGroup, false);
                didNotBoardViewHolder = new DidNotBoardViewHolder(binding);
                binding.getRoot().setTag(didNotBoardViewHolder);
            } else {
                didNotBoardViewHolder = (DidNotBoardViewHolder) view.getTag();
            }

            return didNotBoardViewHolder.binding.getRoot();
        } else if (getItemViewType(position) == DID_GET_OFF) {
            DidGetOffViewHolder didGetOffViewHolder;

            if (view == null) {
                final SummaryDidGetOffRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.summary_did_get_off_row, viewGroup, false);
                didGetOffViewHolder = new DidGetOffViewHolder(binding);
                binding.getRoot().setTag(didGetOffViewHolder);
            } else {
                didGetOffViewHolder = (DidGetOffViewHolder) view.getTag();
            }

            return didGetOffViewHolder.binding.getRoot();
        } else if (getItemViewType(position) == ADDITIONAL_PASSENGERS) {
            AdditionalPassengersViewHolder additionalPassengersViewHolder;

            if (view == null) {
                final SummaryAdditionalPassengersRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.summary_additional_passengers_row, viewGroup, false);
                additionalPassengersViewHolder = new AdditionalPassengersViewHolder(binding);
                binding.getRoot().setTag(additionalPassengersViewHolder);
            } else {
                additionalPassengersViewHolder = (AdditionalPassengersViewHolder) view.getTag();
            }

            return additionalPassengersViewHolder.binding.getRoot();
        } else if (getItemViewType(position) == ADDITIONAL_PASSENGER) {
            AdditionalPassengerViewHolder additionalPassengerViewHolder;

            if (view == null) {
                final SummaryAdditionalPassengerRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.summary_additional_passenger_row, viewGroup, false);
                additionalPassengerViewHolder = new AdditionalPassengerViewHolder(binding);
                binding.getRoot().setTag(additionalPassengerViewHolder);
            } else {
                additionalPassengerViewHolder = (AdditionalPassengerViewHolder) view.getTag();
            }

            final AdditionalPassenger additionalPassenger = (AdditionalPassenger) this.displayedObjects.get(position);
            additionalPassengerViewHolder.binding.setAdditionalPassenger(additionalPassenger);
            return additionalPassengerViewHolder.binding.getRoot();
        } else if (getItemViewType(position) == TRACKABLE) {
            TrackableViewHolder trackableViewHolder;

            if (view == null) {
                final SummaryTrackableRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.summary_trackable_row, viewGroup, false);
                trackableViewHolder = new TrackableViewHolder(binding);
                binding.getRoot().setTag(trackableViewHolder);
            } else {
                trackableViewHolder = (TrackableViewHolder) view.getTag();
            }

            final Trackable trackable = (Trackable) this.displayedObjects.get(position);
            trackableViewHolder.binding.setTrackable(trackable);
            // Route type is read from the singleton's selected route schedule, so one must be
            // selected before any trackable row is drawn.
            trackableViewHolder.binding.setRouteType(OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getType());

            // Both indicators are set on every path because a recycled row keeps the visibility
            // left by its previous trackable. In route with ABSENT, NOT_PICKED_UP or NOT_DELIVERED
            // shows only the deny mark, and LEFT_VEHICLE, PICKED_UP or DELIVERED shows only the
            // confirm mark. UNDEFINED, any other status, or not being in route hides both.
            if (trackable.inRoute()) {
                if (trackable.getStatus() == Trackable.TrackableStatus.UNDEFINED) {
                    trackableViewHolder.binding.tvDeny.setVisibility(View.GONE);
                    trackableViewHolder.binding.tvConfirm.setVisibility(View.GONE);
                } else
                if (trackable.getStatus() == Trackable.TrackableStatus.ABSENT ||
                        trackable.getStatus() == Trackable.TrackableStatus.NOT_PICKED_UP ||
                        trackable.getStatus() == Trackable.TrackableStatus.NOT_DELIVERED) {
                    trackableViewHolder.binding.tvDeny.setVisibility(View.VISIBLE);
                    trackableViewHolder.binding.tvConfirm.setVisibility(View.GONE);
                } else if (trackable.getStatus() == Trackable.TrackableStatus.LEFT_VEHICLE ||
                        trackable.getStatus() == Trackable.TrackableStatus.PICKED_UP ||
                        trackable.getStatus() == Trackable.TrackableStatus.DELIVERED) {
                    trackableViewHolder.binding.tvDeny.setVisibility(View.GONE);
                    trackableViewHolder.binding.tvConfirm.setVisibility(View.VISIBLE);
                } else {
                    trackableViewHolder.binding.tvDeny.setVisibility(View.GONE);
                    trackableViewHolder.binding.tvConfirm.setVisibility(View.GONE);
                }
            } else {
                trackableViewHolder.binding.tvDeny.setVisibility(View.GONE);
                trackableViewHolder.binding.tvConfirm.setVisibility(View.GONE);
            }
            return trackableViewHolder.binding.getRoot();
        } else {
            // By getItemViewType the only type left here is ACTIONS.
            ActionsViewHolder actionsViewHolder;

            if (view == null) {
                final SummaryActionsRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.summary_actions_row, viewGroup, false);
                actionsViewHolder = new ActionsViewHolder(binding);
                binding.getRoot().setTag(actionsViewHolder);
            } else {
                actionsViewHolder = (ActionsViewHolder) view.getTag();
            }

            // The listener is reattached on each bind, replacing the one left by any earlier
            // binding of this recycled row.
            actionsViewHolder.binding.bDone.setOnClickListener(clickedView -> listener.onReady());

            return actionsViewHolder.binding.getRoot();
        }
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Android's Filter runs performFiltering on a worker
        // thread and publishResults on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                final FilterResults filterResults = new FilterResults();
                final ArrayList<Object> filtered = new ArrayList<>();

                // The snapshot is taken once, from whatever is displayed at that moment, so the
                // full list survives after displayedObjects is replaced by a filtered one.
                if (TrackablesSummaryAdapter.this.objects == null) {
                    TrackablesSummaryAdapter.this.objects = new ArrayList<>(TrackablesSummaryAdapter.this.displayedObjects);
                }

                // A null or empty query returns the snapshot itself, restoring every row,
                // including stops and markers, in its original order.
                if (charSequence == null || charSequence.length() == 0) {
                    filterResults.count = TrackablesSummaryAdapter.this.objects.size();
                    filterResults.values = TrackablesSummaryAdapter.this.objects;
                } else {
                    // The query is lowercased here and every compared field is lowercased in
                    // filterElements, which makes matching a case-insensitive substring test.
                    charSequence = charSequence.toString().toLowerCase();
                    final ArrayList<Object> result = filterElements(charSequence.toString());
                    filterResults.count = result.size();
                    filterResults.values = result;
                }

                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swapping the list before notifyDataSetChanged makes the list view re-read the
                // count and rows from the new one.
                TrackablesSummaryAdapter.this.displayedObjects = (ArrayList<Object>) filterResults.values;
                TrackablesSummaryAdapter.this.notifyDataSetChanged();
            }
        };
    }

    /**
     * Builds the rows for a lowercased query. Matching in-route trackables that fall in no group
     * stay under their stop, in source order. The other matches are appended in groups, each under
     * its marker: got off, then additional passengers, then did not board. ACTIONS always ends the
     * list. Example: Stop A, T1 matching and PICKED_UP, Stop B, T2 matching and not in route gives
     * Stop A, T1, DID_NOT_BOARD, T2, ACTIONS.
     */
    private ArrayList<Object> filterElements(String filter) {
        final ArrayList<Object> filtered = new ArrayList<>();
        final ArrayList<Trackable> didGetOffs = new ArrayList<>();
        final ArrayList<Trackable> didNotBoards = new ArrayList<>();
        final ArrayList<Object> additionalPassengers = new ArrayList<>();

        Stop stop = null;
        // A stop heads only the first matching trackable that follows it
        boolean stopAdded = false;
        // Iterates the snapshot, not the displayed list, so each query starts from all rows.
        // Integer markers in the snapshot match none of the three checks and are dropped, since
        // groups get fresh markers below.
        for (Object object : this.objects) {
            if (object instanceof Stop) {
                stop = (Stop) object;
                // A new stop resets the flag, so the stop is emitted only if one of its own
                // trackables lands in the main section.
                stopAdded = false;
                continue;
            }

            if (object instanceof Trackable) {
                final Trackable trackable = (Trackable) object;

                // A trackable matches on first name, last name or code.
                if (trackable.getFirstName().toLowerCase().contains(filter)
                        || trackable.getLastName().toLowerCase().contains(filter)
                        || trackable.getCode().toLowerCase().contains(filter)) {
                    if (trackable.inRoute()) {
                        // The order of checks decides the group: LEFT_VEHICLE wins over being an
                        // additional passenger, which wins over ABSENT.
                        if (trackable.getStatus() == Trackable.TrackableStatus.LEFT_VEHICLE) {
                            didGetOffs.add(trackable);
                        } else if (trackable.isAdditionalPassenger()) {
                            additionalPassengers.add(trackable);
                        } else if (trackable.getStatus() == Trackable.TrackableStatus.ABSENT) {
                            didNotBoards.add(trackable);
                        } else {
                            // A stop is emitted once, just ahead of its first trackable that stays
                            // in the main section. A stop with no such trackable is left out.
                            if (!stopAdded && stop != null) {
                                filtered.add(stop);
                                stopAdded = true;
                            }

                            filtered.add(trackable);
                        }
                    } else {
                        // Matching trackables not in route go to did not board whatever their
                        // status.
                        didNotBoards.add(trackable);
                    }
                }
            }

            if (object instanceof AdditionalPassenger) {
                final AdditionalPassenger additionalPassenger = (AdditionalPassenger) object;

                if (additionalPassenger.getFullName().toLowerCase().contains(filter)) {
                    additionalPassengers.add(additionalPassenger);
                }
            }
        }

        // Markers are added only for non-empty groups, so no empty header row appears.
        if (!didGetOffs.isEmpty()) {
            filtered.add(DID_GET_OFF);
            filtered.addAll(didGetOffs);
        }

        if (!additionalPassengers.isEmpty()) {
            filtered.add(ADDITIONAL_PASSENGERS);
            filtered.addAll(additionalPassengers);
        }

        if (!didNotBoards.isEmpty()) {
            filtered.add(DID_NOT_BOARD);
            filtered.addAll(didNotBoards);
        }

        // The actions row is appended even when nothing matches, so a query with no hits still
        // shows the done button.
        filtered.add(ACTIONS);
        return filtered;
    }

}
