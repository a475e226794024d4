/*
 * Shows the user's membership name and end time, first from the cached VipInfoData and then from a
 * fresh request made with the cached username. The request runs on GPCApplication.networkIO and
 * its result is applied on the main thread. Success updates both views and overwrites the cache,
 * so other screens reading CacheUtil.getVipInfo see the new values; failure blanks both views and
 * toasts the server message.
 */
package com.pribevel.gpcapp.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;
import android.widget.Toast;

import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.base.BaseToolbarActivity;
import com.pribevel.gpcapp.http.HttpManager;
import com.pribevel.gpcapp.http.response.VipInfoData;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.sdk.response.BaseDataResponseBean;

/**
 * GPCMyShopAc
 */
public class GPCMyShopAc extends BaseToolbarActivity {

    //=======================================【生命周期】====================================.

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpc_ac_myshop);
        initView();
    }


    private void initView(){
        initToolbar2(getResources().getString(R.string.string_myshop));

        TextView vipVersionView = (TextView)findViewById(R.id.my_vip_version);
        TextView vipValidTimeView = (TextView)findViewById(R.id.vip_valid_time);

        VipInfoData vipInfoData = CacheUtil.getVipInfo();
        // With no cached info the views keep their layout text until the request returns.
        if(vipInfoData != null) {
            vipVersionView.setText(vipInfoData.getVipname());
            vipValidTimeView.setText(vipInfoData.getEndtime());
        }

        GPCApplication.networkIO(() -> {
            BaseDataResponseBean<VipInfoData> vipInfoBean = HttpManager.getvipInfo(CacheUtil.username());
            GPCApplication.mainThread(() -> {
                if(vipInfoBean.isOk()) {
                    vipVersionView.setText(vipInfoBean.getData().getVipname());
                    vipValidTimeView.setText(vipInfoBean.getData().getEndtime());

                    //更新缓存
                    CacheUtil.setVipInfo(vipInfoBean.getData());

                }else{
                    // A failed refresh also clears any cached values shown a moment earlier.
                    vipVersionView.setText("");
                    vipValidTimeView.setText("");
                    Toast.makeText(GPCMyShopAc.this , vipInfoBean.getResmsg() , Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
