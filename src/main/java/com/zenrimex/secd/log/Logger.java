/*
 * Static info and debug logging calls that take a tag and message; both bodies are empty, so
 * nothing is written.
 */
package com.zenrimex.secd.log;

public class Logger {
    public static void logInfo(String tag, String message) {
    }

    public static void logDebug(String tag, String message) {
    }
}
