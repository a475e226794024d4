/*
 * Lets code outside this package build an SLProgress, whose constructor is package-private.
 */
package com.pribevel.common.dialog;

import android.app.Activity;

public class ProgressManager {

    public static SLProgress createSLProgress(Activity activity) {
        return new SLProgress(activity);
    }
}
