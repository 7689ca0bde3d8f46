/*
 * Gives typed access to the views of the fragment_elastic_api layout and binds no data to them.
 * The static bind and inflate methods check the root view's layout tag and call the constructor.
 * The constructor finds each view once through mapBindings, using the ID-to-slot table built in
 * the static block. A dirty flag is shared under a lock by invalidateAll, hasPendingBindings and
 * executeBindings, but executeBindings only clears it because the layout has no expressions.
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

public class FragmentElasticApiBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each view resource ID to a slot in the array that mapBindings returns; slot 0 is kept
     * for the root, so the ten entries fill slots 1 to 10.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    // views
    @NonNull
    public final CustomButton btnSave;
    @NonNull
    public final CustomButton btnTestIt;
    @NonNull
    public final AppCompatEditText edElasticKey;
    @NonNull
    public final AppCompatEditText edFrom;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final MaterialProgressBar progressBar;
    @NonNull
    public final CustomTextView tvInfo;
    @NonNull
    public final CustomTextView tvRemoveAds;
    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Starts with every bit set, so the binding counts as pending even before the first
     * invalidateAll; after that only the value 0x1 or 0 is stored.
     */
    private long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.progress_bar, 1);
        VIEWS_WITH_IDS.put(R.id.tv_remove_ads, 2);
        VIEWS_WITH_IDS.put(R.id.iv_back, 3);
        VIEWS_WITH_IDS.put(R.id.tv_title, 4);
        VIEWS_WITH_IDS.put(R.id.ed_elastic_key, 5);
        VIEWS_WITH_IDS.put(R.id.ed_from, 6);
        VIEWS_WITH_IDS.put(R.id.btn_save, 7);
        VIEWS_WITH_IDS.put(R.id.tv_info, 8);
        VIEWS_WITH_IDS.put(R.id.btn_test_it, 9);
        VIEWS_WITH_IDS.put(R.id.iv_next, 10);
    }

    public FragmentElasticApiBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 11 is the root in slot 0 plus the ten mapped IDs. Each cast below throws
        // ClassCastException if the layout holds another view type under that ID; for example,
        // btn_save sits in slot 7 and must be a CustomButton.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS);
        this.btnSave = (CustomButton) bindings[7];
        this.btnTestIt = (CustomButton) bindings[9];
        this.edElasticKey = (AppCompatEditText) bindings[5];
        this.edFrom = (AppCompatEditText) bindings[6];
        this.ivBack = (ImageView) bindings[3];
        this.ivNext = (ImageView) bindings[10];
        this.rootView = (ScrollView) bindings[0];
        // Clears the layout tag that bind checked, now that mapBindings has read it, so the root
        // view keeps no leftover marker.
        this.rootView.setTag(null);
        this.progressBar = (MaterialProgressBar) bindings[1];
        this.tvInfo = (CustomTextView) bindings[8];
        this.tvRemoveAds = (CustomTextView) bindings[2];
        this.tvTitle = (CustomTextView) bindings[4];
        // Attaches this binding to the root view so the data binding library can find it from the
        // view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a binding pass, which here does nothing but reset
        // the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, including the initial -1; the value returns to
            // 0 only when executeBindings runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so nothing is stored and every variable ID is reported
        // as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a field change never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the same lock as invalidateAll stops a concurrent
        // invalidate from slipping in between the read and the reset.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentElasticApiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentElasticApiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates into the optional parent, attaches it if asked, and creates the
        // binding in one call.
        return DataBindingUtil.<FragmentElasticApiBinding>inflate(inflater, R.layout.fragment_elastic_api, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentElasticApiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentElasticApiBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the result through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.fragment_elastic_api, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentElasticApiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentElasticApiBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with a null tag also fails this check, so a view that was not inflated from this
        // layout throws, with "null" in the message.
        if (!"layout/fragment_elastic_api_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentElasticApiBinding(bindingComponent, view);
    }
}
