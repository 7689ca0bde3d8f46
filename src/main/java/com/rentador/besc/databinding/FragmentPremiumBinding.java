/*
 * Holds the inflated premium layout, a scrolling screen with one text input, three buttons, two
 * images and three labels, and exposes its nine views that have ids as final fields. The static id
 * table links each view id to a slot of the array that mapBindings fills from the root, and the
 * constructor casts those slots into the fields. Both inflate styles end in bind's tag check and
 * then the constructor. No data is bound, so the dirty flag only records whether a rebind is still
 * pending.
 */
package com.rentador.besc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.an.customfontview.CustomButton;
import com.an.customfontview.CustomTextView;
import com.rentador.besc.R;

public class FragmentPremiumBinding extends ViewDataBinding {

    @NonNull
    public final CustomButton btnLessSecure;
    @NonNull
    public final CustomButton btnSave;
    @NonNull
    public final CustomButton btnTestIt;
    @NonNull
    public final AppCompatEditText edEmail;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivNext;

    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final CustomTextView tvInfo;
    @NonNull
    public final CustomTextView tvRemoveAds;
    @NonNull
    public final CustomTextView tvTitle;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 9 and the root takes slot 0, giving the count of 10 in the
        // constructor; slot numbers and constructor indexes must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_remove_ads, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ed_email, 4);
        sViewsWithIds.put(R.id.btn_save, 5);
        sViewsWithIds.put(R.id.btn_less_secure, 6);
        sViewsWithIds.put(R.id.tv_info, 7);
        sViewsWithIds.put(R.id.btn_test_it, 8);
        sViewsWithIds.put(R.id.iv_next, 9);
    }

    public FragmentPremiumBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields are tracked, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnLessSecure = (CustomButton) bindings[6];
        this.btnSave = (CustomButton) bindings[5];
        this.btnTestIt = (CustomButton) bindings[8];
        this.edEmail = (AppCompatEditText) bindings[4];
        this.ivBack = (ImageView) bindings[1];
        this.ivNext = (ImageView) bindings[9];
        this.mboundView0 = (ScrollView) bindings[0];
        // With the root's tag cleared, a later bind on this view sees a null tag and throws, so
        // the root keeps its single binding.
        this.mboundView0.setTag(null);
        this.tvInfo = (CustomTextView) bindings[7];
        this.tvRemoveAds = (CustomTextView) bindings[2];
        this.tvTitle = (CustomTextView) bindings[3];
        setRootTag(root);
        // Drops the flags from all ones to 1 and requests a rebind, so the binding reports pending
        // work until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; 1 after invalidateAll, 0 after executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and reset share one lock so a concurrent invalidateAll between them is not
            // lost; no view changes afterwards because nothing is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null, which the four-argument overload accepts.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPremiumBinding>inflate(inflater, com.rentador.besc.R.layout.fragment_premium, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so root layout parameters are ignored, then hands the view to
        // bind for its tag check.
        return bind(inflater.inflate(com.rentador.besc.R.layout.fragment_premium, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPremiumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPremiumBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one already bound by this class, fails here and throws.
        if (!"layout/fragment_premium_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPremiumBinding(bindingComponent, view);
    }
}
