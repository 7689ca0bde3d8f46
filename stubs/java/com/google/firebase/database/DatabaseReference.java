package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Firebase Realtime Database's DatabaseReference (not served by any registry): a path in the local tree. */
public class DatabaseReference {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long lastPushTime;
    private static long pushCounter;

    private final FirebaseDatabase database;
    private final String path; // "" is the root

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** pathString may hold several '/'-separated segments. */
    public DatabaseReference child(String pathString) {
        StringBuilder p = new StringBuilder(path);
        // No check on characters such as '.', '#', '$', '[' or ']', which the real child() rejects
        // with DatabaseException.
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) continue;
            if (p.length() > 0) p.append('/');
            p.append(segment);
        }
        return new DatabaseReference(database, p.toString());
    }

    public DatabaseReference getRef() {
        return this;
    }

    /** A child with a new unique key; later keys sort after earlier ones. */
    public DatabaseReference push() {
        return child(newPushKey());
    }

    /** The last path segment, or null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** Stores value (a bean is stored as a map of its fields); null removes the node. */
    public Task<Void> setValue(Object value) {
        // Written at once with an already finished Task, whereas real Firebase completes the Task
        // only when the server confirms.
        database.write(path, value);
        return Tasks.<Void>forResult(null);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.readOnce(path, getKey(), listener);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.addChildListener(path, listener);
        return listener;
    }

    /** Stops the changes under this path reaching listener. */
    public void removeEventListener(ChildEventListener listener) {
        database.removeChildListener(path, listener);
    }

    /** 8 characters of milliseconds then a 12-character counter, in the characters' ASCII order. */
    private static synchronized String newPushKey() {
        long now = System.currentTimeMillis();
        if (now > lastPushTime) {
            lastPushTime = now;
            pushCounter = 0;
        } else {
            pushCounter++;
        }
        char[] key = new char[20];
        long t = lastPushTime;
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (t % 64));
            t /= 64;
        }
        // A plain counter from 0 each millisecond, unlike Firebase, whose 12 trailing characters
        // are random and only bumped within one millisecond.
        long c = pushCounter;
        for (int i = 19; i >= 8; i--) {
            key[i] = PUSH_CHARS.charAt((int) (c % 64));
            c /= 64;
        }
        return new String(key);
    }
}
