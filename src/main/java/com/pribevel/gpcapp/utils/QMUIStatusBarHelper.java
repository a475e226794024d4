/*
 * Looks up the platform's status_bar_height dimension by name and returns its pixel size, or 0
 * when no such resource id is found.
 */
package com.pribevel.gpcapp.utils;

import android.content.Context;

/**
 * The system status bar.
 */
public class QMUIStatusBarHelper {

    public static int getStatusbarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
