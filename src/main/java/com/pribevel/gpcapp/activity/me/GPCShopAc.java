/*
 * A screen that hosts ShopFragment2 as its starting fragment, with the toolbar titled from the
 * shop string and a back button shown.
 */
package com.pribevel.gpcapp.activity.me;

import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.base.BaseFragment;
import com.pribevel.gpcapp.base.PublicBaseActivity;
import com.pribevel.gpcapp.fragment.me.ShopFragment2;

public class GPCShopAc extends PublicBaseActivity {
    @Override
    public BaseFragment getStartFragment() {
        return new ShopFragment2();
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(R.string.string_shop);
        showBack();
    }
}
