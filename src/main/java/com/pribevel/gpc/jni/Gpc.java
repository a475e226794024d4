/*
 * Declares static native functions that take and return strings; the static initializer below
 * loads the gpc library when the class is first used.
 */
package com.pribevel.gpc.jni;

public class Gpc {
    static {
        try {
            // Runs once, at class initialization, before any native method here can be called.
            System.loadLibrary("gpc");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Implemented in the native "gpc" library.
    public static native String GpcSign(String passwd);

    public static native String GpcPasswd(String passwd);

    public static native String queryNetJihua(String valueA, String valueB);

    public static native String queryNoVipNetJihua(String valueA, String valueB, String valueC, String appDevice, String appPackageName);

}
