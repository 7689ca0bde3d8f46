package com.google.android.gms.wallet;

/** Stand-in for Google Pay's PaymentData (billing service not rebuilt): only made on the test-paid path. */
public class PaymentData {
    PaymentData() {
    }

    public String toJson() {
        // Fixed JSON, while the real PaymentData carries the user's chosen payment method and
        // token.
        return "{\"apiVersion\":2,\"apiVersionMinor\":0,\"paymentMethodData\":{\"type\":\"CARD\","
                + "\"description\":\"Test payment\",\"tokenizationData\":{\"type\":\"PAYMENT_GATEWAY\",\"token\":\"test\"}}}";
    }
}
