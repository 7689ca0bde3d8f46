/*
 * Starts the app's launcher activity inside Robolectric as a single JUnit method, then reports
 * what ended up on screen. start resolves the launch intent, builds and resumes the activity, and
 * drains the main looper. It then prints every visible non-empty text and writes the window to a
 * PNG; if a dialog is showing, that is printed and saved too. printTexts and save both take a root
 * view, so the same pair serves the activity window and the dialog window.
 */
package com.rentador.besc;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * "Start" the app on its host, Robolectric: resolves the MAIN/LAUNCHER activity from the manifest, runs it through
 * onCreate/onStart/onResume, prints the texts on screen and saves a screenshot. Not a test: the default run excludes it.
 *
 *   mvn -q test -Pstart     options: -Dlaunch.qualifiers=w411dp-h891dp-xxhdpi -Dlaunch.screenshot=target/launch.png
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        // Fixing the qualifiers fixes screen size and density, so screenshots from different runs
        // have the same size; the default is 360 by 640 dp at xhdpi.
        RuntimeEnvironment.setQualifiers(System.getProperty("launch.qualifiers", "w360dp-h640dp-xhdpi"));
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        ComponentName cn = intent.getComponent();
        // asSubclass throws ClassCastException if the launcher entry names a class that is not an
        // Activity.
        Class<? extends Activity> cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs tasks posted during startup before the screen is read, so texts set by posted work
        // are printed too.
        shadowOf(getMainLooper()).idle();

        System.out.println("[launch] started " + cn.flattenToShortString());
        printTexts(activity.getWindow().getDecorView());
        File out = new File(System.getProperty("launch.screenshot", "target/launch.png"));
        save(activity.getWindow().getDecorView(), out);
        System.out.println("[launch] screenshot " + out.getAbsolutePath());
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            // target/launch.png becomes target/launch-dialog.png; a name without .png just gets
            // -dialog.png appended.
            File dOut = new File(out.getPath().replaceAll("\\.png$", "") + "-dialog.png");
            printTexts(d.getWindow().getDecorView());
            save(d.getWindow().getDecorView(), dOut);
            System.out.println("[launch] dialog screenshot " + dOut.getAbsolutePath());
        }
    }

    private static void printTexts(View view) {
        // A hidden or fully off-screen view is skipped together with its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[launch]   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    private static void save(View view, File out) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // A white underlay makes transparent parts of the window come out white instead of clear
        // in the PNG.
        c.drawColor(Color.WHITE);
        view.draw(c);
        // Uses the absolute file so that a bare name like launch.png still has a parent folder to
        // create.
        out.getAbsoluteFile().getParentFile().mkdirs();
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } finally {
            fos.close();
        }
    }
}
