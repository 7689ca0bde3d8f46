package com.heinrichreimersoftware.materialintro.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Stand-in for material-intro's generated binding of layout/mi_fragment_simple_slide.xml (tag "layout/mi_fragment_simple_slide_0"). */
public class MiFragmentSimpleSlideBindingImpl extends MiFragmentSimpleSlideBinding {
    public MiFragmentSimpleSlideBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
