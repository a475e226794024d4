/*
 * Shows one car type's prediction plan as a three-section table: a win-rate summary, the current
 * prediction, then past plan items. initData calls loadCarCircle on the SDK thread, turns the
 * result into UI beans and plansTemp, and showPlanContent copies them into dataLists on the main
 * thread before refreshing the table. Data reloads when the provider reports car history or when a
 * config-change event matches both of this fragment's codes. onCreate registers both listeners and
 * onDestroy unregisters them.
 */
package com.pribevel.gpcapp.fragment.lottery;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.shanlin.library.sltableview.SLIndexPath;
import com.shanlin.library.sltableview.SLTableView;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.activity.lottery.GPCPlanConfigAc;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.base.RecyclerBaseFragment;
import com.pribevel.gpcapp.bean.ui.UIPlanCglBean;
import com.pribevel.gpcapp.bean.ui.UIPlanContentBean;
import com.pribevel.gpcapp.bean.ui.UIPlanContentYCBean;
import com.pribevel.gpcapp.dataprovider.DataProviderFactory;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.sdk.handler.CarHistoryReceivedCallback;
import com.pribevel.sdk.request.CarTypeNumberRequestModel;
import com.pribevel.sdk.response.BallModel;
import com.pribevel.sdk.response.BaseDataResponseBean;
import com.pribevel.sdk.response.CarCircleDetailModel;
import com.pribevel.sdk.response.CarCircleListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlanDetailFragment extends RecyclerBaseFragment implements CarHistoryReceivedCallback {

    private final static String KEY_CAR_TYPE_INFO_CODE = "KEY_CAR_TYPE_INFO_CODE";
    private final static String KEY_CAR_TYPE_CODE = "KEY_CAR_TYPE_CODE";

    CarCircleListModel carCircleListModel;

    /**
     * Synchronized because the SDK thread fills it while showPlanContent copies it on the main
     * thread.
     */
    private final List<UIPlanContentBean> plansTemp = Collections.synchronizedList(new ArrayList<>()); // 获取来的内容数据

    String carTypeInfoCode = ""; // 车型
    String carTypeCode = "";

    private UIPlanCglBean planCglBean = new UIPlanCglBean();
    private UIPlanContentYCBean planContentYCBean = new UIPlanContentYCBean();

    /**
     * The codes go into the fragment arguments so they are restored when the system re-creates the
     * fragment.
     */
    public static PlanDetailFragment newInstance(String carTypeInfoCode, String carTypeCode) {
        Bundle args = new Bundle();
        args.putString(KEY_CAR_TYPE_INFO_CODE, carTypeInfoCode);
        args.putString(KEY_CAR_TYPE_CODE, carTypeCode);
        PlanDetailFragment fragment = new PlanDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if (null != bundle) {
            // Missing arguments leave both codes empty, and initData then loads nothing.
            carTypeInfoCode = bundle.getString(KEY_CAR_TYPE_INFO_CODE, "");
            carTypeCode = bundle.getString(KEY_CAR_TYPE_CODE, "");
        }

        DataProviderFactory.getProvider().registerCarHistoryReceivedCallback(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(ViewGroup view) {
        // Builds a one-column grid with sticky headers off; the fragment itself supplies the data
        // source, delegate and layout hooks.
        tableView = (SLTableView) new SLTableView.Builder(context)
                .setTableViewDataSource(this)
                .setTableViewDelegate(this)
                .setTableViewLayoutManagerExpand(this)
                .showStickyHeader(false)
                .setBgColor(context.getResources().getColor(R.color.color_bg))
                .setLayoutManager(new GridLayoutManager(context, 1))
                .build();

        view.addView(tableView);

        //解决闪屏问题
        tableView.getItemAnimator().setChangeDuration(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DataProviderFactory.getProvider().unRegisterCarHistoryReceivedCallback(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        GPCApplication.sdkIO(()->{
            // A request is only made when both codes are present.
            if (!TextUtils.isEmpty(carTypeCode) && !TextUtils.isEmpty(carTypeInfoCode)) {
                CarTypeNumberRequestModel model = new CarTypeNumberRequestModel();
                model.setVip(CacheUtil.isVip())
                        .setCarTypeInfoCode(carTypeInfoCode)
                        .setCarTypeCode(carTypeCode);

                BaseDataResponseBean<CarCircleListModel> data = DataProviderFactory.getProvider().loadCarCircle(model);

                if (data.isOk()) {
                    carCircleListModel = data.getData();
                    planCglBean = new UIPlanCglBean();
                    planCglBean.setMaxRightCount(carCircleListModel.getMaxRightCount())
                            .setMaxWrongCount(carCircleListModel.getMaxWrongCount())
                            .setWinRate(carCircleListModel.getWinRate())
                            .setSubtermlist(carCircleListModel.getSubtermlist());

                    planContentYCBean = new UIPlanContentYCBean();
                    // The term range is built as "第" plus start, a dash and end; for example,
                    // start 10 and end 12 give "第10-12". The detail items below use the same
                    // format.
                    planContentYCBean.setFromToTerm("第" + carCircleListModel.getYuceModel().getStartTerm() + "-" + carCircleListModel.getYuceModel().getEndTerm())
                            .setYuceCars(carCircleListModel.getYuceModel().getCarNum());

                    // Cleared before refilling so that a reload replaces the past items instead of
                    // appending to them.
                    plansTemp.clear();

                    for (CarCircleDetailModel model1 : carCircleListModel.getCardetails()) {
                        UIPlanContentBean item = new UIPlanContentBean();
                        item.setRight(model1.isRight())
                                .setFromToTerm("第" + model1.getStartTerm() + "-" + model1.getEndTerm())
                                .setRightCars(model1.getCars())
                                .setRightNumber("" + model1.getRightNo())
                                .setRightTerm(model1.getRightTerm())
                                .setYuceCars(model1.getCarNum());

                        plansTemp.add(item);
                    }
                    // Called from the SDK thread; showPlanContent posts its own work to the main
                    // thread.
                    showPlanContent();

                } else {
                    // On failure only a message is shown; the beans and items from any earlier
                    // load stay and are still displayed.
                    GPCApplication.mainThread(() -> {
                        Toast.makeText(GPCApplication.getContext(), data.getResmsg(), Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws whatever data is already held each time the fragment resumes, without a new
        // request.
        GPCApplication.sdkIO(()->{
            showPlanContent();
        });

    }

    public void showPlanContent() {
        GPCApplication.mainThread(() -> {
            // Section 0 holds the summary, section 1 the current prediction and section 2 the past
            // items.
            dataLists.clear();
            dataLists.add(Arrays.asList(planCglBean));
            dataLists.add(Arrays.asList(planContentYCBean));
            // A copy is handed to the table so later changes to plansTemp on the SDK thread do not
            // alter the list the table is drawing.
            List<UIPlanContentBean> plansTempList = new ArrayList<>(plansTemp);
            dataLists.add(plansTempList);

            if (tableView != null) {
                tableView.notifyDataSetChanged();
            }

        });
    }


    /**
     * Left empty so items get no extra spacing.
     */
    @Override
    public void getItemOffsets(Rect outRect, SLIndexPath indexPath) {

    }

    @Override
    public int gridSpanSizeOfIndexPath(SLIndexPath indexPath) {
        // Each item spans the single column.
        return 1;
    }

    @Override
    public int layoutId() {
        return R.layout.view_fragment_public;
    }

    @Override
    public void onCarHistoryReceived(BallModel carType) {
        initData();
    }

    /**
     * ASYNC delivery runs this off the posting thread; initData then moves the load onto the SDK
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCarTypeConfigChanged(GPCPlanConfigAc.CarTypeConfigIsChanged isChangedE) {
        if (carTypeCode.equals(isChangedE.getCarTypeCode())
            && carTypeInfoCode.equals(isChangedE.getCarTypeInfoCode())) {
            initData();
        }
    }
}
