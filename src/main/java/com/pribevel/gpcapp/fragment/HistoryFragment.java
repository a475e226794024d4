/*
 * Shows the draw history in a one-column table with a pull-to-refresh header and a
 * push-to-load-more footer. loadData fetches a page through GPCApplication.sdkIO, maps each
 * BallModel to a UIBallBean, advances pageIndex and passes the list to showData, which replaces
 * the table's data on the main thread. A lottery-change event, a new-history callback from the
 * data provider and pull-to-refresh each reload from page 0. Load-more fetches the page held in
 * pageIndex, and onResume repeats the last page. The header and footer views are created when the
 * table asks for them, and the disable helpers reset their indicators after each load.
 */
package com.pribevel.gpcapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.shanlin.library.sltableview.SLTableView;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.activity.lottery.GPCChooseLotteryAc;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.base.RecyclerBaseFragment;
import com.pribevel.gpcapp.bean.ui.UIBallBean;
import com.pribevel.gpcapp.dataprovider.DataProviderFactory;
import com.pribevel.gpcapp.utils.NavigateUtil;
import com.pribevel.sdk.handler.CarHistoryReceivedCallback;
import com.pribevel.sdk.response.BallModel;
import com.pribevel.sdk.response.BaseDataResponseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryFragment extends RecyclerBaseFragment implements CarHistoryReceivedCallback {

    @Override
    public int layoutId() {
        return R.layout.view_fragment_public;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both registrations last for the fragment's whole life and are undone in onDestroy, so
        // new history and lottery changes trigger reloads even when there is no view.
        setHasOptionsMenu(true);
        DataProviderFactory.getProvider().registerCarHistoryReceivedCallback(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(ViewGroup viewGroup) {
        // A single-column grid with sticky headers, where empty grid cells are not added.
        tableView = new SLTableView.Builder(context)
                .setTableViewDataSource(this)
                .setTableViewDelegate(this)
                .setTableViewLayoutManagerExpand(this)
                .showStickyHeader(true)
                .setAutoAddEmptyGridItem(false)
                .setBgColor(context.getResources().getColor(R.color.color_background))
                .setLayoutManager(new GridLayoutManager(context, 1))
                .build();
        tableView.setNestedScrollingEnabled(false);
        // Change animations take no time, so the full redraw after each load is not animated.
        tableView.getItemAnimator().setChangeDuration(0);
        viewGroup.addView(tableView);
        // 刷新时拦截触摸事件
        tableView.setOnTouchListener((v, event) -> refreshing.get());
    }

    /**
     * Delivered on a background thread; loadData fetches through sdkIO and does its view work
     * through mainThread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLotteryChanged(GPCChooseLotteryAc.LotteryChangedData data) {
        initData();
    }

    @Override
    public boolean hasRefresh() {
        return true;
    }

    @Override
    public boolean hasPushLoadMore() {
        return true;
    }

    @Override
    public void initData() {
        // Restarts at page 0; loadData sets pageIndex to 1 when that page arrives.
        pageIndex.set(0);
        loadData(pageIndex.get());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the last page loaded (page 0 before any), not the next one.
        loadData(Math.max(pageIndex.get() - 1, 0));
    }



    /**
     * index is the page to fetch. Example: with pageIndex 2, load-more fetches page 2 and on
     * success sets pageIndex to 3.
     */
    private void loadData(int index) {
        GPCApplication.sdkIO(() -> {
            // On failure this clears the indicators, shows a toast and returns, so the list and
            // pageIndex are left as they were.
            BaseDataResponseBean<List<BallModel>> result = DataProviderFactory.getProvider().getCarHisotry(index);
            if (!result.isOk()) {
                disableLoadmore();
                disableRefresh();
                GPCApplication.mainThread(() -> Toast.makeText(GPCApplication.getContext(), result.getResmsg(), Toast.LENGTH_SHORT).show());
                return;
            }
            // Each field is copied one to one: cars become numbers, special cars become special
            // numbers, and full time, term number and time are kept.
            List<UIBallBean> uiBallBeans = new ArrayList<>();
            for (BallModel ballModel : result.getData()) {
                uiBallBeans.add(new UIBallBean()
                        .setNumbers(ballModel.getCars())
                        .setTermFullTime(ballModel.getFulltime())
                        .setTermNumber(ballModel.getTermnumber())
                        .setSpecialnumbers(ballModel.getSpecialcars())
                        .setTermTime(ballModel.getTime()));
            }
            // Set only after a successful load, so a failed page is requested again by the next
            // load. The next page follows the one loaded, however many loads overlap.
            pageIndex.set(index + 1);
            showData(uiBallBeans);
        });
    }


    @Override
    public void onPushDistance(int distance) {

    }

    @Override
    public void onPullDistance(int distance) {

    }

    /**
     * The table asks for these views. Creating them also stores the widgets that the refresh and
     * load-more callbacks change.
     */
    @Override
    public View refreshFloorView() {
        return createFooterView();
    }

    @Override
    public View refreshHeaderView() {
        return createHeaderView();
    }

    /**
     * Set by createFooterView and null until the table requests the footer, which is what
     * disableLoadmore checks for.
     */
    private ImageView footerImageView;
    private ProgressBar footerProgressBar;
    private TextView footerTextView;

    private View createFooterView(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer,null);
        footerProgressBar = (ProgressBar) view.findViewById(R.id.footer_pb_view);
        footerImageView = (ImageView) view.findViewById(R.id.footer_image_view);
        footerTextView = (TextView) view.findViewById(R.id.footer_text_view);
        footerProgressBar.setVisibility(View.GONE);
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setImageResource(R.drawable.down_arrow);
        footerTextView.setText("上拉加载更多...");
        return view;
    }

    /**
     * Set by createHeaderView. onRefresh and onPullEnable use these widgets without null checks,
     * so they rely on the header having been created.
     */
    private ProgressBar progressBar;
    private ImageView imageView;
    private TextView textView;

    private View createHeaderView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_head, null);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_view);
        textView = (TextView) view.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) view.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.down_arrow);
        progressBar.setVisibility(View.GONE);
        return view;
    }

    /**
     * Switches the header to its loading state and reloads from page 0. disableRefresh restores
     * the header once the load finishes or fails.
     */
    @Override
    public void onRefresh() {
        textView.setText("正在刷新");
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        initData();
    }

    @Override
    public void onPullEnable(boolean enable) {
        // The arrow turns 180 degrees while enable is true and back to 0 otherwise.
        textView.setText(enable ? "松开刷新" : "下拉刷新");
        imageView.setVisibility(View.VISIBLE);
        imageView.setRotation(enable ? 180F : 0F);
    }

    @Override
    public void onLoadMore() {
        footerTextView.setText("正在加载...");
        footerImageView.setVisibility(View.GONE);
        footerProgressBar.setVisibility(View.VISIBLE);
        // pageIndex already points past the last page loaded, so this requests the following page.
        loadData(pageIndex.get());
    }

    @Override
    public void onPushEnable(boolean enable) {
        // The footer arrow uses the opposite rotation to the header's: 0 degrees while enable is
        // true, 180 otherwise.
        footerTextView.setText(enable ? "松开加载" : "上拉加载");
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setRotation(enable ? 0F : 180F);
    }


    /**
     * dataLists holds one section. Each call replaces it with the given list, which holds every
     * draw the SDK has stored so far, so rows from earlier pages stay.
     */
    private void showData(final List<UIBallBean> infos) {
        GPCApplication.mainThread(new Runnable() {
            @Override
            public void run() {
                // Indicators are reset before the data swap, so every successful load ends with
                // both header and footer idle.
                disableLoadmore();
                disableRefresh();
                dataLists.clear();
                dataLists.add(infos);
                // tableView is null before initView; the list is still stored in dataLists in that
                // case.
                if (tableView != null)
                    tableView.notifyDataSetChanged();
            }
        });
    }

    private void disableRefresh(){
        GPCApplication.mainThread(new Runnable() {
            @Override
            public void run() {
                // Either view can be missing when a load finishes before the header exists.
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
                // Null until the view is created; new history can arrive before that.
                if (tableRootLayout != null)
                    tableRootLayout.setRefreshing(false);
            }
        });
    }

    private void disableLoadmore(){
        GPCApplication.mainThread(new Runnable() {
            @Override
            public void run() {
                // Before the footer exists, nothing is reset. Otherwise the arrow returns, the
                // spinner hides and the load-more state ends.
                if (footerImageView == null)
                    return;
                footerImageView.setVisibility(View.VISIBLE);
                footerProgressBar.setVisibility(View.GONE);
                tableRootLayout.setLoadMore(false);
            }
        });
    }

    /**
     * Read by the table's touch listener; while this is true, touches on the table are consumed.
     */
    AtomicBoolean refreshing = new AtomicBoolean(false);

    /**
     * Next page to request. Only a successful loadData advances it, and initData sets it to 0.
     */
    private AtomicInteger pageIndex = new AtomicInteger(0);

    @Override
    public void onDestroy() {
        super.onDestroy();
        DataProviderFactory.getProvider().unRegisterCarHistoryReceivedCallback(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCarHistoryReceived(BallModel ball) {
        // A new draw resets both indicators and reloads from page 0, so the table is replaced with
        // the fresh first page.
        disableLoadmore();
        disableRefresh();
        initData();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_me, menu);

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

}
