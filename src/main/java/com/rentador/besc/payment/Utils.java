/*
 * Charges the PRO price through Google Pay and records a success in preferences; it also hides the
 * soft keyboard. initGooglePay must run before startGooglePay, because it stores the activity and
 * creates the PaymentsClient that startGooglePay dereferences. startGooglePay builds a version 2
 * request as a JSON string, lets Google Pay show its sheet, and handles both outcomes in one
 * completion listener.
 */
package com.rentador.besc.payment;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.GeneralUtils;
import com.rentador.besc.util.SharedPreferenceUtils;

/**
 * Google Pay purchase of the yearly PRO subscription, and a keyboard helper. IS_PRO_USER is set only
 * after a successful payment.
 */
public class Utils {
    // Yearly PRO subscription price
    private static final String PRO_PRICE = "9.99";
    /**
     * Spliced into the request as text next to PRO_PRICE, so PRO_PRICE must stay a plain decimal
     * string such as 9.99.
     */
    private static final String CURRENCY = "USD";

    private Activity activity;
    private PaymentsClient paymentsClient;

    public Utils() {
    }

    public void initGooglePay(Activity activity, boolean isPremium) {
        this.activity = activity;
        paymentsClient = Wallet.getPaymentsClient(activity);
    }

    public void startGooglePay() {
        // Accepts cards only, from the two listed networks, as a raw card number or a tokenized
        // 3DS cryptogram. totalPriceStatus FINAL means the sheet shows an exact amount.
        String json = "{\"apiVersion\":2,\"apiVersionMinor\":0,"
                + "\"allowedPaymentMethods\":[{\"type\":\"CARD\",\"parameters\":{"
                + "\"allowedAuthMethods\":[\"PAN_ONLY\",\"CRYPTOGRAM_3DS\"],"
                + "\"allowedCardNetworks\":[\"VISA\",\"MASTERCARD\"]}}],"
                + "\"transactionInfo\":{\"totalPriceStatus\":\"FINAL\",\"totalPrice\":\"" + PRO_PRICE
                + "\",\"currencyCode\":\"" + CURRENCY + "\"},"
                + "\"merchantInfo\":{\"merchantName\":\"Besc PRO (yearly)\"}}";
        paymentsClient.loadPaymentData(PaymentDataRequest.fromJson(json))
                .addOnCompleteListener(activity, new OnCompleteListener<PaymentData>() {
                    @Override
                    public void onComplete(@NonNull Task<PaymentData> task) {
                        if (task.isSuccessful()) {
                            SharedPreferenceUtils.getInstance(activity).setValue(Constant.IS_PRO_USER, true);
                            GeneralUtils.showMsg(activity, "PRO Access",
                                    "You are a PRO user now. Enjoy the app without ads, watermark and free emails limit.");
                        } else {
                            // Shows the exception's message when there is one, and a fixed text
                            // otherwise.
                            String reason = task.getException() != null ? task.getException().getMessage() : null;
                            GeneralUtils.showMsg(activity, "Payment Failed",
                                    reason != null ? reason : "The payment did not go through.");
                        }
                    }
                });
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies a window token, so the keyboard can
        // be hidden either way.
        if (view == null)
            view = activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
