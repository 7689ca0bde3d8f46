package com.honzar.sparkpostutil.library;

/** Stand-in for sparkpostutil's SparkPostSender (not served by any registry): the From address. */
public class SparkPostSender {
    public final String email;
    public final String name;

    public SparkPostSender(String email, String name) {
        this.email = email;
        this.name = name;
    }
}
