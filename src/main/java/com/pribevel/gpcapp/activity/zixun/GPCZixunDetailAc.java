/*
 * Loads a news page into a WebView, taking the toolbar title and the page address from the extras
 * of the intent that started the screen.
 */
package com.pribevel.gpcapp.activity.zixun;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.base.BaseToolbarActivity;

/**
 * One news article: its title in the toolbar and its page below.
 */
public class GPCZixunDetailAc extends BaseToolbarActivity {

    /**
     * Callers put the title under ARG_ZIXUN_TITLE and the page address under ARG_ZIXUN_URL before
     * starting this screen.
     */
    public static final String ARG_ZIXUN_TITLE = "ARG_ZIXUN_TITLE";
    public static final String ARG_ZIXUN_URL = "ARG_ZIXUN_URL";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpc_ac_zixun_detail);
        // Comes after setContentView, so initToolbar can find the toolbar in this layout.
        initToolbar(getIntent().getStringExtra(ARG_ZIXUN_TITLE));
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra(ARG_ZIXUN_URL));
    }
}
