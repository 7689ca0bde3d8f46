package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Pay's PaymentsClient (billing service not rebuilt): every payment fails as
 * unpaid unless a test has asked for a paid answer.
 */
public class PaymentsClient {
    private static volatile boolean paidForTest;

    PaymentsClient() {
    }

    /** Only tests call this, to exercise the paid path. */
    public static void answerPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        if (paidForTest) {
            return Tasks.forResult(new PaymentData());
        }
        // Plain failure, while the real client shows the payment sheet through a
        // ResolvableApiException.
        return Tasks.forException(new Exception("Google Pay is not available: the payment was not made."));
    }
}
