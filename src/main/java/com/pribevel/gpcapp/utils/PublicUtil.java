/*
 * Reads facts about this app's own installed package, checks whether another package is installed,
 * and loads asset files as text. Each package lookup goes through the context returned by
 * GPCApplication.getContext(), so the application must be created before any of them is called.
 * Lookup failures are caught and turned into a fallback value: an empty string, false, 0 or null,
 * depending on the method.
 */
package com.pribevel.gpcapp.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pribevel.gpcapp.application.GPCApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PublicUtil {
    public static String metadata(final String key) {
        try {
            final Context context = GPCApplication.getContext();
            final PackageManager packageManager = context.getPackageManager();
            final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString returns null when the key is absent, so callers can get null here
            // as well as the empty string from the catch branch.
            return applicationInfo.metaData.getString(key);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean checkApkExist(String packageName) {
        // Null and empty names return false at once without querying the package manager.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            GPCApplication.getContext().getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppName() {
        final PackageManager packageManager = GPCApplication.getContext().getPackageManager();
        try {
            // getApplicationLabel returns a CharSequence, which is cast to String here.
            return (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(GPCApplication.getContext()
                    .getPackageName(), PackageManager.GET_META_DATA));
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getAppPackage() {
        final Context context = GPCApplication.getContext();
        return context.getPackageName();
    }

    public static int getAppVersionCode() {
        final PackageManager packageManager = GPCApplication.getContext().getPackageManager();
        try {
            final PackageInfo info = packageManager.getPackageInfo(GPCApplication.getContext()
                    .getPackageName(), 0);
            return info.versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // 0 is the fallback when the package lookup fails.
            return 0;
        }
    }

    public static PackageInfo getAppInfo() {
        try {
            return GPCApplication.getContext().getPackageManager()
                    .getPackageInfo(GPCApplication.getContext()
                            .getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取assets中的文件
     */
    public static String readAssets(Context context, String filename) {
        final StringBuilder stringBuilder = new StringBuilder();
        try {
            final InputStream is = context.getAssets().open(filename);

            final BufferedReader bf = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            // readLine removes line endings, so lines are joined with nothing between them: a file
            // holding "a" and "b" on two lines gives "ab".
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (final Exception e) {
            // On a failure, whatever had been read so far is returned, which is an empty string if
            // the open itself failed.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
