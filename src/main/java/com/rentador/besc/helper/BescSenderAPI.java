package com.rentador.besc.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.rentador.besc.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;

import javax.mail.Session;

import org.json.JSONObject;

/**
 * Sends one message to all recipients through the app's own sendMail endpoint and reports back
 * through OnTaskCompleted.
 */
public class BescSenderAPI {
    private ProgressDialog progressDialog;
    private Context context;
    private Session session;
    private String pass;
    private String fromEmail;
    private OnTaskCompleted onTaskCompleted;
    private String error;

    private ArrayList<String> toEmail;
    private String subject;
    private String replyTo;
    private boolean isHtml = false;
    private String senderName;
    private String message;

    private static final String SMTP_HOST = "mail.sender.example";
    private static final String SMTP_PORT = "25";
    private static final String EMAIL = "@sender.example";

    public BescSenderAPI(Context context, String pass, ArrayList<String> toEmail, String subject, String message, OnTaskCompleted onTaskCompleted) {
        this.context = context;
        this.pass = pass;

        this.toEmail = toEmail;
        this.subject = subject;
        this.message = message;
        this.onTaskCompleted = onTaskCompleted;
        // No sender name is given here; execute() sends it, so it must not stay null.
        senderName = "";
        error = "";
    }

    public BescSenderAPI(Context context, String pass, String replyTo, boolean isHtml, String senderName, ArrayList<String> toEmail, String subject, String message, OnTaskCompleted onTaskCompleted) {
        this.context = context;
        this.pass = pass;
        this.toEmail = toEmail;
        this.subject = subject;
        this.replyTo = replyTo;
        this.isHtml = isHtml;
        this.senderName = senderName;
        this.message = message;
        this.onTaskCompleted = onTaskCompleted;
        error = "";
    }

    public void execute() {
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage("Sending mail...");
        pd.show();
        AndroidNetworking.initialize(context);
        ANRequest.PostRequestBuilder builder = AndroidNetworking.post(Constant.HOST_URL + "sendMail");
        HashMap<String, String> map = new HashMap<>();
        map.put("apikey", Constant.BESC_PASS);
        // Recipients travel as one comma-separated field, so the list must hold at least one
        // address.
        map.put("toEmail", listToStringConverter(toEmail));
        map.put("subject", subject);
        map.put("replyTo", replyTo);
        map.put("senderName", senderName.replace(" ", "").replace(EMAIL, ""));
        // HTML is sent under messageHtml and plain text under message, never both.
        if (isHtml) {
            map.put("messageHtml", message);
        }else{
            map.put("message", message);
        }
        // Keep the api key out of the log
        HashMap<String, String> logMap = new HashMap<>(map);
        logMap.remove("apikey");
        Log.e("Sending Mail ", logMap.toString());
        builder
                .addBodyParameter(map)
                .build().getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                Log.e("Mail", "" + response);
                pd.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    // A reply counts as sent only when its JSON has a "preview" key. Otherwise a
                    // toast is shown and the callback is skipped. A reply that is not JSON is only
                    // logged.
                    if (object.has("preview")) {
                        if (onTaskCompleted != null) onTaskCompleted.taskCompleted();
                    } else {
                        Toast.makeText(context, "Could not send mails ! Please check your inputs", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ANError anError) {
                pd.dismiss();
                Toast.makeText(context, "Could not send mails " + anError.getErrorDetail(), Toast.LENGTH_LONG).show();
            }
        });
    }


    private String listToStringConverter(ArrayList<String> list) {
        StringBuilder builder = new StringBuilder();
        String delimiter = ",";
        for (String st : list) {
            builder.append(st);
            builder.append(delimiter);
        }
        String result = builder.toString();
        return result.substring(0, result.length() - delimiter.length());
    }

    public interface OnTaskCompleted {
        void taskCompleted();
    }
}
