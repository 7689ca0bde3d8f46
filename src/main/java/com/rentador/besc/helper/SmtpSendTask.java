/*
 * Base task for SMTP senders. The main thread shows a progress dialog, the background thread
 * builds one HTML MIME message and sends it with JavaMail, and the main thread then dismisses the
 * dialog. On success it saves the body and recipients as the previous message and calls the
 * subclass's onSent; on failure it toasts the error. The field error carries the outcome from the
 * background thread to onPostExecute.
 */
package com.rentador.besc.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.rentador.besc.util.Constant;
import com.rentador.besc.util.SharedPreferenceUtils;

import java.util.List;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Shared part of the Gmail, Amazon and Pepipost senders: sends one HTML message over SMTP (AUTH,
 * STARTTLS when offered) with every recipient in BCC, between a progress dialog and a result
 * callback or error toast.
 */
abstract class SmtpSendTask extends AsyncTask<Void, Void, Void> {
    /**
     * All settings are fixed at construction; subclasses read their own sources and pass plain
     * values up.
     */
    private Context context;
    private String host;
    private String port;
    private String username;
    private String password;
    private String from;
    private List<String> recipients;
    private String subject;
    private String body;
    private ProgressDialog progressDialog;
    /**
     * The empty string means success. doInBackground sets it to text only when the send throws.
     */
    private String error;

    SmtpSendTask(Context context, String host, String port, String username, String password,
                 String from, List<String> recipients, String subject, String body) {
        this.context = context;
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;
        this.from = from;
        this.recipients = recipients;
        this.subject = subject;
        this.body = body;
        error = "";
    }

    // Runs on the main thread after a send that threw nothing
    abstract void onSent();

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Not cancelable, so the user cannot close it with Back during the send. As an AsyncTask,
        // the task must be executed from the main thread for this dialog to be shown there.
        progressDialog = ProgressDialog.show(context, "Sending message", "Please wait...", false, false);
    }

    @Override
    protected Void doInBackground(Void... params) {
        Properties props = new Properties();
        props.put("mail.smtp.host", host);
        props.put("mail.smtp.port", port);
        // Requires login with the stored username and password. STARTTLS is enabled, so the
        // connection is upgraded when the server offers it.
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");

        // getInstance, not getDefaultInstance: each send uses its own server settings
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(username, password);
            }
        });

        try {
            MimeMessage mm = new MimeMessage(session);
            // Every recipient goes in BCC, so recipients never see one another's addresses.
            InternetAddress[] bcc = new InternetAddress[recipients.size()];
            for (int i = 0; i < recipients.size(); i++) {
                bcc[i] = new InternetAddress(recipients.get(i));
            }
            mm.setFrom(new InternetAddress(from));
            mm.addRecipients(Message.RecipientType.BCC, bcc);
            mm.setSubject(subject, "utf-8");
            // Sends the body as HTML in UTF-8; the subject is also UTF-8 encoded.
            mm.setText(body, "utf-8", "html");
            Transport.send(mm);
        } catch (Exception e) {
            // An exception with no message still yields non-empty text through toString, so the
            // failure is never mistaken for success.
            error = e.getMessage() != null ? e.getMessage() : e.toString();
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Dismissed on both outcomes, before the result is handled.
        progressDialog.dismiss();
        if (TextUtils.isEmpty(error)) {
            // Saved before onSent, so anything the callback does sees the new previous message.
            savePreviousMessage();
            onSent();
        } else {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
    }

    private void savePreviousMessage() {
        SharedPreferenceUtils.getInstance(context).setValue(Constant.PREVIOUS_MESSAGE, body);
        SharedPreferenceUtils.getInstance(context).setValue(Constant.PREVIOUS_SENT_EMAIL_LIST, TextUtils.join(",", recipients));
    }
}
