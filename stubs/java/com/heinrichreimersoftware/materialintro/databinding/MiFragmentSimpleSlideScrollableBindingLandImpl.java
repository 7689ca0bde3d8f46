package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Stand-in for material-intro's generated binding of layout-land/mi_fragment_simple_slide_scrollable.xml (tag "layout-land/mi_fragment_simple_slide_scrollable_0"). */
public class MiFragmentSimpleSlideScrollableBindingLandImpl extends MiFragmentSimpleSlideBinding {
    public MiFragmentSimpleSlideScrollableBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
