/*
 * Static helpers for Robolectric tests of the wizard: they reach the shared preferences, launch
 * the activity, run the main looper, click views, drive MaterialDialogs and point the app's remote
 * addresses at the local servers. Background work runs on other threads and reports back on the
 * main looper, so waitFor alternates sleeping and idling until its condition holds.
 */
package com.rentador.besc;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rentador.besc.activity.WizardActivity;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.SharedPreferenceUtils;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Shared steps of the app's tests: launching the wizard, driving dialogs, waiting for background work. */
public final class TestSupport {
    private TestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferenceUtils prefs() {
        return SharedPreferenceUtils.getInstance(app());
    }

    /** Starts the launcher activity; with {@code plain} the welcome and permission slides are left out. */
    public static WizardActivity launch(boolean plain) {
        if (plain) {
            // Granting the storage permission and clearing IS_ONCE_ENTERED are what leave the two
            // slides out, so slide 0 is Select API.
            shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            prefs().setValue(Constant.IS_ONCE_ENTERED, false);
        }
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The launcher intent starts the activity as from the home screen; setup drives it through
        // create, start and resume.
        WizardActivity activity = Robolectric.buildActivity(WizardActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs what is due on the main looper, letting half a second pass for animations such as the slide scroll. */
    public static void idle() {
        // Advances looper time by 500 ms and runs tasks due in that span; a task due later stays
        // queued.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /** Runs the main looper until the condition holds, while background threads work (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time: each round sleeps 20 ms so other threads can work, then
        // runs 50 ms of looper time so their posted results execute; a timeout fails with "timed
        // out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    public static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    public static MaterialDialog latestMaterialDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // isShowing excludes dismissed dialogs, so once a button has closed a dialog this returns
        // null rather than the old one.
        return dialog instanceof MaterialDialog && dialog.isShowing() ? (MaterialDialog) dialog : null;
    }

    public static void press(DialogAction action) {
        // Throws NullPointerException if no MaterialDialog is showing.
        latestMaterialDialog().getActionButton(action).performClick();
        idle();
    }

    /** The DialogFragment of the given class that is showing in the activity or in one of its fragments. */
    public static <T extends DialogFragment> T shownDialog(FragmentActivity activity, Class<T> cls) {
        // Searches top-level fragments and their direct children, returning the first match;
        // deeper nesting is not searched.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(child)) return cls.cast(child);
            }
        }
        return null;
    }

    /** The stand-in servers on this machine, with every remote address of the app pointed at them. */
    public static StandInServer startServers() {
        // Every static below is written from this server, so it must run before the app reads
        // them; AmazonSMTP gets only a port, its host coming from saved preferences.
        StandInServer server = StandInServer.start(0, 0);
        Constant.HOST_URL = server.baseUrl();
        Constant.ADS_URL = server.baseUrl() + "ads/";
        Constant.ELASTIC_URL = server.baseUrl() + "elastic/";
        com.honzar.sparkpostutil.library.SparkPostEmailUtil.API_URL = server.baseUrl() + "sparkpost/api/v1/";
        com.rentador.besc.helper.SendGmailSMTP.SMTP_HOST = "localhost";
        com.rentador.besc.helper.SendGmailSMTP.SMTP_PORT = String.valueOf(server.smtpPort());
        com.rentador.besc.helper.SendPepipostSMTP.SMTP_HOST = "localhost";
        com.rentador.besc.helper.SendPepipostSMTP.SMTP_PORT = String.valueOf(server.smtpPort());
        com.rentador.besc.helper.AmazonSMTP.SMTP_PORT = String.valueOf(server.smtpPort());
        return server;
    }
}
