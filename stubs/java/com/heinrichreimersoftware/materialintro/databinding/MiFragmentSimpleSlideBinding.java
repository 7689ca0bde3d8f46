package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.heinrichreimersoftware.materialintro.R;

/**
 * Stand-in for material-intro's generated binding base of mi_fragment_simple_slide and
 * mi_fragment_simple_slide_scrollable (both layouts hold the same views). No expression binds to them.
 */
public abstract class MiFragmentSimpleSlideBinding extends ViewDataBinding {
    public final TextView miTitle;
    public final TextView miDescription;
    public final ImageView miImage;

    protected MiFragmentSimpleSlideBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        miTitle = root.findViewById(R.id.mi_title);
        miDescription = root.findViewById(R.id.mi_description);
        miImage = root.findViewById(R.id.mi_image);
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
