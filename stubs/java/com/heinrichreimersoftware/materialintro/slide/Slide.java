package com.heinrichreimersoftware.materialintro.slide;

import android.support.v4.app.Fragment;

/** Stand-in for the material-intro library's Slide (not served by any registry): one page of the intro. */
public interface Slide {
    Fragment getFragment();

    /** Colour resource ids (0 = none). */
    int getBackground();

    int getBackgroundDark();

    boolean canGoForward();

    boolean canGoBackward();
}
