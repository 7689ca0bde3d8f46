/*
 * Binds the fragment_saved_message layout to typed view fields so callers do not have to look
 * views up by id. A static table gives each view id a slot number. The constructor has the data
 * binding library walk the inflated tree once, fill a nine-slot array, and cast each slot into a
 * field. Every inflate and bind factory ends in that constructor, and the bind path first checks
 * the root view's layout tag. The dirty-flag methods are present but bind no expressions, so a
 * rebind only clears the flag.
 */
package com.rentador.besc.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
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

public class FragmentSavedMessageBinding extends ViewDataBinding {
    /**
     * Null tells mapBindings there are no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, which
     * mapBindings finds by its layout tag rather than by an id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_remove_ads, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.ll_container, 6);
        sViewsWithIds.put(R.id.btn_delete, 7);
        sViewsWithIds.put(R.id.btn_select, 8);
    }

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
    private final RelativeLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CustomTextView tvRemoveAds;
    @NonNull
    public final CustomTextView tvTitle;
    /**
     * Starts with all bits set (-1) until the constructor's invalidateAll narrows it to 0x1. Any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1;

    public FragmentSavedMessageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots cover the root at 0 plus the eight ids in the table, so R.id.btn_delete lands
        // in bindings[7]. Giving an id a slot above 8 without raising this count would index past
        // the end of the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnDelete = (com.an.customfontview.CustomButton) bindings[7];
        this.btnSelect = (com.an.customfontview.CustomButton) bindings[8];
        this.ivBack = (android.widget.ImageView) bindings[2];
        this.llContainer = (android.widget.LinearLayout) bindings[6];
        this.llToolbar = (android.widget.LinearLayout) bindings[1];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, now that the root has been mapped.
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.tvRemoveAds = (com.an.customfontview.CustomTextView) bindings[4];
        this.tvTitle = (com.an.customfontview.CustomTextView) bindings[3];
        // Stores this binding on the root view so the library can return the same binding for that
        // view later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind before the constructor returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes the flag written here visible to hasPendingBindings and executeBindings,
        // which may run on another thread.
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable fields are tracked, so a field change never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Stores nothing and reports every variable id as handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Takes and clears the dirty flags under the lock. There are no expressions to apply, so this
     * is the whole rebind, and afterwards hasPendingBindings returns false.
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
     * Same as the four-argument form, but uses the library's default binding component.
     */
    @NonNull
    public static FragmentSavedMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout against root, attaches it only when attachToRoot is
     * true, and returns the binding it created.
     */
    @NonNull
    public static FragmentSavedMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentSavedMessageBinding)android.databinding.DataBindingUtil.inflate(inflater, com.rentador.besc.R.layout.fragment_saved_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSavedMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and does not attach, then binds the view directly. No parent layout
     * params are applied.
     */
    @NonNull
    public static FragmentSavedMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.rentador.besc.R.layout.fragment_saved_message, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSavedMessageBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not this layout's root tag, including a null tag. It throws a
     * RuntimeException that names the tag it found.
     */
    @NonNull
    public static FragmentSavedMessageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_saved_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSavedMessageBinding(bindingComponent, view);
    }
}
