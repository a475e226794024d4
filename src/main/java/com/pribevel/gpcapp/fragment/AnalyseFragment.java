/*
 * Shows one tab per analysis type fetched from the data provider, with a DataAnalyseChartFragment
 * in each tab, and lets the edit button open chart configuration for the selected type. initData
 * clears the tabs, fetches the type list through GPCApplication.sdkIO and passes the result to
 * showDataAnalyseType, which rebuilds the adapter on the main thread. initData runs when the view
 * is created, when a lottery-change event arrives, and on resume while the list is empty. The
 * adapter and openAnalyseConfigActivity both read dataAnalyseTypes. tempIndex follows the selected
 * page, showPager records whether tabs are installed, and redirecting allows one navigation until
 * the next onResume.
 */
package com.pribevel.gpcapp.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;
import com.pribevel.common.dialog.ProgressManager;
import com.pribevel.common.dialog.SLProgress;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.activity.lottery.GPCChooseLotteryAc;
import com.pribevel.gpcapp.application.DataAnalysePlan;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.base.BaseFragment;
import com.pribevel.gpcapp.dataprovider.DataProviderFactory;
import com.pribevel.gpcapp.fragment.analyse.DataAnalyseChartFragment;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.gpcapp.utils.NavigateUtil;
import com.pribevel.sdk.response.AnalyseGroupModel;
import com.pribevel.sdk.response.AnalyseQuotaModel;
import com.pribevel.sdk.response.AnalyseTypeModel;
import com.pribevel.sdk.response.BaseDataResponseBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnalyseFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private View rootView;
    /**
     * Filled only inside showDataAnalyseType's main-thread step, together with a new adapter. The
     * adapter's count, titles and fragments, and the edit action, all index into this list, so it
     * must only change in step with the adapter.
     */
    List<AnalyseTypeModel> dataAnalyseTypes = new ArrayList<>();
    /**
     * Set by the first navigation and cleared in onResume, so repeated taps before the next screen
     * appears open it once.
     */
    AtomicBoolean redirecting = new AtomicBoolean(false);

    private SLProgress slProgress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any load because the background step in initData dismisses it.
        slProgress = ProgressManager.createSLProgress(getActivity());
        slProgress.setLabel("正在加载数据...");
        setHasOptionsMenu(true);
        // Paired with the unregister in onDestroy, so a lottery change reloads the types for as
        // long as the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on a background thread; initData does its view work through
     * GPCApplication.mainThread, so it can be called from here.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLotteryChanged(GPCChooseLotteryAc.LotteryChangedData data) {
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the edit action after any pause, such as leaving for the configuration screen.
        redirecting.set(false);
        // initData empties the list before fetching, so a failed request leaves it empty and the
        // next resume retries the load.
        if (dataAnalyseTypes.size() == 0) {
            initData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_fragment_data_analyse, container, false);
        tabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.fxtabs);
        pager = (ViewPager) rootView.findViewById(R.id.fxpager);
        ib_edit = (ImageButton) rootView.findViewById(R.id.ib_edit);
        ib_edit.setOnClickListener(this);
        // On first show the list is still empty when onResume runs, because the fetch is
        // asynchronous, so onResume starts a second load and each load rebuilds the tabs.
        initData();
        return rootView;
    }

    /**
     * True once an adapter is installed, even an empty one, and false when null data hides the
     * tabs.
     */
    private AtomicBoolean showPager = new AtomicBoolean(false);
    PagerSlidingTabStrip tabs;
    ViewPager pager;
    ImageButton ib_edit;

    private void initData() {
        // The rebuilt adapter starts on its first page, so the remembered selection goes back to
        // 0.
        tempIndex.set(0);
        // The clearing step installs an empty adapter and empties dataAnalyseTypes, so the old
        // tabs are gone while the request runs.
        GPCApplication.mainThread(() -> {
            //清空数据
            showDataAnalyseType(new ArrayList<>());
            //获取数据
            GPCApplication.sdkIO(() -> {
                BaseDataResponseBean<List<AnalyseTypeModel>> reply = DataProviderFactory.getProvider().getAnalyseTypeList();
                // Dismissed on both outcomes, before the result is handled.
                GPCApplication.mainThread(() -> slProgress.dismiss());
                // On failure the tabs stay empty and showPager stays true from the clearing step;
                // only a toast reports the message.
                if (!reply.isOk()) {
                    GPCApplication.mainThread(() -> Toast.makeText(GPCApplication.getContext(), reply.getResmsg(), Toast.LENGTH_SHORT).show());
                } else {
                    // A null list hides the tabs and pager; an empty list shows no tabs.
                    showDataAnalyseType(reply.getData());
                }
            });
        });
    }

    /**
     * The flag is set after the other checks, just before navigating, and stays true until the
     * next onResume.
     */
    public void openAnalyseConfigActivity() {
        if (!showPager.get())
            return;
        // A reload can shrink the list below the remembered index, hence the size check. For
        // example, index 2 needs at least 3 types.
        int currentIndex = tempIndex.get();
        if (dataAnalyseTypes.size() < currentIndex + 1)
            return;
        // The default plan built below needs the first group and that group's first quota, so a
        // type without them opens nothing.
        if (dataAnalyseTypes.get(currentIndex).getDataAnalyseGroups().size() <= 0)
            return;
        AnalyseGroupModel firstAnalyseGroup = dataAnalyseTypes.get(currentIndex).getDataAnalyseGroups().get(0);
        if (firstAnalyseGroup.getAnalyseQuotas().size() <= 0)
            return;
        // getAndSet checks and sets the flag in one step, so only one of two racing taps gets past
        // this point.
        if (redirecting.getAndSet(true))
            return;
        String dataAnalyseTypeCode = dataAnalyseTypes.get(currentIndex).getAnalyseTypeCode();
        // A cached plan for this type code is used if one exists; otherwise a default is built and
        // saved. Example: for type code T whose first group G has first quota Q, the default holds
        // T as type-info code, G's code as type code and Q's code as desc code, and is named "G
        // name - Q name".
        DataAnalysePlan dataAnalysePlan = CacheUtil.getDataAnalysePlan(dataAnalyseTypeCode);
        if (dataAnalysePlan == null) {
            dataAnalysePlan = new DataAnalysePlan();
            dataAnalysePlan.setDataAnalyseTypeInfoCode(dataAnalyseTypeCode);
            dataAnalysePlan.setDataAnalyseTypeCode(firstAnalyseGroup.getAnalyseGroupCode());
            dataAnalysePlan.setDataAnalyseDescCode(firstAnalyseGroup.getAnalyseQuotas().get(0).getAnalyseQuotaCode());
            dataAnalysePlan.setName(firstAnalyseGroup.getAnalyseGroupName() + " - " + firstAnalyseGroup.getAnalyseQuotas().get(0).getAnalyseQuotaName());
            CacheUtil.saveDataAnalysePlan(dataAnalysePlan);
        }
        // The screen receives the type's own code plus the plan's group and quota codes, whether
        // the plan was cached or just built.
        NavigateUtil.goAnalyseChartConfigActivity(getContext(),
                dataAnalyseTypeCode,
                dataAnalysePlan.getDataAnalyseTypeCode(),
                dataAnalysePlan.getDataAnalyseDescCode()
        );
    }


    /**
     * The update is dropped if the fragment has no activity or is not added, since the child
     * fragment manager and resources need an attached fragment.
     */
    private void showDataAnalyseType(List<AnalyseTypeModel> data1) {
        GPCApplication.mainThread(() -> {
            if (getActivity() == null || !isAdded())
                return;
            // Both views are shown first; the null branch hides them again.
            tabs.setVisibility(View.VISIBLE);
            pager.setVisibility(View.VISIBLE);
            if (data1 != null) {
                dataAnalyseTypes.clear();
                dataAnalyseTypes.addAll(data1);

                // A fresh adapter starts with an empty fragment cache and builds its child
                // fragments from the new list.
                DataAnalyseAdapter adapter = new DataAnalyseAdapter(getChildFragmentManager());
                pager.setAdapter(adapter);
                tabs.setIndicatorColor(getActivity().getResources().getColor(R.color.color_zise));
                tabs.setUnderlineColor(getActivity().getResources().getColor(R.color.color_bg));
                tabs.setViewPager(pager);
                // The strip passes page changes on to this listener, which keeps tempIndex current
                // through onPageSelected.
                tabs.setOnPageChangeListener(this);
                tabs.setTextColor(getActivity().getResources().getColor(R.color.color_text));
                tabs.setTextSize(getActivity().getResources().getDimensionPixelSize(R.dimen.dimen_text_content));
                // Through the override below, this also clears the adapter's fragment cache.
                pager.getAdapter().notifyDataSetChanged();
                showPager.set(true);
            } else {
                tabs.setVisibility(View.GONE);
                pager.setVisibility(View.GONE);
                showPager.set(false);
            }
        });
    }

    /**
     * Builds one chart fragment per entry of dataAnalyseTypes. It reads the outer list directly,
     * so its positions and count follow that list.
     */
    private class DataAnalyseAdapter extends FragmentStatePagerAdapter {

        /**
         * Keyed by analyse type code. Weak references let a fragment the pager has released be
         * collected, after which getItem builds a new one. Types that share a code share one
         * entry.
         */
        private final HashMap<String, WeakReference<DataAnalyseChartFragment>> fragmentMapCache = new HashMap<>();

        public DataAnalyseAdapter(FragmentManager fm) {
            super(fm);
        }


        /**
         * Dropping the cache first makes getItem build new fragments with arguments taken from the
         * current list.
         */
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
            AnalyseTypeModel type = dataAnalyseTypes.get(position);
            String name = type.getAnalyseTypeName();
            // Null or empty names give an empty title.
            if (TextUtils.isEmpty(name))
                return "";
            return name;
        }

        private String getKey(int position) {
            return dataAnalyseTypes.get(position).getAnalyseTypeCode();
        }

        @Override
        public Fragment getItem(int position) {
            String key = getKey(position);
            WeakReference<DataAnalyseChartFragment> fragmentWeakReference = fragmentMapCache.get(key);
            // A missing or collected entry leads to a new fragment whose arguments carry the
            // type's chart type, code and name.
            if (fragmentWeakReference == null || fragmentWeakReference.get() == null) {
                AnalyseTypeModel parent = dataAnalyseTypes.get(position);
                DataAnalyseChartFragment fragment = new DataAnalyseChartFragment();
                Bundle bundle = new Bundle();
                bundle.putString("KEY_dataAnalyseChartType", parent.getDataAnalyseChartType());
                bundle.putString("KEY_dataAnalyseTypeCode", parent.getAnalyseTypeCode());
                bundle.putString("KEY_dataAnalyseTypeName", parent.getAnalyseTypeName());
                // The first group and its first quota are passed only when the type has them.
                if (!parent.getDataAnalyseGroups().isEmpty() && !parent.getDataAnalyseGroups().get(0).getAnalyseQuotas().isEmpty()) {
                    bundle.putString("KEY_dataAnalyse_FirstGroupCode", parent.getDataAnalyseGroups().get(0).getAnalyseGroupCode());
                    bundle.putString("KEY_dataAnalyse_FirstGroupName", parent.getDataAnalyseGroups().get(0).getAnalyseGroupName());
                    bundle.putString("KEY_dataAnalyse_FirstQuotaCode", parent.getDataAnalyseGroups().get(0).getAnalyseQuotas().get(0).getAnalyseQuotaCode());
                    bundle.putString("KEY_dataAnalyse_FirstQuotaName", parent.getDataAnalyseGroups().get(0).getAnalyseQuotas().get(0).getAnalyseQuotaName());
                }
                fragment.setArguments(bundle);
                fragmentWeakReference = new WeakReference<>(fragment);
                fragmentMapCache.put(key, fragmentWeakReference);
            }
            return fragmentWeakReference.get();
        }


        @Override
        public int getCount() {
            return dataAnalyseTypes.size();
        }
    }

    /**
     * Index of the selected tab. onPageSelected writes it, initData resets it, and
     * openAnalyseConfigActivity reads it.
     */
    private AtomicInteger tempIndex = new AtomicInteger(0);

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        tempIndex.set(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_data_analyse, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items still fall through to the superclass result.
        if (item.getItemId() == R.id.menu_me) {
            // 跳转至"我的"页面
            NavigateUtil.goMeActivity(getActivity());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Does nothing while the tabs are hidden; openAnalyseConfigActivity applies the same check
        // and further ones.
        if (v.getId() == R.id.ib_edit) {
            if (!showPager.get())
                return;
            openAnalyseConfigActivity();
        }
    }
}
