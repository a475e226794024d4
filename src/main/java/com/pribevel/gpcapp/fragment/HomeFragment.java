/*
 * Drives a home screen laid out as four table sections: a draw/countdown card, a button row, a
 * list of prediction entries and a caution line. initData rebuilds these sections and then fetches
 * the selected car types on the SDK IO thread. loadDataIfNeed then loads circle data for the
 * current page of up to eight car types and posts filtered results back to the main thread.
 * Provider timer ticks rewrite the top card, while history pushes and EventBus events trigger
 * reloads. lookIndex pages through car types, and redirecting blocks repeated navigation until
 * onResume clears it.
 */
package com.pribevel.gpcapp.fragment;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.shanlin.library.sltableview.SLIndexPath;
import com.shanlin.library.sltableview.SLTableView;
import com.pribevel.common.utils.TextUtil;
import com.pribevel.gpcapp.GPCMainAc;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.activity.lottery.GPCChooseLotteryAc;
import com.pribevel.gpcapp.activity.lottery.GPCPlanConfigAc;
import com.pribevel.gpcapp.activity.me.GPCOrderStatusAc;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.base.RecyclerBaseFragment;
import com.pribevel.gpcapp.bean.ui.UIBaseBean;
import com.pribevel.gpcapp.bean.ui.UIHomeButtonListBean;
import com.pribevel.gpcapp.bean.ui.UIHomeCglBean;
import com.pribevel.gpcapp.bean.ui.UIHomeTopDsqBean;
import com.pribevel.gpcapp.bean.ui.UITextBean;
import com.pribevel.gpcapp.dataprovider.DataProviderFactory;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.gpcapp.utils.Mp3Util;
import com.pribevel.gpcapp.utils.NavigateUtil;
import com.pribevel.sdk.handler.CarHistoryReceivedCallback;
import com.pribevel.sdk.handler.CarTimerCallback;
import com.pribevel.sdk.request.CarTypeNumberRequestModel;
import com.pribevel.sdk.response.BallModel;
import com.pribevel.sdk.response.BaseDataResponseBean;
import com.pribevel.sdk.response.CarCircleListModel;
import com.pribevel.sdk.response.CarTimerModel;
import com.pribevel.sdk.response.CarTypeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends RecyclerBaseFragment implements CarHistoryReceivedCallback,CarTimerCallback {

    /**
     * Page size used by getCurrentPageCartypes, so one page shows at most eight car types.
     */
    private static final int LOOK_COUNT = 8;
    /**
     * The same list instance is placed in dataLists as section 2 and is refilled in place on the
     * main thread, so reassigning this field would detach it from the table.
     */
    private final List<UIHomeCglBean> cglBeans = new ArrayList<>();
    /**
     * Recreated by each initData and read from main-thread lambdas; the top-card helpers mutate
     * whatever instance is current.
     */
    private volatile UIHomeTopDsqBean uiHomeTopDsqBean;
    /**
     * Page counter that the switch button increments without bound and initData resets to 0;
     * getCurrentPageCartypes wraps it with a modulo.
     */
    private final AtomicInteger lookIndex = new AtomicInteger(0);
    /**
     * While true, the table's touch listener swallows every touch.
     */
    AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Set by the first navigation click and cleared in onResume, so a quick double tap opens only
     * one screen.
     */
    AtomicBoolean redirecting = new AtomicBoolean(false);
    /**
     * Replaced by the initData response or a selection event, and read on the IO thread by
     * loadDataIfNeed.
     */
    private List<CarTypeModel> carTypes = new ArrayList<>();
    Dialog noVipNotUpdateDataDialog;

    @Override
    public int layoutId() {
        return R.layout.view_fragment_home;
    }

    @Override
    public void initView(ViewGroup view) {
        tableView = new SLTableView.Builder(context)
                .setTableViewDataSource(this)
                .setTableViewDelegate(this)
                .setTableViewLayoutManagerExpand(this)
                .showStickyHeader(true)
                .setAutoAddEmptyGridItem(false)
                .setBgColor(context.getResources().getColor(R.color.color_bg))
                .setLayoutManager(new GridLayoutManager(context, 1)).build();
        tableView.setNestedScrollingEnabled(false);
        // A zero change duration makes the per-tick notifyDataSetChanged(0, 0) update the top card
        // at once instead of animating it.
        tableView.getItemAnimator().setChangeDuration(0);
        view.addView(tableView);
        // Returning true consumes the event, which blocks scrolling and taps while refreshing is
        // set.
        tableView.setOnTouchListener((v, event) -> {
            return refreshing.get();
        });
    }

    @Override
    public boolean useRefreshTable() {
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, SLIndexPath indexPath) {
    }

    @Override
    public int gridSpanSizeOfIndexPath(SLIndexPath indexPath) {
        return 1;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // These callbacks and the EventBus registration live from onCreate to onDestroy, longer
        // than the view, which is why onTicket checks isAdded.
        DataProviderFactory.getProvider().registerCarHistoryReceivedCallback(this);
        DataProviderFactory.getProvider().registerCarTimerCallback(this);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLotteryChanged(GPCChooseLotteryAc.LotteryChangedData lottery) {
        // setLottery runs on the SDK IO thread; the toolbar update and initData must follow on the
        // main thread, hence the nested post.
        GPCApplication.sdkIO(() -> {
            DataProviderFactory.getProvider().setLottery(CacheUtil.getCurrenLottery().getCode());
            GPCApplication.mainThread(() -> {
                final FragmentActivity activity = getActivity();
                if (activity != null && activity instanceof GPCMainAc) {
                    ((GPCMainAc) activity).updateToolbarTitle();
                }
                initData();
            });
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedCarTypeChanged(List<CarTypeModel> car) {
        // lookIndex is not reset here, so the current index is wrapped against the size of the new
        // list.
        carTypes = car;
        loadDataIfNeed();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCarTypeConfigChanged(GPCPlanConfigAc.CarTypeConfigIsChanged car) {
        loadDataIfNeed();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onBuyVipSuccess(GPCOrderStatusAc.BuyVipSuccess buyVipSuccess) {
        loadDataIfNeed();
    }


    private String getDefaultCars() {
        // Placeholder number string built by TextUtil.repeat from the lottery's draw-number count.
        return TextUtil.repeat(",", CacheUtil.getCurrenLottery().getKaijiangNumberCount());
    }

    /**
     * Writes placeholders into the current top-card bean, so it needs that bean to exist already.
     */
    private void setDefaultHomeTopDsqBean() {
        uiHomeTopDsqBean.setCars(getDefaultCars());
        uiHomeTopDsqBean.setCurrentTerm("--");
        uiHomeTopDsqBean.setTime("");
        uiHomeTopDsqBean.setNextTerm("--");
    }

    /**
     * Section order matters: onTicket refreshes row 0 of section 0, and onCellViewClick treats
     * section 1 as buttons and section 2 as the entries list.
     */
    @Override
    public void initData() {
        lookIndex.set(0);
        dataLists.clear();

        List<UIBaseBean> dsqs = new ArrayList<>();
        uiHomeTopDsqBean = new UIHomeTopDsqBean();
        setDefaultHomeTopDsqBean();
        dsqs.add(uiHomeTopDsqBean);
        dataLists.add(dsqs);

        List<UIBaseBean> buttons = new ArrayList<>();
        buttons.add(new UIHomeButtonListBean());
        dataLists.add(buttons);

        // Added by reference, so previously loaded entries stay visible until the next non-empty
        // load replaces them.
        dataLists.add(cglBeans);

        List<UIBaseBean> textBeans = new ArrayList<>();
        textBeans.add(new UITextBean().setText("小心参考, 理性投资."));
        dataLists.add(textBeans);

        tableView.notifyDataSetChanged();

        GPCApplication.sdkIO(() -> {
            final BaseDataResponseBean response =
                    DataProviderFactory.getProvider().selectedCarType(CacheUtil.isVip());
            // On failure the server message is shown as a toast and carTypes keeps its previous
            // value.
            if (!response.isOk()) {
                Log.e("e", "", response.getCause());
                GPCApplication.mainThread(() -> Toast.makeText(
                        GPCApplication.getContext(),
                        response.getResmsg(), Toast.LENGTH_SHORT
                ).show());
            } else {
                carTypes = (List<CarTypeModel>) response.getData();
                loadDataIfNeed();
            }
        });
    }

    /**
     * Runs entirely on the IO thread and loads car types one after another. After each success it
     * publishes a copy of everything gathered so far, so eight car types yield up to eight UI
     * updates holding one to eight entries. A failed request is logged and skipped.
     */
    private void loadDataIfNeed() {

        GPCApplication.sdkIO(() -> {
            DataProviderFactory.getProvider().getCarHisotry(0);
            List<UIHomeCglBean> beans = new ArrayList<>();
            // The page is taken once at the start, so a lookIndex change mid-loop affects only the
            // next call.
            List<CarTypeModel> carTypeModels = getCurrentPageCartypes(lookIndex.get());
            for (int i = 0; i < carTypeModels.size(); i++) {

                CarTypeModel baseCarTypeModel = carTypeModels.get(i);
                CarTypeNumberRequestModel numberRequestModel = new CarTypeNumberRequestModel();
                numberRequestModel.setVip(CacheUtil.isVip());
                numberRequestModel.setCarTypeInfoCode(baseCarTypeModel.getCarTypeInfoCode());
                numberRequestModel.setCarTypeCode(baseCarTypeModel.getCarTypeCode());


                final BaseDataResponseBean<CarCircleListModel> dataResponseBean =
                        DataProviderFactory.getProvider().loadCarCircle(numberRequestModel);
                if (dataResponseBean.isOk()) {
                    final UIHomeCglBean bean = new UIHomeCglBean();
                    beans.add(bean);
                    final CarCircleListModel data = dataResponseBean.getData();
                    bean.setCarTypeCode(data.getCarTypeCode());
                    bean.setCarTypeInfoCode(data.getCarTypeInfoCode());
                    bean.setFromToTerm("第" + data.getStartTerm() + "-" + data.getEndTerm());
                    bean.setName(data.getCarTypeInfoName() + "-" + data.getCarTypeName());
                    bean.setSuccessRate(data.getWinRate());
                    bean.setYuceCars(data.getYuceModel() == null ? "" : data.getYuceModel().getCarNum());
                    // A fresh copy is passed so later additions on the IO thread never touch the
                    // list the main thread iterates.
                    notifyUIHomeCglBeanChange(new ArrayList<>(beans));
                } else {
                    dataResponseBean.getCause().printStackTrace();
                }
            }
        });
    }

    /**
     * An empty result is ignored and the old entries stay; otherwise cglBeans is replaced by the
     * entries whose success rate is non-empty.
     */
    private void notifyUIHomeCglBeanChange(List<UIHomeCglBean> beans) {
        GPCApplication.mainThread(() -> {
            if (beans.size() == 0) {
                return;
            }
            cglBeans.clear();
            for (int i = 0; i < beans.size(); i++) {
                UIHomeCglBean bean = beans.get(i);
                if (!TextUtils.isEmpty(bean.getSuccessRate())) {
                    cglBeans.add(bean);
                }
            }
            tableView.notifyDataSetChanged();
        });
    }

    /**
     * Page count is the ceiling of size/8, and index is wrapped modulo that count. With 20 types
     * there are 3 pages: index 4 maps to page 1 (items 8–15), and index 2 maps to items 16–19
     * because end is capped at 20.
     */
    public List<CarTypeModel> getCurrentPageCartypes(int index) {
        // no car types means no pages
        if (carTypes.isEmpty()) {
            return new ArrayList<>();
        }
        final int i = index % (carTypes.size() / LOOK_COUNT + (carTypes.size() % LOOK_COUNT > 0 ? 1 : 0));
        final int end = Math.min(carTypes.size(), (i + 1) * LOOK_COUNT);
        // This local list shadows the field, so the field is read through this.carTypes below.
        final List<CarTypeModel> carTypes = new ArrayList<>();
        for (int j = i * LOOK_COUNT; j < end; j++) {
            carTypes.add(this.carTypes.get(j));
        }
        return carTypes;
    }

    @Override
    public void onCellViewClick(View view, SLIndexPath indexPath, Object tag) {
        super.onCellViewClick(view, indexPath, tag);
        if (indexPath.getSection() == 1) {
            int type = (Integer) tag;
            switch (type) {
                case 1:
                    if (!redirecting.getAndSet(true)) {
                        NavigateUtil.goShopActiviey(context);
                    }

                    break;
                case 2:
                    if (!redirecting.getAndSet(true)) {
                        NavigateUtil.goEditPlanActivity(context);
                    }
                    break;
                case 3:
                    if (!redirecting.getAndSet(true)) {
                        NavigateUtil.goPlanDetailActivity(context);
                    }
                    break;
                case 4:
                    // The increment happens before the reload so loadDataIfNeed reads the next
                    // page; the toast appears before any data arrives.
                    lookIndex.incrementAndGet();
                    loadDataIfNeed();
                    Toast.makeText(GPCApplication.getContext(), "切换成功", Toast.LENGTH_SHORT).show();
                    break;
            }
        } else if (indexPath.getSection() == 2) {
            if (!redirecting.getAndSet(true)) {
                // Section 2 of dataLists is cglBeans, so the row indexes that list directly.
                UIHomeCglBean bean = (UIHomeCglBean) dataLists.get(indexPath.getSection()).get(indexPath.getRow());
                NavigateUtil.goPlanDetailActivity(context, bean.getCarTypeInfoCode(), bean.getCarTypeCode());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        DataProviderFactory.getProvider().unRegisterCarHistoryReceivedCallback(this);
        DataProviderFactory.getProvider().unRegisterCarTimerCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this screen re-enables navigation and requests fresh history.
        redirecting.set(false);
        GPCApplication.sdkIO(() -> DataProviderFactory.getProvider().getCarHisotry(0));
    }

    @Override
    public void onCarHistoryReceived(BallModel ballModel) {
        // Every history push reloads the entries for the current page.
        loadDataIfNeed();
    }

    @Override
    public void onTicket(CarTimerModel tick) {
        // Null ticks are dropped, and the UI is touched only while the fragment is attached. When
        // the shown numbers differ from the tick's last numbers and voice is on, it plays a sound
        // and may show the non-VIP dialog. The first real draw always differs from the comma
        // placeholder, so it triggers this.
        if (tick == null) {
            return;
        }
        GPCApplication.mainThread(() -> {
            if (getActivity() != null && isAdded()) {
                if (uiHomeTopDsqBean.getCars() != null && !uiHomeTopDsqBean.getCars().equals(tick.getLastnum())) {
                    if (CacheUtil.isEnableVoice()) {
                        Mp3Util.playMp3(GPCApplication.getContext());
                        showNovipDialog();
                    }
                }
                // With no last numbers the card goes back to placeholders but keeps the tick's
                // countdown time.
                if (TextUtils.isEmpty(tick.getLastnum())) {
                    setDefaultHomeTopDsqBean();
                    uiHomeTopDsqBean
                            .setTime(tick.getTime());

                } else {
                    uiHomeTopDsqBean
                            .setCars(tick.getLastnum())
                            .setCurrentTerm(tick.getLastterm())
                            .setSpecialCars(tick.getLastspecialnum())
                            .setTime(tick.getTime())
                            .setNextTerm(tick.getThisterm());
                }
                // Only row 0 of section 0, the top card, is redrawn.
                tableView.notifyDataSetChanged(0, 0);
            }
        });
    }

    /**
     * Only non-VIP users see the dialog. It is created once and reused, and dismiss before show
     * re-presents that single instance.
     */
    private void showNovipDialog() {
        if (!CacheUtil.isVip()) {
            if (noVipNotUpdateDataDialog == null) {
                noVipNotUpdateDataDialog = NavigateUtil.noVipNotUpdateDataDialog(context);
            }
            noVipNotUpdateDataDialog.dismiss();
            noVipNotUpdateDataDialog.show();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.enable_voice:
                boolean enable = CacheUtil.isEnableVoice();
                // The icon reflects the state after the toggle: voice on becomes off, so
                // disable_voice is shown.
                int icon = enable ? R.mipmap.disable_voice : R.mipmap.enable_voice;
                CacheUtil.setVoiceEnabled(!enable);
                item.setIcon(icon);
                return true;
            case R.id.menu_me:
                NavigateUtil.goMeActivity(getActivity());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_voice, menu);
        // Swaps the menu's icon to disable_voice when voice is off, matching the toggle in
        // onOptionsItemSelected.
        if (!CacheUtil.isEnableVoice()) {
            menu.findItem(R.id.enable_voice).setIcon(R.mipmap.disable_voice);
        }
    }
}
