package com.google.android.gms.wallet;

/** Stand-in for Google Pay's PaymentDataRequest (billing service not rebuilt): holds the request JSON. */
public class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }
}
