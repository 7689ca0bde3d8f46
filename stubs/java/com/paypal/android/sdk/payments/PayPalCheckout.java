package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for PayPal checkout (billing service not rebuilt): always answers unpaid. */
public class PayPalCheckout {
    public interface Callback {
        void onResult(boolean paid, String message);
    }

    public static void pay(Activity activity, PayPalPayment payment, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(false, "PayPal is not available: the payment was not made.");
            }
        });
    }
}
