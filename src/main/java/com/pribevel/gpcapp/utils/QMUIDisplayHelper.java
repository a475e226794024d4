/*
 * Reads display metrics from the context's resources, converts dp to whole pixels, and sets a
 * view's width and height in its layout params.
 */
package com.pribevel.gpcapp.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen sizes and unit conversion.
 */
public class QMUIDisplayHelper {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, int dp) {
        // Adds 0.5 before the int cast so positive values round to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dp * getDisplayMetrics(context).density + 0.5f);
    }

    public static void resizeView(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        // Setting the params back through setLayoutParams makes the view request a new layout;
        // only changing the fields would not.
        view.setLayoutParams(params);
    }
}
