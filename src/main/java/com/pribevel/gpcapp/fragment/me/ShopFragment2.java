/*
 * Loads the VIP plan groups in a background request and renders each group as a block of rows,
 * each with a buy label in the group's color. There is no selection or payment on this screen.
 * Tapping a row records its plan in selectedVipType and opens a separate pay-type screen with that
 * plan. initData fetches the list, buildContentView clears and rebuilds the container, and
 * createVipGroupView and createVipItemView inflate the group and row layouts. The progress dialog,
 * payment callbacks and cached VIP-info refresh follow the same helper pattern, posting view work
 * to the main thread.
 */
package com.pribevel.gpcapp.fragment.me;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.Log;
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
import com.pribevel.gpcapp.http.HttpManager;
import com.pribevel.gpcapp.http.response.VipInfoData;
import com.pribevel.gpcapp.http.response.VipListData;
import com.pribevel.gpcapp.http.response.VipType;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.gpcapp.utils.NavigateUtil;
import com.pribevel.gpcapp.utils.PublicUtil;
import com.pribevel.gpcapp.utils.QMUIColorHelper;
import com.pribevel.gpcapp.utils.QMUIDisplayHelper;
import com.pribevel.sdk.response.BaseDataResponseBean;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShopFragment2 extends BaseFragment {
    private static final String TAG = ShopFragment2.class.getSimpleName();

    ViewGroup ll_group_container;
    /**
     * Set only by the row click listener; cleared on each rebuild.
     */
    VipType selectedVipType;

    /**
     * Parallel palettes indexed by one wrapped color index, so a fifth group reuses entry 1 of
     * each.
     */
    int []colors=new int[]{R.color.color_vipcolor1,R.color.color_vipcolor2,R.color.color_vipcolor3,R.color.color_vipcolor4};
    int []groupBgs=new int[]{R.drawable.bg_vip_group_1,R.drawable.bg_vip_group_2,R.drawable.bg_vip_group_3,R.drawable.bg_vip_group_4};
    int []dashLineBgs=new int[]{R.drawable.dash_line_1,R.drawable.dash_line_2,R.drawable.dash_line_3,R.drawable.dash_line_4};

    private SLProgress progress;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progress = ProgressManager.createSLProgress(getActivity());
    }

    /**
     * Returns when no dialog exists; otherwise it relabels the dialog, then dismisses and shows
     * it.
     */
    private void showProgress(@StringRes int messageId) {
        if (progress == null)
            return;
        progress.setCancelOnTouchOut(false);
        progress.setLabel(getResources().getString(messageId));
        progress.dismiss();
        progress.show();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.view_fragment_shop2,container,false);
        ll_group_container=view.findViewById(R.id.ll_group_container);
        initData();
        return view;
    }
    /**
     * The fetch runs off the main thread and the result is applied on it. A failure shows the
     * server message, and the dialog is dismissed either way.
     */
    public void initData() {
        showProgress(R.string.tip_loading_data);
        GPCApplication.networkIO(()->{
            BaseDataResponseBean<List<VipListData>> r = HttpManager.getVipList();
            Log.i(TAG, "VipList->" + r);
            GPCApplication.mainThread(() -> {
                if (r.isOk())
                {
                    buildContentView(r.getData());
                    progress.dismiss();
                }
                else {
                    Toast.makeText(GPCApplication.getContext(), r.getResmsg(), Toast.LENGTH_SHORT).show();
                    progress.dismiss();
                }
            });
        });
    }


    private AtomicBoolean redirecting = new AtomicBoolean(false);
    @Override
    public void onResume() {
        super.onResume();
        redirecting.set(false);
    }

    /**
     * A null or empty list leaves the container empty. Otherwise groups are appended in list order
     * with colors cycling by position.
     */
    public void buildContentView(List<VipListData> datalist){

        selectedVipType = null;
        ll_group_container.removeAllViews();

        if(datalist==null||datalist.size()==0) {
            return;
        }
        for(int groupIndex=0;groupIndex<datalist.size();groupIndex++) {
            VipListData vipListData=datalist.get(groupIndex);
            int colorIndex=groupIndex%Math.min(Math.min(colors.length,groupBgs.length),dashLineBgs.length);
            createVipGroupView(vipListData,colorIndex);
        }
    }

    /**
     * The index parameter is the wrapped color index. The method returns early when the fragment
     * is detached, since it needs the activity and resources.
     */
    private void createVipGroupView(VipListData vipGroup,int index) {
        if(getActivity()==null||!isAdded())
            return;
        int groupColor = getResources().getColor(colors[index]);
        Drawable dashLineBg=getResources().getDrawable(dashLineBgs[index]);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View groupView = inflater.inflate(R.layout.component_vip_group, ll_group_container,false);
        ll_group_container.addView(groupView);
        groupView.setBackground(getResources().getDrawable(groupBgs[index]));
        TextView tvgroupDesc = groupView.findViewById(R.id.tv_vip_group_desc);
        tvgroupDesc.setText(vipGroup.getTitle());
        tvgroupDesc.setTextColor(groupColor);
        groupView.findViewById(R.id.group_desc_divider).setBackground(dashLineBg);
        ViewGroup ll_vip_item_container=groupView.findViewById(R.id.ll_vip_item_container);
        for(int i=0;i<vipGroup.getVipTypList().size();i++) {
            if(i>0)
                ll_vip_item_container.addView(createDashLine(dashLineBg.getConstantState().newDrawable()));
            createVipItemView(ll_vip_item_container,vipGroup.getVipTypList().get(i),groupColor);
        }
    }

    /**
     * Inflates a row layout that has no radio button. The tag on the row is what the click
     * listener reads.
     */
    private void createVipItemView(ViewGroup ll,VipType vipType,int color) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View vipitemView = inflater.inflate(R.layout.component_vip_item2, ll,false);
        ll.addView(vipitemView);
        vipitemView.setTag(vipType);
        vipitemView.setOnClickListener(new VipTypeItemRowClickListener());
        TextView tvVipType = vipitemView.findViewById(R.id.tv_vip_type_name);
        tvVipType.setText(vipType.getViptypename());
        tvVipType.setTextColor(color);
        TextView tvOldPrice = vipitemView.findViewById(R.id.tv_vip_type_old_price);
        tvOldPrice.setText("￥"+vipType.getViptypeprice());
        // ORs strike-through into the existing paint flags so the flags already set stay in
        // effect.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The old price is tinted halfway between the group color and grey.
        tvOldPrice.setTextColor(QMUIColorHelper.computeColor(color,getResources().getColor(R.color.color_text_grey),0.5f));
        TextView tvPrice = vipitemView.findViewById(R.id.tv_vip_type_price);
        tvPrice.setText("￥"+vipType.getViptypecurrentprice());
        tvPrice.setTextColor(color);

        // The buy label takes the group color as its background.
        TextView tv_buyviptext = vipitemView.findViewById(R.id.tv_buyviptext);
        tv_buyviptext.setBackgroundColor(color);

    }

    /**
     * Builds a full-width separator 2dp tall, converted to pixels, drawn in a software layer.
     */
    private View createDashLine(Drawable dashLineBg) {
        View view=new View(GPCApplication.getContext());
        view.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        view.setBackground(dashLineBg);
        ViewGroup.LayoutParams lp=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.dp2px(getContext(),2));
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Builds a present or absent marker for each of two apps; for example, neither installed gives
     * "无 支付宝；无 微信。".
     */
    private String getPaydesc() {
        StringBuffer sb = new StringBuffer();
        if (PublicUtil.checkApkExist("com.eg.android.AlipayGphone")) {
            sb.append("有 支付宝；");
        }
        else
        {
            sb.append("无 支付宝；");
        }
        if (PublicUtil.checkApkExist("com.tencent.mm")) {
            sb.append("有 微信。");
        }
        else {
            sb.append("无 微信。");
        }
        return sb.toString();
    }




    /**
     * Records the tapped plan and passes the same VipType to the pay-type screen, using the row's
     * own context for navigation.
     */
    public class VipTypeItemRowClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            VipType vipType = (VipType) v.getTag();
            selectedVipType=vipType;
            NavigateUtil.goSelectPayTypeActiviey(v.getContext(),vipType);

        }
    }

    /**
     * Both progress helpers post to the main thread so they may be called from background tasks.
     */
    public void onPayStartGetPayInfo(){
        GPCApplication.mainThread(()->{
            showProgress(R.string.tip_getting_order_info);
        });
    }

    public void onPayStopGetPayInfo(){
        GPCApplication.mainThread(()->{
            progress.dismiss();
        });
    }

    /**
     * Refreshes the cached VIP info after a one-second delay on a background thread, while the
     * toast appears immediately.
     */
    public void onPaySuccess() {
        GPCApplication.networkIO(()->{
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            getvipInfo();
        });
        GPCApplication.mainThread(()->{
            progress.dismiss();
            Toast.makeText(GPCApplication.getContext(), "支付成功", Toast.LENGTH_SHORT).show();
        });

    }


    /**
     * Same delayed refresh, then it shows the given message; the order number is not read.
     */
    public void onPayError(String orderno,String info) {
        GPCApplication.networkIO(()->{
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            getvipInfo();
        });
        GPCApplication.mainThread(()->{
            progress.dismiss();
            Toast.makeText(GPCApplication.getContext(), info, Toast.LENGTH_SHORT).show();
        });

    }

    /**
     * Runs a synchronous request and overwrites the cache only when the response is ok.
     */
    public void getvipInfo() {
        BaseDataResponseBean<VipInfoData> r = HttpManager.getvipInfo(CacheUtil.username());
        if (r.isOk()){
            CacheUtil.setVipInfo(r.getData());
        }
    }

}
