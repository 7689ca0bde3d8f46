/*
 * Starts the wizard from cleared preferences and checks three things: Next moves from the welcome
 * slide to the Select API slide, that slide's Proceed button is really on screen, and Next then
 * leaves the wizard where it is.
 */
package com.rentador.besc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import com.rentador.besc.activity.WizardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Both checks are needed. isShown is true only if the view and all its ancestors are visible.
     * getGlobalVisibleRect is false when no part of the view lands inside the window.
     */
    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    @Test
    public void launcherShowsWelcomeThenTheSelectApiSlide() {
        TestSupport.prefs().clear();
        WizardActivity activity = TestSupport.launch(false);
        assertEquals(0, activity.getCurrentSlidePosition());
        TestSupport.click(activity, R.id.mi_button_next);
        assertEquals(1, activity.getCurrentSlidePosition());
        assertTrue(onScreen(activity.findViewById(R.id.btn_proceed)));

        // The Select API slide can't be left with Next; the storage permission slide follows it.
        TestSupport.click(activity, R.id.mi_button_next);
        assertEquals(1, activity.getCurrentSlidePosition());
    }
}
