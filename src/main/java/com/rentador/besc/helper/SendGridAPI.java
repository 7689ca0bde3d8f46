package com.rentador.besc.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.SharedPreferenceUtils;

import org.json.JSONObject;

/**
 * Hands the SendGrid key and message to the app's sendGridMail endpoint, which does the sending.
 */
public class SendGridAPI {
    private Context context;
    private String from;
    private String to;
    private String text;
    private String subject;
    private String apiKey;
    private OnMailApiDone listener;

    public SendGridAPI(Context context, String from, String to, String apiKey, String text, String subject, OnMailApiDone listener) {
        this.context = context;
        this.from = from;
        this.to = to;
        this.apiKey = apiKey;
        this.text = text;
        this.subject = subject;
        this.listener = listener;
    }

    /**
     * This constructor leaves text and subject null.
     */
    public SendGridAPI(Context context, String from, String to, String apiKey, OnMailApiDone listener) {
        this.context = context;
        this.from = from;
        this.to = to;
        this.apiKey = apiKey;
        this.listener = listener;
    }

    public void sendMail() {
        // The dialog cannot be cancelled and is dismissed in both callbacks.
        final ProgressDialog progressDialog = ProgressDialog.show(context, "Sending message", "Please wait...", false, false);
        AndroidNetworking.post(Constant.HOST_URL + "sendGridMail")
                .setPriority(Priority.HIGH)
                .addBodyParameter("from", from)
                .addBodyParameter("to", to)
                .addBodyParameter("apiKey", apiKey)
                .addBodyParameter("text", text)
                .addBodyParameter("subject", subject)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject object) {
                Log.e("Response", "" + object);
                progressDialog.dismiss();
                if (listener != null) {
                    // Any JSON reply counts as success, and a missing "message" key passes "". The
                    // message and recipients are saved only when a listener is set.
                    listener.success(object.optString("message"));
                    savePreviousMessage();
                }
            }

            @Override
            public void onError(ANError e) {
                Log.e("ERROR", "" + e.getErrorBody());
                progressDialog.dismiss();
                // The listener always gets the same fixed text; the server's error body is only
                // logged.
                if (listener != null)
                    listener.failed("Can't send mail please select any other html template or shorter message");
            }
        });
    }

    private void savePreviousMessage() {
        SharedPreferenceUtils.getInstance(context).setValue(Constant.PREVIOUS_MESSAGE, text);
        SharedPreferenceUtils.getInstance(context).setValue(Constant.PREVIOUS_SENT_EMAIL_LIST, to);
    }

    public interface OnMailApiDone {
        void success(String message);

        void failed(String error);
    }
}
