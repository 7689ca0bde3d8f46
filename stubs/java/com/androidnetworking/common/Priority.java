package com.androidnetworking.common;

/** Stand-in for Fast Android Networking's Priority (not served by any registry); the stand-in ignores it. */
public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
