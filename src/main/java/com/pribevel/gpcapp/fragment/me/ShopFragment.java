/*
 * Fetches the VIP plan groups on a background thread and renders each group as a block of plan
 * rows with radio buttons. A single payment-method row lets the user pay for the chosen plan.
 * buildContentView drives rendering, setting the index and index2 fields that createVipItemView
 * reads to preselect one plan, and collecting every radio button so both click listeners can
 * uncheck all and check one, mirroring it into selectedVipType. Tapping the payment row runs
 * onPayButtonClick, which requests an order from the server and hands it to PayTask. The result
 * either shows a toast or opens the order status screen and finishes the activity, and redirecting
 * lets only one result do so per resume.
 */
package com.pribevel.gpcapp.fragment.me;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.pribevel.common.dialog.ProgressManager;
import com.pribevel.common.dialog.SLProgress;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.base.BaseFragment;
import com.pribevel.gpcapp.bean.ui.UIPayBean;
import com.pribevel.gpcapp.http.HttpManager;
import com.pribevel.gpcapp.http.response.PayData;
import com.pribevel.gpcapp.http.response.VipInfoData;
import com.pribevel.gpcapp.http.response.VipListData;
import com.pribevel.gpcapp.http.response.VipType;
import com.pribevel.gpcapp.service.bean.PayEnum;
import com.pribevel.gpcapp.service.bean.PayResult;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.gpcapp.utils.NavigateUtil;
import com.pribevel.gpcapp.utils.PublicUtil;
import com.pribevel.gpcapp.utils.QMUIColorHelper;
import com.pribevel.gpcapp.utils.QMUIDisplayHelper;
import com.pribevel.sdk.response.BaseDataResponseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShopFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = ShopFragment.class.getSimpleName();

    /**
     * Receives one inflated group view per entry of the list last passed to buildContentView.
     */
    ViewGroup ll_group_container;
    /**
     * Hidden in onCreateView and on a failed load, and made visible only after a non-empty list is
     * rendered. Its tag carries the UIPayBean that onPayButtonClick reads.
     */
    ViewGroup ll_paymethod_root;
    /**
     * The plan an order will be placed for; while it is null, onPayButtonClick stops with a toast.
     */
    VipType selectedVipType;
    /**
     * Every radio button built by createVipItemView, across all groups, so a click can uncheck
     * them all before checking one; cleared on each rebuild.
     */
    List<RadioButton> radioButtons = new ArrayList<>();

    /**
     * Parallel palettes indexed by one color index; buildContentView wraps by the shortest length,
     * so with four entries each, group 5 uses entry 5 % 4 = 1.
     */
    int []colors=new int[]{R.color.color_vipcolor1,R.color.color_vipcolor2,R.color.color_vipcolor3,R.color.color_vipcolor4};
    int []groupBgs=new int[]{R.drawable.bg_vip_group_1,R.drawable.bg_vip_group_2,R.drawable.bg_vip_group_3,R.drawable.bg_vip_group_4};
    int []dashLineBgs=new int[]{R.drawable.dash_line_1,R.drawable.dash_line_2,R.drawable.dash_line_3,R.drawable.dash_line_4};

    /**
     * Created once in onCreate and reused for both the loading label and the order-request label.
     */
    private SLProgress progress;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progress = ProgressManager.createSLProgress(getActivity());
    }

    /**
     * Returns silently when the dialog was never created; otherwise it relabels the dialog and
     * dismisses it before showing it again.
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
        View view=inflater.inflate(R.layout.view_fragment_shop,container,false);
        ll_group_container=view.findViewById(R.id.ll_group_container);
        ll_paymethod_root = view.findViewById(R.id.ll_paymethod_root);
        // Kept hidden so no payment can start before any plan is on screen.
        ll_paymethod_root.setVisibility(View.INVISIBLE);
        initData();
        return view;
    }
    /**
     * The list is fetched on the network thread, then handled on the main thread because building
     * rows and showing toasts touch views. On failure the server message is shown and the payment
     * row stays hidden; the dialog is dismissed on both paths.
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
                    ll_paymethod_root.setVisibility(View.INVISIBLE);
                    progress.dismiss();
                }
            });
        });
    }


    /**
     * getAndSet(true) returns the previous value, so only the first payment result after a resume
     * opens the order status screen; onResume clears it.
     */
    private AtomicBoolean redirecting = new AtomicBoolean(false);
    @Override
    public void onResume() {
        super.onResume();
        redirecting.set(false);
    }

    /**
     * Selection and the radio list are reset before removing views so no stale button from a
     * previous build is toggled later. A null or empty list leaves the container empty and does
     * not reveal the payment row.
     */
    public void buildContentView(List<VipListData> datalist){

        selectedVipType = null;
        radioButtons.clear();
        ll_group_container.removeAllViews();

        if(datalist==null||datalist.size()==0) {
            return;
        }
        for(int groupIndex=0;groupIndex<datalist.size();groupIndex++) {
            // Stores the real group position, not the wrapped color index, for the preselection
            // check in createVipItemView.
            index = groupIndex;
            VipListData vipListData=datalist.get(groupIndex);
            int colorIndex=groupIndex%Math.min(Math.min(colors.length,groupBgs.length),dashLineBgs.length);
            createVipGroupView(vipListData,colorIndex);
        }
        initPayView();
        ll_paymethod_root.setVisibility(View.VISIBLE);
    }

    /**
     * Only one method is built here. The bean is stored as the row's tag so onPayButtonClick reads
     * the method from the clicked view, and clicks reach it through onClick's id switch.
     */
    private void initPayView() {
        UIPayBean pb = new UIPayBean();
        pb.setLogo(GPCApplication.getContext().getResources().getDrawable(R.drawable.alipay_logo));
        pb.setTitle("支付宝支付");
        pb.setPayEnum(PayEnum.ALIPAY);
        pb.setDesc("数亿用户都在使用，安全可托付。");

        TextView tvpm = ll_paymethod_root.findViewById(R.id.tv_name);
        TextView tvpmtip = ll_paymethod_root.findViewById(R.id.tv_desc);
        tvpm.setText(pb.getTitle());
        tvpmtip.setText(pb.getDesc());
        ll_paymethod_root.setOnClickListener(this);
        ll_paymethod_root.setTag(pb);
    }



    public void onPayButtonClick(View paybtn){
        if (selectedVipType ==null) {
            Toast.makeText(getContext(), "请您选择其中一项进行支付.", Toast.LENGTH_SHORT).show();
            return;
        }
        UIPayBean uiPayBean = (UIPayBean) paybtn.getTag();
        // A WEIXINPAY bean is refused with a toast when the package checked here is not installed.
        if(uiPayBean.getPayEnum()== PayEnum.WEIXINPAY && !PublicUtil.checkApkExist("com.tencent.mm")){
            Toast.makeText(getContext(), "请安装微信后使用微信支付", Toast.LENGTH_SHORT).show();
            return;
        }
        // Captures the plan at click time, so the background task keeps using it even if another
        // row is picked while the order is requested.
        VipType orderVipType = selectedVipType;
        onPayStartGetPayInfo();
        GPCApplication.networkIO(()->{
            // The plan number is turned into a string by concatenation, and getPaydesc reports
            // which payment apps are installed.
            BaseDataResponseBean<PayData> r = HttpManager.pay(orderVipType.getViptypeno()+"", uiPayBean.getPayEnum(),getPaydesc());
            // Posted before the result is checked, so the progress dialog closes on both the error
            // and the payment path.
            onPayStopGetPayInfo();
            if(!r.isOk()) {
                GPCApplication.mainThread(()->{
                    Toast.makeText(GPCApplication.getContext(), r.getResmsg(), Toast.LENGTH_SHORT).show();
                });
                return;
            }
            String orderno = r.getData().getPayorderno();
            // payV2 blocks until the payment flow returns, which is why it runs inside the
            // networkIO task and its result is handled here directly.
            PayTask alipay = new PayTask(getActivity());
            Map<String, String> result = alipay.payV2(r.getData().getPayorder(), true);
            PayResult payResult = new PayResult(result);
            String resultStatus = payResult.getResultStatus();
            // Only 6001 and 6002 are handled as errors through onPayError. Both 9000 and any other
            // status open the order status screen with the same plan name, price and order number.
            if (TextUtils.equals(resultStatus, "9000")) {
                if(redirecting.getAndSet(true)) return;
                GPCApplication.mainThread(()->{
                    NavigateUtil.goOrderStatusActivity(GPCApplication.getContext(),orderVipType.getViptypename(),orderVipType.getViptypecurrentprice(),orderno);
                    getActivity().finish();
                });
            }
            else if(TextUtils.equals(resultStatus, "6001")) {
                onPayError("","用户取消");
            }
            else if(TextUtils.equals(resultStatus, "6002")) {
                onPayError("","网络错误");
            }
            else {
                if(redirecting.getAndSet(true)) return;
                GPCApplication.mainThread(()->{
                    NavigateUtil.goOrderStatusActivity(GPCApplication.getContext(),orderVipType.getViptypename(),orderVipType.getViptypecurrentprice(),orderno);
                    getActivity().finish();
                });
            }
        });

    }



    /**
     * The parameter index is the wrapped color index and shadows the field of that name. The
     * method returns early when detached because it needs getActivity and getResources.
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
            // Records the row position within its group for the preselection check.
            index2 = i;
            // Separators go only between rows, so three plans give row, line, row, line, row.
            if(i>0)
                ll_vip_item_container.addView(createDashLine(dashLineBg));
            createVipItemView(ll_vip_item_container,vipGroup.getVipTypList().get(i),groupColor);
        }
    }

    /**
     * Both the row and its radio button are tagged with the VipType, so either listener reads the
     * plan from the view it was given.
     */
    private void createVipItemView(ViewGroup ll,VipType vipType,int color) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View vipitemView = inflater.inflate(R.layout.component_vip_item, ll,false);
        ll.addView(vipitemView);
        vipitemView.setTag(vipType);
        vipitemView.setOnClickListener(new VipTypeItemRowClickListener());
        TextView tvVipType = vipitemView.findViewById(R.id.tv_vip_type_name);
        tvVipType.setText(vipType.getViptypename());
        tvVipType.setTextColor(color);
        TextView tvOldPrice = vipitemView.findViewById(R.id.tv_vip_type_old_price);
        tvOldPrice.setText("￥"+vipType.getViptypeprice());
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The struck-through old price is tinted with the group color blended with grey at
        // fraction 0.5.
        tvOldPrice.setTextColor(QMUIColorHelper.computeColor(color,getResources().getColor(R.color.color_text_grey),0.5f));
        TextView tvPrice = vipitemView.findViewById(R.id.tv_vip_type_price);
        tvPrice.setText("￥"+vipType.getViptypecurrentprice());
        tvPrice.setTextColor(color);
        RadioButton rb=((RadioButton) vipitemView.findViewById(R.id.rb_vip_type_item));
        rb.setTag(vipType);
        // Preselect the first item of the second group
        if(index==1 && index2==0) {
            rb.setChecked(true);
            selectedVipType = vipType;
        }
        rb.setOnClickListener(new VipTypeItemRadioButtonClickListener());
        rb.setTextColor(color);
        radioButtons.add(rb);
    }

    /**
     * Builds a full-width separator 2dp tall, converted to pixels. It uses a software layer so its
     * background is rasterized on the CPU.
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
     * Each of the two app checks appends a present or absent marker; for example, both installed
     * gives "有 支付宝；有 微信。".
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
     * Written by the build loops and read by createVipItemView; they only mean anything during a
     * buildContentView pass.
     */
    int index=0;
    int index2=0;
    /**
     * Unchecks every collected button first, so at most one plan stays checked even across
     * separate groups.
     */
    public class VipTypeItemRadioButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            for (RadioButton rb : radioButtons) {
                rb.setChecked(false);
            }
            ((RadioButton)v).setChecked(true);
            VipType vipType = (VipType) v.getTag();
            selectedVipType=vipType;
        }
    }

    /**
     * Finds the radio button inside the tapped row and checks it the same way, taking the plan
     * from the row's tag.
     */
    public class VipTypeItemRowClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            for (RadioButton rb : radioButtons) {
                rb.setChecked(false);
            }
            RadioButton rb=v.findViewById(R.id.rb_vip_type_item);
            rb.setChecked(true);
            VipType vipType = (VipType) v.getTag();
            selectedVipType=vipType;
        }
    }

    /**
     * Both progress helpers post to the main thread, so they can be called from inside a networkIO
     * task.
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
     * Waits one second on a background thread before refreshing the cached VIP info, while the
     * toast is shown at once.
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
     * Same delayed refresh as onPaySuccess, then it closes the dialog and shows the given message;
     * the order number is not read.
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
     * Calls the server synchronously, so it is invoked from networkIO tasks. The cache is updated
     * only on an ok response and keeps its previous value otherwise.
     */
    public void getvipInfo() {
        BaseDataResponseBean<VipInfoData> r = HttpManager.getvipInfo(CacheUtil.username());
        if (r.isOk()){
            CacheUtil.setVipInfo(r.getData());
        }
    }

    /**
     * Only the payment row registers this fragment as its listener; other ids fall through.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_paymethod_root: {
                onPayButtonClick(v);
                break;
            }
            default: {
                break;
            }
        }
    }
}
