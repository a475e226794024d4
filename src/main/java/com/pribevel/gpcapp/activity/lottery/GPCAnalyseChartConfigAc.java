/*
 * Lets the user pick one analysis quota for a given analysis type and saves that choice as the
 * cached chart plan. onCreate binds views and reads the type code and current selection from the
 * launching intent. initData then fetches the type list on the SDK I/O thread and hands the
 * matching type's groups to the main thread. notifyDataChanged renders quota cells grouped under
 * headers, and a tap updates the cached DataAnalysePlan, posts a ChartConfigChanged event on the
 * default EventBus and leaves the screen.
 */
package com.pribevel.gpcapp.activity.lottery;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.application.DataAnalysePlan;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.base.BaseToolbarActivity;
import com.pribevel.gpcapp.dataprovider.DataProviderFactory;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.gpcapp.utils.ListUtil;
import com.pribevel.sdk.response.AnalyseGroupModel;
import com.pribevel.sdk.response.AnalyseQuotaModel;
import com.pribevel.sdk.response.AnalyseTypeModel;
import com.pribevel.sdk.response.BaseDataResponseBean;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GPCAnalyseChartConfigAc extends BaseToolbarActivity implements View.OnClickListener {
    /**
     * Intent extra keys; the type code selects which analysis type's groups are listed and also
     * keys the cached plan.
     */
    public static final String ARG_ANALYSE_TYPE_CODE = "ARG_ANALYSE_TYPE_CODE";
    public static final String ARG_ANALYSE_CURRENT_GROUP_CODE = "ARG_ANALYSE_CURRENT_GROUP_CODE";
    public static final String ARG_ANALYSE_CURRENT_QUOTA_CODE = "ARG_ANALYSE_CURRENT_QUOTA_CODE";


    /**
     * Replaced from the background thread in initData and read on the main thread by
     * notifyDataChanged; it starts empty, so a render with no data shows nothing.
     */
    List<AnalyseGroupModel> analyseGroups = new ArrayList<>();
    Unbinder unbinder;
    @BindView(R.id.plan_item_container) ViewGroup plan_item_container;
    private String analyseTypeCode;
    private String currentAnalyseGroupCode;
    private String currentAnalyseQuotaCode;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpc_ac_choose_plan);
        // Binding comes before initData because the posted render writes into plan_item_container;
        // the Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        obtainArgs();
        initToolbar(R.string.string_data_analyse_config);
        initData();
    }

    public void obtainArgs(){
        Intent intent = getIntent();
        analyseTypeCode = intent.getStringExtra(ARG_ANALYSE_TYPE_CODE);
        currentAnalyseGroupCode = intent.getStringExtra(ARG_ANALYSE_CURRENT_GROUP_CODE);
        currentAnalyseQuotaCode = intent.getStringExtra(ARG_ANALYSE_CURRENT_QUOTA_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void initData(){
        GPCApplication.sdkIO(()->{
            BaseDataResponseBean<List<AnalyseTypeModel>> analyseTypeList = DataProviderFactory.getProvider().getAnalyseTypeList();
            // When the response is not ok, nothing is shown: there is no toast and no render.
            if (analyseTypeList.isOk()){
                AnalyseTypeModel find = ListUtil.find(analyseTypeList.getData(), f -> f.getAnalyseTypeCode().equals(analyseTypeCode));
                if (find != null){
                    analyseGroups = find.getDataAnalyseGroups();
                    // View work moves back to the main thread and is skipped if the activity was
                    // destroyed while the request ran.
                    GPCApplication.mainThread(()->{
                        if (!isDestroyed()) {
                            notifyDataChanged();
                        }
                    });
                } else {
                    GPCApplication.mainThread(() -> Toast.makeText(GPCApplication.getContext(), "找不到该分析类型", Toast.LENGTH_SHORT).show());
                }
            }
        });
    }

    /**
     * Inflates one selectable quota cell and attaches it to parent; the tag carries both group and
     * quota, so onClick needs no lookup.
     */
    private TextView createPlanItemTextView(ViewGroup parent, TagAnalyseData tag){
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.view_cell_plan_item, parent, false);
        textView.setText(tag.getQuota().getAnalyseQuotaName());
        textView.setTag(tag);
        textView.setBackground(getResources().getDrawable(R.drawable.plan_item_pressedable_bg));
        textView.setOnClickListener(this);
        parent.addView(textView);
        return textView;
    }

    /**
     * Rebuilds the list from scratch, and clearing first keeps repeated calls from duplicating
     * rows. Each group adds two siblings to the container: a header with its select-all and clear
     * actions hidden, then a FlowLayout of quota cells. For example, two groups with three and one
     * quotas give four children and four cells.
     */
    private void notifyDataChanged(){
        plan_item_container.removeAllViews();
        if (analyseGroups.size() == 0){
            return;
        }
        for (AnalyseGroupModel groupModel : analyseGroups) {
            ViewGroup groupItem = (ViewGroup) getLayoutInflater().inflate(R.layout.view_cell_plan_group_item, plan_item_container, false);
            plan_item_container.addView(groupItem);
            ((TextView)groupItem.findViewById(R.id.tv_plan_group_name)).setText(groupModel.getAnalyseGroupName());
            groupItem.findViewById(R.id.tv_select_all).setVisibility(View.GONE);
            groupItem.findViewById(R.id.tv_clear).setVisibility(View.GONE);
            FlowLayout flowContainer = (FlowLayout)getLayoutInflater().inflate(R.layout.flowlayout, plan_item_container, false);
            plan_item_container.addView(flowContainer);
            for (AnalyseQuotaModel analyseQuotaModel : groupModel.getAnalyseQuotas()) {
                createPlanItemTextView(flowContainer, new TagAnalyseData(groupModel, analyseQuotaModel));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof TextView){
            Object tag = v.getTag();
            if (tag == null){
                return;
            }
            if (tag instanceof TagAnalyseData){
                TagAnalyseData data = (TagAnalyseData) tag;
                // The plan is cached per analysis type code. When none exists, a new plan is
                // seeded with that code; otherwise the existing plan is overwritten in place.
                DataAnalysePlan dataAnalysePlan = CacheUtil.getDataAnalysePlan(analyseTypeCode);
                if (dataAnalysePlan == null){
                    dataAnalysePlan = new DataAnalysePlan()
                            .setDataAnalyseTypeInfoCode(analyseTypeCode);
                }
                // The display name joins the group and quota names; for example, group "Trend"
                // with quota "Hot" gives "Trend - Hot".
                dataAnalysePlan.setDataAnalyseTypeCode(data.getGroup().getAnalyseGroupCode())
                    .setDataAnalyseDescCode(data.getQuota().getAnalyseQuotaCode())
                    .setName(data.getGroup().getAnalyseGroupName() + " - " + data.getQuota().getAnalyseQuotaName());
                // Saved before the event is posted, so subscribers that reread the cache see the
                // new plan.
                CacheUtil.saveDataAnalysePlan(dataAnalysePlan);
                EventBus.getDefault().post(new ChartConfigChanged(analyseTypeCode));
                onBackPressed();
            }
        }
    }

    /**
     * View tag that pairs a quota with its owning group, since the plan needs the group's code and
     * name as well as the quota's.
     */
    public class TagAnalyseData {
        AnalyseGroupModel group;
        AnalyseQuotaModel quota;

        public TagAnalyseData(AnalyseGroupModel group, AnalyseQuotaModel quota) {
            this.group = group;
            this.quota = quota;
        }

        public AnalyseGroupModel getGroup() {
            return group;
        }

        public TagAnalyseData setGroup(AnalyseGroupModel group) {
            this.group = group;
            return this;
        }

        public AnalyseQuotaModel getQuota() {
            return quota;
        }

        public TagAnalyseData setQuota(AnalyseQuotaModel quota) {
            this.quota = quota;
            return this;
        }
    }

    /**
     * EventBus payload telling subscribers which analysis type's chart configuration changed.
     */
    public class ChartConfigChanged{
        private String analyseTypeCode;

        public ChartConfigChanged(String analyseTypeCode) {
            this.analyseTypeCode = analyseTypeCode;
        }

        public String getAnalyseTypeCode() {
            return analyseTypeCode;
        }

        public ChartConfigChanged setAnalyseTypeCode(String analyseTypeCode) {
            this.analyseTypeCode = analyseTypeCode;
            return this;
        }
    }
}
