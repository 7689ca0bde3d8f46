/*
 * Binds the views of the fragment_spark_post_api layout to typed public fields, so callers reach
 * its buttons, text fields, images and progress bar without findViewById. The static inflate and
 * bind factories either go through DataBindingUtil or inflate the layout and pass the root to
 * bind(), which checks the root's tag before constructing. The constructor fills the fields from
 * an 11-slot array that mapBindings builds using the sViewsWithIds table. The layout declares no
 * variables or observable fields, so the binding cycle only sets and clears mDirtyFlags.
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

public class FragmentSparkPostApiBinding extends ViewDataBinding {
    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id in the layout to its slot in the bindings array; the constructor reads the
     * fields back by these same slot numbers.
     */
    private static final SparseIntArray sViewsWithIds;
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
    /**
     * -1 sets every bit, so a binding counts as pending from creation; invalidateAll sets it to 1
     * and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1;
    /**
     * The root view sits in slot 0 and has no entry in the id table.
     */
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

    static {
        // Slots run 1 to 10; slot 0 is kept for the root, so a new id needs a new slot number and
        // a larger count in the constructor.
        sViewsWithIds = new SparseIntArray();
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

    public FragmentSparkPostApiBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 is the root plus the ten ids above; for example R.id.btn_save maps to 7, so
        // bindings[7] becomes btnSave.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnSave = (CustomButton) bindings[7];
        this.btnTestIt = (CustomButton) bindings[9];
        this.edApiKey = (AppCompatEditText) bindings[5];
        this.edFrom = (AppCompatEditText) bindings[6];
        this.ivBack = (ImageView) bindings[3];
        this.ivNext = (ImageView) bindings[10];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the layout tag that bind() checked before the binding is recorded on the root by
        // setRootTag.
        this.mboundView0.setTag(null);
        this.progressBar = (MaterialProgressBar) bindings[1];
        this.tvInfo = (CustomTextView) bindings[8];
        this.tvRemoveAds = (CustomTextView) bindings[2];
        this.tvTitle = (CustomTextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty and schedules a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true until executeBindings has run after the last invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * With no observable fields there is nothing to react to, so every change is reported as
     * unhandled.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any variable id and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * There are no expressions to evaluate, so a rebind only clears the flags and
     * hasPendingBindings then returns false.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentSparkPostApiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSparkPostApiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSparkPostApiBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_spark_post_api, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSparkPostApiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSparkPostApiBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind() to check the root's tag.
        return bind(inflater.inflate(R.layout.fragment_spark_post_api, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSparkPostApiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSparkPostApiBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root with any other tag, including none, makes equals return false and a
        // RuntimeException is thrown.
        if ("layout/fragment_spark_post_api_0".equals(view.getTag())) {
            return new FragmentSparkPostApiBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
