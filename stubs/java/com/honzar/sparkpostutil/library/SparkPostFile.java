package com.honzar.sparkpostutil.library;

/** Stand-in for sparkpostutil's SparkPostFile (not served by any registry): the app never attaches files. */
public class SparkPostFile {
}
