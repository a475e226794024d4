/*
 * Shows a fixed disclaimer layout under a toolbar titled from the string_declare resource.
 */
package com.pribevel.gpcapp.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.base.BaseToolbarActivity;

/**
 * The disclaimer, opened from the about page.
 */
public class GPCDeclareAc extends BaseToolbarActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initToolbar2, which looks up the toolbar view inside it.
        setContentView(R.layout.gpc_ac_declare);
        initToolbar2(getString(R.string.string_declare));
    }
}
