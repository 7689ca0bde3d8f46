/*
 * Stores an incoming notification's title and link as the latest unseen notification, then posts
 * it to the status bar. Tapping it opens DialogActivity. Only one notification is kept and shown
 * at a time.
 */
package com.rentador.besc.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.rentador.besc.R;
import com.rentador.besc.activity.DialogActivity;
import com.rentador.besc.model.ModelNotification;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.SharedPreferenceUtils;

/**
 * Stores a pushed notification under STORE_NOTY (not yet seen) and shows it in the status bar.
 * Tapping it opens DialogActivity, which shows the stored one.
 */
public class TextNotification {
    /**
     * Android 8 and later require a channel for every notification; this id names that channel.
     */
    private static final String CHANNEL_ID = "besc_notifications";
    // Only the last notification is stored, so one id replaces the previous one
    private static final int NOTIFICATION_ID = 1;
    /**
     * Fallback texts; the variant argument picks one of them.
     */
    private static final String[] TEXTS = {"Tap to read the new message",
            "You have a new message", "Something new for you, tap to see"};

    /**
     * title and link may be null. variant (0..2) picks the text shown when there is no link.
     */
    public static void notify(Context context, String title, String link, int variant) {
        // Stored before anything is shown, so it is saved even if the notification manager is
        // unavailable.
        SharedPreferenceUtils.getInstance(context).saveNotification(Constant.STORE_NOTY, new ModelNotification(title, link));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does nothing, so calling this on every
            // notification is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent intent = new Intent(context, DialogActivity.class);
        // NEW_TASK is needed to start an activity from outside one; CLEAR_TOP reuses an existing
        // DialogActivity in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists only from API 23, so it is added only there.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, every notification reuses the same
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flags);

        // An empty or null title falls back to the app name.
        String contentTitle = TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title;
        // Example: with no link, variant 4 gives index 1 and variant -2 gives index 2. A link,
        // when present, is shown instead.
        String text = TextUtils.isEmpty(link) ? TEXTS[Math.abs(variant) % TEXTS.length] : link;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(contentTitle)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The fixed id means each new notification replaces the one already shown.
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
