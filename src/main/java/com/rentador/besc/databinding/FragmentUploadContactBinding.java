/*
 * Binds the views of the fragment_upload_contact layout to typed public fields: save and reset
 * buttons, an email field, a radio group with two choices, user-selection containers and several
 * text views. The inflate factories either go through DataBindingUtil or inflate the layout
 * detached and hand the root to bind(), which accepts only a root carrying this layout's tag. The
 * constructor asks mapBindings for 18 slots located through the sViewsWithIds table and casts each
 * slot to its field type. The layout has no variables or observable fields, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.an.customfontview.CustomButton;
import com.an.customfontview.CustomEditText;
import com.an.customfontview.CustomTextView;
import com.rentador.besc.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class FragmentUploadContactBinding extends ViewDataBinding {
    /**
     * No included layouts, so null is passed on to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the bindings array; slot 0 is the root ScrollView, which has
     * no id entry.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CustomButton btnReset;
    @NonNull
    public final CustomButton btnSave;
    @NonNull
    public final CustomEditText edEmails;
    @NonNull
    public final ImageView ivUsers;
    @NonNull
    public final LinearLayout llBtnContainer;
    @NonNull
    public final LinearLayout llSelectUser;
    /**
     * Starts with every bit set so a fresh binding reports pending bindings; 1 after
     * invalidateAll, 0 after executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final MaterialProgressBar progressBar;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton rbExcel;
    @NonNull
    public final RadioButton rbManually;
    @NonNull
    public final RelativeLayout rlContact;
    @NonNull
    public final CustomTextView tvInfo;
    @NonNull
    public final CustomTextView tvInput;
    @NonNull
    public final CustomTextView tvRemoveAds;
    @NonNull
    public final CustomTextView tvSubtitle;
    @NonNull
    public final CustomTextView tvTitle;
    @NonNull
    public final CustomTextView tvUsers;

    static {
        // Seventeen ids fill slots 1 to 17; adding a view means a new slot here, a larger count in
        // mapBindings and a cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.tv_remove_ads, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_subtitle, 4);
        sViewsWithIds.put(R.id.tv_input, 5);
        sViewsWithIds.put(R.id.radio_group, 6);
        sViewsWithIds.put(R.id.rb_excel, 7);
        sViewsWithIds.put(R.id.rb_manually, 8);
        sViewsWithIds.put(R.id.rl_contact, 9);
        sViewsWithIds.put(R.id.ll_select_user, 10);
        sViewsWithIds.put(R.id.tv_users, 11);
        sViewsWithIds.put(R.id.iv_users, 12);
        sViewsWithIds.put(R.id.ed_emails, 13);
        sViewsWithIds.put(R.id.ll_btn_container, 14);
        sViewsWithIds.put(R.id.btn_save, 15);
        sViewsWithIds.put(R.id.btn_reset, 16);
        sViewsWithIds.put(R.id.tv_info, 17);
    }

    public FragmentUploadContactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 18 slots is the root plus the seventeen ids; for example R.id.btn_save maps to 15, so
        // bindings[15] is cast to CustomButton and stored in btnSave.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.btnReset = (CustomButton) bindings[16];
        this.btnSave = (CustomButton) bindings[15];
        this.edEmails = (CustomEditText) bindings[13];
        this.ivUsers = (ImageView) bindings[12];
        this.llBtnContainer = (LinearLayout) bindings[14];
        this.llSelectUser = (LinearLayout) bindings[10];
        // A cast fails if the layout's view at that slot is of another type, so field types must
        // follow the layout.
        this.mboundView0 = (ScrollView) bindings[0];
        // Drops the layout tag that bind() tested before setRootTag records this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.progressBar = (MaterialProgressBar) bindings[1];
        this.radioGroup = (RadioGroup) bindings[6];
        this.rbExcel = (RadioButton) bindings[7];
        this.rbManually = (RadioButton) bindings[8];
        this.rlContact = (RelativeLayout) bindings[9];
        this.tvInfo = (CustomTextView) bindings[17];
        this.tvInput = (CustomTextView) bindings[5];
        this.tvRemoveAds = (CustomTextView) bindings[2];
        this.tvSubtitle = (CustomTextView) bindings[4];
        this.tvTitle = (CustomTextView) bindings[3];
        this.tvUsers = (CustomTextView) bindings[11];
        setRootTag(root);
        // Marks the new binding dirty and requests its first rebind.
        invalidateAll();
    }

    /**
     * Sets the flags to 1 under the lock, then schedules a rebind outside it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True whenever mDirtyFlags is non-zero, which holds from construction until executeBindings
     * runs.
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
     * No observable fields are bound, so no field change is ever handled.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Any variable id is accepted with true and nothing is stored, since the layout declares no
     * variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * The rebind has no expressions to apply and only resets the flags to 0.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentUploadContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUploadContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only when attachToRoot is
        // true, and returns this binding type.
        return (FragmentUploadContactBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_upload_contact, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentUploadContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUploadContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and not attached, then checked by bind().
        return bind(inflater.inflate(R.layout.fragment_upload_contact, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentUploadContactBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUploadContactBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // If the tag differs or is null, equals returns false and a RuntimeException reporting the
        // found tag is thrown.
        if ("layout/fragment_upload_contact_0".equals(view.getTag())) {
            return new FragmentUploadContactBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
