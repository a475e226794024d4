package com.pribevel.gpcapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView for summary lines; text and its spans show as given.
 */
public class AutoSplitTextView extends TextView {

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
