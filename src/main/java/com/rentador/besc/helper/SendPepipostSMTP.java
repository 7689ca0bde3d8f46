/*
 * Sends mail over SMTP to Pepipost's server with the username and password saved for Pepipost.
 * split turns the caller's comma-separated recipient string into the list SmtpSendTask expects.
 * onSent forwards success to the optional callback.
 */
package com.rentador.besc.helper;

import android.content.Context;
import android.text.TextUtils;

import com.rentador.besc.util.Constant;
import com.rentador.besc.util.SharedPreferenceUtils;

import java.util.ArrayList;

/**
 * Sends the message through Pepipost's SMTP server with the saved Pepipost credentials. The
 * recipients come as one comma-separated string.
 */
public class SendPepipostSMTP extends SmtpSendTask {
    /**
     * Host and port are read once at class load from system properties; the field values shown are
     * the defaults.
     */
    public static String SMTP_HOST = System.getProperty("besc.pepipost_smtp_host", "smtp.pepipost.net");
    public static String SMTP_PORT = System.getProperty("besc.pepipost_smtp_port", "587");

    private OnTaskCompleted onTaskCompleted;

    public SendPepipostSMTP(Context context, String email, String subject, String message, String from, OnTaskCompleted onTaskCompleted) {
        // The login comes from preferences at construction, but the From address is supplied by
        // the caller.
        super(context, SMTP_HOST, SMTP_PORT,
                SharedPreferenceUtils.getInstance(context).getStringValue(Constant.PEPIPOST_USERNAME, ""),
                SharedPreferenceUtils.getInstance(context).getStringValue(Constant.PEPIPOST_PASSWORD, ""),
                from, split(email), subject, message);
        this.onTaskCompleted = onTaskCompleted;
    }

    private static ArrayList<String> split(String csv) {
        ArrayList<String> list = new ArrayList<>();
        if (csv == null) return list;
        for (String s : csv.split(",")) {
            if (!TextUtils.isEmpty(s.trim())) list.add(s.trim());
        }
        return list;
    }

    @Override
    void onSent() {
        if (onTaskCompleted != null) {
            onTaskCompleted.taskCompleted();
        }
    }

    public interface OnTaskCompleted {
        void taskCompleted();
    }
}
