/*
 * Binds the fragment_send_grid layout to typed fields. The fields cover two edit texts, save and
 * test buttons, back and next images, two text views and a progress bar, all under a root scroll
 * view. A static id-to-slot table guides one walk of the view tree that fills an eleven-slot
 * array, and the constructor casts each slot into a field. The inflate factories and bind all
 * reach that constructor, with bind checking the root's layout tag first. No variables or
 * expressions exist, so a rebind only resets the dirty flag.
 */
package com.rentador.besc.databinding;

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

public class FragmentSendGridBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.tv_remove_ads, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.ed_api_key, 5);
        sViewsWithIds.put(R.id.ed_from, 6);
        sViewsWithIds.put(R.id.btn_save, 7);
        sViewsWithIds.put(R.id.tv_info, 8);
        sViewsWithIds.put(R.id.btn_test_it, 9);
        sViewsWithIds.put(R.id.iv_next, 10);
    }

    @NonNull
    public final CustomButton btnSave;
    @NonNull
    public final CustomButton btnTestIt;
    @NonNull
    public final AppCompatEditText edApiKey;
    @NonNull
    public final AppCompatEditText edFrom;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final MaterialProgressBar progressBar;
    @NonNull
    public final CustomTextView tvInfo;
    @NonNull
    public final CustomTextView tvRemoveAds;
    @NonNull
    public final CustomTextView tvTitle;
    /**
     * All bits set (-1) at creation, then 0x1 after the constructor's invalidateAll. Any nonzero
     * value means a rebind is pending.
     */
    private long mDirtyFlags = -1;

    public FragmentSendGridBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots are the root plus ten ids. R.id.iv_next sits in slot 10, the highest index
        // the array allows.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnSave = (com.an.customfontview.CustomButton) bindings[7];
        this.btnTestIt = (com.an.customfontview.CustomButton) bindings[9];
        this.edApiKey = (android.support.v7.widget.AppCompatEditText) bindings[5];
        this.edFrom = (android.support.v7.widget.AppCompatEditText) bindings[6];
        this.ivBack = (android.widget.ImageView) bindings[3];
        this.ivNext = (android.widget.ImageView) bindings[10];
        // The root scroll view stays private, so callers reach only the mapped children. Its
        // layout tag is cleared after mapping.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[1];
        this.tvInfo = (com.an.customfontview.CustomTextView) bindings[8];
        this.tvRemoveAds = (com.an.customfontview.CustomTextView) bindings[2];
        this.tvTitle = (com.an.customfontview.CustomTextView) bindings[4];
        // Attaches this binding to the root so the library can return it for that view.
        setRootTag(root);
        // Flags the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the lock so the flag is seen by hasPendingBindings and executeBindings on
        // other threads.
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings has cleared the flag.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is observed, so no field change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Stores nothing and reports any variable id as handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Clears the dirty flags under the lock. No expressions exist, so no view is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Forwards with the library's default binding component.
     */
    @NonNull
    public static FragmentSendGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates against root, attaches only when attachToRoot is true, and returns
     * the binding it created.
     */
    @NonNull
    public static FragmentSendGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentSendGridBinding)android.databinding.DataBindingUtil.inflate(inflater, com.rentador.besc.R.layout.fragment_send_grid, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSendGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and unattached, then binds the new view directly.
     */
    @NonNull
    public static FragmentSendGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.rentador.besc.R.layout.fragment_send_grid, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSendGridBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException naming the tag found unless the view carries this layout's root
     * tag. A missing tag fails too.
     */
    @NonNull
    public static FragmentSendGridBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_send_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSendGridBinding(bindingComponent, view);
    }
}
