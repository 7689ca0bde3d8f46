package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Stand-in for material-intro's generated binding of layout-land/mi_fragment_simple_slide.xml (tag "layout-land/mi_fragment_simple_slide_0"). */
public class MiFragmentSimpleSlideBindingLandImpl extends MiFragmentSimpleSlideBinding {
    public MiFragmentSimpleSlideBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
