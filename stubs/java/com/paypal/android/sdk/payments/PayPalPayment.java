package com.paypal.android.sdk.payments;

import java.math.BigDecimal;

/** Stand-in for the PayPal SDK's PayPalPayment (billing service not rebuilt): what would be charged. */
public class PayPalPayment {
    private final BigDecimal amount;
    private final String currencyCode;
    private final String shortDescription;

    public PayPalPayment(BigDecimal amount, String currencyCode, String shortDescription) {
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.shortDescription = shortDescription;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getShortDescription() {
        return shortDescription;
    }
}
