/*
 * Builds a screen of lottery buttons grouped by lottery group, rendering the cached list first and
 * then a freshly fetched one. initData draws the cached data, fetches the list on a network
 * thread, and back on the main thread dismisses the progress dialog and either shows the error
 * message or redraws and caches the new list. processLotterys drops lotteries the data provider
 * rejects, then rebuilds every view on the main thread and records each button's bean in beanMap.
 * A tap marks one bean as selectedBean, and a later saveSelectedLottery call looks that code up in
 * the cached list and stores it as the current lottery.
 */
package com.pribevel.gpcapp.fragment.lottery;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pribevel.common.dialog.ProgressManager;
import com.pribevel.common.dialog.SLProgress;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.base.BaseFragment;
import com.pribevel.gpcapp.bean.ui.UIChooseLotteryBean;
import com.pribevel.gpcapp.dataprovider.DataProviderFactory;
import com.pribevel.gpcapp.http.HttpManager;
import com.pribevel.gpcapp.http.response.Lottery;
import com.pribevel.gpcapp.http.response.LotteryGroup;
import com.pribevel.gpcapp.http.response.LotteryListData;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.gpcapp.utils.ListUtil;
import com.pribevel.sdk.response.BaseDataResponseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseLotteryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shown as soon as the view is created and dismissed when the network response arrives,
     * whether or not it succeeded.
     */
    private SLProgress slProgress;

    ViewGroup rootContainer;

    /**
     * Links each rendered button to its bean; it is emptied and refilled on every redraw, and it
     * decides which clicked views count as lottery buttons.
     */
    Map<TextView, UIChooseLotteryBean> beanMap = new HashMap<>();

    /**
     * Stays null until the user taps a button, in which case saveSelectedLottery returns null.
     */
    UIChooseLotteryBean selectedBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_fragment_choose_lottery, container, false);

        rootContainer = view.findViewById(R.id.ll_lottery_root);

        initData();

        slProgress = ProgressManager.createSLProgress(getActivity());
        slProgress.show();
        return view;
    }

    public void initData() {
        // The cached list is drawn first so buttons appear before the network answers; a null
        // cache is ignored by processLotterys.
        processLotterys(CacheUtil.getLotteryList());

        GPCApplication.networkIO(()->{
            BaseDataResponseBean<LotteryListData> lotteries = HttpManager.getLotteryList();
            GPCApplication.mainThread(()->{
                slProgress.dismiss();
                if (!lotteries.isOk()) {
                    Toast.makeText(GPCApplication.getContext(), lotteries.getResmsg(), Toast.LENGTH_SHORT).show();
                } else {
                    processLotterys(lotteries.getData());
                    CacheUtil.setLotteryList(lotteries.getData());
                }
            });
        });


    }

    /**
     * Walks backwards so that removing index i never shifts an element not yet checked; with three
     * items, removing index 2 leaves indices 0 and 1 unchanged. The list passed in is changed in
     * place.
     */
    private void removeUnSupportLottery(LotteryListData data) {
        for (int i = data.getAqs().size() - 1; i >= 0; i--) {
            Lottery lottery = data.getAqs().get(i);

            BaseDataResponseBean<?> lotteryCode = DataProviderFactory.getProvider().isLotterySupport(lottery.getCode());
            if (!lotteryCode.isOk()) {
                data.getAqs().remove(i);
            }
        }
    }

    /**
     * Swaps both background and text colour so selected and unselected buttons differ in both.
     */
    private void setLotteryButtonSelected(TextView btn, boolean selected) {
        if (selected) {
            btn.setBackground(getResources().getDrawable(R.drawable.lottery_item_selected_bg));
            btn.setTextColor(getResources().getColor(R.color.color_white));
        } else {
            btn.setBackground(getResources().getDrawable(R.drawable.lottery_item_bg));
            btn.setTextColor(getResources().getColor(R.color.color_text_grey_dark));
        }
    }

    private void clearAllSelected() {
        for (TextView tv : beanMap.keySet()) {
            setLotteryButtonSelected(tv, false);
        }
    }

    /**
     * View work is posted to the main thread and abandoned if the fragment is no longer attached
     * to an activity.
     */
    private void processLotterys(LotteryListData data) {
        if (data == null) {
            return;
        }
        removeUnSupportLottery(data);
        GPCApplication.mainThread(() -> {

            if (getActivity() == null || !isAdded()) {
                return;
            }

            beanMap.clear();
            rootContainer.removeAllViews();
            // The lottery with code "2000" is given a new group with id -1 and display order -1,
            // inserted at the front of the groups, so it is drawn first under its own heading.
            Lottery mainLottery = ListUtil.find(data.getAqs(), v->{return v.getCode().equals("2000");});
            if (mainLottery != null) {
                // 添加主彩种
                LotteryGroup mainLotteyGroup = new LotteryGroup();
                mainLotteyGroup.setId(-1);
                mainLotteyGroup.setName("主彩种");
                mainLotteyGroup.setDisplayorder(-1);

                data.getGroups().add(0, mainLotteyGroup);

                mainLottery.setLotteryGroupId(-1);
            }

            List<LotteryGroup> groups = data.getGroups();
            List<Lottery> aqLotteries = data.getAqs();


            // Each group gets its own inflated container, and groups with no matching lotteries
            // are skipped so no empty heading appears.
            for (LotteryGroup group : groups) {
                final LotteryGroup finalGroup = group;
                List<Lottery> lotteries = ListUtil.findAll(aqLotteries, v -> {
                    return v.getLotteryGroupId() == finalGroup.getId();
                });

                if (lotteries.size() == 0) {
                    continue;
                }

                ViewGroup innerContainer = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.view_cell_choose_lottery_group, rootContainer, false);
                ViewGroup innerfl = innerContainer.findViewById(R.id.fl_lottery_container);


                rootContainer.addView(innerContainer);

                for (Lottery lottery : lotteries) {
                    View lotteryContainer = getActivity().getLayoutInflater().inflate(R.layout.view_cell_choose_lottery, innerfl, false);
                    innerfl.addView(lotteryContainer);

                    TextView btnLotteryName = lotteryContainer.findViewById(R.id.btnLottery);

                    // The initial highlight comes from the cached current lottery, compared by
                    // code.
                    boolean isSelectd = lottery.getCode().equals(CacheUtil.getCurrenLottery().getCode());

                    UIChooseLotteryBean chooseBean = new UIChooseLotteryBean()
                            .setGroupId(group.getId())
                            .setGroupName(group.getName())
                            .setLotteryCode(lottery.getCode())
                            .setLotteryName(lottery.getName())
                            .setSelected(isSelectd);

                    beanMap.put(btnLotteryName, chooseBean);

                    btnLotteryName.setText(chooseBean.getLotteryName());
                    setLotteryButtonSelected(btnLotteryName, chooseBean.isSelected());
                    btnLotteryName.setOnClickListener(this);
                }
            }
        });
    }

    /**
     * Views not in beanMap are ignored. Otherwise every button is unhighlighted before the tapped
     * one is highlighted, so only one button looks selected.
     */
    public void onLotteryButtonClick(View lotteryBtn) {
        if (beanMap.containsKey(lotteryBtn)) {
            clearAllSelected();
            UIChooseLotteryBean chooseBean = beanMap.get(lotteryBtn);
            chooseBean.setSelected(true);

            selectedBean = chooseBean;
            setLotteryButtonSelected((TextView) lotteryBtn, true);
        }
    }


    /**
     * Returns null when nothing was tapped, when the tapped code equals the current lottery, or
     * when no list is cached. Otherwise it stores and returns the cached lottery with the tapped
     * code.
     */
    public Lottery saveSelectedLottery() {
        if (selectedBean != null && !selectedBean.getLotteryCode().equals(CacheUtil.getCurrenLottery().getCode())) {
            LotteryListData lotteryListData = CacheUtil.getLotteryList();
            if (lotteryListData != null) {
                Lottery currentLottery = ListUtil.find(lotteryListData.getAqs(), v ->selectedBean.getLotteryCode().equals(v.getCode()) );
                CacheUtil.setCurrentLottery(currentLottery);
                return currentLottery;
            }

        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // Every lottery button is inflated from the same cell layout, so all of them share this
        // id.
        if (v.getId() == R.id.btnLottery) {
            onLotteryButtonClick(v);
        }
    }
}
