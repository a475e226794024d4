/*
 * Holds shared settings in static fields. These are a base URL read once from the "gpc.baseurl"
 * system property, with a built-in default, and a path template with two %s slots. Atomic holders
 * keep the Context, user and lottery code that DataProviderImpl writes during setup. User and
 * lottery code start as empty strings, and the Context is null until setContext runs.
 */
package com.pribevel.gpc;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public class GpcConfig {

    public static final String BASE_URL = System.getProperty("gpc.baseurl", "https://api.service.example");

    public static final String CAR_FORMAT = "/aq/%s/%s";

    private static final AtomicReference<Context> context = new AtomicReference<>();

    private static final AtomicReference<String> user = new AtomicReference<>("");

    private static final AtomicReference<String> lotteryCode = new AtomicReference<>("");


    public static Context getContext() {
        return context.get();
    }

    public static void setContext(Context context) {
        GpcConfig.context.set(context);
    }

    public static String getUser() {
        return user.get();
    }

    public static void setUser(String user) {
        GpcConfig.user.set(user);
    }

    public static String getLotteryCode() {
        return lotteryCode.get();
    }

    public static void setLotteryCode(String lotteryCode) {
        GpcConfig.lotteryCode.set(lotteryCode);
    }

}
