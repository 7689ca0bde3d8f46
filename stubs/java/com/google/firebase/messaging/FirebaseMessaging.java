package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase Cloud Messaging's FirebaseMessaging (not served by any registry): records topics only. */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final List<String> topics = new ArrayList<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        // No topic-name check and no server call, whereas the real method rejects malformed topic
        // names.
        topics.add(topic);
        return Tasks.<Void>forResult(null);
    }

    public synchronized List<String> getSubscribedTopics() {
        return new ArrayList<>(topics);
    }
}
