/*
 * Gives typed access to the fragment_html_editor layout: a rich-text editor view with its
 * formatting toolbar, an arrow image, two buttons, a back image and title labels inside a
 * RelativeLayout root. The inflate and bind methods check the root's layout tag and call the
 * constructor. The constructor fills each field from one mapBindings pass keyed by the static
 * ID-to-slot table. No expressions are bound, so the lock-guarded dirty flag is only raised by
 * invalidateAll and cleared by executeBindings.
 */
package com.rentador.besc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;

public class FragmentHtmlEditorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Eleven IDs take slots 1 to 11, and slot 0 is reserved for the root.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    // views
    @NonNull
    public final AREditText arEditText;
    @NonNull
    public final ARE_ToolbarDefault areToolbar;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final LinearLayout bottombar;
    @NonNull
    public final CustomButton btnDelete;
    @NonNull
    public final CustomButton btnSelect;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final LinearLayout llToolbar;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final CustomTextView tvRemoveAds;
    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Starting at -1 marks the binding dirty from the moment it is created.
     */
    private long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.ll_toolbar, 1);
        VIEWS_WITH_IDS.put(R.id.iv_back, 2);
        VIEWS_WITH_IDS.put(R.id.tv_title, 3);
        VIEWS_WITH_IDS.put(R.id.tv_remove_ads, 4);
        VIEWS_WITH_IDS.put(R.id.arEditText, 5);
        VIEWS_WITH_IDS.put(R.id.bottombar, 6);
        VIEWS_WITH_IDS.put(R.id.areToolbar, 7);
        VIEWS_WITH_IDS.put(R.id.arrow, 8);
        VIEWS_WITH_IDS.put(R.id.ll_container, 9);
        VIEWS_WITH_IDS.put(R.id.btn_delete, 10);
        VIEWS_WITH_IDS.put(R.id.btn_select, 11);
    }

    public FragmentHtmlEditorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 12 covers the root plus eleven mapped views. For example, arEditText is slot 5
        // and is read from bindings[5] as an AREditText; a view of another type under that ID
        // makes the cast throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS);
        this.arEditText = (AREditText) bindings[5];
        this.areToolbar = (ARE_ToolbarDefault) bindings[7];
        this.arrow = (ImageView) bindings[8];
        this.bottombar = (LinearLayout) bindings[6];
        this.btnDelete = (CustomButton) bindings[10];
        this.btnSelect = (CustomButton) bindings[11];
        this.ivBack = (ImageView) bindings[2];
        this.llContainer = (LinearLayout) bindings[9];
        this.llToolbar = (LinearLayout) bindings[1];
        this.rootView = (RelativeLayout) bindings[0];
        // Clears the marker tag from the root after mapBindings has read it.
        this.rootView.setTag(null);
        this.tvRemoveAds = (CustomTextView) bindings[4];
        this.tvTitle = (CustomTextView) bindings[3];
        // Records this binding on the root view so the library can return it from that view later.
        setRootTag(root);
        // Leaves a rebind pending, which only resets the flag because nothing is bound.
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
            // Returns true from construction until a binding pass runs, and again after each
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so every ID is reported as set and none is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Without observed fields, a notification never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock that invalidateAll uses, so an invalidate
        // cannot fall between the two steps.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentHtmlEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHtmlEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates the layout, optionally attaches it to the parent, and returns this
        // binding type.
        return DataBindingUtil.<FragmentHtmlEditorBinding>inflate(inflater, R.layout.fragment_html_editor, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHtmlEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHtmlEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and then runs bind, so the tag check applies to this path as well.
        return bind(inflater.inflate(R.layout.fragment_html_editor, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHtmlEditorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHtmlEditorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root not tagged for this layout, including one with a null tag, throws before a
        // binding is built.
        if (!"layout/fragment_html_editor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHtmlEditorBinding(bindingComponent, view);
    }
}
