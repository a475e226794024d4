/*
 * Lists the car types available to the user, grouped by their info code, and reports the one
 * tapped. initData fetches the list on the SDK I/O thread, passing the cached VIP flag, and then
 * runs notifyDataChanged on the network I/O thread. That method therefore only builds views and
 * posts every change to the visible container to the main thread. A tap posts a
 * CurrentCarTypeChanged event on the default EventBus and leaves the screen, and a progress dialog
 * covers the wait.
 */
package com.pribevel.gpcapp.activity.lottery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pribevel.common.dialog.ProgressManager;
import com.pribevel.common.dialog.SLProgress;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.base.BaseToolbarActivity;
import com.pribevel.gpcapp.dataprovider.DataProviderFactory;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.sdk.response.BaseDataResponseBean;
import com.pribevel.sdk.response.CarTypeModel;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GPCChoosePlanAc extends BaseToolbarActivity implements View.OnClickListener {

    /**
     * Starts empty and is replaced only on an ok response, so a failed fetch renders no items.
     */
    List<CarTypeModel> carTypes = new ArrayList<>();
    Unbinder unbinder;
    @BindView(R.id.plan_item_container) ViewGroup plan_item_container;
    private SLProgress slProgress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpc_ac_choose_plan);
        unbinder = ButterKnife.bind(this);
        initToolbar(R.string.string_choose_plan);
        initData();
        slProgress = ProgressManager.createSLProgress(this);
        slProgress.show();
    }

    @Override
    protected void onDestroy() {
        // Also dismissed here in case the screen closes before loading finishes.
        slProgress.dismiss();
        super.onDestroy();
        unbinder.unbind();
    }

    private void initData(){
        GPCApplication.sdkIO(()->{
            BaseDataResponseBean<List<CarTypeModel>> listBaseDataResponseBean = DataProviderFactory.getProvider().selectedCarType(CacheUtil.isVip());
            if (listBaseDataResponseBean.isOk()){
                this.carTypes = listBaseDataResponseBean.getData();
            }
            // Also runs after a failed fetch, so the progress dialog is still dismissed.
            GPCApplication.networkIO(() -> notifyDataChanged());
        });
    }

    private TextView createPlanItemTextView(ViewGroup parent, CarTypeModel model){
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.view_cell_plan_item, parent, false);
        textView.setText(model.getCarTypeName());
        textView.setTag(model);
        textView.setBackground(getResources().getDrawable(R.drawable.plan_item_pressedable_bg));
        textView.setOnClickListener(this);
        // The add is posted to the main thread, so the cell may not be attached yet when it is
        // returned.
        GPCApplication.mainThread(() -> parent.addView(textView));
        return textView;
    }

    private void notifyDataChanged(){
        GPCApplication.mainThread(() -> {
            slProgress.dismiss();
            // The clear is skipped after destruction, but the dialog is dismissed either way.
            if (!isDestroyed()) {
                plan_item_container.removeAllViews();
            }
        });
        if (carTypes.size() == 0){
            return;
        }
        // Maps each info code to its FlowLayout so that types sharing a code land in one group;
        // for example, codes A, A, B give two headers, with two cells under A and one under B.
        Map<String, FlowLayout> groupMap = new HashMap<>();
        LayoutInflater layoutInflater = getLayoutInflater();
        for (CarTypeModel carTypeModel : carTypes) {
            FlowLayout flowContainer;
            if (!groupMap.containsKey(carTypeModel.getCarTypeInfoCode())){
                ViewGroup viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.view_cell_plan_group_item, plan_item_container, false);
                ((TextView)viewGroup.findViewById(R.id.tv_plan_group_name)).setText(carTypeModel.getCarTypeInfoName());
                viewGroup.findViewById(R.id.tv_select_all).setVisibility(View.GONE);
                viewGroup.findViewById(R.id.tv_clear).setVisibility(View.GONE);
                flowContainer = (FlowLayout) layoutInflater.inflate(R.layout.flowlayout, plan_item_container, false);
                groupMap.put(carTypeModel.getCarTypeInfoCode(), flowContainer);
                // The header and its flow are added as adjacent children, and both are skipped
                // once the activity is destroyed.
                GPCApplication.mainThread(() -> {
                    if (isDestroyed()) {
                        return;
                    }
                    plan_item_container.addView(viewGroup);
                    plan_item_container.addView(flowContainer);
                });
            } else {
                flowContainer = groupMap.get(carTypeModel.getCarTypeInfoCode());
            }
            createPlanItemTextView(flowContainer, carTypeModel);
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof TextView){
            Object tag = v.getTag();
            if (tag == null){
                return;
            }
            // The tag set in createPlanItemTextView identifies the tapped car type.
            if (tag instanceof CarTypeModel){
                CarTypeModel data = (CarTypeModel) tag;
                EventBus.getDefault().post(new CurrentCarTypeChanged(data));
                onBackPressed();
            }
        }
    }

    /**
     * EventBus payload that carries the chosen car type.
     */
    public class CurrentCarTypeChanged{
        private CarTypeModel carType;

        public CurrentCarTypeChanged(CarTypeModel carType) {
            this.carType = carType;
        }

        public CarTypeModel getCarType() {
            return carType;
        }

        public CurrentCarTypeChanged setCarType(CarTypeModel carType) {
            this.carType = carType;
            return this;
        }
    }
}
