/*
 * Shows a list of news items for the currently chosen lottery in a RecyclerView. initData runs on
 * a network thread and reads the root URL from the cached current lottery. If that URL is empty,
 * it shows a single "coming soon" tip row; otherwise it fetches root + "/data.json", parses it
 * with Gson, and hands the list to the adapter on the main thread. The adapter builds image and
 * page URLs from that same root field. A lottery-change event reruns the load, and the redirecting
 * flag, reset on resume, lets one tap through to the detail screen.
 */
package com.pribevel.gpcapp.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.activity.lottery.GPCChooseLotteryAc;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.base.BaseFragment;
import com.pribevel.gpcapp.bean.ui.CellType;
import com.pribevel.gpcapp.bean.ui.UIBaseBean;
import com.pribevel.gpcapp.bean.ui.UINoContentTipBean;
import com.pribevel.gpcapp.bean.ui.UIZixunBean;
import com.pribevel.gpcapp.fragment.cell.UINoConentTipCell;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.gpcapp.utils.NavigateUtil;
import com.pribevel.gson.GsonUtil;
import com.pribevel.net.HttpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZixunFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView mRecyclerView;
    private ZixunAdpater mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    // Blocks repeated taps from opening the detail screen more than once until the fragment resumes
    AtomicBoolean redirecting = new AtomicBoolean(false);
    /**
     * Written on the network thread in initData and read on the main thread while binding rows;
     * stays empty until the first load finishes.
     */
    private String zixunRooturl = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so lottery-change events reach this
        // fragment only during its lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ASYNC delivery runs this off the main thread; that is fine because initData moves its own
     * work to the network thread and all adapter updates to the main thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onLotteryChanged(GPCChooseLotteryAc.LotteryChangedData data) {
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_fragment_zixun, container, false);
        initView(view);
        return view;
    }

    void initView(View view) {
        mRecyclerView = view.findViewById(R.id.contentRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ZixunAdpater();
        mRecyclerView.setAdapter(mAdapter);
        // Runs on every view creation, so recreating the view reloads the list from the network.
        initData();
    }

    private void initData() {
        GPCApplication.networkIO(() -> {
            zixunRooturl = CacheUtil.getCurrenLottery().getZixunRootUrl();
            if (TextUtils.isEmpty(zixunRooturl)) {
                GPCApplication.mainThread(() -> {
                    UINoContentTipBean bean = new UINoContentTipBean().setTitle("温馨提示").setDesc("本彩种即将推出资讯内容，敬请期待！");
                    // The adapter gets a one-element list, so it shows a single tip row instead of
                    // news items.
                    mAdapter.setDatas(Arrays.asList(bean));
                    mAdapter.notifyDataSetChanged();

                });
            } else {
                try {
                    // For a root of "r" this requests "r/data.json".
                    String jsonObjectString = HttpUtil.get(zixunRooturl + "/data.json");
                    // The TypeToken keeps the generic element type, so Gson builds UIZixunBean
                    // objects rather than generic maps.
                    List<UIZixunBean> zixunlist = GsonUtil.gson().fromJson(jsonObjectString, new TypeToken<List<UIZixunBean>>() {
                    }.getType());
                    GPCApplication.mainThread(() -> {
                        mAdapter.setDatas(zixunlist);
                        mAdapter.notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    // A failed fetch or parse only shows the exception message as a toast; the
                    // adapter keeps whatever list it already had.
                    GPCApplication.mainThread(() -> {
                        Toast.makeText(GPCApplication.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag here lets taps open the detail screen again after the user returns
        // from it.
        redirecting.set(false);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Holds beans of mixed kinds. Each row's view type is its bean's cell-type int, which
     * onCreateViewHolder maps back with CellType.byCellType.
     */
    public class ZixunAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<? extends UIBaseBean> datas = new ArrayList<>();

        public ZixunAdpater setDatas(List<? extends UIBaseBean> datas) {
            // Stores the caller's list as-is; the caller must then call notifyDataSetChanged, as
            // initData does.
            this.datas = datas;
            return this;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType is a value returned by getItemViewType, so it always comes from a bean's
            // CellType.
            CellType cellType = CellType.byCellType(viewType);
            switch (cellType) {
                case TYPE_ZIXUN: {
                    View view = getLayoutInflater().inflate(R.layout.view_cell_zixun, parent, false);
                    return new ZixunViewHolder(view);
                }
                case TYPE_NOCONTENT_TIP: {
                    View view = getLayoutInflater().inflate(R.layout.view_cell_nocontent_tip, parent, false);
                    return new UINoConentTipCell(view);
                }
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UIBaseBean abean = datas.get(position);
            switch (abean.getType()) {
                case TYPE_ZIXUN: {
                    UIZixunBean bean = (UIZixunBean) abean;
                    ZixunViewHolder viewHolder = (ZixunViewHolder) holder;
                    viewHolder.tvTitle.setText(bean.getTitle());
                    viewHolder.tvDescription.setText(bean.getDesc());
                    viewHolder.tvType.setText(bean.getZixuntype());
                    // With root "r", index 3 and pic "a.jpg", this gives "r/3/a.jpg"; htmlUrl is
                    // built the same way from the html name.
                    String imgUrl = zixunRooturl + "/" + bean.getIndex() + "/" + bean.getPic();
                    String htmlUrl = zixunRooturl + "/" + bean.getIndex() + "/" + bean.getHtml();
                    Picasso.get().load(imgUrl)
                            .placeholder(R.drawable.placeholder)
                            .into(viewHolder.imageView);
                    // Setting the listener on every bind replaces the one left on a recycled
                    // holder, so the captured title and htmlUrl always match the current row.
                    viewHolder.vmask.setOnClickListener(v -> {
                        // getAndSet returns the previous value. The first tap sees false and
                        // navigates, and later taps see true and return until onResume clears the
                        // flag.
                        if (getFragment().redirecting.getAndSet(true)) return;
                        NavigateUtil.goZixunDetailActivity(getFragment().getContext(), bean.getTitle(), htmlUrl);
                    });

                }
                break;
                case TYPE_NOCONTENT_TIP: {
                    UINoContentTipBean bean = (UINoContentTipBean) abean;
                    UINoConentTipCell cell = (UINoConentTipCell) holder;
                    cell.updateWithBean(bean);
                }
                break;
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        @Override
        public int getItemViewType(int position) {
            return datas.get(position).getType().getCellType();
        }

        /**
         * Gives the click lambdas access to the outer fragment's flag and context.
         */
        private ZixunFragment getFragment() {
            return ZixunFragment.this;
        }


        /**
         * Looks up the row's views once per inflation so binding only sets their contents; vmask
         * is the view that receives clicks.
         */
        public class ZixunViewHolder extends RecyclerView.ViewHolder {
            View vmask;
            TextView tvTitle;
            TextView tvType;
            ImageView imageView;
            TextView tvDescription;

            public ZixunViewHolder(View view) {
                super(view);
                vmask = view.findViewById(R.id.vmask);
                tvTitle = view.findViewById(R.id.tv_title);
                tvType = view.findViewById(R.id.tv_type);
                imageView = view.findViewById(R.id.iv_image);
                tvDescription = view.findViewById(R.id.tv_desc);

            }
        }
    }
}
