/*
 * Sends mail over SMTP to Gmail's server. The caller supplies the Gmail address and password, and
 * SmtpSendTask does the sending. onSent forwards success to the optional callback.
 */
package com.rentador.besc.helper;

import android.content.Context;

import java.util.ArrayList;

/**
 * Sends the message through Gmail's SMTP server with the user's Gmail address and password.
 */
public class SendGmailSMTP extends SmtpSendTask {
    /**
     * Host and port are read once at class load from system properties, with Gmail's server and
     * port 587 as defaults.
     */
    public static String SMTP_HOST = System.getProperty("besc.gmail_smtp_host", "smtp.gmail.com");
    public static String SMTP_PORT = System.getProperty("besc.gmail_smtp_port", "587");

    private OnTaskCompleted onTaskCompleted;

    public SendGmailSMTP(Context context, ArrayList<String> email, String subject, String message,
                         String gmail, String password, OnTaskCompleted onTaskCompleted) {
        // The Gmail address serves both as the login name and as the From address.
        super(context, SMTP_HOST, SMTP_PORT, gmail, password, gmail, email, subject, message);
        this.onTaskCompleted = onTaskCompleted;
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
