package com.rentador.besc.helper;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            if (remoteMessage.getData() != null) {
                Log.e("Notification", "Text notification ");
                String title = remoteMessage.getData().get("title");
                String link = remoteMessage.getData().get("link");
                // Title and link are null when their keys are missing. The last argument is 0, 1
                // or 2 at random. Any exception is logged and dropped.
                TextNotification.notify(getApplicationContext(), title, link, (int) (Math.random() * 3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
