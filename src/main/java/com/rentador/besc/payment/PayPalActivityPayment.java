/*
 * Shows no layout of its own. onCreate reads AMOUNT and PAY_TYPE from the starting intent, hands a
 * USD payment to PayPalCheckout, and finishes once the callback reports back. Only a paid
 * TYPE_REMOVE_ADS sets IS_PRO_USER; a paid TYPE_PREMIUM_MAILS only shows the message.
 */
package com.rentador.besc.payment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.paypal.android.sdk.payments.PayPalCheckout;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.rentador.besc.util.Constant;
import com.rentador.besc.util.SharedPreferenceUtils;

import java.math.BigDecimal;

/**
 * Hands a payment (AMOUNT, PAY_TYPE extras) to PayPal, shows the result and closes. AMOUNT is a
 * double for TYPE_REMOVE_ADS and a long for TYPE_PREMIUM_MAILS.
 */
public class PayPalActivityPayment extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read as Number so that either a double or a long extra works here.
        Number amount = (Number) getIntent().getExtras().get(Constant.AMOUNT);
        final int payType = getIntent().getIntExtra(Constant.PAY_TYPE, -1);
        String description = payType == Constant.TYPE_REMOVE_ADS ? "Remove Ads & Watermark" : "Premium Mails Package";

        // Building the BigDecimal from toString keeps the amount as written. A double 4.99 gives
        // 4.99, whereas new BigDecimal(4.99) would carry the long binary expansion; a long 50
        // gives 50.
        PayPalCheckout.pay(this, new PayPalPayment(new BigDecimal(amount.toString()), "USD", description),
                new PayPalCheckout.Callback() {
                    @Override
                    public void onResult(boolean paid, String message) {
                        if (paid && payType == Constant.TYPE_REMOVE_ADS) SharedPreferenceUtils.getInstance(PayPalActivityPayment.this).setValue(Constant.IS_PRO_USER, true);
                        Toast.makeText(PayPalActivityPayment.this, message, Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
    }
}
