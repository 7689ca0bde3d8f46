/*
 * Updates the in-memory account state held on MyApplication after mail is sent, and writes premium
 * users to the Firebase database.
 */
package com.rentador.besc.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.database.FirebaseDatabase;
import com.rentador.besc.base.MyApplication;
import com.rentador.besc.model.User;

/**
 * Keeps the mail credits up to date after a send.
 */
public class APIUtils {

    /**
     * Makes user the current one and writes it under "users/<userId>". A user without an id is
     * only kept in memory. The flag is part of the callers' signature and is not used.
     */
    public static void updateUser(Context context, User user, boolean flag) {
        MyApplication.myUser = user;
        // A null user leaves myUser null and writes nothing.
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            FirebaseDatabase.getInstance().getReference().child("users")
                    .child(user.getUserId()).setValue(user);
        }
    }

    /**
     * Takes the sent count off the free mails left, never below zero.
     */
    public static void updateFreeEmailCount(Context context, int sentCount) {
        // Example: with 3 left and 5 sent, max(0, -2) gives 0 rather than a negative count.
        MyApplication.leftFreeEmails = Math.max(0, MyApplication.leftFreeEmails - sentCount);
    }
}
