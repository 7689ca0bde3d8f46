package com.rentador.besc.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.rentador.besc.model.GeneralSMTP;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one plain-text message to every address over the SMTP server saved under GENERAL_SMTP. The
 * send runs off the UI thread, between a progress dialog and a result toast or callback.
 */
public class GeneralSMTPSender extends AsyncTask<Void, Void, Void> {
    //Declaring Variables
    private Context context;
    private Session session;

    //Information to send email
    private ArrayList<String> email;
    private String subject;
    private String message;
    private OnTaskCompleted onTaskCompleted;
    private ProgressDialog progressDialog;
    private GeneralSMTP generalSMTP;
    private String error;

    //Class Constructor
    public GeneralSMTPSender(Context context, ArrayList<String> email, String subject, String message, OnTaskCompleted onTaskCompleted) {
        //Initializing variables
        this.context = context;
        this.email = email;
        this.subject = subject;
        this.message = message;
        this.onTaskCompleted = onTaskCompleted;
        // Settings are read once here, so edits saved after construction do not affect this send.
        generalSMTP = SharedPreferenceUtils.getInstance(context).getSMTPObject(Constant.GENERAL_SMTP);
        error = "";
    }

    //Before starting background thread Show Progress Dialog
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is not cancelable, so it stays until onPostExecute dismisses it.
        progressDialog = ProgressDialog.show(context, "Sending message", "Please wait...", false, false);

    }

    //After completing background task Dismiss the progress dialog and show the result in UI
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        progressDialog.dismiss();
        // Only a send that threw nothing saves the message and runs the callback. A failure shows
        // its text in a toast instead.
        if (TextUtils.isEmpty(error)) {
            savePreviousMessage();
            if (onTaskCompleted != null) {
                onTaskCompleted.taskCompleted();
            }
        } else {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
    }

    //The code to be executed in a background thread.
    @Override
    protected Void doInBackground(Void... params) {
        //Creating properties
        Properties props = new Properties();

        //Configuring properties from the saved SMTP settings
        props.put("mail.smtp.host", generalSMTP.getHost());
        props.put("mail.smtp.auth", generalSMTP.isAuthenticate() + "");

        props.put("mail.smtp.port", generalSMTP.getPort());
        if (generalSMTP.isSecuredConnection()) {
            // With a secured connection the SSL socket factory is used on the same port, so TLS
            // starts at connect time.
            props.put("mail.smtp.socketFactory.port", generalSMTP.getPort());
            props.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
        }

        //Creating a new session
        session = Session.getInstance(props,
                new Authenticator() {
                    //Authenticating the password
                    @Override
                    protected PasswordAuthentication getPasswordAuthentication() {
                        // Credentials are handed over only when the session asks for them, which
                        // happens when auth is enabled.
                        return new PasswordAuthentication(generalSMTP.getUsername(), generalSMTP.getPassword());
                    }
                });

        try {
            //Creating MimeMessage object
            MimeMessage mm = new MimeMessage(session);
            // All addresses are parsed before anything is sent, so one bad address throws and
            // nothing goes out. They share one To header, so each recipient sees the others.
            InternetAddress[] recipients = new InternetAddress[email.size()];
            for (int i = 0; i < email.size(); i++) {
                recipients[i] = new InternetAddress(email.get(i));
            }


            //Setting sender address
            mm.setFrom(new InternetAddress(generalSMTP.getFrom()));
            //Adding receiver
            mm.addRecipients(Message.RecipientType.TO, recipients);
            //Adding subject
            mm.setSubject(subject);
            //Adding message
            mm.setContent(message, "text/html; charset=utf-8");

            //Sending email
            Transport.send(mm);

        } catch (MessagingException e) {
            error = e.getMessage();
            e.printStackTrace();
        }
        return null;
    }

    private void savePreviousMessage() {
        SharedPreferenceUtils.getInstance(context).setValue(Constant.PREVIOUS_MESSAGE, message);
        String emails = TextUtils.join(",", email);
        SharedPreferenceUtils.getInstance(context).setValue(Constant.PREVIOUS_SENT_EMAIL_LIST, emails);
    }


    public interface OnTaskCompleted {
        void taskCompleted();
    }
}
