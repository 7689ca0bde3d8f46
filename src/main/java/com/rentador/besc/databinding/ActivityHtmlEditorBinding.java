package com.rentador.besc.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.rentador.besc.R;

/**
 * Binding for activity_html_editor. It declares no variables and only exposes the views that have
 * ids.
 */
public class ActivityHtmlEditorBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, with slot 0 as the root. These
        // slots must match the indices cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_remove_ads, 4);
        sViewsWithIds.put(R.id.arEditText, 5);
        sViewsWithIds.put(R.id.bottombar, 6);
        sViewsWithIds.put(R.id.areToolbar, 7);
        sViewsWithIds.put(R.id.arrow, 8);
        sViewsWithIds.put(R.id.ll_container, 9);
        sViewsWithIds.put(R.id.btn_copy, 10);
        sViewsWithIds.put(R.id.btn_select, 11);
    }
    /**
     * Starts with all bits set so the binding counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.chinalwb.are.AREditText arEditText;
    @NonNull
    public final com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault areToolbar;
    @NonNull
    public final android.widget.ImageView arrow;
    @NonNull
    public final android.widget.LinearLayout bottombar;
    @NonNull
    public final com.an.customfontview.CustomButton btnCopy;
    @NonNull
    public final com.an.customfontview.CustomButton btnSelect;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.LinearLayout llContainer;
    @NonNull
    public final android.widget.LinearLayout llToolbar;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final com.an.customfontview.CustomTextView tvRemoveAds;
    @NonNull
    public final com.an.customfontview.CustomTextView tvTitle;

    public ActivityHtmlEditorBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count is 12: the root plus the 11 ids mapped above. It must cover the highest slot
        // used.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.arEditText = (com.chinalwb.are.AREditText) bindings[5];
        this.areToolbar = (com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault) bindings[7];
        this.arrow = (android.widget.ImageView) bindings[8];
        this.bottombar = (android.widget.LinearLayout) bindings[6];
        this.btnCopy = (com.an.customfontview.CustomButton) bindings[10];
        this.btnSelect = (com.an.customfontview.CustomButton) bindings[11];
        this.ivBack = (android.widget.ImageView) bindings[2];
        this.llContainer = (android.widget.LinearLayout) bindings[9];
        this.llToolbar = (android.widget.LinearLayout) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // mapBindings has already read the layout tags, so the root's tag is cleared before
        // setRootTag stores the binding.
        this.rootLayout.setTag(null);
        this.tvRemoveAds = (com.an.customfontview.CustomTextView) bindings[4];
        this.tvTitle = (com.an.customfontview.CustomTextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough because this layout has no variables or observed
                // fields.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. Nothing is bound from them because
            // the layout has no binding expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityHtmlEditorBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHtmlEditorBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityHtmlEditorBinding>inflate(inflater, R.layout.activity_html_editor, root, attachToRoot, bindingComponent);
    }
    public static ActivityHtmlEditorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHtmlEditorBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's XML layout params are not applied here.
        return bind(inflater.inflate(R.layout.activity_html_editor, null, false), bindingComponent);
    }
    public static ActivityHtmlEditorBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHtmlEditorBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout. The expected tag names layout variant 0.
        if (!"layout/activity_html_editor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHtmlEditorBinding(bindingComponent, view);
    }
}
