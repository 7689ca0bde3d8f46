/*
 * Binds the fragment_select_api layout to typed fields: a progress bar, three text views, a scroll
 * view, a radio group, thirteen radio buttons and a proceed button. A static id-to-slot table
 * drives a single walk of the view tree through mapBindings. That walk fills a 21-slot array, and
 * the constructor casts each slot into its field. Callers create the binding either through
 * inflate, which inflates the layout first, or through bind on an existing view. bind accepts only
 * a view tagged as this layout's root. The binding holds no variables or expressions, so its dirty
 * flag only records whether a rebind is still queued.
 */
package com.rentador.besc.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.an.customfontview.CustomButton;
import com.an.customfontview.CustomTextView;
import com.rentador.besc.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class FragmentSelectApiBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.tv_remove_ads, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_subtitle, 4);
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.radio_group, 6);
        sViewsWithIds.put(R.id.cb_general, 7);
        sViewsWithIds.put(R.id.cb_besc_mail, 8);
        sViewsWithIds.put(R.id.cb_premium, 9);
        sViewsWithIds.put(R.id.cb_spark_post, 10);
        sViewsWithIds.put(R.id.cb_google, 11);
        sViewsWithIds.put(R.id.cb_amazon, 12);
        sViewsWithIds.put(R.id.cb_elastic_mail, 13);
        sViewsWithIds.put(R.id.cb_pepipost, 14);
        sViewsWithIds.put(R.id.cb_send_in_blue, 15);
        sViewsWithIds.put(R.id.cb_send_grid, 16);
        sViewsWithIds.put(R.id.cb_mail_jet, 17);
        sViewsWithIds.put(R.id.cb_mail_gun, 18);
        sViewsWithIds.put(R.id.cb_socket_labs, 19);
        sViewsWithIds.put(R.id.btn_proceed, 20);
    }

    @NonNull
    public final CustomButton btnProceed;
    @NonNull
    public final RadioButton cbAmazon;
    @NonNull
    public final RadioButton cbBescMail;
    @NonNull
    public final RadioButton cbElasticMail;
    @NonNull
    public final RadioButton cbGeneral;
    @NonNull
    public final RadioButton cbGoogle;
    @NonNull
    public final RadioButton cbMailGun;
    @NonNull
    public final RadioButton cbMailJet;
    @NonNull
    public final RadioButton cbPepipost;
    @NonNull
    public final RadioButton cbPremium;
    @NonNull
    public final RadioButton cbSendGrid;
    @NonNull
    public final RadioButton cbSendInBlue;
    @NonNull
    public final RadioButton cbSocketLabs;
    @NonNull
    public final RadioButton cbSparkPost;
    @NonNull
    public final MaterialProgressBar progressBar;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RelativeLayout rlParent;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final CustomTextView tvRemoveAds;
    @NonNull
    public final CustomTextView tvSubtitle;
    @NonNull
    public final CustomTextView tvTitle;
    /**
     * Holds -1 (all bits) until the constructor's invalidateAll sets it to 0x1. Nonzero means a
     * rebind is queued.
     */
    private long mDirtyFlags = -1;

    public FragmentSelectApiBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twenty-one slots hold the root at 0 plus the twenty ids. R.id.btn_proceed takes slot 20,
        // the last one, which is why the count is 21 and not 20.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        // Each cast must match the view type declared in the layout for that id. A mismatch throws
        // ClassCastException here, at construction.
        this.btnProceed = (com.an.customfontview.CustomButton) bindings[20];
        this.cbAmazon = (android.widget.RadioButton) bindings[12];
        this.cbBescMail = (android.widget.RadioButton) bindings[8];
        this.cbElasticMail = (android.widget.RadioButton) bindings[13];
        this.cbGeneral = (android.widget.RadioButton) bindings[7];
        this.cbGoogle = (android.widget.RadioButton) bindings[11];
        this.cbMailGun = (android.widget.RadioButton) bindings[18];
        this.cbMailJet = (android.widget.RadioButton) bindings[17];
        this.cbPepipost = (android.widget.RadioButton) bindings[14];
        this.cbPremium = (android.widget.RadioButton) bindings[9];
        this.cbSendGrid = (android.widget.RadioButton) bindings[16];
        this.cbSendInBlue = (android.widget.RadioButton) bindings[15];
        this.cbSocketLabs = (android.widget.RadioButton) bindings[19];
        this.cbSparkPost = (android.widget.RadioButton) bindings[10];
        this.progressBar = (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[1];
        this.radioGroup = (android.widget.RadioGroup) bindings[6];
        // The root is exposed as the public field rlParent. Its layout tag is cleared once mapping
        // no longer needs it.
        this.rlParent = (android.widget.RelativeLayout) bindings[0];
        this.rlParent.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[5];
        this.tvRemoveAds = (com.an.customfontview.CustomTextView) bindings[2];
        this.tvSubtitle = (com.an.customfontview.CustomTextView) bindings[4];
        this.tvTitle = (com.an.customfontview.CustomTextView) bindings[3];
        // Stores this binding on the root so the library can find it again from that view.
        setRootTag(root);
        // Marks the binding dirty and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under the lock so hasPendingBindings and executeBindings see it from any
        // thread.
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock. It stays true from construction until
        // executeBindings has run once.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable objects are registered, so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Keeps no value and answers true for any variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * Swaps the dirty flags to zero under the lock. The local copy has no expression to drive, so
     * nothing is written to the views.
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
     * Delegates with the library's default binding component.
     */
    @NonNull
    public static FragmentSelectApiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout against root, attaches it only if attachToRoot is true,
     * and returns the binding it made for the layout.
     */
    @NonNull
    public static FragmentSelectApiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentSelectApiBinding)android.databinding.DataBindingUtil.inflate(inflater, com.rentador.besc.R.layout.fragment_select_api, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSelectApiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and leaves the view detached, then binds it straight away.
     */
    @NonNull
    public static FragmentSelectApiBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.rentador.besc.R.layout.fragment_select_api, null, false), bindingComponent);
    }
    /**
     * Delegates with the default binding component.
     */
    @NonNull
    public static FragmentSelectApiBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException that names the tag found unless the view's tag is this layout's
     * root tag. A null tag fails as well.
     */
    @NonNull
    public static FragmentSelectApiBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_select_api_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSelectApiBinding(bindingComponent, view);
    }
}
