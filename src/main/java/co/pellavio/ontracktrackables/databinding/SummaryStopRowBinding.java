/*
 * Declares the view holder for the summary_stop_row layout: the two text views it exposes and the
 * Stop it shows. Subclasses store the Stop through setStop, and getStop reads it back. Static
 * inflate overloads build the row from R.layout.summary_stop_row, and bind wraps a view that has
 * already been inflated. The overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated ones.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Stop;

import com.google.android.material.textview.MaterialTextView;

public abstract class SummaryStopRowBinding extends ViewDataBinding {        @NonNull
    public final MaterialTextView tvStopNumber;
    @NonNull
    public final MaterialTextView tvStopTime;
    // variables
    @Bindable
    protected Stop mStop;

    protected SummaryStopRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialTextView tvStopNumber, MaterialTextView tvStopTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvStopNumber = tvStopNumber;
        this.tvStopTime = tvStopTime;
    }

    public abstract void setStop(@Nullable Stop stop);

    /**
     * Returns the Stop last stored by the subclass's setStop, or null before the first call.
     */
    @Nullable
    public Stop getStop() {
        return mStop;
    }

    @NonNull
    public static SummaryStopRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SummaryStopRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated row is added to root, and root may be null.
        return (SummaryStopRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.summary_stop_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SummaryStopRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SummaryStopRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses a null parent with attachToRoot false, so the returned row is not added to any
        // ViewGroup.
        return (SummaryStopRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.summary_stop_row, null, false, bindingComponent);
    }

    @NonNull
    public static SummaryStopRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SummaryStopRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SummaryStopRowBinding)bind(bindingComponent, view, R.layout.summary_stop_row);
    }
}
