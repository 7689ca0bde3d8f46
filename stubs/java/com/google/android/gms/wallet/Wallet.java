package com.google.android.gms.wallet;

import android.app.Activity;

/** Stand-in for Google Pay's Wallet (billing service not rebuilt): see PaymentsClient. */
public class Wallet {
    /**
     * No WalletOptions argument, unlike the real method, so no environment is chosen.
     */
    public static PaymentsClient getPaymentsClient(Activity activity) {
        return new PaymentsClient();
    }
}
