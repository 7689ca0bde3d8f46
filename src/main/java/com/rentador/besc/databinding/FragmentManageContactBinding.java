/*
 * Binds the fragment_manage_contact layout to typed fields: a toolbar with back icon and title, a
 * remove-ads text view, a RecyclerView, and a container holding delete and merge buttons under a
 * RelativeLayout root. inflate and bind produce instances, and the constructor looks up every id
 * once. No variables are declared, so the dirty flags only record a pending rebind, and
 * executeBindings clears them without touching any view.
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

public class FragmentManageContactBinding extends ViewDataBinding {

    @NonNull
    public final CustomButton btnDelete;

    @NonNull
    public final CustomButton btnMerge;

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
     * Maps eight view ids to indexes 1 through 8, with 0 left for the root, which accounts for the
     * nine slots requested below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_remove_ads, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.ll_container, 6);
        sViewsWithIds.put(R.id.btn_delete, 7);
        sViewsWithIds.put(R.id.btn_merge, 8);
    }
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CustomTextView tvRemoveAds;
    @NonNull
    public final CustomTextView tvTitle;

    public FragmentManageContactBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects views into nine slots in one pass: the root at 0 and each id at its mapped
        // index, for example R.id.btn_merge at 8. The casts that follow read these exact indexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnDelete = (CustomButton) bindings[7];
        this.btnMerge = (CustomButton) bindings[8];
        this.ivBack = (ImageView) bindings[2];
        this.llContainer = (LinearLayout) bindings[6];
        this.llToolbar = (LinearLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag after it has matched, so bind would reject this view if it
        // were passed in again.
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        this.tvRemoveAds = (CustomTextView) bindings[4];
        this.tvTitle = (CustomTextView) bindings[3];
        setRootTag(root);
        // Resets the flags from all ones to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // A single bit is used because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true until executeBindings has zeroed the flags under the same lock.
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
     * Accepts any id, ignores the value and returns true, since this layout has no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because nothing observable is bound, so the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentManageContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component; DataBindingUtil applies the given root and attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentManageContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentManageContactBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_manage_contact, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentManageContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentManageContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then relies on bind to verify the tag.
        return bind(inflater.inflate(R.layout.fragment_manage_contact, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentManageContactBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentManageContactBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the exact tag layout/fragment_manage_contact_0 passes. A null or different tag
        // throws a RuntimeException that includes the tag, so the view is never cast.
        if (!"layout/fragment_manage_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentManageContactBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
