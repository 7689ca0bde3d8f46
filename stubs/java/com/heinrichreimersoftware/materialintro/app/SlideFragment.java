package com.heinrichreimersoftware.materialintro.app;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the material-intro library's SlideFragment (not served by any registry): a slide page
 * that can veto navigation and reach its host IntroActivity.
 */
public class SlideFragment extends Fragment {
    // Listeners this fragment registered; dropped with its view, so a recreated view registers afresh.
    private final List<OnNavigationBlockedListener> listeners = new ArrayList<>();

    public SlideFragment() {
    }

    public boolean canGoForward() {
        return true;
    }

    public boolean canGoBackward() {
        return true;
    }

    public void addOnNavigationBlockedListener(OnNavigationBlockedListener listener) {
        IntroActivity host = host();
        if (host != null && !listeners.contains(listener)) {
            listeners.add(listener);
            host.addOnNavigationBlockedListener(listener);
        }
    }

    public void goToFirstSlide() {
        IntroActivity host = host();
        if (host != null) {
            host.goToFirstSlide();
        }
    }

    public void nextSlide() {
        IntroActivity host = host();
        if (host != null) {
            host.nextSlide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IntroActivity host = host();
        for (OnNavigationBlockedListener listener : listeners) {
            if (host != null) {
                host.removeOnNavigationBlockedListener(listener);
            }
        }
        listeners.clear();
    }

    private IntroActivity host() {
        return getActivity() instanceof IntroActivity ? (IntroActivity) getActivity() : null;
    }
}
