package com.heinrichreimersoftware.materialintro.app;

/** Stand-in for the material-intro library's OnNavigationBlockedListener (not served by any registry). */
public interface OnNavigationBlockedListener {
    int DIRECTION_FORWARD = 1;
    int DIRECTION_BACKWARD = -1;

    void onNavigationBlocked(int position, int direction);
}
