/*
 * Builds a dialog holding a spinner over a text label, in code rather than from a layout, and
 * shows or hides it for one screen. The constructor keeps that screen so show() and dismiss() can
 * check its state before touching the dialog. setLabel and setCancelOnTouchOut return the same
 * object so they can be chained before show().
 */
package com.pribevel.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal spinner with a label. dismiss() is safe when it is not showing or its screen's window is
 * gone, and still closes it while the screen is being destroyed.
 */
public class SLProgress {

    private final Activity activity;
    private final Dialog dialog;
    private final TextView label;

    /**
     * Package-private, so code outside the package gets one through
     * ProgressManager.createSLProgress.
     */
    SLProgress(Activity activity) {
        this.activity = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // 24 dp turned into pixels by the screen density: on a density-2.0 screen this is 48 px on
        // each side.
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(activity));
        label = new TextView(activity);
        label.setGravity(Gravity.CENTER);
        content.addView(label);
        dialog = new Dialog(activity);
        dialog.setContentView(content);
    }

    public SLProgress setLabel(String text) {
        label.setText(text);
        return this;
    }

    public SLProgress setCancelOnTouchOut(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        // Not shown over a screen that is finishing, and not shown twice when it is already up.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        // Both checks must pass: a dialog that is not up is left alone, and so is one whose
        // screen's decor view no longer has a parent.
        if (dialog.isShowing() && activity.getWindow().getDecorView().getParent() != null) {
            dialog.dismiss();
        }
    }
}
