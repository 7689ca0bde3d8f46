/*
 * Binds the fragment_html_template layout to typed view fields, so callers reach the toolbar,
 * list, progress bar and two buttons without calling findViewById. A view comes in through bind,
 * which checks the layout tag, or through an inflate overload, which ends in bind or in
 * DataBindingUtil. The constructor then looks up every id once and stores each view. No variables
 * or observables are declared here, so the dirty-flag methods only track whether a rebind is
 * pending, and executeBindings changes no view.
 */
package com.rentador.besc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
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

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class FragmentHtmlTemplateBinding extends ViewDataBinding {

    @NonNull
    public final CustomButton btnDelete;

    @NonNull
    public final CustomButton btnSelect;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout llToolbar;
    @NonNull
    private final RelativeLayout rootLayout;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so nine ids plus the root need an array of ten.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_remove_ads, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
        sViewsWithIds.put(R.id.ll_container, 7);
        sViewsWithIds.put(R.id.btn_delete, 8);
        sViewsWithIds.put(R.id.btn_select, 9);
    }
    @NonNull
    public final MaterialProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CustomTextView tvRemoveAds;
    @NonNull
    public final CustomTextView tvTitle;

    public FragmentHtmlTemplateBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the root's tree once and fills a ten-slot array. Each view whose id is in
        // sViewsWithIds lands at its mapped index and the root lands at index 0, which is why the
        // casts below use fixed indexes. Changing an index in the static map means changing the
        // matching cast here.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnDelete = (CustomButton) bindings[8];
        this.btnSelect = (CustomButton) bindings[9];
        this.ivBack = (ImageView) bindings[2];
        this.llContainer = (LinearLayout) bindings[7];
        this.llToolbar = (LinearLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the plain tag that the bind check read, since that tag has now served its
        // purpose; this view would not pass that check a second time.
        this.rootLayout.setTag(null);
        this.progressBar = (MaterialProgressBar) bindings[6];
        this.recyclerView = (RecyclerView) bindings[5];
        this.tvRemoveAds = (CustomTextView) bindings[4];
        this.tvTitle = (CustomTextView) bindings[3];
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the single bit 0x1 and schedules a
        // rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set under the lock and the rebind is requested afterwards, so
        // executeBindings, which clears the flag under the same lock, always sees it set.
        requestRebind();
    }

    /**
     * Returns true from construction or from invalidateAll until executeBindings runs, because
     * only that method resets the flags to 0.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This layout declares no variables. Any id is accepted, the value is ignored, and true is
     * returned.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no id can match and false reports that nothing
        // changed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. With no bound expressions nothing follows, so
        // a run only ends the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentHtmlTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. DataBindingUtil.inflate honours root and attachToRoot when
        // it inflates the layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHtmlTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentHtmlTemplateBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_html_template, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHtmlTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHtmlTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root's layout params are not
        // resolved against any parent before bind checks the view.
        return bind(inflater.inflate(R.layout.fragment_html_template, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHtmlTemplateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHtmlTemplateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must be exactly layout/fragment_html_template_0. Any other tag, null included,
        // throws a RuntimeException that shows the tag, so a view from another layout is never
        // cast into this binding.
        if (!"layout/fragment_html_template_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHtmlTemplateBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
