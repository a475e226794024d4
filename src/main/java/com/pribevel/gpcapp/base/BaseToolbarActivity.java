package com.pribevel.gpcapp.base;

import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.pribevel.gpcapp.R;

/**
 * A screen with the toolbar of its own layout (id toolbar) as the action bar, so its menus show.
 * The toolbar's left icon goes back.
 */
public class BaseToolbarActivity extends AppCompatActivity {

    protected Toolbar toolbar;

    protected void initToolbar(@StringRes int title) {
        initToolbar(getString(title));
    }

    protected void initToolbar(String title) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.a24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToolbarLeftIconClicked();
            }
        });
        setToolbarTitle(title);
    }

    /**
     * For screens without a menu of their own; the toolbar is the same.
     */
    protected void initToolbar2(String title) {
        initToolbar(title);
    }

    public void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    public void onToolbarLeftIconClicked() {
        onBackPressed();
    }
}
