/*
 * Holds the inflated merge-file layout and exposes its nine views that have ids as final fields,
 * so callers reach them without looking them up. The static id table gives each view id a slot in
 * the array that mapBindings fills by walking the view tree from the root, and the constructor
 * copies those slots into the fields. Every static inflate and bind path ends in the constructor,
 * with bind first checking the root's layout tag. No expressions are bound, so the dirty-flag
 * methods only set, test and clear a single pending bit.
 */
package com.rentador.besc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.an.customfontview.CustomButton;
import com.an.customfontview.CustomTextView;
import com.rentador.besc.R;

public class FragmentMergeFileBinding extends ViewDataBinding {

    @NonNull
    public final CustomButton btnResult;
    @NonNull
    public final CustomButton btnSaveFile;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final LinearLayout llToolbar;

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final CustomTextView tvRemoveAds;
    @NonNull
    public final CustomTextView tvTitle;
    @NonNull
    public final ViewPager viewPager;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root itself, so the ids take slots 1 to 9 and mapBindings is asked for 10
        // entries; a new view with an id needs a new slot number and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_remove_ads, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.ll_container, 7);
        sViewsWithIds.put(R.id.btn_result, 8);
        sViewsWithIds.put(R.id.btn_save_file, 9);
    }

    public FragmentMergeFileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero tracked observable fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnResult = (CustomButton) bindings[8];
        this.btnSaveFile = (CustomButton) bindings[9];
        this.ivBack = (ImageView) bindings[2];
        this.llContainer = (LinearLayout) bindings[7];
        this.llToolbar = (LinearLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag means a second bind on this same view fails the tag check
        // and throws, so each root gets one binding.
        this.mboundView0.setTag(null);
        this.tabLayout = (TabLayout) bindings[5];
        this.tvRemoveAds = (CustomTextView) bindings[4];
        this.tvTitle = (CustomTextView) bindings[3];
        this.viewPager = (ViewPager) bindings[6];
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 1, so hasPendingBindings
        // reports true until executeBindings runs.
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
            // Any nonzero bit counts as pending: 1 after invalidateAll, 0 after executeBindings.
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
            // Reading and clearing under one lock keeps an invalidateAll from another thread from
            // being lost between the two steps; no view is changed because nothing is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static FragmentMergeFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null, which the nullable parameter of the four-argument
        // overload accepts.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMergeFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMergeFileBinding>inflate(inflater, com.rentador.besc.R.layout.fragment_merge_file, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMergeFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMergeFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout parameters are not applied, then routes
        // through bind and its tag check.
        return bind(inflater.inflate(com.rentador.besc.R.layout.fragment_merge_file, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMergeFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMergeFileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or a root this class already bound, has a different or null
        // tag and lands here.
        if (!"layout/fragment_merge_file_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMergeFileBinding(bindingComponent, view);
    }
}
