/*
 * A screen that hosts MeFragment as its starting fragment and shows a back button once the base
 * onCreate has run; title() returns an empty string.
 */
package com.pribevel.gpcapp.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pribevel.gpcapp.base.BaseFragment;
import com.pribevel.gpcapp.base.PublicBaseActivity;
import com.pribevel.gpcapp.fragment.MeFragment;

public class MeActivity extends PublicBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBack();
    }

    @Override
    public BaseFragment getStartFragment() {
        return new MeFragment();
    }

    public String title() {
        return "";
    }
}
