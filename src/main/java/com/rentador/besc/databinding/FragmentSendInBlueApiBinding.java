/*
 * Binds the fragment_send_in_blue_api layout to typed fields. The fields cover one edit text, save
 * and test buttons, a back image, two text views and a progress bar, under a private root scroll
 * view. The constructor hands a static id-to-slot table to mapBindings, which walks the tree once
 * into a nine-slot array. The constructor then casts each slot into its field. inflate and bind
 * both lead there, and bind first insists on this layout's root tag. With no variables or
 * expressions, the dirty flag only tracks whether a rebind is queued.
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

public class FragmentSendInBlueApiBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.tv_remove_ads, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.ed_key, 5);
        sViewsWithIds.put(R.id.btn_save, 6);
        sViewsWithIds.put(R.id.tv_info, 7);
        sViewsWithIds.put(R.id.btn_test_it, 8);
    }

    @NonNull
    public final CustomButton btnSave;
    @NonNull
    public final CustomButton btnTestIt;
    @NonNull
    public final AppCompatEditText edKey;
    @NonNull
    public final ImageView ivBack;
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
     * Starts as -1 (all bits set), then becomes 0x1 once the constructor calls invalidateAll.
     * Nonzero means a rebind is pending.
     */
    private long mDirtyFlags = -1;

    public FragmentSendInBlueApiBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots hold the root plus eight ids. R.id.btn_test_it takes slot 8, the last valid
        // index.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnSave = (com.an.customfontview.CustomButton) bindings[6];
        this.btnTestIt = (com.an.customfontview.CustomButton) bindings[8];
        this.edKey = (android.support.v7.widget.AppCompatEditText) bindings[5];
        this.ivBack = (android.widget.ImageView) bindings[3];
        // The root scroll view is private, so callers reach only the mapped children. Its layout
        // tag is dropped once mapping is done.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[1];
        this.tvInfo = (com.an.customfontview.CustomTextView) bindings[7];
        this.tvRemoveAds = (com.an.customfontview.CustomTextView) bindings[2];
        this.tvTitle = (com.an.customfontview.CustomTextView) bindings[4];
        // Records this binding on the root so the library can retrieve it from that view.
        setRootTag(root);
        // Sets the dirty flag and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write visible to hasPendingBindings and executeBindings on other
        // threads.
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true until executeBindings has run and zeroed the flag.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observables are registered, so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Keeps no value and reports every variable id as handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Resets the dirty flags under the lock. There is nothing to apply to the views afterwards.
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
     * Forwards with the default binding component.
     */
    @NonNull
    public static FragmentSendInBlueApiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates against root, attaches only when attachToRoot is true, and returns
     * the binding it built.
     */
    @NonNull
    public static FragmentSendInBlueApiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentSendInBlueApiBinding)android.databinding.DataBindingUtil.inflate(inflater, com.rentador.besc.R.layout.fragment_send_in_blue_api, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSendInBlueApiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and does not attach, then binds the result.
     */
    @NonNull
    public static FragmentSendInBlueApiBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.rentador.besc.R.layout.fragment_send_in_blue_api, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSendInBlueApiBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Any other tag, or none, makes this throw a RuntimeException that quotes the tag found.
     */
    @NonNull
    public static FragmentSendInBlueApiBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_send_in_blue_api_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSendInBlueApiBinding(bindingComponent, view);
    }
}
