package com.honzar.sparkpostutil.library;

/** Stand-in for sparkpostutil's SparkPostRecipient (not served by any registry): one To address. */
public class SparkPostRecipient {
    public final String email;

    public SparkPostRecipient(String email) {
        this.email = email;
    }
}
