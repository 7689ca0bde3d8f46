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
 * Hands both Mailjet keys and the message to the app's sendMailJet endpoint, which does the
 * sending.
 */
public class MailJetAPI {
    private Context context;
    private String publicKey;
    private String privateKey;
    private String from;
    private String to;
    private String text;
    private String subject;
    private OnMailApiDone listener;

    public MailJetAPI(Context context, String publicKey, String privateKey, String from, String to, String text, String subject, OnMailApiDone listener) {
        this.context = context;
        this.publicKey = publicKey;
        this.privateKey = privateKey;
        this.from = from;
        this.to = to;
        this.text = text;
        this.subject = subject;
        this.listener = listener;
    }

    public void sendMail() {
        // The dialog cannot be cancelled and is dismissed in both callbacks.
        final ProgressDialog progressDialog = ProgressDialog.show(context, "Sending message", "Please wait...", false, false);
        AndroidNetworking.post(Constant.HOST_URL + "sendMailJet")
                .setPriority(Priority.HIGH)
                .addBodyParameter("apiKeyPublic", publicKey)
                .addBodyParameter("apiKeyPrivate", privateKey)
                .addBodyParameter("from", from)
                .addBodyParameter("to", to)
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
