package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.heinrichreimersoftware.materialintro.R;

/** Stand-in for material-intro's generated binding of mi_activity_intro.xml. No expression binds to it. */
public class MiActivityIntroBinding extends ViewDataBinding {
    public final ViewPager miPager;
    public final Button miButtonBack;
    public final Button miButtonCta;
    public final Button miButtonNext;

    public MiActivityIntroBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        miPager = root.findViewById(R.id.mi_pager);
        miButtonBack = root.findViewById(R.id.mi_button_back);
        miButtonCta = root.findViewById(R.id.mi_button_cta);
        miButtonNext = root.findViewById(R.id.mi_button_next);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    /**
     * Always false in this stub, unlike data-binding generated classes, which report true while
     * dirty flags set by invalidateAll remain uncleared by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
