package com.pribevel.gpcapp.application;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pribevel.gpcapp.utils.CacheUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's Application: the shared context and the three places work runs. networkIO is a pool
 * for HTTP calls, sdkIO one thread so that provider calls keep their order (setUser before
 * setLottery before history), and mainThread always posts to the main looper, even from it.
 */
public class GPCApplication extends Application {

    private static volatile Context context;

    private static final ExecutorService networkExecutor = Executors.newCachedThreadPool();

    private static final ExecutorService sdkExecutor = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }

    public static void networkIO(Runnable runnable) {
        networkExecutor.execute(runnable);
    }

    public static void sdkIO(Runnable runnable) {
        sdkExecutor.execute(runnable);
    }

    public static void mainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * A user who logged in and did not log out is logged in again at start.
     */
    public static boolean isAutoLogin() {
        return !CacheUtil.isExit();
    }

    public static void setExit(boolean exit) {
        CacheUtil.setExit(exit);
    }
}
