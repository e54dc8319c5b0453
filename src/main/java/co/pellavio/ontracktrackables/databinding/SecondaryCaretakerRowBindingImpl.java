/*
 * Shows a SecondaryCaretaker in the row. Its image string goes to civCaretakerImage through
 * Person.setImageDrawable, the first and last names go to two text views, and the id number is
 * formatted into a third. The constructor maps five tagged views, clears their tags and marks
 * everything dirty with 0x2. setSecondaryaretaker ORs in 0x1, notifies property 16 and requests a
 * rebind. Later, executeBindings takes and clears the flags under the lock, derives every value
 * from the current entity in one pass, and writes all four views together when 0x1 or 0x2 is set.
 */
package co.pellavio.ontracktrackables.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Person;
import co.pellavio.ontracktrackables.entities.SecondaryCaretaker;

import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SecondaryCaretakerRowBindingImpl extends SecondaryCaretakerRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final MaterialTextView mboundView2;
  @NonNull
  private final MaterialTextView mboundView3;
  @NonNull
  private final MaterialTextView mboundView4;

  public SecondaryCaretakerRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The five slots are 0 root, 1 image, 2 first name, 3 last name and 4 id number, matching the
    // casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SecondaryCaretakerRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CircleImageView) bindings[1]
        );
    this.civCaretakerImage.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (MaterialTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (MaterialTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (MaterialTextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replacing the flags instead of OR-ing is enough, because executeBindings treats 0x1 and
        // 0x2 alike.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 16 is understood; any other id returns false and changes nothing.
    if (16 == variableId) {
      setSecondaryaretaker((SecondaryCaretaker) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSecondaryaretaker(@Nullable SecondaryCaretaker Secondaryaretaker) {
    this.mSecondaryaretaker = Secondaryaretaker;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SecondaryCaretaker secondaryaretaker = mSecondaryaretaker;
    // Every value starts as null or false, so a null caretaker yields null names, a null image
    // string and the N/A id text.
    String secondaryaretakerImage = null;
    String secondaryaretakerFirstName = null;
    String secondaryaretakerLastName = null;
    String secondaryaretakerIdNumber = null;
    boolean secondaryaretakerIdNumberNotNull = false;
    boolean secondaryaretakerIdNumberPresent = false;
    String idNumberText = null;

    if ((dirtyFlags & 0x3L) != 0) {
      if (secondaryaretaker != null) {
        // read secondaryaretaker.image
        secondaryaretakerImage = secondaryaretaker.getImage();
        // read secondaryaretaker.firstName
        secondaryaretakerFirstName = secondaryaretaker.getFirstName();
        // read secondaryaretaker.lastName
        secondaryaretakerLastName = secondaryaretaker.getLastName();
        // read secondaryaretaker.idNumber
        secondaryaretakerIdNumber = secondaryaretaker.getIdNumber();
      }

      // read secondaryaretaker.idNumber != null
      secondaryaretakerIdNumberNotNull = secondaryaretakerIdNumber != null;
      // Bits 0x8 and 0x4 are set only in the local copy and never reach mDirtyFlags; they only
      // steer the blocks below.
      if(secondaryaretakerIdNumberNotNull) {
          dirtyFlags |= 0x8L;
      }
      else {
          dirtyFlags |= 0x4L;
      }
    }
    // This block runs only when the id is non-null, so the ternary's null guard never fires here,
    // and an empty string makes the id count as absent.
    if ((dirtyFlags & 0x8L) != 0) {
        // read !secondaryaretaker.idNumber.isEmpty()
        secondaryaretakerIdNumberPresent = !(secondaryaretakerIdNumber != null ? secondaryaretakerIdNumber.isEmpty() : false);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // A null id always ends as not present, whatever value the variable had before.
        if (!secondaryaretakerIdNumberNotNull) {
            secondaryaretakerIdNumberPresent = false;
        }
        if(secondaryaretakerIdNumberPresent) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }

        // missing or empty id numbers are shown as "N/A"
        String idNumberValue = secondaryaretakerIdNumberPresent ? secondaryaretakerIdNumber : "N/A";
        idNumberText = String.format(mboundView4.getResources().getString(R.string.trackable_dialog_fragment_id_number), idNumberValue);
    }
    // All four views are written in the same pass, so a change of caretaker updates the image, the
    // names and the id text together.
    if ((dirtyFlags & 0x3L) != 0) {
      Person.setImageDrawable(this.civCaretakerImage, secondaryaretakerImage);
      TextViewBindingAdapter.setText(this.mboundView2, secondaryaretakerFirstName);
      TextViewBindingAdapter.setText(this.mboundView3, secondaryaretakerLastName);
      TextViewBindingAdapter.setText(this.mboundView4, idNumberText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): secondaryaretaker
      flag 1 (0x2L): null
      flag 2 (0x4L): secondaryaretaker.idNumber == null
      flag 3 (0x8L): secondaryaretaker.idNumber != null
      flag 4 (0x10L): id number missing or empty
      flag 5 (0x20L): id number present
    flag mapping end*/
}
