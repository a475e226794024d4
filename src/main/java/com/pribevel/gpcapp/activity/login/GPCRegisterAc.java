/*
 * Shows the registration screen by hosting a RegisterFragment in the base activity and setting the
 * toolbar's back icon and title.
 */
package com.pribevel.gpcapp.activity.login;

import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.base.BaseFragment;
import com.pribevel.gpcapp.base.PublicBaseActivity;
import com.pribevel.gpcapp.fragment.login.RegisterFragment;

public class GPCRegisterAc extends PublicBaseActivity {
    @Override
    public BaseFragment getStartFragment() {
        return new RegisterFragment();
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarLeftIcon(R.drawable.a24);
        setToolbarTitle(R.string.string_register);
        // Runs after the resource title is set, so the title that stays is empty.
        setToolbarTitle("");
    }
}
