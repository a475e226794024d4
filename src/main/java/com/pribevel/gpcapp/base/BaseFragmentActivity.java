package com.pribevel.gpcapp.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.View;

import com.pribevel.gpcapp.R;

/**
 * A screen built in a fixed order: its layout, the toolbar, initView, initData, then its start
 * fragment in the container. The toolbar's left icon is hidden until a screen sets one.
 */
public abstract class BaseFragmentActivity extends BaseToolbarActivity {

    protected Context context;

    public abstract int getLayoutId();

    public abstract int getFragmentContainerId();

    /**
     * May be null, for a screen without one.
     */
    public abstract BaseFragment getStartFragment();

    public void initView() {
    }

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        initToolbar("");
        setToolbarLeftIcon(0);
        initView();
        initData();
        BaseFragment startFragment = getStartFragment();
        if (startFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(getFragmentContainerId(), startFragment)
                    .commit();
        }
    }

    public BaseFragmentActivity setToolbarTitle(@StringRes int title) {
        setToolbarTitle(getString(title));
        return this;
    }

    /**
     * 0 hides the icon.
     */
    public BaseFragmentActivity setToolbarLeftIcon(int icon) {
        if (icon == 0) {
            toolbar.setNavigationIcon(null);
        } else {
            toolbar.setNavigationIcon(icon);
        }
        return this;
    }

    public void showBack() {
        setToolbarLeftIcon(R.drawable.a24);
    }

    public void hiddenToolbar() {
        toolbar.setVisibility(View.GONE);
    }
}
