package co.pellavio.ontracktrackables.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.pellavio.ontracktrackables.entities.Incident;
import co.pellavio.ontracktrackables.entities.IncidentType;

import com.google.android.material.textview.MaterialTextView;

/**
 * Shows one incident type: its image and description. A null incident type gives a null
 * description and the default image.
 */
public class StreetReportRowBindingImpl extends StreetReportRowBinding {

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
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final MaterialTextView mboundView2;

    public StreetReportRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views: 0 root, 1 image, 2 description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StreetReportRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so the row is bound even if setIncidentType is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "rebind all" flag. executeBindings tests 0x3, so either this flag or
                // the incident type flag triggers the update.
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
        // 8 is the incidentType variable id. Other ids return false.
        if (8 == variableId) {
            setIncidentType((IncidentType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIncidentType(@Nullable IncidentType IncidentType) {
        this.mIncidentType = IncidentType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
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
        java.lang.String incidentTypeDescription = null;
        java.lang.String incidentTypeImage = null;
        IncidentType incidentType = mIncidentType;

        if ((dirtyFlags & 0x3L) != 0) {

                if (incidentType != null) {
                    // read incidentType.description
                    incidentTypeDescription = incidentType.getDescription();
                    // read incidentType.image
                    incidentTypeImage = incidentType.getImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null image url shows the default picture of Incident.setImageDrawable.
            Incident.setImageDrawable(this.mboundView1, incidentTypeImage);
            TextViewBindingAdapter.setText(this.mboundView2, incidentTypeDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incidentType
        flag 1 (0x2L): null
    flag mapping end*/
}
