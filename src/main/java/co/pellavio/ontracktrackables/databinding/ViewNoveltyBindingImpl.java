/*
 * Fills a scrolling card layout from one GetCcuInfoResponse.Novelty: a shift label, subtype name,
 * route, creation date, validator, address, pick-up time, comments, creator line, caretaker
 * container visibility and a card colour chosen by the validated value. setNovelty and
 * invalidateAll only mark bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the object lock, then reads mNovelty once. Inside executeBindings
 * each stage ORs extra bits into its local copy of the flags, and those bits decide which later
 * branches run, so the stages must stay in their present order. All view writes happen in one
 * final block that runs only when bit 0x1 or 0x2 is set.
 */
package co.pellavio.ontracktrackables.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuInfoResponse;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public class ViewNoveltyBindingImpl extends ViewNoveltyBinding {
  /**
   * No included layouts are declared, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps views found by resource id rather than by binding tag, together with the array slot each
   * one fills.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    // Slot 14 is the caretakers layout, which the private constructor hands to the superclass
    // instead of keeping it in a field here.
    sViewsWithIds.put(R.id.ll_caretakers, 14);
  }
  // views
  private final ScrollView mboundView0;

  /**
   * Each mboundViewN holds slot N of the bindings array; for example, slot 1 receives the AM/PM
   * shift text and slot 5 receives the route text in executeBindings.
   */
  private final MaterialTextView mboundView1;

  private final MaterialTextView mboundView10;

  /**
   * Slot 11 is only shown or hidden, depending on whether the caretaker list is empty.
   */
  private final LinearLayout mboundView11;

  private final MaterialTextView mboundView12;

  private final MaterialTextView mboundView13;

  /**
   * Slot 2 is the card whose background colour reflects the validation state.
   */
  private final CardView mboundView2;

  private final MaterialTextView mboundView3;

  private final MaterialTextView mboundView4;

  private final MaterialTextView mboundView5;

  private final MaterialTextView mboundView6;

  private final MaterialTextView mboundView7;

  private final MaterialTextView mboundView8;

  private final MaterialTextView mboundView9;

  // dirty flag
  private  long mDirtyFlags = -1L;

  /**
   * mapBindings walks the inflated tree into a 15-slot array: slots 0 to 13 hold tagged views and
   * slot 14 holds the id-mapped caretakers layout.
   */
  public ViewNoveltyBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  /**
   * Passes 0 local observable fields, which is why onFieldChange never has anything to handle.
   */
  private ViewNoveltyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[14]
        );

    this.mboundView0 = (ScrollView) bindings[0];
    // Clearing the tag removes the binding marker left on the view by mapping; every bound view
    // below gets the same treatment.
    this.mboundView0.setTag(null);

    this.mboundView1 = (MaterialTextView) bindings[1];
    this.mboundView1.setTag(null);

    this.mboundView10 = (MaterialTextView) bindings[10];
    this.mboundView10.setTag(null);

    this.mboundView11 = (LinearLayout) bindings[11];
    this.mboundView11.setTag(null);

    this.mboundView12 = (MaterialTextView) bindings[12];
    this.mboundView12.setTag(null);

    this.mboundView13 = (MaterialTextView) bindings[13];
    this.mboundView13.setTag(null);

    this.mboundView2 = (CardView) bindings[2];
    this.mboundView2.setTag(null);

    this.mboundView3 = (MaterialTextView) bindings[3];
    this.mboundView3.setTag(null);

    this.mboundView4 = (MaterialTextView) bindings[4];
    this.mboundView4.setTag(null);

    this.mboundView5 = (MaterialTextView) bindings[5];
    this.mboundView5.setTag(null);

    this.mboundView6 = (MaterialTextView) bindings[6];
    this.mboundView6.setTag(null);

    this.mboundView7 = (MaterialTextView) bindings[7];
    this.mboundView7.setTag(null);

    this.mboundView8 = (MaterialTextView) bindings[8];
    this.mboundView8.setTag(null);

    this.mboundView9 = (MaterialTextView) bindings[9];
    this.mboundView9.setTag(null);

    // setRootTag links the root view back to this binding, and invalidateAll then schedules the
    // first full bind so the views are filled even before setNovelty is called.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. Because the 0x3 tests accept either bit, 0x2 alone drives the
        // same view writes as a new novelty.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit, including one set by setNovelty after the last bind, means
      // executeBindings still has work to do.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 9 is recognised; any other id returns false so the caller can tell the
    // variable was not taken. A value of the wrong type fails the cast here.
    if (9 == variableId) {
      setNovelty((GetCcuInfoResponse.Novelty) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNovelty(GetCcuInfoResponse.Novelty Novelty) {
    // The field is written before the dirty bit is set, so the rebind requested below reads the
    // new value. The same id 9 is passed to notifyPropertyChanged for any listeners.
    this.mNovelty = Novelty;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so changes made inside an existing Novelty object are
    // not seen; setNovelty must be called again to refresh the views.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags in one locked step means a setNovelty call arriving mid-bind
    // sets fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GetCcuInfoResponse.Novelty novelty = mNovelty;

    // novelty != null / novelty == null and caretakers visibility
    boolean noveltyNotNull;
    boolean noveltyNull;
    int caretakersVisibility;
    // The first stage runs on bit 0x1 (setNovelty) or 0x2 (invalidateAll). The constants ORed in
    // here select which field reads run below, split by whether novelty is null.
    if ((dirtyFlags & 0x3L) != 0L) {
        ArrayList<GetCcuInfoResponse.Caretaker> caretakers;
        if (novelty != null) {
            caretakers = novelty.getCaretakers();
        } else {
            caretakers = null;
        }
        noveltyNotNull = novelty != null;
        noveltyNull = novelty == null;
        if ((dirtyFlags & 0x3L) != 0L) {
            dirtyFlags |= noveltyNotNull ? 545259560L : 272629780L;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            dirtyFlags |= noveltyNull ? 2920578318464L : 1460289159232L;
        }
        boolean caretakersEmpty;
        // A null caretaker list yields caretakersEmpty false, so only a non-null empty list hides
        // slot 11. For example, an empty list gives View.GONE and a list of two gives
        // View.VISIBLE.
        if (caretakers != null) {
            caretakersEmpty = caretakers.isEmpty();
        } else {
            caretakersEmpty = false;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            dirtyFlags |= caretakersEmpty ? 36028797018963968L : 18014398509481984L;
        }
        caretakersVisibility = caretakersEmpty ? View.GONE : View.VISIBLE;
    } else {
        // These defaults go unused, because without 0x1 or 0x2 the final view writes are skipped
        // as well.
        caretakersVisibility = 0;
        noveltyNotNull = false;
        noveltyNull = false;
    }

    String stopAddress;
    boolean stopAddressNotNull;
    GetCcuInfoResponse.Route destinationRoute;
    boolean destinationRouteNull;
    String createdText;
    String createdFooterText;
    Integer validated;
    boolean validatedZero;
    boolean personCreatorNull;
    String pickUpTime;
    boolean pickUpTimeNotNull;
    GetCcuInfoResponse.ValidatedInfo validatedInfo;
    boolean validatedInfoNotNull;
    GetCcuInfoResponse.Route originRoute;
    String shiftText;
    String comments;
    boolean commentsNotNull;
    String subtypeName;
    GetCcuInfoResponse.PersonCreator personCreator;
    int validatedValue;
    // Each Novelty property is read only when the first stage flagged it. With a null novelty most
    // of these branches are skipped and their defaults stand.
    if ((dirtyFlags & 0x15420844068L) != 0L) {
        // novelty.stopAddress
        if ((dirtyFlags & 0x800000L) != 0L) {
            if (novelty != null) {
                stopAddress = novelty.getStopAddress();
            } else {
                stopAddress = null;
            }
            stopAddressNotNull = stopAddress != null;
        } else {
            stopAddress = null;
            stopAddressNotNull = false;
        }
        // novelty.destinationRoute
        if ((dirtyFlags & 0x10000000000L) != 0L) {
            if (novelty != null) {
                destinationRoute = novelty.getDestinationRoute();
            } else {
                destinationRoute = null;
            }
            destinationRouteNull = destinationRoute == null;
            // Chooses one of two route branches: bit 0x1000000 later builds origin -> destination
            // text, while bit 0x2000000 leaves only the origin name.
            if ((dirtyFlags & 0x10000000000L) != 0L) {
                if (destinationRouteNull) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        } else {
            destinationRoute = null;
            destinationRouteNull = false;
        }
        // novelty.creationDate
        if ((dirtyFlags & 0x44000L) != 0L) {
            String creationDate;
            if (novelty != null) {
                creationDate = novelty.getCreationDate();
            } else {
                creationDate = null;
            }
            // Both date texts use the same format string, so slot 6 and footer slot 12 get
            // identical text; each is computed only if its own bit was flagged.
            createdText = (dirtyFlags & 0x4000L) != 0L
                    ? String.format(mboundView6.getResources().getString(R.string.ccu_fragment_novelty_created),
                    creationDate) : null;
            if ((dirtyFlags & 0x40000L) != 0L) {
                createdFooterText = String.format(mboundView12.getResources().getString(R.string.ccu_fragment_novelty_created),
                        creationDate);
            } else {
                createdFooterText = null;
            }
        } else {
            createdText = null;
            createdFooterText = null;
        }
        // novelty.validated == 0
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            if (novelty != null) {
                validated = novelty.getValidated();
            } else {
                validated = null;
            }
            // safeUnbox turns a null validated value into 0, so a novelty with no validated value
            // is coloured like validated == 0.
            validatedValue = ViewDataBinding.safeUnbox(validated);
            validatedZero = validatedValue == 0;
            // validated == 0 and validated != 0 set different bits; only the nonzero case later
            // goes on to test for 1 and then -1.
            if ((dirtyFlags & 0x1000000000L) != 0L) {
                if (validatedZero) {
                    dirtyFlags |= 0x200000000000000L;
                } else {
                    dirtyFlags |= 0x100000000000000L;
                }
            }
        } else {
            validated = null;
            validatedValue = 0;
            validatedZero = false;
        }
        // novelty.personCreator
        if ((dirtyFlags & 0x400000000L) != 0L) {
            if (novelty != null) {
                personCreator = novelty.getPersonCreator();
            } else {
                personCreator = null;
            }
            personCreatorNull = personCreator == null;
        } else {
            personCreator = null;
            personCreatorNull = false;
        }
        // novelty.pickUpTime
        if ((dirtyFlags & 0x20L) != 0L) {
            if (novelty != null) {
                pickUpTime = novelty.getPickUpTime();
            } else {
                pickUpTime = null;
            }
            pickUpTimeNotNull = pickUpTime != null;
        } else {
            pickUpTime = null;
            pickUpTimeNotNull = false;
        }
        // novelty.validatedInfo
        if ((dirtyFlags & 0x8L) != 0L) {
            if (novelty != null) {
                validatedInfo = novelty.getValidatedInfo();
            } else {
                validatedInfo = null;
            }
            validatedInfoNotNull = validatedInfo != null;
        } else {
            validatedInfo = null;
            validatedInfoNotNull = false;
        }
        // novelty.noveltySubtype.name
        if ((dirtyFlags & 0x4000000000L) != 0L) {
            GetCcuInfoResponse.NoveltySubtype noveltySubtype;
            if (novelty != null) {
                noveltySubtype = novelty.getNoveltySubtype();
            } else {
                noveltySubtype = null;
            }
            if (noveltySubtype != null) {
                subtypeName = noveltySubtype.getName();
            } else {
                subtypeName = null;
            }
        } else {
            subtypeName = null;
        }
        // novelty.originRoute.type == 0 ? am : pm
        if ((dirtyFlags & 0x40L) != 0L) {
            if (novelty != null) {
                originRoute = novelty.getOriginRoute();
            } else {
                originRoute = null;
            }
            // A null origin route counts as type 0 and shows the AM string; any other type, for
            // example 1, shows the PM string.
            boolean originRouteTypeZero = (originRoute != null ? originRoute.getType() : 0) == 0;
            if ((dirtyFlags & 0x40L) != 0L) {
                dirtyFlags |= originRouteTypeZero ? 2097152L : 1048576L;
            }
            shiftText = originRouteTypeZero ? mboundView1.getResources().getString(R.string.ccu_fragment_novelty_am)
                    : mboundView1.getResources().getString(R.string.ccu_fragment_novelty_pm);
        } else {
            shiftText = null;
            originRoute = null;
        }
        // novelty.comments
        if ((dirtyFlags & 0x20000000L) != 0L) {
            if (novelty != null) {
                comments = novelty.getComments();
            } else {
                comments = null;
            }
            commentsNotNull = comments != null;
        } else {
            comments = null;
            commentsNotNull = false;
        }
    } else {
        createdText = null;
        createdFooterText = null;
        personCreator = null;
        shiftText = null;
        validated = null;
        comments = null;
        stopAddress = null;
        stopAddressNotNull = false;
        validatedValue = 0;
        destinationRoute = null;
        destinationRouteNull = false;
        validatedZero = false;
        personCreatorNull = false;
        pickUpTime = null;
        pickUpTimeNotNull = false;
        validatedInfo = null;
        validatedInfoNotNull = false;
        subtypeName = null;
        originRoute = null;
        commentsNotNull = false;
    }

    int validatedInfoVisibility;
    int creatorVisibility;
    // In this second stage a null novelty forces every text to the empty string and every optional
    // row to hidden, whatever the earlier branches produced.
    if ((dirtyFlags & 0x3L) != 0L) {
        if (!noveltyNotNull) {
            validatedInfoNotNull = false;
        }
        if (!noveltyNotNull) {
            pickUpTimeNotNull = false;
        }
        if (noveltyNull) {
            shiftText = "";
        }
        if (noveltyNull) {
            createdText = "";
        }
        if (noveltyNull) {
            createdFooterText = "";
        }
        if (!noveltyNotNull) {
            stopAddressNotNull = false;
        }
        if (!noveltyNotNull) {
            commentsNotNull = false;
        }
        if (noveltyNull) {
            personCreatorNull = true;
        }
        if (noveltyNull) {
            subtypeName = "";
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            // From here, each null check sets the bits the third stage uses to decide whether to
            // format text and test it for emptiness.
            dirtyFlags |= validatedInfoNotNull ? 562958543355904L : 281479271677952L;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            if (pickUpTimeNotNull) {
                dirtyFlags |= 0x880000000000L;
            } else {
                dirtyFlags |= 0x440000000000L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            if (stopAddressNotNull) {
                dirtyFlags |= 0x2008000000000000L;
            } else {
                dirtyFlags |= 0x1004000000000000L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            if (commentsNotNull) {
                dirtyFlags |= 0x80020000L;
            } else {
                dirtyFlags |= 0x40010000L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            dirtyFlags |= personCreatorNull ? 576460752303424000L : 288230376151712000L;
        }
        validatedInfoVisibility = validatedInfoNotNull ? View.VISIBLE : View.GONE;
        // personCreatorNull is forced true for a null novelty, so the creator line in slot 13 is
        // hidden in that case.
        creatorVisibility = personCreatorNull ? View.GONE : View.VISIBLE;
    } else {
        createdText = null;
        createdFooterText = null;
        validatedInfoVisibility = 0;
        shiftText = null;
        stopAddressNotNull = false;
        personCreatorNull = false;
        pickUpTimeNotNull = false;
        validatedInfoNotNull = false;
        commentsNotNull = false;
        subtypeName = null;
        creatorVisibility = 0;
    }

    boolean validatedOne;
    boolean stopAddressNotEmpty;
    boolean pickUpTimeNotEmpty;
    String routePrefix;
    boolean commentsNotEmpty;
    String commentsText;
    String pickUpTimeText;
    String addressText;
    String creatorText;
    String originRouteName;
    String validatedByText;
    // The third stage re-reads the fields whose branch bits were just set, because the first stage
    // read them only under its own bits.
    if ((dirtyFlags & 0x2508880283020000L) != 0L) {
        // address text and its visibility
        if ((dirtyFlags & 0x2008000000000000L) != 0L) {
            if (novelty != null) {
                stopAddress = novelty.getStopAddress();
            }
            if ((dirtyFlags & 0x2000000000000000L) != 0L) {
                addressText = String.format(mboundView8.getResources().getString(R.string.ccu_fragment_novelty_address),
                        stopAddress);
            } else {
                addressText = null;
            }
            if ((dirtyFlags & 0x8000000000000L) != 0L) {
                // Null counts as not empty here, but the fourth stage overrides the null case to
                // false. An empty string gives false and so View.GONE.
                stopAddressNotEmpty = !(stopAddress != null ? stopAddress.isEmpty() : false);
            } else {
                stopAddressNotEmpty = false;
            }
        } else {
            addressText = null;
            stopAddressNotEmpty = false;
        }
        // novelty.validated == 1
        if ((dirtyFlags & 0x100000000000000L) != 0L) {
            // Falls back to the earlier local validated value only when novelty is null; the
            // result is reused by the -1 test for the card colour.
            validatedValue = ViewDataBinding.safeUnbox(novelty != null ? novelty.getValidated() : validated);
            validatedOne = validatedValue == 1;
            if ((dirtyFlags & 0x100000000000000L) != 0L) {
                if (validatedOne) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
        } else {
            validatedOne = false;
        }
        // creator full name and role
        if ((dirtyFlags & 0x400000000000000L) != 0L) {
            if (novelty != null) {
                personCreator = novelty.getPersonCreator();
            }
            String role;
            String fullName;
            if (personCreator != null) {
                role = personCreator.getRole();
                fullName = personCreator.getFullName();
            } else {
                fullName = null;
                role = null;
            }
            // Formats the full name and role into the creator string; a null creator passes null
            // for both arguments.
            creatorText = String.format(mboundView13.getResources().getString(R.string.ccu_fragment_novelty_creator),
                    fullName, role);
        } else {
            creatorText = null;
        }
        // pick up time text and its visibility
        if ((dirtyFlags & 0x880000000000L) != 0L) {
            if (novelty != null) {
                pickUpTime = novelty.getPickUpTime();
            }
            if ((dirtyFlags & 0x80000000000L) != 0L) {
                pickUpTimeNotEmpty = !(pickUpTime != null ? pickUpTime.isEmpty() : false);
            } else {
                pickUpTimeNotEmpty = false;
            }
            if ((dirtyFlags & 0x800000000000L) != 0L) {
                pickUpTimeText = String.format(mboundView9.getResources().getString(R.string.ccu_fragment_novelty_pickup_time),
                        pickUpTime);
            } else {
                pickUpTimeText = null;
            }
        } else {
            pickUpTimeText = null;
            pickUpTimeNotEmpty = false;
        }
        // validated by full name
        if ((dirtyFlags & 0x200000000L) != 0L) {
            if (novelty != null) {
                validatedInfo = novelty.getValidatedInfo();
            }
            GetCcuInfoResponse.PersonValidated personValidated;
            if (validatedInfo != null) {
                personValidated = validatedInfo.getPersonValidated();
            } else {
                personValidated = null;
            }
            String validatorName = personValidated != null ? personValidated.getFullName() : null;
            // A validatedInfo with no person still formats the string with a null name; the fourth
            // stage blanks the text only when validatedInfo itself is null.
            validatedByText = String.format(mboundView7.getResources().getString(R.string.ccu_fragment_novelty_validated_by), validatorName);
        } else {
            validatedByText = null;
        }
        // novelty.originRoute.name
        if ((dirtyFlags & 0x3000000L) != 0L) {
            if (novelty != null) {
                originRoute = novelty.getOriginRoute();
            }
            if (originRoute != null) {
                originRouteName = originRoute.getName();
            } else {
                originRouteName = null;
            }
            if ((dirtyFlags & 0x1000000L) != 0L) {
                // Builds the origin name and arrow, and the destination name is appended below;
                // for example, North plus South gives North -> South.
                routePrefix = originRouteName + " -> ";
            } else {
                routePrefix = null;
            }
        } else {
            originRouteName = null;
            routePrefix = null;
        }
        // comments text and its visibility
        if ((dirtyFlags & 0x80020000L) != 0L) {
            if (novelty != null) {
                comments = novelty.getComments();
            }
            // Comments get the same not-null and not-empty pair as the address and pick-up time,
            // so null or empty text hides slot 10.
            if ((dirtyFlags & 0x80000000L) != 0L) {
                commentsNotEmpty = !(comments != null ? comments.isEmpty() : false);
            } else {
                commentsNotEmpty = false;
            }
            if ((dirtyFlags & 0x20000L) != 0L) {
                commentsText = String.format(mboundView10.getResources().getString(R.string.ccu_fragment_novelty_comments),
                        comments);
            } else {
                commentsText = null;
            }
        } else {
            commentsText = null;
            commentsNotEmpty = false;
        }
    } else {
        commentsText = null;
        validatedByText = null;
        commentsNotEmpty = false;
        originRouteName = null;
        routePrefix = null;
        validatedOne = false;
        pickUpTimeText = null;
        pickUpTimeNotEmpty = false;
        addressText = null;
        creatorText = null;
        stopAddressNotEmpty = false;
    }

    // origin -> destination
    String routeText;
    if ((dirtyFlags & 0x1000000L) != 0L) {
        String destinationRouteName;
        if (destinationRoute != null) {
            destinationRouteName = destinationRoute.getName();
        } else {
            destinationRouteName = null;
        }
        // Completes the route text only on the branch where a destination route exists.
        routeText = routePrefix + destinationRouteName;
    } else {
        routeText = null;
    }

    int pickUpTimeVisibility;
    int commentsVisibility;
    int addressVisibility;
    // In the fourth stage, null fields blank their text and hide their row, and each emptiness
    // result then maps to View.VISIBLE or View.GONE.
    if ((dirtyFlags & 0x3L) != 0L) {
        if (!commentsNotNull) {
            commentsText = "";
        }
        if (!commentsNotNull) {
            commentsNotEmpty = false;
        }
        if (!validatedInfoNotNull) {
            validatedByText = "";
        }
        if (!pickUpTimeNotNull) {
            pickUpTimeNotEmpty = false;
        }
        if (!pickUpTimeNotNull) {
            pickUpTimeText = "";
        }
        if (!stopAddressNotNull) {
            stopAddressNotEmpty = false;
        }
        if (personCreatorNull) {
            creatorText = "";
        }
        if (!stopAddressNotNull) {
            addressText = "";
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            dirtyFlags |= commentsNotEmpty ? 8192L : 4096L;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            dirtyFlags |= pickUpTimeNotEmpty ? 35184372088832L : 17592186044416L;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            dirtyFlags |= stopAddressNotEmpty ? 2048L : 1024L;
        }
        pickUpTimeVisibility = pickUpTimeNotEmpty ? View.VISIBLE : View.GONE;
        commentsVisibility = commentsNotEmpty ? View.VISIBLE : View.GONE;
        addressVisibility = stopAddressNotEmpty ? View.VISIBLE : View.GONE;
    } else {
        commentsText = null;
        commentsVisibility = 0;
        addressVisibility = 0;
        validatedByText = null;
        creatorText = null;
        pickUpTimeVisibility = 0;
        addressText = null;
        pickUpTimeText = null;
    }

    // without a destination route only the origin route name is shown
    if ((dirtyFlags & 0x10000000000L) != 0L) {
        // When the destination route is null, routeText becomes the origin name alone, replacing
        // the null left by the skipped concatenation.
        if (destinationRouteNull) {
            routeText = originRouteName;
        }
    } else {
        routeText = null;
    }
    String routeDisplayText;
    if ((dirtyFlags & 0x3L) != 0L) {
        // A null novelty shows an empty route instead of whatever routeText holds.
        routeDisplayText = noveltyNull ? "" : routeText;
    } else {
        routeDisplayText = null;
    }

    // card color by validation state
    int statusColor;
    // Colour cascade in which later steps override earlier ones: -1 gives colorMessage, any other
    // value besides 0 and 1 gives colorPrimaryDark, 1 gives colorSecondary, and 0 or null gives
    // colorGreenBanner. For example, validated 2 is set only by this first step.
    if ((dirtyFlags & 0x4000000L) != 0L) {
        boolean validatedMinusOne = validatedValue == -1;
        if ((dirtyFlags & 0x4000000L) != 0L) {
            dirtyFlags |= validatedMinusOne ? 9007199254740992L : 4503599627370496L;
        }
        statusColor = getColorFromResource(mboundView2,
                validatedMinusOne ? R.color.colorMessage : R.color.colorPrimaryDark);
    } else {
        statusColor = 0;
    }
    if ((dirtyFlags & 0x100000000000000L) != 0L) {
        if (validatedOne) {
            statusColor = getColorFromResource(mboundView2, R.color.colorSecondary);
        }
    } else {
        statusColor = 0;
    }
    if ((dirtyFlags & 0x1000000000L) != 0L) {
        if (validatedZero) {
            statusColor = getColorFromResource(mboundView2, R.color.colorGreenBanner);
        }
    } else {
        statusColor = 0;
    }
    // A null novelty bypasses the cascade and paints the card colorPrimary.
    int cardColor = ((dirtyFlags & 0x3L) != 0L)
            ? (noveltyNull ? getColorFromResource(mboundView2, R.color.colorPrimary) : statusColor) : 0;

    // Every view is written together under 0x1 or 0x2; validatedInfoVisibility drives both slot 4
    // and slot 7, so those two rows appear and hide as a pair.
    if ((dirtyFlags & 0x3L) != 0L) {
        TextViewBindingAdapter.setText(this.mboundView1, shiftText);
        this.mboundView10.setVisibility(commentsVisibility);
        TextViewBindingAdapter.setText(this.mboundView10, commentsText);
        this.mboundView11.setVisibility(caretakersVisibility);
        TextViewBindingAdapter.setText(this.mboundView12, createdFooterText);
        this.mboundView13.setVisibility(creatorVisibility);
        TextViewBindingAdapter.setText(this.mboundView13, creatorText);
        this.mboundView2.setCardBackgroundColor(cardColor);
        TextViewBindingAdapter.setText(this.mboundView3, subtypeName);
        this.mboundView4.setVisibility(validatedInfoVisibility);
        TextViewBindingAdapter.setText(this.mboundView5, routeDisplayText);
        TextViewBindingAdapter.setText(this.mboundView6, createdText);
        this.mboundView7.setVisibility(validatedInfoVisibility);
        TextViewBindingAdapter.setText(this.mboundView7, validatedByText);
        this.mboundView8.setVisibility(addressVisibility);
        TextViewBindingAdapter.setText(this.mboundView8, addressText);
        this.mboundView9.setVisibility(pickUpTimeVisibility);
        TextViewBindingAdapter.setText(this.mboundView9, pickUpTimeText);
    }
  }
}
