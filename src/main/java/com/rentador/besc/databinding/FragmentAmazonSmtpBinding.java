package com.rentador.besc.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.rentador.besc.R;

/**
 * Binding for fragment_amazon_smtp. It has no variables and only exposes the id'd views: the SMTP
 * fields and the buttons.
 */
public class FragmentAmazonSmtpBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns each view id a slot in the bindings array, with slot 0 reserved for the root.
        // The constructor casts by these same slot numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_remove_ads, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ed_from_email, 4);
        sViewsWithIds.put(R.id.ed_host, 5);
        sViewsWithIds.put(R.id.ed_username, 6);
        sViewsWithIds.put(R.id.ed_password, 7);
        sViewsWithIds.put(R.id.btn_save, 8);
        sViewsWithIds.put(R.id.btn_less_secure, 9);
        sViewsWithIds.put(R.id.tv_info, 10);
        sViewsWithIds.put(R.id.btn_test_it, 11);
        sViewsWithIds.put(R.id.iv_next, 12);
    }
    /**
     * -1 sets every dirty bit, so a new binding reports pending work.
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
    public final android.support.v7.widget.AppCompatEditText edFromEmail;
    @NonNull
    public final android.support.v7.widget.AppCompatEditText edHost;
    @NonNull
    public final android.support.v7.widget.AppCompatEditText edPassword;
    @NonNull
    public final android.support.v7.widget.AppCompatEditText edUsername;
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

    public FragmentAmazonSmtpBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 slots: the root plus the 12 ids mapped above. A smaller count would leave the last
        // views unmapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnLessSecure = (com.an.customfontview.CustomButton) bindings[9];
        this.btnSave = (com.an.customfontview.CustomButton) bindings[8];
        this.btnTestIt = (com.an.customfontview.CustomButton) bindings[11];
        this.edFromEmail = (android.support.v7.widget.AppCompatEditText) bindings[4];
        this.edHost = (android.support.v7.widget.AppCompatEditText) bindings[5];
        this.edPassword = (android.support.v7.widget.AppCompatEditText) bindings[7];
        this.edUsername = (android.support.v7.widget.AppCompatEditText) bindings[6];
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.ivNext = (android.widget.ImageView) bindings[12];
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        // The tags have already been read by mapBindings, so the root's tag can be cleared before
        // setRootTag attaches the binding.
        this.rootLayout.setTag(null);
        this.tvInfo = (com.an.customfontview.CustomTextView) bindings[10];
        this.tvRemoveAds = (com.an.customfontview.CustomTextView) bindings[2];
        this.tvTitle = (com.an.customfontview.CustomTextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is only one dirty bit, since nothing in this layout is variable or
                // observed.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has run once after construction or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no declared variables, so setVariable ignores its arguments.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so returning false means a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flags under the lock. No expressions exist, so nothing further is
            // applied.
            mDirtyFlags = 0;
        }
    }

    public static FragmentAmazonSmtpBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAmazonSmtpBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentAmazonSmtpBinding>inflate(inflater, R.layout.fragment_amazon_smtp, root, attachToRoot, bindingComponent);
    }
    public static FragmentAmazonSmtpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAmazonSmtpBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with a null parent, so the root's XML layout params are dropped.
        return bind(inflater.inflate(R.layout.fragment_amazon_smtp, null, false), bindingComponent);
    }
    public static FragmentAmazonSmtpBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAmazonSmtpBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only views inflated from fragment_amazon_smtp carry this tag. Any other view throws
        // here.
        if (!"layout/fragment_amazon_smtp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAmazonSmtpBinding(bindingComponent, view);
    }
}
