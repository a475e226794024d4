/*
 * Shows one analyse type's data as rows of number and value. loadData picks the plan, asks the
 * data provider for it on the sdkIO thread, and goes back to the main thread to fill the rows. The
 * fragment listens on EventBus, and a ChartConfigChanged for its own type makes it run loadData
 * again. The type code, the type name and the defaults for the first group and quota all come from
 * the fragment's arguments.
 */
package com.pribevel.gpcapp.fragment.analyse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.activity.lottery.GPCAnalyseChartConfigAc;
import com.pribevel.gpcapp.application.DataAnalysePlan;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.base.BaseFragment;
import com.pribevel.gpcapp.dataprovider.DataProviderFactory;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.sdk.response.AnalyseDataModel;
import com.pribevel.sdk.response.BaseDataResponseBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One page of the analyse tab: the data of the group and quota chosen for its analyse type (the
 * saved DataAnalysePlan, else the type's first group and quota), one row per number.
 */
public class DataAnalyseChartFragment extends BaseFragment {

    /**
     * Null until onCreateView.
     */
    private TextView planName;
    /**
     * onChartConfigChanged checks this for null to ignore events that arrive before the view
     * exists.
     */
    private ViewGroup rows;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, from onCreate to onDestroy, not only while its
        // view exists.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_fragment_data_analyse_chart, container, false);
        planName = (TextView) view.findViewById(R.id.tv_plan_name);
        rows = (ViewGroup) view.findViewById(R.id.ll_rows);
        // Each new view triggers a fresh load.
        loadData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so loadData is always started from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChartConfigChanged(GPCAnalyseChartConfigAc.ChartConfigChanged changed) {
        // Only the page whose KEY_dataAnalyseTypeCode matches the changed type reloads; the other
        // pages ignore the event.
        if (getArguments().getString("KEY_dataAnalyseTypeCode").equals(changed.getAnalyseTypeCode()) && rows != null) {
            loadData();
        }
    }

    private void loadData() {
        Bundle args = getArguments();
        final String typeCode = args.getString("KEY_dataAnalyseTypeCode");
        // A plan saved for this type comes first. Without one, the first group and quota from the
        // arguments make a default plan.
        DataAnalysePlan plan = CacheUtil.getDataAnalysePlan(typeCode);
        if (plan == null) {
            // With first group "Hot" and first quota "Top 5", the default plan's name is "Hot -
            // Top 5".
            plan = new DataAnalysePlan(typeCode,
                    args.getString("KEY_dataAnalyse_FirstGroupCode"),
                    args.getString("KEY_dataAnalyse_FirstQuotaCode"),
                    args.getString("KEY_dataAnalyse_FirstGroupName") + " - " + args.getString("KEY_dataAnalyse_FirstQuotaName"));
        }
        // Final copy so the lambdas below can capture it.
        final DataAnalysePlan shown = plan;
        // sdkIO runs on a single thread, so loads run one at a time in the order they are
        // submitted, in line with the other provider calls.
        GPCApplication.sdkIO(() -> {
            BaseDataResponseBean<AnalyseDataModel> result = DataProviderFactory.getProvider()
                    .getAnalyseData(typeCode, shown.getDataAnalyseTypeCode(), shown.getDataAnalyseDescCode());
            // Views are changed only after returning to the main thread.
            GPCApplication.mainThread(() -> {
                // The fragment may have left its activity while the request ran; in that case the
                // result is dropped.
                if (!isAdded()) {
                    return;
                }
                // On failure the server message is shown in a toast through the application
                // context, and the old rows stay on screen.
                if (!result.isOk()) {
                    Toast.makeText(GPCApplication.getContext(), result.getResmsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // With type name "Trend", the label reads "Trend: Hot - Top 5".
                planName.setText(args.getString("KEY_dataAnalyseTypeName") + ": " + shown.getName());
                // Old rows are removed first, so a reload replaces them rather than adding to
                // them.
                rows.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                for (AnalyseDataModel.AnalyseDataDetail detail : result.getData().getDatas()) {
                    // Inflated against rows with attachToRoot false, so the row gets rows' layout
                    // params and is added to it explicitly below.
                    View row = inflater.inflate(R.layout.view_cell_analyse_data, rows, false);
                    ((TextView) row.findViewById(R.id.tv_number)).setText(detail.getNumber());
                    ((TextView) row.findViewById(R.id.tv_value)).setText(detail.getValue());
                    rows.addView(row);
                }
            });
        });
    }
}
