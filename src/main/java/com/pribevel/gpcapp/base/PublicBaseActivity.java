package com.pribevel.gpcapp.base;

import com.pribevel.gpcapp.R;

/**
 * A toolbar over one fragment, the screen's start fragment.
 */
public abstract class PublicBaseActivity extends BaseFragmentActivity {

    @Override
    public int getLayoutId() {
        return R.layout.gpc_ac_public;
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.fl_container;
    }
}
