/*
 * Maps the app's data-bound layouts to their binding classes and answers the reverse lookups that
 * the data binding library asks a DataBinderMapper for. In getDataBinder, a layout resource id is
 * translated through INTERNAL_LAYOUT_ID_LOOKUP into a private code from 1 to 87. A switch on that
 * code checks the root view's tag string before constructing the matching binding implementation.
 * getLayoutId goes the other way, from a tag string back to a layout resource id through
 * InnerLayoutIdLookup, and convertBrIdToString turns a bindable property index into its name
 * through InnerBrLookup. All tables are static, filled once during class initialization and only
 * read afterwards.
 */
package co.pellavio.ontracktrackables;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.databinding.AccessRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.ActivityMainBindingImpl;
import co.pellavio.ontracktrackables.databinding.AdditionalPassengerErrorRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.AdditionalPassengerRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.AdditionalPassengersRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.AnnouncementRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.AttendanceActionsRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.AttendanceMustBoardRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.AttendanceTrackableRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.AttendanceWillNotBoardRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.CaretakerRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.CcuCaretakerRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.CcuPersonRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.DialogFragmentChangePasswordBindingImpl;
import co.pellavio.ontracktrackables.databinding.DialogFragmentOptionsBindingImpl;
import co.pellavio.ontracktrackables.databinding.DialogFragmentPendingEventsBindingImpl;
import co.pellavio.ontracktrackables.databinding.DialogFragmentTrackableBindingImpl;
import co.pellavio.ontracktrackables.databinding.DidNotBoardRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.FixAttendanceDidBoardBindingImpl;
import co.pellavio.ontracktrackables.databinding.FixAttendanceDidNotBoardBindingImpl;
import co.pellavio.ontracktrackables.databinding.FixAttendanceTrackableRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentAdditionalPassengerInformationBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentAdditionalPassengersBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentAnnouncementsBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentAttendanceBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentCcuBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentCcuSearchBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentCheckVehicleBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentDiagnosticsBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentEmergencyModeBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentFixAttendanceBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentGetOffBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentHomeBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentIncidentsBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentLoginBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentMyRouteTrackablesBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentMyRoutesAndVehiclesBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentMyVehicleEarningsBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentNfcAdditionalPassengerBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentNotMyVehicleBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentPeopleBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentProfileBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentReportsBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentRoutesBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentScanAdditionalPassengerBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentScanQrBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentScannerBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentSelectOrganizationBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentSelectVehicleBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentSplashBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentStreetReportsBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentTrackablesBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentTrackablesSummaryBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentTrainingBindingImpl;
import co.pellavio.ontracktrackables.databinding.FragmentVirtualIdBindingImpl;
import co.pellavio.ontracktrackables.databinding.GetOffActionsRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.GetOffMustGetOffRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.GetOffTrackableRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.IncidentRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.MyRouteRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.MyRouteStopRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.MyRouteTrackableRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.MyRoutesLabelRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.MyVehicleRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.NoveltyCaretakerRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.NoveltyRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.NoveltyStringRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.OrganizationRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.PersonRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.RouteRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.RoutesLabelRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.SecondaryCaretakerRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.SecondaryCaretakersRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.StopRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.StreetReportRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.SummaryActionsRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.SummaryAdditionalPassengerRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.SummaryAdditionalPassengersRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.SummaryDidGetOffRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.SummaryDidNotBoardRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.SummaryStopRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.SummaryTrackableRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.TrackableRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.VehicleEarningsRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.VehicleRowBindingImpl;
import co.pellavio.ontracktrackables.databinding.ViewNoveltyBindingImpl;
import co.pellavio.ontracktrackables.databinding.ViewStopBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has no instance fields, and every method reads only the static tables, so separate
 * instances behave identically. Adding a layout means changing four places in step: a new code
 * constant, its INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case with its tag string, and the same
 * tag string in InnerLayoutIdLookup. Without the table entry or the case, getDataBinder returns
 * null for that layout. Without the InnerLayoutIdLookup entry, getLayoutId returns 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Codes start at 1, not 0, because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats that 0 as "layout not handled here". A layout given code 0 could not be
   * told apart from an unknown one and would never reach its case.
   */
  private static final int LAYOUT_ACCESSROW = 1;

  /**
   * These constants are private and compared only inside this class, so their values need only be
   * distinct and positive. They never leave the mapper and bear no relation to the R.layout
   * integers they stand for.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 2;

  /**
   * The numbering follows the layout file names in character order, not the constant names.
   * additional_passenger_error_row (3) and additional_passenger_row (4) come before
   * additional_passengers_row (5) because, after the shared "additional_passenger", an underscore
   * (character 95) sorts below the letter s (115).
   */
  private static final int LAYOUT_ADDITIONALPASSENGERERRORROW = 3;

  private static final int LAYOUT_ADDITIONALPASSENGERROW = 4;

  private static final int LAYOUT_ADDITIONALPASSENGERSROW = 5;

  private static final int LAYOUT_ANNOUNCEMENTROW = 6;

  private static final int LAYOUT_ATTENDANCEACTIONSROW = 7;

  private static final int LAYOUT_ATTENDANCEMUSTBOARDROW = 8;

  private static final int LAYOUT_ATTENDANCETRACKABLEROW = 9;

  private static final int LAYOUT_ATTENDANCEWILLNOTBOARDROW = 10;

  /**
   * caretaker_row gets 11 and the two ccu_ rows get 12 and 13. Within that pair, ccu_caretaker_row
   * precedes ccu_person_row because c sorts below p.
   */
  private static final int LAYOUT_CARETAKERROW = 11;

  private static final int LAYOUT_CCUCARETAKERROW = 12;

  private static final int LAYOUT_CCUPERSONROW = 13;

  private static final int LAYOUT_DIALOGFRAGMENTCHANGEPASSWORD = 14;

  private static final int LAYOUT_DIALOGFRAGMENTOPTIONS = 15;

  private static final int LAYOUT_DIALOGFRAGMENTPENDINGEVENTS = 16;

  private static final int LAYOUT_DIALOGFRAGMENTTRACKABLE = 17;

  private static final int LAYOUT_DIDNOTBOARDROW = 18;

  /**
   * fix_attendance_did_board (19) and fix_attendance_did_not_board (20) differ only by "not_". A
   * view inflated from one but tagged for the other is rejected by the tag check in getDataBinder
   * instead of being bound with the wrong class.
   */
  private static final int LAYOUT_FIXATTENDANCEDIDBOARD = 19;

  private static final int LAYOUT_FIXATTENDANCEDIDNOTBOARD = 20;

  private static final int LAYOUT_FIXATTENDANCETRACKABLEROW = 21;

  private static final int LAYOUT_FRAGMENTADDITIONALPASSENGERINFORMATION = 22;

  private static final int LAYOUT_FRAGMENTADDITIONALPASSENGERS = 23;

  private static final int LAYOUT_FRAGMENTANNOUNCEMENTS = 24;

  private static final int LAYOUT_FRAGMENTATTENDANCE = 25;

  private static final int LAYOUT_FRAGMENTCCU = 26;

  private static final int LAYOUT_FRAGMENTCCUSEARCH = 27;

  private static final int LAYOUT_FRAGMENTCHECKVEHICLE = 28;

  private static final int LAYOUT_FRAGMENTDIAGNOSTICS = 29;

  private static final int LAYOUT_FRAGMENTEMERGENCYMODE = 30;

  private static final int LAYOUT_FRAGMENTFIXATTENDANCE = 31;

  private static final int LAYOUT_FRAGMENTGETOFF = 32;

  private static final int LAYOUT_FRAGMENTHOME = 33;

  private static final int LAYOUT_FRAGMENTINCIDENTS = 34;

  private static final int LAYOUT_FRAGMENTLOGIN = 35;

  private static final int LAYOUT_FRAGMENTMYROUTETRACKABLES = 36;

  private static final int LAYOUT_FRAGMENTMYROUTESANDVEHICLES = 37;

  private static final int LAYOUT_FRAGMENTMYVEHICLEEARNINGS = 38;

  private static final int LAYOUT_FRAGMENTNFCADDITIONALPASSENGER = 39;

  private static final int LAYOUT_FRAGMENTNOTMYVEHICLE = 40;

  private static final int LAYOUT_FRAGMENTPEOPLE = 41;

  private static final int LAYOUT_FRAGMENTPROFILE = 42;

  private static final int LAYOUT_FRAGMENTREPORTS = 43;

  private static final int LAYOUT_FRAGMENTROUTES = 44;

  private static final int LAYOUT_FRAGMENTSCANADDITIONALPASSENGER = 45;

  /**
   * fragment_scan_qr gets 46 and fragment_scanner gets 47. After the shared "fragment_scan", the
   * underscore (95) sorts below n (110), so the shorter-looking constant name is not what decides
   * the order.
   */
  private static final int LAYOUT_FRAGMENTSCANQR = 46;

  private static final int LAYOUT_FRAGMENTSCANNER = 47;

  private static final int LAYOUT_FRAGMENTSELECTORGANIZATION = 48;

  private static final int LAYOUT_FRAGMENTSELECTVEHICLE = 49;

  private static final int LAYOUT_FRAGMENTSPLASH = 50;

  private static final int LAYOUT_FRAGMENTSTREETREPORTS = 51;

  /**
   * fragment_trackables (52) precedes fragment_trackables_summary (53) because a name that is a
   * prefix of another sorts first.
   */
  private static final int LAYOUT_FRAGMENTTRACKABLES = 52;

  private static final int LAYOUT_FRAGMENTTRACKABLESSUMMARY = 53;

  private static final int LAYOUT_FRAGMENTTRAINING = 54;

  private static final int LAYOUT_FRAGMENTVIRTUALID = 55;

  private static final int LAYOUT_GETOFFACTIONSROW = 56;

  private static final int LAYOUT_GETOFFMUSTGETOFFROW = 57;

  private static final int LAYOUT_GETOFFTRACKABLEROW = 58;

  private static final int LAYOUT_INCIDENTROW = 59;

  /**
   * my_route_row, my_route_stop_row and my_route_trackable_row (60 to 62) all come before
   * my_routes_label_row (63). They share "my_route", and the next character, an underscore, sorts
   * below s. That is why MYROUTESLABELROW follows MYROUTETRACKABLEROW, even though its constant
   * name would sort earlier.
   */
  private static final int LAYOUT_MYROUTEROW = 60;

  private static final int LAYOUT_MYROUTESTOPROW = 61;

  private static final int LAYOUT_MYROUTETRACKABLEROW = 62;

  private static final int LAYOUT_MYROUTESLABELROW = 63;

  private static final int LAYOUT_MYVEHICLEROW = 64;

  private static final int LAYOUT_NOVELTYCARETAKERROW = 65;

  private static final int LAYOUT_NOVELTYROW = 66;

  private static final int LAYOUT_NOVELTYSTRINGROW = 67;

  private static final int LAYOUT_ORGANIZATIONROW = 68;

  private static final int LAYOUT_PERSONROW = 69;

  /**
   * route_row (70) and routes_label_row (71) follow the same underscore-before-s rule as the
   * my_route group. So do secondary_caretaker_row (72) and secondary_caretakers_row (73) just
   * below.
   */
  private static final int LAYOUT_ROUTEROW = 70;

  private static final int LAYOUT_ROUTESLABELROW = 71;

  private static final int LAYOUT_SECONDARYCARETAKERROW = 72;

  private static final int LAYOUT_SECONDARYCARETAKERSROW = 73;

  private static final int LAYOUT_STOPROW = 74;

  private static final int LAYOUT_STREETREPORTROW = 75;

  /**
   * Codes 76 to 82 cover the seven summary_ layouts. summary_trackable_row (82) comes right before
   * the plain trackable_row (83) because s sorts below t.
   */
  private static final int LAYOUT_SUMMARYACTIONSROW = 76;

  private static final int LAYOUT_SUMMARYADDITIONALPASSENGERROW = 77;

  private static final int LAYOUT_SUMMARYADDITIONALPASSENGERSROW = 78;

  private static final int LAYOUT_SUMMARYDIDGETOFFROW = 79;

  private static final int LAYOUT_SUMMARYDIDNOTBOARDROW = 80;

  private static final int LAYOUT_SUMMARYSTOPROW = 81;

  private static final int LAYOUT_SUMMARYTRACKABLEROW = 82;

  private static final int LAYOUT_TRACKABLEROW = 83;

  /**
   * vehicle_earnings_row (84) precedes vehicle_row (85) because, after "vehicle_", e sorts below
   * r.
   */
  private static final int LAYOUT_VEHICLEEARNINGSROW = 84;

  private static final int LAYOUT_VEHICLEROW = 85;

  private static final int LAYOUT_VIEWNOVELTY = 86;

  /**
   * 87 is both the highest code and the number of codes, since they run from 1 to 87 without gaps.
   * It matches the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP and to
   * InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_VIEWSTOP = 87;

  /**
   * Keys are R.layout resource ids and values are the codes above. The initial capacity of 87
   * equals the number of entries put in the static block below, so filling the array needs no
   * regrowth. SparseIntArray keeps its keys sorted and looks them up by binary search, so each get
   * costs about seven comparisons for 87 keys.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(87);

  static {
    // The static block runs once, during class initialization, before any method can read the
    // array. For example, getDataBinder called with R.layout.access_row finds 1 here and enters
    // the LAYOUT_ACCESSROW case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.access_row, LAYOUT_ACCESSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.additional_passenger_error_row, LAYOUT_ADDITIONALPASSENGERERRORROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.additional_passenger_row, LAYOUT_ADDITIONALPASSENGERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.additional_passengers_row, LAYOUT_ADDITIONALPASSENGERSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.announcement_row, LAYOUT_ANNOUNCEMENTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attendance_actions_row, LAYOUT_ATTENDANCEACTIONSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attendance_must_board_row, LAYOUT_ATTENDANCEMUSTBOARDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attendance_trackable_row, LAYOUT_ATTENDANCETRACKABLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attendance_will_not_board_row, LAYOUT_ATTENDANCEWILLNOTBOARDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.caretaker_row, LAYOUT_CARETAKERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ccu_caretaker_row, LAYOUT_CCUCARETAKERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ccu_person_row, LAYOUT_CCUPERSONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_change_password, LAYOUT_DIALOGFRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_options, LAYOUT_DIALOGFRAGMENTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_pending_events, LAYOUT_DIALOGFRAGMENTPENDINGEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_trackable, LAYOUT_DIALOGFRAGMENTTRACKABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.did_not_board_row, LAYOUT_DIDNOTBOARDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fix_attendance_did_board, LAYOUT_FIXATTENDANCEDIDBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fix_attendance_did_not_board, LAYOUT_FIXATTENDANCEDIDNOTBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fix_attendance_trackable_row, LAYOUT_FIXATTENDANCETRACKABLEROW);
    // Each put pairs a resource id with the code whose constant carries the same name in upper
    // case without underscores. A pairing that crossed two layouts would send views into the wrong
    // case, where the tag check would then throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_additional_passenger_information, LAYOUT_FRAGMENTADDITIONALPASSENGERINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_additional_passengers, LAYOUT_FRAGMENTADDITIONALPASSENGERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_announcements, LAYOUT_FRAGMENTANNOUNCEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_attendance, LAYOUT_FRAGMENTATTENDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ccu, LAYOUT_FRAGMENTCCU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ccu_search, LAYOUT_FRAGMENTCCUSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_check_vehicle, LAYOUT_FRAGMENTCHECKVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diagnostics, LAYOUT_FRAGMENTDIAGNOSTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emergency_mode, LAYOUT_FRAGMENTEMERGENCYMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fix_attendance, LAYOUT_FRAGMENTFIXATTENDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_get_off, LAYOUT_FRAGMENTGETOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_incidents, LAYOUT_FRAGMENTINCIDENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_route_trackables, LAYOUT_FRAGMENTMYROUTETRACKABLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_routes_and_vehicles, LAYOUT_FRAGMENTMYROUTESANDVEHICLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_vehicle_earnings, LAYOUT_FRAGMENTMYVEHICLEEARNINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nfc_additional_passenger, LAYOUT_FRAGMENTNFCADDITIONALPASSENGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_not_my_vehicle, LAYOUT_FRAGMENTNOTMYVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_people, LAYOUT_FRAGMENTPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reports, LAYOUT_FRAGMENTREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_routes, LAYOUT_FRAGMENTROUTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_additional_passenger, LAYOUT_FRAGMENTSCANADDITIONALPASSENGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_qr, LAYOUT_FRAGMENTSCANQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scanner, LAYOUT_FRAGMENTSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_organization, LAYOUT_FRAGMENTSELECTORGANIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_vehicle, LAYOUT_FRAGMENTSELECTVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_street_reports, LAYOUT_FRAGMENTSTREETREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trackables, LAYOUT_FRAGMENTTRACKABLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trackables_summary, LAYOUT_FRAGMENTTRACKABLESSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_training, LAYOUT_FRAGMENTTRAINING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virtual_id, LAYOUT_FRAGMENTVIRTUALID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.get_off_actions_row, LAYOUT_GETOFFACTIONSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.get_off_must_get_off_row, LAYOUT_GETOFFMUSTGETOFFROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.get_off_trackable_row, LAYOUT_GETOFFTRACKABLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.incident_row, LAYOUT_INCIDENTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_route_row, LAYOUT_MYROUTEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_route_stop_row, LAYOUT_MYROUTESTOPROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_route_trackable_row, LAYOUT_MYROUTETRACKABLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_routes_label_row, LAYOUT_MYROUTESLABELROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_vehicle_row, LAYOUT_MYVEHICLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.novelty_caretaker_row, LAYOUT_NOVELTYCARETAKERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.novelty_row, LAYOUT_NOVELTYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.novelty_string_row, LAYOUT_NOVELTYSTRINGROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.organization_row, LAYOUT_ORGANIZATIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.person_row, LAYOUT_PERSONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.route_row, LAYOUT_ROUTEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.routes_label_row, LAYOUT_ROUTESLABELROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.secondary_caretaker_row, LAYOUT_SECONDARYCARETAKERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.secondary_caretakers_row, LAYOUT_SECONDARYCARETAKERSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stop_row, LAYOUT_STOPROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.street_report_row, LAYOUT_STREETREPORTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.summary_actions_row, LAYOUT_SUMMARYACTIONSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.summary_additional_passenger_row, LAYOUT_SUMMARYADDITIONALPASSENGERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.summary_additional_passengers_row, LAYOUT_SUMMARYADDITIONALPASSENGERSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.summary_did_get_off_row, LAYOUT_SUMMARYDIDGETOFFROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.summary_did_not_board_row, LAYOUT_SUMMARYDIDNOTBOARDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.summary_stop_row, LAYOUT_SUMMARYSTOPROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.summary_trackable_row, LAYOUT_SUMMARYTRACKABLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trackable_row, LAYOUT_TRACKABLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vehicle_earnings_row, LAYOUT_VEHICLEEARNINGSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vehicle_row, LAYOUT_VEHICLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_novelty, LAYOUT_VIEWNOVELTY);
    // The last entry gives R.layout.view_stop code 87, completing the 87 entries the capacity was
    // sized for.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_stop, LAYOUT_VIEWSTOP);
  }

  /**
   * Builds the binding for a single root view. Returns null when layoutId has no code here,
   * without reading the view at all. Throws RuntimeException when the view has no tag. Throws
   * IllegalArgumentException when the tag is not the one string accepted for that layout.
   * Otherwise returns a new binding constructed from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any resource id not put in the static block yields 0 here, and the method skips to the final
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This test relies on every code being at least 1; a code of zero or below would bypass the
    // switch entirely.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so an unknown layoutId returns null even
      // for a view with no tag. It is read once, and that same object is compared and quoted in
      // the error messages below.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported separately from a wrong tag. Because IllegalArgumentException
        // is itself a RuntimeException, a catch of RuntimeException sees both failures, and only
        // the type and message tell them apart.
        throw new RuntimeException("view must have a tag");
      }
      // Every case ends in either a return or a throw, so no case falls through into the next and
      // no break is needed. All 87 codes have a case. Once a code is found, the method therefore
      // returns a binding or throws inside this switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCESSROW:
        // equals is called on the string literal rather than on the tag, so a tag of any type can
        // be compared. An Integer tag, for instance, is simply unequal and leads to the throw. The
        // match is exact and case-sensitive: "layout/access_row_1" and "Layout/access_row_0" are
        // both rejected.
        if ("layout/access_row_0".equals(tag)) {
          // A new instance is created on each call and nothing is cached here, so binding the same
          // view twice produces two separate binding objects.
          return new AccessRowBindingImpl(component, view);
        }
        // String concatenation embeds the tag through its toString. For example, a view passed
        // with R.layout.access_row but tagged "layout/activity_main_0" gives "The tag for
        // access_row is invalid. Received: layout/activity_main_0".
        throw new IllegalArgumentException("The tag for access_row is invalid. Received: " + tag);
        // For R.layout.activity_main the table gives 2, so control lands here. The only accepted
        // tag, "layout/activity_main_0", is the same string that InnerLayoutIdLookup maps back to
        // R.layout.activity_main, so getLayoutId and this case agree in both directions.
        case  LAYOUT_ACTIVITYMAIN:
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        case  LAYOUT_ADDITIONALPASSENGERERRORROW:
        if ("layout/additional_passenger_error_row_0".equals(tag)) {
          return new AdditionalPassengerErrorRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for additional_passenger_error_row is invalid. Received: " + tag);
        case  LAYOUT_ADDITIONALPASSENGERROW:
        if ("layout/additional_passenger_row_0".equals(tag)) {
          return new AdditionalPassengerRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for additional_passenger_row is invalid. Received: " + tag);
        case  LAYOUT_ADDITIONALPASSENGERSROW:
        if ("layout/additional_passengers_row_0".equals(tag)) {
          return new AdditionalPassengersRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for additional_passengers_row is invalid. Received: " + tag);
        case  LAYOUT_ANNOUNCEMENTROW:
        if ("layout/announcement_row_0".equals(tag)) {
          return new AnnouncementRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for announcement_row is invalid. Received: " + tag);
        case  LAYOUT_ATTENDANCEACTIONSROW:
        if ("layout/attendance_actions_row_0".equals(tag)) {
          return new AttendanceActionsRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_actions_row is invalid. Received: " + tag);
        case  LAYOUT_ATTENDANCEMUSTBOARDROW:
        if ("layout/attendance_must_board_row_0".equals(tag)) {
          return new AttendanceMustBoardRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_must_board_row is invalid. Received: " + tag);
        case  LAYOUT_ATTENDANCETRACKABLEROW:
        if ("layout/attendance_trackable_row_0".equals(tag)) {
          return new AttendanceTrackableRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_trackable_row is invalid. Received: " + tag);
        case  LAYOUT_ATTENDANCEWILLNOTBOARDROW:
        if ("layout/attendance_will_not_board_row_0".equals(tag)) {
          return new AttendanceWillNotBoardRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_will_not_board_row is invalid. Received: " + tag);
        case  LAYOUT_CARETAKERROW:
        if ("layout/caretaker_row_0".equals(tag)) {
          return new CaretakerRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for caretaker_row is invalid. Received: " + tag);
        case  LAYOUT_CCUCARETAKERROW:
        if ("layout/ccu_caretaker_row_0".equals(tag)) {
          return new CcuCaretakerRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ccu_caretaker_row is invalid. Received: " + tag);
        case  LAYOUT_CCUPERSONROW:
        if ("layout/ccu_person_row_0".equals(tag)) {
          return new CcuPersonRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ccu_person_row is invalid. Received: " + tag);
        // The four dialog_fragment_ layouts (codes 14 to 17) use the same single-view path and tag
        // rule as the row and fragment layouts; nothing in this mapper treats them differently.
        case  LAYOUT_DIALOGFRAGMENTCHANGEPASSWORD:
        if ("layout/dialog_fragment_change_password_0".equals(tag)) {
          return new DialogFragmentChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_change_password is invalid. Received: " + tag);
        case  LAYOUT_DIALOGFRAGMENTOPTIONS:
        if ("layout/dialog_fragment_options_0".equals(tag)) {
          return new DialogFragmentOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_options is invalid. Received: " + tag);
        case  LAYOUT_DIALOGFRAGMENTPENDINGEVENTS:
        if ("layout/dialog_fragment_pending_events_0".equals(tag)) {
          return new DialogFragmentPendingEventsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_pending_events is invalid. Received: " + tag);
        case  LAYOUT_DIALOGFRAGMENTTRACKABLE:
        if ("layout/dialog_fragment_trackable_0".equals(tag)) {
          return new DialogFragmentTrackableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_trackable is invalid. Received: " + tag);
        case  LAYOUT_DIDNOTBOARDROW:
        // The string must be exactly "layout/did_not_board_row_0". A view tagged
        // "layout/summary_did_not_board_row_0" contains that text after its prefix but still fails
        // equals here and throws below.
        if ("layout/did_not_board_row_0".equals(tag)) {
          return new DidNotBoardRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for did_not_board_row is invalid. Received: " + tag);
        case  LAYOUT_FIXATTENDANCEDIDBOARD:
        if ("layout/fix_attendance_did_board_0".equals(tag)) {
          return new FixAttendanceDidBoardBindingImpl(component, view);
        }
        // Example: a view passed with R.layout.fix_attendance_did_board but tagged
        // "layout/fix_attendance_did_not_board_0" reaches case 19 and throws here, although that
        // tag is valid for case 20. The tag must match the layoutId argument, not merely some
        // known layout.
        throw new IllegalArgumentException("The tag for fix_attendance_did_board is invalid. Received: " + tag);
        case  LAYOUT_FIXATTENDANCEDIDNOTBOARD:
        if ("layout/fix_attendance_did_not_board_0".equals(tag)) {
          return new FixAttendanceDidNotBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fix_attendance_did_not_board is invalid. Received: " + tag);
        case  LAYOUT_FIXATTENDANCETRACKABLEROW:
        if ("layout/fix_attendance_trackable_row_0".equals(tag)) {
          return new FixAttendanceTrackableRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fix_attendance_trackable_row is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTADDITIONALPASSENGERINFORMATION:
        if ("layout/fragment_additional_passenger_information_0".equals(tag)) {
          return new FragmentAdditionalPassengerInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_additional_passenger_information is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTADDITIONALPASSENGERS:
        if ("layout/fragment_additional_passengers_0".equals(tag)) {
          return new FragmentAdditionalPassengersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_additional_passengers is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTANNOUNCEMENTS:
        if ("layout/fragment_announcements_0".equals(tag)) {
          return new FragmentAnnouncementsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_announcements is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTATTENDANCE:
        if ("layout/fragment_attendance_0".equals(tag)) {
          return new FragmentAttendanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_attendance is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTCCU:
        if ("layout/fragment_ccu_0".equals(tag)) {
          return new FragmentCcuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ccu is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTCCUSEARCH:
        if ("layout/fragment_ccu_search_0".equals(tag)) {
          return new FragmentCcuSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ccu_search is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTCHECKVEHICLE:
        if ("layout/fragment_check_vehicle_0".equals(tag)) {
          return new FragmentCheckVehicleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_check_vehicle is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTDIAGNOSTICS:
        if ("layout/fragment_diagnostics_0".equals(tag)) {
          return new FragmentDiagnosticsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_diagnostics is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTEMERGENCYMODE:
        if ("layout/fragment_emergency_mode_0".equals(tag)) {
          return new FragmentEmergencyModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_emergency_mode is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTFIXATTENDANCE:
        if ("layout/fragment_fix_attendance_0".equals(tag)) {
          return new FragmentFixAttendanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fix_attendance is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTGETOFF:
        if ("layout/fragment_get_off_0".equals(tag)) {
          return new FragmentGetOffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_get_off is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTHOME:
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTINCIDENTS:
        if ("layout/fragment_incidents_0".equals(tag)) {
          return new FragmentIncidentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_incidents is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTLOGIN:
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTMYROUTETRACKABLES:
        if ("layout/fragment_my_route_trackables_0".equals(tag)) {
          return new FragmentMyRouteTrackablesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_route_trackables is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTMYROUTESANDVEHICLES:
        if ("layout/fragment_my_routes_and_vehicles_0".equals(tag)) {
          return new FragmentMyRoutesAndVehiclesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_routes_and_vehicles is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTMYVEHICLEEARNINGS:
        if ("layout/fragment_my_vehicle_earnings_0".equals(tag)) {
          return new FragmentMyVehicleEarningsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_vehicle_earnings is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTNFCADDITIONALPASSENGER:
        if ("layout/fragment_nfc_additional_passenger_0".equals(tag)) {
          return new FragmentNfcAdditionalPassengerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nfc_additional_passenger is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTNOTMYVEHICLE:
        if ("layout/fragment_not_my_vehicle_0".equals(tag)) {
          return new FragmentNotMyVehicleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_not_my_vehicle is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTPEOPLE:
        if ("layout/fragment_people_0".equals(tag)) {
          return new FragmentPeopleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_people is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTPROFILE:
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTREPORTS:
        if ("layout/fragment_reports_0".equals(tag)) {
          return new FragmentReportsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reports is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTROUTES:
        if ("layout/fragment_routes_0".equals(tag)) {
          return new FragmentRoutesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_routes is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTSCANADDITIONALPASSENGER:
        if ("layout/fragment_scan_additional_passenger_0".equals(tag)) {
          return new FragmentScanAdditionalPassengerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_additional_passenger is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTSCANQR:
        if ("layout/fragment_scan_qr_0".equals(tag)) {
          return new FragmentScanQrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_qr is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTSCANNER:
        // "layout/fragment_scanner_0" and "layout/fragment_scan_qr_0" share a prefix, but equals
        // compares the whole string, so each tag is accepted only by its own case.
        if ("layout/fragment_scanner_0".equals(tag)) {
          return new FragmentScannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scanner is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTSELECTORGANIZATION:
        if ("layout/fragment_select_organization_0".equals(tag)) {
          return new FragmentSelectOrganizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_organization is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTSELECTVEHICLE:
        if ("layout/fragment_select_vehicle_0".equals(tag)) {
          return new FragmentSelectVehicleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_vehicle is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTSPLASH:
        if ("layout/fragment_splash_0".equals(tag)) {
          return new FragmentSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTSTREETREPORTS:
        if ("layout/fragment_street_reports_0".equals(tag)) {
          return new FragmentStreetReportsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_street_reports is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTTRACKABLES:
        // The same exact-match rule separates this tag from
        // "layout/fragment_trackables_summary_0", which starts with the same characters but
        // reaches only case 53.
        if ("layout/fragment_trackables_0".equals(tag)) {
          return new FragmentTrackablesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trackables is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTTRACKABLESSUMMARY:
        if ("layout/fragment_trackables_summary_0".equals(tag)) {
          return new FragmentTrackablesSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trackables_summary is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTTRAINING:
        if ("layout/fragment_training_0".equals(tag)) {
          return new FragmentTrainingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_training is invalid. Received: " + tag);
        case  LAYOUT_FRAGMENTVIRTUALID:
        if ("layout/fragment_virtual_id_0".equals(tag)) {
          return new FragmentVirtualIdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_virtual_id is invalid. Received: " + tag);
        case  LAYOUT_GETOFFACTIONSROW:
        if ("layout/get_off_actions_row_0".equals(tag)) {
          return new GetOffActionsRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for get_off_actions_row is invalid. Received: " + tag);
        case  LAYOUT_GETOFFMUSTGETOFFROW:
        if ("layout/get_off_must_get_off_row_0".equals(tag)) {
          return new GetOffMustGetOffRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for get_off_must_get_off_row is invalid. Received: " + tag);
        case  LAYOUT_GETOFFTRACKABLEROW:
        if ("layout/get_off_trackable_row_0".equals(tag)) {
          return new GetOffTrackableRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for get_off_trackable_row is invalid. Received: " + tag);
        case  LAYOUT_INCIDENTROW:
        if ("layout/incident_row_0".equals(tag)) {
          return new IncidentRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for incident_row is invalid. Received: " + tag);
        case  LAYOUT_MYROUTEROW:
        if ("layout/my_route_row_0".equals(tag)) {
          return new MyRouteRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_route_row is invalid. Received: " + tag);
        case  LAYOUT_MYROUTESTOPROW:
        if ("layout/my_route_stop_row_0".equals(tag)) {
          return new MyRouteStopRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_route_stop_row is invalid. Received: " + tag);
        case  LAYOUT_MYROUTETRACKABLEROW:
        if ("layout/my_route_trackable_row_0".equals(tag)) {
          return new MyRouteTrackableRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_route_trackable_row is invalid. Received: " + tag);
        // This case sits after the my_route_trackable_row case only because its code, 63, is
        // higher. Case order inside a switch does not affect which case is chosen; only the code
        // value does.
        case  LAYOUT_MYROUTESLABELROW:
        if ("layout/my_routes_label_row_0".equals(tag)) {
          return new MyRoutesLabelRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_routes_label_row is invalid. Received: " + tag);
        case  LAYOUT_MYVEHICLEROW:
        if ("layout/my_vehicle_row_0".equals(tag)) {
          return new MyVehicleRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_vehicle_row is invalid. Received: " + tag);
        case  LAYOUT_NOVELTYCARETAKERROW:
        if ("layout/novelty_caretaker_row_0".equals(tag)) {
          return new NoveltyCaretakerRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for novelty_caretaker_row is invalid. Received: " + tag);
        case  LAYOUT_NOVELTYROW:
        if ("layout/novelty_row_0".equals(tag)) {
          return new NoveltyRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for novelty_row is invalid. Received: " + tag);
        case  LAYOUT_NOVELTYSTRINGROW:
        if ("layout/novelty_string_row_0".equals(tag)) {
          return new NoveltyStringRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for novelty_string_row is invalid. Received: " + tag);
        case  LAYOUT_ORGANIZATIONROW:
        if ("layout/organization_row_0".equals(tag)) {
          return new OrganizationRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for organization_row is invalid. Received: " + tag);
        case  LAYOUT_PERSONROW:
        if ("layout/person_row_0".equals(tag)) {
          return new PersonRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for person_row is invalid. Received: " + tag);
        case  LAYOUT_ROUTEROW:
        if ("layout/route_row_0".equals(tag)) {
          return new RouteRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for route_row is invalid. Received: " + tag);
        case  LAYOUT_ROUTESLABELROW:
        if ("layout/routes_label_row_0".equals(tag)) {
          return new RoutesLabelRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for routes_label_row is invalid. Received: " + tag);
        case  LAYOUT_SECONDARYCARETAKERROW:
        if ("layout/secondary_caretaker_row_0".equals(tag)) {
          return new SecondaryCaretakerRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for secondary_caretaker_row is invalid. Received: " + tag);
        case  LAYOUT_SECONDARYCARETAKERSROW:
        // This tag differs from the one in the previous case by a single s. A view with the
        // singular tag passed under the plural layout id throws below.
        if ("layout/secondary_caretakers_row_0".equals(tag)) {
          return new SecondaryCaretakersRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for secondary_caretakers_row is invalid. Received: " + tag);
        case  LAYOUT_STOPROW:
        if ("layout/stop_row_0".equals(tag)) {
          return new StopRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stop_row is invalid. Received: " + tag);
        case  LAYOUT_STREETREPORTROW:
        if ("layout/street_report_row_0".equals(tag)) {
          return new StreetReportRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for street_report_row is invalid. Received: " + tag);
        case  LAYOUT_SUMMARYACTIONSROW:
        if ("layout/summary_actions_row_0".equals(tag)) {
          return new SummaryActionsRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for summary_actions_row is invalid. Received: " + tag);
        case  LAYOUT_SUMMARYADDITIONALPASSENGERROW:
        if ("layout/summary_additional_passenger_row_0".equals(tag)) {
          return new SummaryAdditionalPassengerRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for summary_additional_passenger_row is invalid. Received: " + tag);
        case  LAYOUT_SUMMARYADDITIONALPASSENGERSROW:
        if ("layout/summary_additional_passengers_row_0".equals(tag)) {
          return new SummaryAdditionalPassengersRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for summary_additional_passengers_row is invalid. Received: " + tag);
        case  LAYOUT_SUMMARYDIDGETOFFROW:
        if ("layout/summary_did_get_off_row_0".equals(tag)) {
          return new SummaryDidGetOffRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for summary_did_get_off_row is invalid. Received: " + tag);
        case  LAYOUT_SUMMARYDIDNOTBOARDROW:
        if ("layout/summary_did_not_board_row_0".equals(tag)) {
          return new SummaryDidNotBoardRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for summary_did_not_board_row is invalid. Received: " + tag);
        case  LAYOUT_SUMMARYSTOPROW:
        if ("layout/summary_stop_row_0".equals(tag)) {
          return new SummaryStopRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for summary_stop_row is invalid. Received: " + tag);
        case  LAYOUT_SUMMARYTRACKABLEROW:
        if ("layout/summary_trackable_row_0".equals(tag)) {
          return new SummaryTrackableRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for summary_trackable_row is invalid. Received: " + tag);
        case  LAYOUT_TRACKABLEROW:
        if ("layout/trackable_row_0".equals(tag)) {
          return new TrackableRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for trackable_row is invalid. Received: " + tag);
        case  LAYOUT_VEHICLEEARNINGSROW:
        if ("layout/vehicle_earnings_row_0".equals(tag)) {
          return new VehicleEarningsRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vehicle_earnings_row is invalid. Received: " + tag);
        case  LAYOUT_VEHICLEROW:
        if ("layout/vehicle_row_0".equals(tag)) {
          return new VehicleRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vehicle_row is invalid. Received: " + tag);
        case  LAYOUT_VIEWNOVELTY:
        if ("layout/view_novelty_0".equals(tag)) {
          return new ViewNoveltyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_novelty is invalid. Received: " + tag);
        // Case 87 is the last. Since every code from 1 to 87 has a case, control leaves the switch
        // only through one of these returns or throws.
        case  LAYOUT_VIEWSTOP:
        if ("layout/view_stop_0".equals(tag)) {
          return new ViewStopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_stop is invalid. Received: " + tag);
      }
    }
    // Reached only when the lookup gave 0, meaning this mapper has no entry for layoutId. The view
    // is left untouched on this path.
    return null;
  }

  /**
   * Array form of getDataBinder. A null or empty array returns null before any lookup. Otherwise
   * only the first view's tag is checked, and a null tag throws RuntimeException for a known
   * layout. The switch below has no case labels, so every other path ends in return null,
   * including known layouts whose tag is present.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The || short-circuits, so length is not read on a null array. Checking length 0 keeps
    // views[0] below from throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table as the single-view form. An unknown id returns null without inspecting the
    // array's elements.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element is examined; tags on later elements are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, the switch does nothing for any code, and control continues to the
      // final return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: given a tag string, returns the layout resource id it belongs to, or
   * 0 when the tag is null or not in the table. For example, "layout/view_stop_0" gives
   * R.layout.view_stop, and passing that id back to getDataBinder yields code 87 and the
   * ViewStopBindingImpl case.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted, the same result as any unrecognized tag.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key. Assigning that directly to an int would throw
    // NullPointerException on unboxing, so the result is held in an Integer and checked on the
    // next line.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a bindable index from 0 to 22. Any other index gives null,
   * because SparseArray.get returns null for an absent key, and that null is passed back to the
   * caller unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The list's initial capacity of 1 matches the single mapper added to it.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because, inside this file, the simple name
    // DataBinderMapperImpl refers to this class. A new instance of the library's mapper is created
    // on each call; nothing is cached.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested static class, this holder is initialized on first use, so its table is filled when
   * convertBrIdToString first reads sKeys, not when the outer class is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The 23 entries use indices 0 to 22 with no gaps, and the initial capacity equals that count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      // Index 0 holds "_all". The names are numbered in character order, and "_all" comes first
      // because the underscore (95) sorts below lowercase a (97).
      sKeys.put(0, "_all");
      sKeys.put(1, "access");
      sKeys.put(2, "additionalPassenger");
      sKeys.put(3, "announcement");
      sKeys.put(4, "caretaker");
      sKeys.put(5, "data");
      sKeys.put(6, "error");
      sKeys.put(7, "incident");
      // "incident" (7) precedes "incidentType" (8) because a name that is a prefix of another
      // sorts first. "novelty" and "noveltyPerson" (9 and 10) follow the same rule.
      sKeys.put(8, "incidentType");
      sKeys.put(9, "novelty");
      sKeys.put(10, "noveltyPerson");
      sKeys.put(11, "organization");
      sKeys.put(12, "person");
      sKeys.put(13, "routeSchedule");
      sKeys.put(14, "routeType");
      // "secondaryCaretaker" (15) precedes "secondaryaretaker" (16) because uppercase C (67) sorts
      // below lowercase a (97). The two are separate keys with separate indices.
      sKeys.put(15, "secondaryCaretaker");
      sKeys.put(16, "secondaryaretaker");
      sKeys.put(17, "stop");
      sKeys.put(18, "title");
      sKeys.put(19, "trackable");
      sKeys.put(20, "user");
      sKeys.put(21, "vehicle");
      sKeys.put(22, "vehicleEarnings");
    }
  }

  /**
   * Like InnerBrLookup, this holder is initialized only when getLayoutId first reads sKeys, so
   * building the string table is deferred until a tag lookup happens.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap created with capacity 87 rounds up to 128 buckets. With the default load factor of
     * 0.75, its resize threshold is 96, so the 87 entries below fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(87);

    static {
      // Each key is exactly the tag string that the matching switch case accepts, and each value
      // is the same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to a code. Changing a tag
      // string in one place but not the other breaks the round trip between getLayoutId and
      // getDataBinder.
      sKeys.put("layout/access_row_0", R.layout.access_row);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/additional_passenger_error_row_0", R.layout.additional_passenger_error_row);
      sKeys.put("layout/additional_passenger_row_0", R.layout.additional_passenger_row);
      sKeys.put("layout/additional_passengers_row_0", R.layout.additional_passengers_row);
      sKeys.put("layout/announcement_row_0", R.layout.announcement_row);
      sKeys.put("layout/attendance_actions_row_0", R.layout.attendance_actions_row);
      sKeys.put("layout/attendance_must_board_row_0", R.layout.attendance_must_board_row);
      sKeys.put("layout/attendance_trackable_row_0", R.layout.attendance_trackable_row);
      sKeys.put("layout/attendance_will_not_board_row_0", R.layout.attendance_will_not_board_row);
      sKeys.put("layout/caretaker_row_0", R.layout.caretaker_row);
      sKeys.put("layout/ccu_caretaker_row_0", R.layout.ccu_caretaker_row);
      sKeys.put("layout/ccu_person_row_0", R.layout.ccu_person_row);
      sKeys.put("layout/dialog_fragment_change_password_0", R.layout.dialog_fragment_change_password);
      sKeys.put("layout/dialog_fragment_options_0", R.layout.dialog_fragment_options);
      sKeys.put("layout/dialog_fragment_pending_events_0", R.layout.dialog_fragment_pending_events);
      sKeys.put("layout/dialog_fragment_trackable_0", R.layout.dialog_fragment_trackable);
      sKeys.put("layout/did_not_board_row_0", R.layout.did_not_board_row);
      sKeys.put("layout/fix_attendance_did_board_0", R.layout.fix_attendance_did_board);
      sKeys.put("layout/fix_attendance_did_not_board_0", R.layout.fix_attendance_did_not_board);
      sKeys.put("layout/fix_attendance_trackable_row_0", R.layout.fix_attendance_trackable_row);
      sKeys.put("layout/fragment_additional_passenger_information_0", R.layout.fragment_additional_passenger_information);
      sKeys.put("layout/fragment_additional_passengers_0", R.layout.fragment_additional_passengers);
      sKeys.put("layout/fragment_announcements_0", R.layout.fragment_announcements);
      sKeys.put("layout/fragment_attendance_0", R.layout.fragment_attendance);
      sKeys.put("layout/fragment_ccu_0", R.layout.fragment_ccu);
      sKeys.put("layout/fragment_ccu_search_0", R.layout.fragment_ccu_search);
      sKeys.put("layout/fragment_check_vehicle_0", R.layout.fragment_check_vehicle);
      sKeys.put("layout/fragment_diagnostics_0", R.layout.fragment_diagnostics);
      sKeys.put("layout/fragment_emergency_mode_0", R.layout.fragment_emergency_mode);
      sKeys.put("layout/fragment_fix_attendance_0", R.layout.fragment_fix_attendance);
      sKeys.put("layout/fragment_get_off_0", R.layout.fragment_get_off);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_incidents_0", R.layout.fragment_incidents);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_my_route_trackables_0", R.layout.fragment_my_route_trackables);
      sKeys.put("layout/fragment_my_routes_and_vehicles_0", R.layout.fragment_my_routes_and_vehicles);
      sKeys.put("layout/fragment_my_vehicle_earnings_0", R.layout.fragment_my_vehicle_earnings);
      sKeys.put("layout/fragment_nfc_additional_passenger_0", R.layout.fragment_nfc_additional_passenger);
      sKeys.put("layout/fragment_not_my_vehicle_0", R.layout.fragment_not_my_vehicle);
      sKeys.put("layout/fragment_people_0", R.layout.fragment_people);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_reports_0", R.layout.fragment_reports);
      sKeys.put("layout/fragment_routes_0", R.layout.fragment_routes);
      sKeys.put("layout/fragment_scan_additional_passenger_0", R.layout.fragment_scan_additional_passenger);
      sKeys.put("layout/fragment_scan_qr_0", R.layout.fragment_scan_qr);
      sKeys.put("layout/fragment_scanner_0", R.layout.fragment_scanner);
      sKeys.put("layout/fragment_select_organization_0", R.layout.fragment_select_organization);
      sKeys.put("layout/fragment_select_vehicle_0", R.layout.fragment_select_vehicle);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_street_reports_0", R.layout.fragment_street_reports);
      sKeys.put("layout/fragment_trackables_0", R.layout.fragment_trackables);
      sKeys.put("layout/fragment_trackables_summary_0", R.layout.fragment_trackables_summary);
      sKeys.put("layout/fragment_training_0", R.layout.fragment_training);
      sKeys.put("layout/fragment_virtual_id_0", R.layout.fragment_virtual_id);
      sKeys.put("layout/get_off_actions_row_0", R.layout.get_off_actions_row);
      sKeys.put("layout/get_off_must_get_off_row_0", R.layout.get_off_must_get_off_row);
      sKeys.put("layout/get_off_trackable_row_0", R.layout.get_off_trackable_row);
      sKeys.put("layout/incident_row_0", R.layout.incident_row);
      sKeys.put("layout/my_route_row_0", R.layout.my_route_row);
      sKeys.put("layout/my_route_stop_row_0", R.layout.my_route_stop_row);
      sKeys.put("layout/my_route_trackable_row_0", R.layout.my_route_trackable_row);
      sKeys.put("layout/my_routes_label_row_0", R.layout.my_routes_label_row);
      sKeys.put("layout/my_vehicle_row_0", R.layout.my_vehicle_row);
      sKeys.put("layout/novelty_caretaker_row_0", R.layout.novelty_caretaker_row);
      sKeys.put("layout/novelty_row_0", R.layout.novelty_row);
      sKeys.put("layout/novelty_string_row_0", R.layout.novelty_string_row);
      sKeys.put("layout/organization_row_0", R.layout.organization_row);
      sKeys.put("layout/person_row_0", R.layout.person_row);
      sKeys.put("layout/route_row_0", R.layout.route_row);
      sKeys.put("layout/routes_label_row_0", R.layout.routes_label_row);
      sKeys.put("layout/secondary_caretaker_row_0", R.layout.secondary_caretaker_row);
      sKeys.put("layout/secondary_caretakers_row_0", R.layout.secondary_caretakers_row);
      sKeys.put("layout/stop_row_0", R.layout.stop_row);
      sKeys.put("layout/street_report_row_0", R.layout.street_report_row);
      sKeys.put("layout/summary_actions_row_0", R.layout.summary_actions_row);
      sKeys.put("layout/summary_additional_passenger_row_0", R.layout.summary_additional_passenger_row);
      sKeys.put("layout/summary_additional_passengers_row_0", R.layout.summary_additional_passengers_row);
      sKeys.put("layout/summary_did_get_off_row_0", R.layout.summary_did_get_off_row);
      sKeys.put("layout/summary_did_not_board_row_0", R.layout.summary_did_not_board_row);
      sKeys.put("layout/summary_stop_row_0", R.layout.summary_stop_row);
      sKeys.put("layout/summary_trackable_row_0", R.layout.summary_trackable_row);
      sKeys.put("layout/trackable_row_0", R.layout.trackable_row);
      sKeys.put("layout/vehicle_earnings_row_0", R.layout.vehicle_earnings_row);
      sKeys.put("layout/vehicle_row_0", R.layout.vehicle_row);
      sKeys.put("layout/view_novelty_0", R.layout.view_novelty);
      // This is the 87th key, one per layout. HashMap.put replaces the value of an existing key
      // without complaint, so a duplicated tag string here would keep only its later resource id.
      sKeys.put("layout/view_stop_0", R.layout.view_stop);
    }
  }
}
