/*
 * Declares a debug switch, a log tag and DWFLOG overloads taking a message or an exception.
 */
package com.daldavel.dwarf.core.android;

public class Logger {
    public static final boolean DEBUGGABLE = false;
    public static final String TAG_DWARF = "DWARF";

    public static void DWFLOG(String _message) {
    }

    public static void DWFLOG(Exception _exception) {
    }
}
