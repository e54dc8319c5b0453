/*
 * Integer ids for data-binding variables, one per name, counting up from 0 in name order. Bindings
 * compare these ids in setVariable and pass them to notifyPropertyChanged. For example,
 * announcement = 3 is the literal that AnnouncementRowBindingImpl checks for. Those literals must
 * stay in step with these constants, or a variable set by id is ignored.
 */
package co.pellavio.ontracktrackables;

public class BR {
  public static final int _all = 0;

  public static final int access = 1;

  public static final int additionalPassenger = 2;

  public static final int announcement = 3;

  public static final int caretaker = 4;

  public static final int data = 5;

  public static final int error = 6;

  public static final int incident = 7;

  public static final int incidentType = 8;

  public static final int novelty = 9;

  public static final int noveltyPerson = 10;

  public static final int organization = 11;

  public static final int person = 12;

  public static final int routeSchedule = 13;

  public static final int routeType = 14;

  public static final int secondaryCaretaker = 15;

  public static final int secondaryaretaker = 16;

  public static final int stop = 17;

  public static final int title = 18;

  public static final int trackable = 19;

  public static final int user = 20;

  public static final int vehicle = 21;

  public static final int vehicleEarnings = 22;
}
