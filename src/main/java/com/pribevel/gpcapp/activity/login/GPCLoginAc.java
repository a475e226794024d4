/*
 * Shows the login screen: the base activity hosts a LoginFragment as its start fragment, the
 * toolbar is hidden on creation, and the read-phone-state permission is requested right after. The
 * permission callback takes no action for any request code.
 */
package com.pribevel.gpcapp.activity.login;

import android.os.Bundle;

import com.pribevel.common.utils.PermissionUtils;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.base.BaseFragment;
import com.pribevel.gpcapp.base.PublicBaseActivity;
import com.pribevel.gpcapp.fragment.login.LoginFragment;

/**
 * 登录Activity
 */
public class GPCLoginAc extends PublicBaseActivity {
    /**
     * Callback for permission results; every request code falls to the default branch and returns,
     * so a grant triggers nothing here.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                default:
                    return;
            }
        }
    };
    @Override
    public BaseFragment getStartFragment() {
        return new LoginFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hiddenToolbar();
        checkPermission();
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(R.string.string_login).setToolbarLeftIcon(0);
        setToolbarTitle("");
    }

    /**
     * 检查权限
     */
    public void checkPermission(){
        PermissionUtils.requestPermission(this, PermissionUtils.CODE_READ_PHONE_STATE, mPermissionGrant);
    }
}
