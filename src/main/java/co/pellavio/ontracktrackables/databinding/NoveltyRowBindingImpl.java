/*
 * Fills a novelty card from a GetCcuInfoResponse.Novelty: subtype name, route, creation text,
 * validated-by text, and a background color picked from the validated value. setNovelty or
 * invalidateAll set bit 0x1 or 0x2 in mDirtyFlags under this object's lock and request a rebind.
 * executeBindings takes and clears those bits, then adds higher bits to its local copy to record
 * which null checks and value tests passed. Later blocks test those branch bits to decide which
 * getters to call, and the final block writes every view at once.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuInfoResponse;

public class NoveltyRowBindingImpl extends NoveltyRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView2;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView3;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView4;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView5;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView6;

    public NoveltyRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are mapped: the root layout, the card at index 1, and the text views at
        // indexes 2 to 6. None of them is exposed through the abstract parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NoveltyRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.textview.MaterialTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.google.android.material.textview.MaterialTextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Requests the first bind, so a row shows its empty-novelty state before setNovelty is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 9 is the novelty, and other ids return false. A value of any other type
        // fails the cast.
        if (9 == variableId) {
            setNovelty((GetCcuInfoResponse.Novelty) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNovelty(@Nullable GetCcuInfoResponse.Novelty Novelty) {
        this.mNovelty = Novelty;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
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
        // One read of mNovelty keeps every view in this pass consistent, even if setNovelty runs
        // meanwhile.
        GetCcuInfoResponse.Novelty novelty = mNovelty;
        boolean validatedIsMinusOne = true;
        boolean noveltyNeqNull = false;
        boolean noveltyEqNull = false;

        if ((dirtyFlags & 0x3L) != 0) {

                    // read novelty != null
                    noveltyNeqNull = (novelty) != (null);
                    // read novelty == null
                    noveltyEqNull = (novelty) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(noveltyNeqNull) {
                        // Bit 0x8 marks a non-null novelty and gates the validatedInfo read below;
                        // bit 0x4 marks a null novelty.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(noveltyEqNull) {
                        // A null novelty sets bits 0x20000, 0x800, 0x200 and 0x80. A non-null
                        // novelty sets 0x10000, 0x400, 0x100 and 0x40, which enable the reads of
                        // validated, destination route, subtype and creation date.
                        dirtyFlags |= 0x20a80L;
                }
                else {
                        dirtyFlags |= 0x10540L;
                }
            }
        }

        GetCcuInfoResponse.Route noveltyDestinationRoute = null;
        boolean noveltyDestinationRouteEqNull = false;
        String createdText = null;
        GetCcuInfoResponse.ValidatedInfo noveltyValidatedInfo = null;
        boolean noveltyValidatedInfoNeqNull = false;
        String noveltySubtypeName = null;
        Integer noveltyValidated = null;
        int validatedValue = 0;
        boolean validatedEq0 = false;

        // Mask 0x10548 is exactly the set of bits a non-null novelty produces, so none of these
        // getters run when the novelty is null.
        if ((dirtyFlags & 0x10548L) != 0) {

            if ((dirtyFlags & 0x400L) != 0) {

                    if (novelty != null) {
                        // read novelty.destinationRoute
                        noveltyDestinationRoute = novelty.getDestinationRoute();
                    }
                    // read novelty.destinationRoute == null
                    noveltyDestinationRouteEqNull = (noveltyDestinationRoute) == (null);
                if(noveltyDestinationRouteEqNull) {
                        // Bit 0x8000 marks a missing destination and bit 0x4000 a present one;
                        // either bit enables the origin route read further down.
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x40L) != 0) {

                    // read novelty.creationDate
                    String noveltyCreationDate = novelty != null ? novelty.getCreationDate() : null;
                    // The creation date string is passed as the only format argument. A null date
                    // still formats, using the pattern with null inserted.
                    createdText = String.format(this.mboundView5.getResources().getString(R.string.ccu_fragment_novelty_created), noveltyCreationDate);
            }
            if ((dirtyFlags & 0x8L) != 0) {

                    if (novelty != null) {
                        // read novelty.validatedInfo
                        noveltyValidatedInfo = novelty.getValidatedInfo();
                    }
                    // read novelty.validatedInfo != null
                    noveltyValidatedInfoNeqNull = (noveltyValidatedInfo) != (null);
            }
            if ((dirtyFlags & 0x100L) != 0) {

                    GetCcuInfoResponse.NoveltySubtype noveltyNoveltySubtype = null;
                    if (novelty != null) {
                        // read novelty.noveltySubtype
                        noveltyNoveltySubtype = novelty.getNoveltySubtype();
                    }
                    if (noveltyNoveltySubtype != null) {
                        // read novelty.noveltySubtype.name
                        noveltySubtypeName = noveltyNoveltySubtype.getName();
                    }
            }
            if ((dirtyFlags & 0x10000L) != 0) {

                    if (novelty != null) {
                        // read novelty.validated
                        noveltyValidated = novelty.getValidated();
                    }
                    // safeUnbox turns a null validated value into 0, so a novelty without that
                    // value is treated as validated 0.
                    validatedValue = ViewDataBinding.safeUnbox(noveltyValidated);
                    validatedEq0 = validatedValue == 0;
                if(validatedEq0) {
                        // Bit 0x200000 marks validated == 0. Bit 0x100000 marks any other value
                        // and enables the test for 1 below.
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }

        int validatedInfoVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {

                // A null novelty forces the empty values: no validation info, and empty strings
                // rather than null for the creation and subtype texts.
                if (!noveltyNeqNull) {
                    noveltyValidatedInfoNeqNull = false;
                }
                if (noveltyEqNull) {
                    createdText = "";
                }
                if (noveltyEqNull) {
                    noveltySubtypeName = "";
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(noveltyValidatedInfoNeqNull) {
                        // Bit 0x80000 requests the validated-by text below, so that text is built
                        // only when validation info exists.
                        dirtyFlags |= 0x82000L;
                }
                else {
                        dirtyFlags |= 0x41000L;
                }
            }
                // the validation views are shown only when validation info exists
                validatedInfoVisibility = noveltyValidatedInfoNeqNull ? View.VISIBLE : View.GONE;
        }
        else {
                createdText = null;
                noveltySubtypeName = null;
                noveltyValidatedInfoNeqNull = false;
        }

        String validatedByText = null;
        String originRouteName = null;
        String originRouteArrow = null;
        boolean validatedEq1 = false;
        if ((dirtyFlags & 0x18c000L) != 0) {

            if ((dirtyFlags & 0x80000L) != 0) {

                    if (novelty != null) {
                        // read novelty.validatedInfo
                        noveltyValidatedInfo = novelty.getValidatedInfo();
                    }
                    GetCcuInfoResponse.PersonValidated noveltyValidatedInfoPersonValidated = null;
                    if (noveltyValidatedInfo != null) {
                        // read novelty.validatedInfo.personValidated
                        noveltyValidatedInfoPersonValidated = noveltyValidatedInfo.getPersonValidated();
                    }
                    // A missing personValidated makes null the format argument of the validated-by
                    // text.
                    String personValidatedFullName = noveltyValidatedInfoPersonValidated != null ? noveltyValidatedInfoPersonValidated.getFullName() : null;
                    validatedByText = String.format(this.mboundView6.getResources().getString(R.string.ccu_fragment_novelty_validated_by), personValidatedFullName);
            }
            if ((dirtyFlags & 0xc000L) != 0) {

                    GetCcuInfoResponse.Route noveltyOriginRoute = null;
                    if (novelty != null) {
                        // read novelty.originRoute
                        noveltyOriginRoute = novelty.getOriginRoute();
                    }
                    if (noveltyOriginRoute != null) {
                        // read novelty.originRoute.name
                        originRouteName = noveltyOriginRoute.getName();
                    }
                    // For an origin named North the prefix is "North -> ", and the destination
                    // name completes it below. Without a destination no prefix is built.
                    originRouteArrow = (dirtyFlags & 0x4000L) != 0 ? originRouteName + " -> " : null;
            }
            if ((dirtyFlags & 0x100000L) != 0) {

                    // Uses the same unboxing as the earlier step; bit 0x800000 then marks a value
                    // of 1 and bit 0x400000 any other non-zero value.
                    validatedValue = ViewDataBinding.safeUnbox(novelty != null ? novelty.getValidated() : noveltyValidated);
                    validatedEq1 = validatedValue == 1;
                if(validatedEq1) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }

        // origin route alone, or "origin -> destination" when a destination is set
        String routeWithDestination = (dirtyFlags & 0x4000L) != 0 ? originRouteArrow + (noveltyDestinationRoute != null ? noveltyDestinationRoute.getName() : null) : null;
        if ((dirtyFlags & 0x400L) != 0) {
                // With a destination the route becomes the joined text, so North and South give
                // "North -> South"; without one, originRouteName keeps the plain origin name. When
                // the novelty is null, bit 0x400 is clear and the name is reset to null.
                if (!noveltyDestinationRouteEqNull) {
                    originRouteName = routeWithDestination;
                }
        }
        else {
                originRouteName = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // With no validation info the validated-by text is emptied, which matches the GONE
                // visibility given to its view.
                if (!noveltyValidatedInfoNeqNull) {
                    validatedByText = "";
                }
        }
        else {
                validatedByText = null;
        }
        // A null novelty shows an empty route instead of null.
        String routeText = (dirtyFlags & 0x3L) != 0 ? (noveltyEqNull ? "" : originRouteName) : null;

        // card color follows the validated state
        int cardColor = 0;
        // This branch is reached only for validated values other than 0 and 1. A value of -1 picks
        // colorMessage, and any other value, for example 2, picks colorPrimaryDark.
        if ((dirtyFlags & 0x400000L) != 0) {
                if (validatedValue != -1) {
                    validatedIsMinusOne = false;
                }
                if(validatedIsMinusOne) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                cardColor = getColorFromResource(this.mboundView1, validatedIsMinusOne ? R.color.colorMessage : R.color.colorPrimaryDark);
        }
        if ((dirtyFlags & 0x100000L) != 0) {
                // A validated value of 1 picks colorSecondary; other non-zero values keep the
                // color chosen above. When validated is 0, bit 0x100000 is clear and the color
                // resets to 0 before the next check.
                if (validatedEq1) {
                    cardColor = getColorFromResource(this.mboundView1, R.color.colorSecondary);
                }
        }
        else {
                cardColor = 0;
        }
        if ((dirtyFlags & 0x10000L) != 0) {
                // A value of 0, including a null value unboxed to 0, picks colorGreenBanner. A
                // null novelty leaves bit 0x10000 clear, so the color stays 0 here.
                if (validatedEq0) {
                    cardColor = getColorFromResource(this.mboundView1, R.color.colorGreenBanner);
                }
        }
        else {
                cardColor = 0;
        }
        // A null novelty overrides the computed color with colorPrimary.
        int backgroundColor = (dirtyFlags & 0x3L) != 0 ? (noveltyEqNull ? getColorFromResource(this.mboundView1, R.color.colorPrimary) : cardColor) : 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // All views are written whenever a new novelty was set or the binding was
                // invalidated. Views 3 and 6 share one visibility value, so the validation parts
                // appear and disappear together.
                this.mboundView1.setCardBackgroundColor(backgroundColor);
                TextViewBindingAdapter.setText(this.mboundView2, noveltySubtypeName);
                this.mboundView3.setVisibility(validatedInfoVisibility);
                TextViewBindingAdapter.setText(this.mboundView4, routeText);
                TextViewBindingAdapter.setText(this.mboundView5, createdText);
                this.mboundView6.setVisibility(validatedInfoVisibility);
                TextViewBindingAdapter.setText(this.mboundView6, validatedByText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
