/*
 * Holds one shared static string, typeApp, which is empty by default.
 */
package com.valsanor;

public class MyAppActivity {
    public static String typeApp = "";
}
