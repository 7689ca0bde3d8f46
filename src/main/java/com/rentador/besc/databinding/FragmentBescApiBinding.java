package com.rentador.besc.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.rentador.besc.R;

/**
 * Binding for fragment_besc_api. It declares no variables and only exposes views that have ids.
 */
public class FragmentBescApiBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to a slot in the bindings array, with slot 0 as the root. The
        // constructor's indices must agree with these.
        sViewsWithIds = new android.util.SparseIntArray();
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
    /**
     * All bits are set so the binding is pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.an.customfontview.CustomButton btnLessSecure;
    @NonNull
    public final com.an.customfontview.CustomButton btnSave;
    @NonNull
    public final com.an.customfontview.CustomButton btnTestIt;
    @NonNull
    public final android.support.v7.widget.AppCompatEditText edEmail;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivNext;
    @NonNull
    private final android.widget.ScrollView rootLayout;
    @NonNull
    public final com.an.customfontview.CustomTextView tvInfo;
    @NonNull
    public final com.an.customfontview.CustomTextView tvRemoveAds;
    @NonNull
    public final com.an.customfontview.CustomTextView tvTitle;

    public FragmentBescApiBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 10 slots: the root plus the 9 ids mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnLessSecure = (com.an.customfontview.CustomButton) bindings[6];
        this.btnSave = (com.an.customfontview.CustomButton) bindings[5];
        this.btnTestIt = (com.an.customfontview.CustomButton) bindings[8];
        this.edEmail = (android.support.v7.widget.AppCompatEditText) bindings[4];
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.ivNext = (android.widget.ImageView) bindings[9];
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        // The layout tag is cleared only after mapBindings has used it. setRootTag then stores the
        // binding on the root.
        this.rootLayout.setTag(null);
        this.tvInfo = (com.an.customfontview.CustomTextView) bindings[7];
        this.tvRemoveAds = (com.an.customfontview.CustomTextView) bindings[2];
        this.tvTitle = (com.an.customfontview.CustomTextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit covers everything because the layout has no variables or observed
                // fields.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and ignored, since the layout declares none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are reset under the lock. There are no expressions to evaluate afterwards.
            mDirtyFlags = 0;
        }
    }

    public static FragmentBescApiBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBescApiBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentBescApiBinding>inflate(inflater, R.layout.fragment_besc_api, root, attachToRoot, bindingComponent);
    }
    public static FragmentBescApiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBescApiBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // A null parent means the root's XML layout params are not applied.
        return bind(inflater.inflate(R.layout.fragment_besc_api, null, false), bindingComponent);
    }
    public static FragmentBescApiBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBescApiBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view not inflated from fragment_besc_api, whose tag names layout variant
        // 0.
        if (!"layout/fragment_besc_api_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBescApiBinding(bindingComponent, view);
    }
}
