/*
 * Sends mail over SMTP to the Amazon SES host. The constructor reads the host, username, password
 * and From address saved for Amazon and passes them with the port to SmtpSendTask. onSent forwards
 * success to the optional callback.
 */
package com.rentador.besc.helper;

import android.content.Context;

import com.rentador.besc.util.Constant;
import com.rentador.besc.util.SharedPreferenceUtils;

import java.util.ArrayList;

/**
 * Sends the message through Amazon SES SMTP with the host, credentials and sender saved in the
 * Amazon dialog.
 */
public class AmazonSMTP extends SmtpSendTask {
    /**
     * Read once when the class loads, from a system property with 587 as the default. The field is
     * public and non-final, so it can be reassigned before a task is built.
     */
    public static String SMTP_PORT = System.getProperty("besc.amazon_smtp_port", "587");

    private OnTaskCompleted onTaskCompleted;

    public AmazonSMTP(Context context, ArrayList<String> email, String subject, String message, OnTaskCompleted onTaskCompleted) {
        // The settings are read at construction, so a task already built does not pick up settings
        // saved afterwards.
        super(context,
                SharedPreferenceUtils.getInstance(context).getStringValue(Constant.AMAZON_HOST_NAME, ""),
                SMTP_PORT,
                SharedPreferenceUtils.getInstance(context).getStringValue(Constant.AMAZON_USERNAME, ""),
                SharedPreferenceUtils.getInstance(context).getStringValue(Constant.AMAZON_PASSWORD, ""),
                SharedPreferenceUtils.getInstance(context).getStringValue(Constant.AMAZON_FROM_EMAIL, ""),
                email, subject, message);
        this.onTaskCompleted = onTaskCompleted;
    }

    @Override
    void onSent() {
        // The callback may be null; the send still happens and success is only not reported.
        if (onTaskCompleted != null) {
            onTaskCompleted.taskCompleted();
        }
    }

    public interface OnTaskCompleted {
        void taskCompleted();
    }
}
