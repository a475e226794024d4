/*
 * Hosts ChangePlanFragment in the base activity under the edit-plan toolbar title.
 */
package com.pribevel.gpcapp.activity.lottery;

import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.base.BaseFragment;
import com.pribevel.gpcapp.base.PublicBaseActivity;
import com.pribevel.gpcapp.fragment.lottery.ChangePlanFragment;

public class GPCChangePlanAc extends PublicBaseActivity{
    ChangePlanFragment editPlanFragment;

    @Override
    public BaseFragment getStartFragment() {
        // Created once and cached, so later calls return the same fragment instance.
        if(editPlanFragment==null){
            editPlanFragment=new ChangePlanFragment();
        }
        return editPlanFragment;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(R.string.string_edit_plan);
    }
}
