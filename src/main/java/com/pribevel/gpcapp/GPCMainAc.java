/*
 * Main screen with three tabs in a ViewPager under a PagerSlidingTabStrip: home, analysis and
 * history, in that order. The selected index decides the toolbar's left icon, its title and what
 * tapping the icon does. initView first points the data provider at the cached user and lottery,
 * then builds the tabs. The screen also refreshes the title when EventBus reports a lottery
 * change, blocks repeated left-icon navigation until it resumes, and exits the process only on a
 * second back press within two seconds.
 */
package com.pribevel.gpcapp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.astuetz.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;
import com.pribevel.gpcapp.activity.lottery.GPCChooseLotteryAc;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.base.BaseFragment;
import com.pribevel.gpcapp.base.BaseFragmentActivity;
import com.pribevel.gpcapp.bean.ui.UIFragmentBaseBean;
import com.pribevel.gpcapp.dataprovider.DataProviderFactory;
import com.pribevel.gpcapp.fragment.AnalyseFragment;
import com.pribevel.gpcapp.fragment.HistoryFragment;
import com.pribevel.gpcapp.fragment.HomeFragment;
import com.pribevel.gpcapp.http.response.Lottery;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.gpcapp.utils.NavigateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GPCMainAc extends BaseFragmentActivity {

  @Override public void initData() {

  }
  
  /**
   * Every method reads mFragments directly, so the list must be filled before setAdapter is
   * called.
   */
  private class MainAdapter extends FragmentStatePagerAdapter {

    public MainAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return mFragments.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
      return mFragments.get(position).getFragment();
    }

    @Override
    public int getCount() {
      return mFragments.size();
    }
  }

  /**
   * Written by onPageSelected and initView, and read by updateToolbarTitle and
   * onToolbarLeftIconClicked to know which tab is showing.
   */
  AtomicInteger selectIndex = new AtomicInteger(0);
  /**
   * Set by the first left-icon tap and cleared in onResume, so further taps before returning to
   * this screen open nothing more.
   */
  AtomicBoolean redirecting = new AtomicBoolean(false);

  //记录退出时间
  long exitTime = 0;

  //Tab
  private PagerSlidingTabStrip pagerSlidingTabStrip;
  private ViewPager viewPager;

  /**
   * Order matters: index 0 alone gets the left icon and the "-授权版"/"-预览版" title, and index 1 is
   * cast to AnalyseFragment.
   */
  List<UIFragmentBaseBean> mFragments = new ArrayList<>();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered in onCreate and unregistered in onDestroy, so lottery-change events reach only a
    // live activity.
    EventBus.getDefault().register(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void initView() {
    DataProviderFactory.getProvider().init(GPCApplication.getContext());
    DataProviderFactory.getProvider().setUser(CacheUtil.username());
    // Expects a cached current lottery, since getCode is called on it directly, unlike in
    // updateToolbarTitle.
    DataProviderFactory.getProvider().setLottery(CacheUtil.getCurrenLottery().getCode());
    // fragments.
    mFragments.add(new UIFragmentBaseBean(getString(R.string.tabbar_home), new HomeFragment(), true,R.mipmap.changeapptype));
    mFragments.add(new UIFragmentBaseBean(getString(R.string.tabbar_data_analyse), new AnalyseFragment(), false));
    mFragments.add(new UIFragmentBaseBean(getString(R.string.tabbar_history), new HistoryFragment(), true));
    // tabs
    pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab);
    viewPager = (ViewPager) findViewById(R.id.pager);
    viewPager.setAdapter(new MainAdapter(getSupportFragmentManager()));

    pagerSlidingTabStrip.setTextColor(context.getResources().getColor(R.color.color_white));
    pagerSlidingTabStrip.setTabBackground(context.getResources().getColor(R.color.color_transparent));
    pagerSlidingTabStrip.setIndicatorColor(context.getResources().getColor(R.color.theme2_yellow));
    pagerSlidingTabStrip.setShouldExpand(true);
    pagerSlidingTabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp18));

    pagerSlidingTabStrip.setViewPager(viewPager);
    pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {

        // 更新Toolbar左侧图标
        GPCMainAc.this.invalidateOptionsMenu();
        UIFragmentBaseBean bean = mFragments.get(position);
        selectIndex.set(position);
        GPCMainAc.this.invalidateOptionsMenu();
        // Only the home page shows its icon; 0 clears the icon for every other page.
        if (position == 0) {
          setToolbarLeftIcon(bean.getLeftIcon());
        } else {
          setToolbarLeftIcon(0);
        }
        updateToolbarTitle();

      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });

    // ViewPager does not call onPageSelected for the first page, so the same setup is repeated
    // here for page 0.
    this.invalidateOptionsMenu();
    selectIndex.set(0);
    setToolbarLeftIcon(mFragments.get(0).getLeftIcon());
    updateToolbarTitle();
  }

  /**
   * ThreadMode.MAIN delivers the event on the UI thread, where the toolbar can be changed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onLotteryChanged(
      GPCChooseLotteryAc.LotteryChangedData data) {
    updateToolbarTitle();
  }

  @Override public int getLayoutId() {
    return R.layout.gpc_ac_main;
  }

  @Override public int getFragmentContainerId() {
    return R.id.frameLayout;
  }

  @Override public BaseFragment getStartFragment() {
    return null;
  }

  public void updateToolbarTitle() {
    int index = selectIndex.get();
    UIFragmentBaseBean bean = mFragments.get(index);
    // Example: on the home tab with a cached lottery whose name is N, a VIP user sees N + "-授权版"
    // and others see N + "-预览版". With no cached lottery, the tab's own title is used instead of N.
    if(index ==0){
      String applicationTitle = bean.getTitle();
      Lottery lottery = CacheUtil.getCurrenLottery();
      if(lottery!=null){
        applicationTitle = lottery.getName();
      }
      if(CacheUtil.isVip()){
        setToolbarTitle(applicationTitle+"-授权版");
      }else{
        setToolbarTitle(applicationTitle+"-预览版");
      }
    } else {
      setToolbarTitle(bean.getTitle());
    }
  }

  @Override
  public void onToolbarLeftIconClicked() {

    switch (selectIndex.get()) {
      case 0:
        // getAndSet returns the old value, so only the first tap since the last onResume
        // navigates.
        if (!redirecting.getAndSet(true)) {
          NavigateUtil.goChooseLotteryActivity(this);
        }
        break;
      case 1:
        if (!redirecting.getAndSet(true)) {
          ((AnalyseFragment) mFragments.get(1).getFragment()).openAnalyseConfigActivity();
        }

        break;
      default:
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    redirecting.set(false);
  }

  @Override
  public void onBackPressed() {
    if (pressed()) {
      super.onBackPressed();
      // Reports the process kill to the analytics agent before System.exit ends the whole process.
      MobclickAgent.onKillProcess(this);
      System.exit(0);
    }
  }

  private boolean pressed() {
    // Example: exitTime starts at 0, so the first press always shows the toast and records time t.
    // A second press at t+1500 ms returns true. A press at t+2500 ms shows the toast again and
    // restarts the window.
    if ((System.currentTimeMillis() - exitTime) > 2000) {
      exitTime = System.currentTimeMillis();
      Toast.makeText(context, "请再按一次退出程序", Toast.LENGTH_SHORT).show();
      return false;
    } else {
      return true;
    }
  }
}
