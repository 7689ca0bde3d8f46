/*
 * Binds the fragment_mail_gun layout to typed fields: three edit texts, save and test buttons,
 * back and next icons, a progress bar and three text views, all inside a ScrollView root. Callers
 * get an instance from inflate or bind. The constructor resolves every id in one pass and keeps
 * the views as final fields. Since the layout binds no variables, the dirty flags only record
 * whether a rebind is pending, and executeBindings just clears them.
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

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class FragmentMailGunBinding extends ViewDataBinding {

    @NonNull
    public final CustomButton btnSave;

    @NonNull
    public final CustomButton btnTestIt;

    @NonNull
    public final AppCompatEditText edApiKey;

    @NonNull
    public final AppCompatEditText edDomain;

    @NonNull
    public final AppCompatEditText edFrom;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivNext;
    @NonNull
    private final ScrollView rootLayout;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns each listed id an array index from 1 to 11; index 0 is reserved for the root, giving
     * the twelve slots the constructor asks for.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.tv_remove_ads, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.ed_api_key, 5);
        sViewsWithIds.put(R.id.ed_domain, 6);
        sViewsWithIds.put(R.id.ed_from, 7);
        sViewsWithIds.put(R.id.btn_save, 8);
        sViewsWithIds.put(R.id.tv_info, 9);
        sViewsWithIds.put(R.id.btn_test_it, 10);
        sViewsWithIds.put(R.id.iv_next, 11);
    }
    @NonNull
    public final MaterialProgressBar progressBar;
    @NonNull
    public final CustomTextView tvInfo;
    @NonNull
    public final CustomTextView tvRemoveAds;
    @NonNull
    public final CustomTextView tvTitle;

    public FragmentMailGunBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A single traversal fills twelve slots: the root at 0 and each id from sViewsWithIds at
        // its index, for example R.id.btn_test_it at 10. The casts below depend on these indexes
        // matching the static map.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnSave = (CustomButton) bindings[8];
        this.btnTestIt = (CustomButton) bindings[10];
        this.edApiKey = (AppCompatEditText) bindings[5];
        this.edDomain = (AppCompatEditText) bindings[6];
        this.edFrom = (AppCompatEditText) bindings[7];
        this.ivBack = (ImageView) bindings[3];
        this.ivNext = (ImageView) bindings[11];
        this.rootLayout = (ScrollView) bindings[0];
        // Removes the layout tag from the root once it has been matched, so this same view cannot
        // pass the tag check in bind again.
        this.rootLayout.setTag(null);
        this.progressBar = (MaterialProgressBar) bindings[1];
        this.tvInfo = (CustomTextView) bindings[9];
        this.tvRemoveAds = (CustomTextView) bindings[2];
        this.tvTitle = (CustomTextView) bindings[4];
        setRootTag(root);
        // Overwrites the initial all-ones mDirtyFlags with 0x1 and asks for a rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because no variables exist; any nonzero value just means that
                // a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work until executeBindings has reset the flags to 0 under the same lock.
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
     * No variable ids belong to this layout. The call ignores both arguments and still returns
     * true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because nothing observable is bound, so every call returns
        // false.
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
    public static FragmentMailGunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent and goes through DataBindingUtil, which
        // applies root and attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMailGunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMailGunBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mail_gun, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMailGunBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMailGunBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then runs the tag check in bind on the
        // new view.
        return bind(inflater.inflate(R.layout.fragment_mail_gun, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMailGunBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMailGunBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged layout/fragment_mail_gun_0 is accepted. A null or different tag
        // throws a RuntimeException naming that tag, before any cast is attempted.
        if (!"layout/fragment_mail_gun_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMailGunBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
