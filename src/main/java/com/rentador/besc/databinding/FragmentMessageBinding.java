/*
 * Holds the inflated message layout, a scrolling form of text inputs, a rich-text editor, a
 * two-button radio group, a checkbox, a progress bar and labels, and exposes its fifteen views
 * that have ids as final fields. The static id table places each view id at a slot of the array
 * that mapBindings fills from the root, and the constructor casts each slot to its field type. The
 * inflate overloads either inflate through DataBindingUtil or inflate plainly and pass the view to
 * bind, which checks the root's layout tag before construction. Nothing is bound to data, so
 * mDirtyFlags carries only one pending bit.
 */
package com.rentador.besc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.an.customfontview.CustomEditText;
import com.an.customfontview.CustomTextView;
import com.rentador.besc.R;
import com.chinalwb.are.AREditText;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class FragmentMessageBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatCheckBox cbDuplicate;
    @NonNull
    public final View divider3;
    @NonNull
    public final AREditText edBodyText;
    @NonNull
    public final CustomEditText edFrom;
    @NonNull
    public final CustomEditText edRepl;
    @NonNull
    public final CustomEditText edSubject;
    @NonNull
    public final LinearLayout llFromRepl;

    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final MaterialProgressBar progressBar;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton rbHtml;
    @NonNull
    public final RadioButton rbText;
    @NonNull
    public final CustomTextView tvBody;
    @NonNull
    public final TextView tvBodyHtml;
    @NonNull
    public final TextView tvPaste;
    @NonNull
    public final CustomTextView tvRemoveAds;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 1 to 15 and slot 0 is the root, which is why the constructor asks for 16
        // entries; the slot numbers and the constructor's indexes must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_remove_ads, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.ll_from_repl, 3);
        sViewsWithIds.put(R.id.ed_from, 4);
        sViewsWithIds.put(R.id.ed_repl, 5);
        sViewsWithIds.put(R.id.ed_subject, 6);
        sViewsWithIds.put(R.id.divider_3, 7);
        sViewsWithIds.put(R.id.tv_body, 8);
        sViewsWithIds.put(R.id.radio_group, 9);
        sViewsWithIds.put(R.id.rb_text, 10);
        sViewsWithIds.put(R.id.rb_html, 11);
        sViewsWithIds.put(R.id.tv_body_html, 12);
        sViewsWithIds.put(R.id.tv_paste, 13);
        sViewsWithIds.put(R.id.ed_body_text, 14);
        sViewsWithIds.put(R.id.cb_duplicate, 15);
    }

    public FragmentMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The zero here means no observable fields are watched, so onFieldChange never has a case
        // to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.cbDuplicate = (AppCompatCheckBox) bindings[15];
        // Kept as a plain View, so code using it gets only View methods without a further cast.
        this.divider3 = (View) bindings[7];
        this.edBodyText = (AREditText) bindings[14];
        this.edFrom = (CustomEditText) bindings[4];
        this.edRepl = (CustomEditText) bindings[5];
        this.edSubject = (CustomEditText) bindings[6];
        this.llFromRepl = (LinearLayout) bindings[3];
        this.mboundView0 = (ScrollView) bindings[0];
        // The root's tag is cleared after mapping, so a later bind on this root finds a null tag
        // and throws instead of making a second binding.
        this.mboundView0.setTag(null);
        this.progressBar = (MaterialProgressBar) bindings[2];
        this.radioGroup = (RadioGroup) bindings[9];
        this.rbHtml = (RadioButton) bindings[11];
        this.rbText = (RadioButton) bindings[10];
        this.tvBody = (CustomTextView) bindings[8];
        this.tvBodyHtml = (TextView) bindings[12];
        this.tvPaste = (TextView) bindings[13];
        this.tvRemoveAds = (CustomTextView) bindings[1];
        setRootTag(root);
        // Turns the all-ones initial flags into 1 and asks for a rebind, leaving the binding
        // marked pending until executeBindings clears it.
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
            // Nonzero flags mean a rebind is still owed; the lock pairs with the one in
            // executeBindings so a half-updated value is never seen.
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
            dirtyFlags = mDirtyFlags;
            // The copy and reset happen together under the lock so an invalidation racing with
            // this call is not dropped; with no bound expressions, no view is touched after the
            // reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component, which the four-argument overload allows to be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMessageBinding>inflate(inflater, com.rentador.besc.R.layout.fragment_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout parameters are dropped and the result is never
        // attached; bind then checks the tag.
        return bind(inflater.inflate(com.rentador.besc.R.layout.fragment_message, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; a foreign or already bound view
        // throws.
        if (!"layout/fragment_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMessageBinding(bindingComponent, view);
    }
}
