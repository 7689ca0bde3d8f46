/*
 * Binds the fragment_mail_jet layout to typed fields: edit texts for ed_public_api_key,
 * ed_private_api_key and ed_from, save and test buttons, back and next icons, a progress bar and
 * three text views under a ScrollView root. inflate and bind are the entry points; the constructor
 * maps ids to fields once. With no variables declared, the dirty flags only mark a pending rebind,
 * and executeBindings clears them without updating any view.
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

public class FragmentMailJetBinding extends ViewDataBinding {

    @NonNull
    public final CustomButton btnSave;

    @NonNull
    public final CustomButton btnTestIt;

    @NonNull
    public final AppCompatEditText edFrom;

    @NonNull
    public final AppCompatEditText edPrivateApiKey;

    @NonNull
    public final AppCompatEditText edPublicApiKey;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivNext;
    @NonNull
    private final ScrollView rootLayout;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its index in the binding array. Eleven ids use 1 through 11 and the root
     * takes 0, so the array holds twelve.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.tv_remove_ads, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.ed_public_api_key, 5);
        sViewsWithIds.put(R.id.ed_private_api_key, 6);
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

    public FragmentMailJetBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills the twelve-slot array in one walk of the tree: the root goes to 0 and each listed
        // id goes to its index, for example R.id.ed_private_api_key to 6. Each cast below reads a
        // fixed index, so the indexes here and in the static map must stay in step.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnSave = (CustomButton) bindings[8];
        this.btnTestIt = (CustomButton) bindings[10];
        this.edFrom = (AppCompatEditText) bindings[7];
        this.edPrivateApiKey = (AppCompatEditText) bindings[6];
        this.edPublicApiKey = (AppCompatEditText) bindings[5];
        this.ivBack = (ImageView) bindings[3];
        this.ivNext = (ImageView) bindings[11];
        this.rootLayout = (ScrollView) bindings[0];
        // Drops the layout tag once it has matched, so a later bind on this view would fail the
        // tag check.
        this.rootLayout.setTag(null);
        this.progressBar = (MaterialProgressBar) bindings[1];
        this.tvInfo = (CustomTextView) bindings[9];
        this.tvRemoveAds = (CustomTextView) bindings[2];
        this.tvTitle = (CustomTextView) bindings[4];
        setRootTag(root);
        // Sets the flags to 0x1, replacing their all-ones start value, and requests a rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested only after the flag has been written under the lock, so the
        // pending state is visible when executeBindings runs.
        requestRebind();
    }

    /**
     * Returns true whenever the flags are nonzero, which holds from construction or invalidateAll
     * until executeBindings clears them.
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
     * With no variables in this layout, every id is accepted and the value is discarded; the
     * return is always true.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No bound observables exist, so no local field id matches and the method returns false.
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
    public static FragmentMailJetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, and DataBindingUtil respects the given root and
        // attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMailJetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMailJetBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mail_jet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMailJetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMailJetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then passes the view to bind so the tag check still
        // runs.
        return bind(inflater.inflate(R.layout.fragment_mail_jet, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMailJetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMailJetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal layout/fragment_mail_jet_0 exactly. Otherwise, including when it is
        // null, a RuntimeException carrying the tag is thrown and no binding is built.
        if (!"layout/fragment_mail_jet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMailJetBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
