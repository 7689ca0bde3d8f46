/*
 * Holds the inflated API settings layout, a scrolling form with three text inputs, three buttons,
 * two images and three labels, and exposes its eleven views that have ids as final fields. The
 * static id table sends each view id to a slot of the array that mapBindings fills from the root,
 * and the constructor casts each slot into its field. The static inflate and bind methods meet at
 * bind, which rejects any root whose tag is not this layout's before calling the constructor. With
 * no data bound, mDirtyFlags only marks whether a rebind is pending.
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

public class FragmentPepipostApiBinding extends ViewDataBinding {

    @NonNull
    public final CustomButton btnLessSecure;
    @NonNull
    public final CustomButton btnSave;
    @NonNull
    public final CustomButton btnTestIt;
    @NonNull
    public final AppCompatEditText edEmail;
    @NonNull
    public final AppCompatEditText edFrom;
    @NonNull
    public final AppCompatEditText edPassword;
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
        // Slots 1 to 11 go to ids and slot 0 to the root, so mapBindings is asked for 12 entries;
        // a view added here needs a fresh slot and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_remove_ads, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ed_email, 4);
        sViewsWithIds.put(R.id.ed_password, 5);
        sViewsWithIds.put(R.id.ed_from, 6);
        sViewsWithIds.put(R.id.btn_save, 7);
        sViewsWithIds.put(R.id.btn_less_secure, 8);
        sViewsWithIds.put(R.id.tv_info, 9);
        sViewsWithIds.put(R.id.btn_test_it, 10);
        sViewsWithIds.put(R.id.iv_next, 11);
    }

    public FragmentPepipostApiBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing zero declares no observable fields, which is why the onFieldChange switch is
        // empty.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnLessSecure = (CustomButton) bindings[8];
        this.btnSave = (CustomButton) bindings[7];
        this.btnTestIt = (CustomButton) bindings[10];
        this.edEmail = (AppCompatEditText) bindings[4];
        this.edFrom = (AppCompatEditText) bindings[6];
        this.edPassword = (AppCompatEditText) bindings[5];
        this.ivBack = (ImageView) bindings[1];
        this.ivNext = (ImageView) bindings[11];
        this.mboundView0 = (ScrollView) bindings[0];
        // After the root's tag is cleared, bind on the same view throws, so one root cannot end up
        // with two bindings.
        this.mboundView0.setTag(null);
        this.tvInfo = (CustomTextView) bindings[9];
        this.tvRemoveAds = (CustomTextView) bindings[2];
        this.tvTitle = (CustomTextView) bindings[3];
        setRootTag(root);
        // Sets the flags from all ones to 1 and asks for a rebind, so hasPendingBindings answers
        // true until executeBindings runs.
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
            // Any set bit means a pending rebind; for example 1 right after construction and 0
            // once executeBindings has run.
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
            // Reading and zeroing in one locked block keeps a concurrent invalidateAll from being
            // wiped out between the two; no view is updated since nothing is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static FragmentPepipostApiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null and which the four-argument overload
        // accepts.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPepipostApiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPepipostApiBinding>inflate(inflater, com.rentador.besc.R.layout.fragment_pepipost_api, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPepipostApiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPepipostApiBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout parameters are not applied, and then
        // goes through bind's tag check.
        return bind(inflater.inflate(com.rentador.besc.R.layout.fragment_pepipost_api, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPepipostApiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPepipostApiBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Roots from any other layout, or a root already bound here, carry another or a null tag
        // and fail this check.
        if (!"layout/fragment_pepipost_api_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPepipostApiBinding(bindingComponent, view);
    }
}
