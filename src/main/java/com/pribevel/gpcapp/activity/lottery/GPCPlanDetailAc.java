/*
 * Shows plan details as a tab pager with one PlanDetailFragment per car type, with a draw timer
 * panel above it. initData loads the car types on the IO thread and initPager builds the adapter
 * and tabs on the main thread. The start page is the type named in the intent if present,
 * otherwise the first tab. onTicket refreshes the top panel from timer data, and a
 * CurrentCarTypeChanged event scrolls to the matching tab. Menu items open the config or
 * choose-plan screens, guarded by the redirecting flag, and non-VIP users see a dialog on create
 * and on every resume.
 */
package com.pribevel.gpcapp.activity.lottery;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.astuetz.PagerSlidingTabStrip;
import com.pribevel.common.utils.TextUtil;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.base.BaseToolbarActivity;
import com.pribevel.gpcapp.bean.ui.UIHomeTopDsqBean;
import com.pribevel.gpcapp.dataprovider.DataProviderFactory;
import com.pribevel.gpcapp.fragment.cell.UIHomeDsqCell;
import com.pribevel.gpcapp.fragment.lottery.PlanDetailFragment;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.gpcapp.utils.NavigateUtil;
import com.pribevel.gpcapp.utils.QMUIDisplayHelper;
import com.pribevel.gpcapp.utils.QMUIStatusBarHelper;
import com.pribevel.sdk.handler.CarTimerCallback;
import com.pribevel.sdk.response.BaseDataResponseBean;
import com.pribevel.sdk.response.CarCircleListModel;
import com.pribevel.sdk.response.CarTimerModel;
import com.pribevel.sdk.response.CarTypeModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GPCPlanDetailAc extends BaseToolbarActivity implements ViewPager.OnPageChangeListener, CarTimerCallback {
    /**
     * Intent extra names for the car type to open first. If either is empty or not in the loaded
     * list, the first tab is used.
     */
    public static final String KEY_CAR_TYPE_INFO_CODE = "KEY_CAR_TYPE_INFO_CODE";
    public static final String KEY_CAR_TYPE_CODE = "KEY_CAR_TYPE_CODE";

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.home_top_dsq)
    ViewGroup home_top_dsq_container;
    @BindView(R.id.topPanel)
    ViewGroup topPanel;

    Unbinder unbinder;

    UIHomeTopDsqBean topDsqBean;
    UIHomeDsqCell topDsqCell;

    /**
     * Replaced by initData once the types load. The adapter, tab titles and findIndex all read
     * this list, so it is indexed by page position.
     */
    List<CarTypeModel> carTypes = new ArrayList<>();
    /**
     * The type behind the visible page, which the config menu item passes on. It stays null until
     * a page is chosen.
     */
    CarTypeModel currentCarType;
    List<CarCircleListModel> carCircles = new ArrayList<>();

    PlanDetailAdapter planDetailAdapter;

    /**
     * Consumed by initPager on first setup and then set to null, so later refreshes don't jump
     * back.
     */
    String carTypeInfoCode = "";
    String carTypeCode = "";
    Dialog noVipNotUpdateDataDialog;
    /**
     * Set when a menu item starts another screen and cleared in onResume, so repeated taps before
     * the screen changes launch only one activity.
     */
    AtomicBoolean redirecting = new AtomicBoolean(false);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpc_ac_plan_detail);

        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            this.carTypeInfoCode = intent.getStringExtra(KEY_CAR_TYPE_INFO_CODE);
            this.carTypeCode = intent.getStringExtra(KEY_CAR_TYPE_CODE);
        }

        initToolbar(R.string.string_plan_info);
        initTopDsq();
        initData();

        resizeViewPager();
        showNovipDialog();

        final GPCPlanDetailAc that = this;
        // Registered on the IO thread; onDestroy unregisters it on that thread too, so never before.
        GPCApplication.sdkIO(() -> DataProviderFactory.getProvider().registerCarTimerCallback(that));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.redirecting.set(false);
        showNovipDialog();
    }

    // Lets the pager fill the screen below the status bar and the top panel
    private void resizeViewPager() {
        DisplayMetrics dm = QMUIDisplayHelper.getDisplayMetrics(this);

        int statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(this);
        int screenHeight = dm.heightPixels;
        // The top panel's height is only known after layout, so the size is computed in the first
        // pre-draw pass, and the listener removes itself so this runs once. Example: a screen of
        // 1920, a status bar of 72 and a panel of 600 give a pager 1248 pixels tall.
        topPanel.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                topPanel.getViewTreeObserver().removeOnPreDrawListener(this);

                int topPanelHeight = topPanel.getMeasuredHeight();
                int pagerHeight = screenHeight - statusbarHeight - topPanelHeight;
                QMUIDisplayHelper.resizeView(pager, ViewGroup.LayoutParams.MATCH_PARENT, pagerHeight);

                return true;
            }
        });
    }

    private void initTopDsq() {
        topDsqBean = new UIHomeTopDsqBean();

        // One comma per drawn number, e.g. a count of 10 gives ten commas, as a placeholder until
        // the first onTicket delivers real numbers. The terms show "--" until then.
        String cars = TextUtil.repeat(",", CacheUtil.getCurrenLottery().getKaijiangNumberCount());
        topDsqBean.setCars(cars);
        topDsqBean.setSpecialCars("");
        topDsqBean.setCurrentTerm("--");
        topDsqBean.setTime("");
        topDsqBean.setNextTerm("--");

        topDsqCell = new UIHomeDsqCell(home_top_dsq_container);
        topDsqCell.updateWithBean(topDsqBean);
    }

    private void initData() {
        final GPCPlanDetailAc that = this;
        GPCApplication.sdkIO(() -> {
            // The VIP flag is passed to the provider along with the request.
            BaseDataResponseBean<List<CarTypeModel>> baseDataResponseBean = DataProviderFactory.getProvider().selectedCarType(CacheUtil.isVip());

            GPCApplication.mainThread(() -> {
                // Drops the result if the activity is closing.
                if (that.isFinishing()) {
                    return;
                }

                if (!baseDataResponseBean.isOk()) {
                    Toast.makeText(GPCApplication.getContext(), baseDataResponseBean.getResmsg(), Toast.LENGTH_SHORT).show();
                    return;
                }

                that.carTypes = baseDataResponseBean.getData();
                that.initPager();
            });
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unbinder.unbind();
        GPCApplication.sdkIO(() -> DataProviderFactory.getProvider().unRegisterCarTimerCallback(this));
        EventBus.getDefault().unregister(this);
    }

    private void initPager() {
        // pager is null after unbind, which happens when the load finishes after onDestroy.
        if (pager == null) {
            return;
        }

        // The first non-empty load builds the adapter and tabs; later loads only refresh the tab
        // strip. An empty list builds nothing.
        if (this.pager.getAdapter() == null && this.carTypes.size() > 0) {
            this.planDetailAdapter = new PlanDetailAdapter(getSupportFragmentManager());
            this.pager.setAdapter(planDetailAdapter);

            this.tabs.setIndicatorColor(getResources().getColor(R.color.theme2_yellow));
            this.tabs.setViewPager(pager);
            this.tabs.setOnPageChangeListener(this);
            this.tabs.setTextColor(getResources().getColor(R.color.color_text));
            this.tabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.dimen_text_content));

            // Without a usable requested type, the first type becomes current and page 0 is
            // selected by hand so the title is set.
            if (TextUtils.isEmpty(carTypeCode) || TextUtils.isEmpty(carTypeInfoCode) || findIndex(carTypeInfoCode, carTypeCode) < 0) {
                if (currentCarType == null) {
                    currentCarType = carTypes.get(0);
                }
                onPageSelected(0);
            } else {
                tabScrollTo(carTypeInfoCode, carTypeCode);
                // Cleared so the requested type is applied only once.
                carTypeCode = null;
                carTypeInfoCode = null;
            }
        } else if (this.carTypes.size() > 0) {
            if (currentCarType == null) {
                currentCarType = carTypes.get(0);
            }
            this.tabs.notifyDataSetChanged();
        }
    }

    private void tabScrollTo(String carTypeInfoCode, String carTypeCode) {
        // Posted to the UI thread because the EventBus subscriber calls this from a background
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int index = findIndex(carTypeInfoCode, carTypeCode);
                if (index >= 0) {
                    currentCarType = carTypes.get(index);
                    pager.setCurrentItem(index, true);
                    // Called directly, so currentCarType and the title are set here as well, not
                    // only through the pager's listener.
                    onPageSelected(index);
                }
            }
        });
    }

    /**
     * Linear search that matches both codes, ignoring case. Returns -1 when nothing matches or the
     * list is empty.
     */
    private int findIndex(String carTypeInfoCode, String carTypeCode) {
        int index = -1;
        for (int i = 0; i < carTypes.size(); i++) {
            CarTypeModel carTypeModel = carTypes.get(i);
            if (carTypeModel.getCarTypeInfoCode().equalsIgnoreCase(carTypeInfoCode) &&
                    carTypeModel.getCarTypeCode().equalsIgnoreCase(carTypeCode)) {
                return i;
            }
        }

        return index;
    }

    /**
     * Fragments are held weakly, keyed by info code and type code joined with "#", e.g. "A#B".
     * getItem reuses a fragment that is still alive and makes a new one otherwise.
     */
    private class PlanDetailAdapter extends FragmentStatePagerAdapter {
        private final HashMap<String, WeakReference<PlanDetailFragment>> fragmentMapCache = new HashMap<>();

        public PlanDetailAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void notifyDataSetChanged() {
            clearAdapter();
            super.notifyDataSetChanged();
        }

        public void clearAdapter() {
            fragmentMapCache.clear();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String tabName = GPCPlanDetailAc.this.carTypes.get(position).getCarTypeName();
            // An empty or null name gives an empty tab title.
            return TextUtils.isEmpty(tabName) ? "" : tabName;
        }

        @Override
        public Fragment getItem(int position) {
            CarTypeModel carTypeModel = GPCPlanDetailAc.this.carTypes.get(position);

            String key = carTypeModel.getCarTypeInfoCode() + "#" + carTypeModel.getCarTypeCode();
            WeakReference<PlanDetailFragment> weakReference = fragmentMapCache.get(key);
            if (weakReference == null || weakReference.get() == null) {
                PlanDetailFragment planDetailFragment = PlanDetailFragment.newInstance(carTypeModel.getCarTypeInfoCode(), carTypeModel.getCarTypeCode());

                weakReference = new WeakReference<>(planDetailFragment);
                fragmentMapCache.put(key, weakReference);
            }

            return weakReference.get();
        }

        @Override
        public int getCount() {
            return GPCPlanDetailAc.this.carTypes.size();
        }
    }

    private void showNovipDialog() {
        if (CacheUtil.isVip()) {
            return;
        }

        if (noVipNotUpdateDataDialog == null) {
            noVipNotUpdateDataDialog = NavigateUtil.noVipNotUpdateDataDialog(this);
        }
        noVipNotUpdateDataDialog.dismiss();
        noVipNotUpdateDataDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_look_over_plan, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_change_function:
                // The config item needs a current type. Either item sets redirecting, so only the
                // first tap navigates until onResume resets it.
                if (currentCarType != null && !redirecting.getAndSet(true)) {
                    NavigateUtil.goPlanConfigActivity(GPCApplication.getContext(), currentCarType.getCarTypeInfoCode(), currentCarType.getCarTypeCode());
                }
                break;
            case R.id.menu_choose_plan:
                if (!redirecting.getAndSet(true)) {
                    NavigateUtil.goChoosePlanActivity(GPCApplication.getContext());
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTicket(CarTimerModel carTimerModel) {
        final GPCPlanDetailAc that = this;
        GPCApplication.mainThread(() -> {
            that.topDsqBean.setCars(carTimerModel.getLastnum()).
                    setCurrentTerm(carTimerModel.getLastterm()).
                    setTime(carTimerModel.getTime()).
                    setSpecialCars(carTimerModel.getLastspecialnum()).
                    setNextTerm(carTimerModel.getThisterm());
            that.topDsqCell.updateWithBean(that.topDsqBean);
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Ignores a position past the end of the list.
        if (position < carTypes.size()) {
            currentCarType = carTypes.get(position);
            setToolbarTitle(carTypes.get(position).getCarTypeInfoName());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * ASYNC delivery runs this on a background thread, and tabScrollTo moves the work to the UI
     * thread. Nothing happens if no loaded type matches.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onCurrentCarTypeChanged(GPCChoosePlanAc.CurrentCarTypeChanged carTypeChanged) {
        tabScrollTo(carTypeChanged.getCarType().getCarTypeInfoCode(), carTypeChanged.getCarType().getCarTypeCode());
    }
}
