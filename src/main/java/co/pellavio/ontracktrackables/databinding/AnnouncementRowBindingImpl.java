/*
 * Concrete binding that copies an Announcement's title, message and formatted time into three
 * TextViews. The constructor maps the four views, clears their tags and calls invalidateAll, so
 * the first pass writes all three views even before any announcement is set. setAnnouncement
 * stores the value, marks it dirty, notifies id 3 and requests a rebind. executeBindings later
 * snapshots the flags under the instance lock, reads the getters only for a non-null announcement
 * and writes null text otherwise.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.pellavio.ontracktrackables.entities.Announcement;

/**
 * Dirty bits: 0x1 announcement, 0x2 invalidate-all. Every view depends only on the announcement,
 * so the single mask 0x3 gates all reads and writes.
 */
public class AnnouncementRowBindingImpl extends AnnouncementRowBinding  {

    /**
     * Null, because the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, because no views are mapped only by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public AnnouncementRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: root at 0, title at 1, message at 2 and time at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AnnouncementRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields nothing observable is watched, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapping left on each bound view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Sets the invalidate bit so the first pass writes all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops 0x1, which is harmless because 0x2 alone
                // passes the mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Stays true from any setter or invalidate until executeBindings clears the flags.
     */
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
        // 3: announcement
        if (3 == variableId) {
            // A non-null object that is not an Announcement throws ClassCastException here.
            setAnnouncement((Announcement) variable);
        }
        else {
            // Unknown ids change nothing and report false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAnnouncement(@Nullable Announcement Announcement) {
        // The value is stored before the flag is set, so any pass triggered by the flag reads the
        // new announcement.
        this.mAnnouncement = Announcement;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id 3 that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can dirty the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock means a setter running mid-pass sets fresh bits and
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String announcementTitle = null;
        java.lang.String announcementMessage = null;
        java.lang.String announcementFormattedTime = null;
        // The field is read once, so all three texts come from the same announcement.
        Announcement announcement = mAnnouncement;

        if ((dirtyFlags & 0x3L) != 0) {
                // For a null announcement all three locals stay null, and the TextViews show empty
                // text.
                if (announcement != null) {
                    announcementTitle = announcement.getTitle();
                    announcementMessage = announcement.getMessage();
                    announcementFormattedTime = announcement.getFormattedTime();
                }
        }
        // This uses the same mask as the read above, so the views are written exactly when the
        // values were read.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, announcementTitle);
            TextViewBindingAdapter.setText(this.mboundView2, announcementMessage);
            TextViewBindingAdapter.setText(this.mboundView3, announcementFormattedTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): announcement
        flag 1 (0x2L): null
    flag mapping end*/
}
