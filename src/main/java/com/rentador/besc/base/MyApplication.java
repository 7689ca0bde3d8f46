package com.rentador.besc.base;

import android.support.multidex.MultiDexApplication;

import com.androidnetworking.AndroidNetworking;
import com.rentador.besc.model.Email;
import com.rentador.besc.model.User;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

/**
 * Holds process-wide state in static fields. It lasts as long as the process and is not persisted.
 */
public class MyApplication extends MultiDexApplication {

    public static String mailPrefix;
    public static String premiumAPIkey;
    public static String waterMark;
    public static boolean isPremiumEnabled;
    public static boolean isEarningAds;
    public static boolean isTextAdShow;
    public static ArrayList<String> textAdsList = new ArrayList<>();
    public static boolean isNativeAdShow;

    public static int maxFreeEmails;
    public static int leftFreeEmails;
    public static int profileCompleted;

    public static ArrayList<Email> emailList;
    public static User myUser = new User();

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());

        // emailList is created only here, so the static helpers below must not run before
        // onCreate.
        emailList = new ArrayList<>();
        AndroidNetworking.initialize(this);

    }

    /**
     * When isForAll is false, the email argument is not added. Instead, every entry not marked
     * selected is removed.
     */
    public static void addResultEmail(Email email, boolean isForAll) {
        if (isForAll) {
            emailList.add(email);
        } else {
            removeUnchecked();
        }
    }

    public static void addItem(Email email) {
        emailList.add(email);
    }

    public static void removeItem(String email) {
        deleteSameEmail(email);
    }

    private static void removeUnchecked() {
        // Walks backwards so each removal does not shift entries that are still to be visited.
        for (int count = emailList.size() - 1; count >= 0; count--) {
            if (!emailList.get(count).isSelected()) {
                emailList.remove(count);
            }
        }
    }

    private static void deleteSameEmail(String email) {
        ArrayList<Integer> indexArray = new ArrayList<>();
        for (int count = emailList.size() - 1; count >= 0; count--) {
            // Matches ignore case and remove every matching entry, not just the first. The email
            // argument must be non-null.
            if (email.equalsIgnoreCase(emailList.get(count).getEmailAddress())) {
                emailList.remove(count);
            }
        }
    }

}
