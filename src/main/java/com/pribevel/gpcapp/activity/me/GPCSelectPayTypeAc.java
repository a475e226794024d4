/*
 * Lets the user pick how to pay for a membership tier passed in through the launching Intent, then
 * starts that payment. The payment options come from a pay configuration, first from cache and
 * then refreshed over the network. The nested PayTypeAdapter shows them and keeps at most one
 * selected. The confirm button reads the selected option, may ask an existing member to confirm,
 * and then doPay either opens the offline-payment screen or runs the Alipay flow on the network
 * thread. The shared redirecting flag lets only one jump to the order-status screen happen per
 * resume.
 */
package com.pribevel.gpcapp.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.pribevel.common.dialog.ProgressManager;
import com.pribevel.common.dialog.SLProgress;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.base.BaseToolbarActivity;
import com.pribevel.gpcapp.bean.ui.UIPayBean;
import com.pribevel.gpcapp.fragment.cell.PayTypeHolder;
import com.pribevel.gpcapp.http.HttpManager;
import com.pribevel.gpcapp.http.response.PayConfigData;
import com.pribevel.gpcapp.http.response.PayData;
import com.pribevel.gpcapp.http.response.VipInfoData;
import com.pribevel.gpcapp.http.response.VipType;
import com.pribevel.gpcapp.service.bean.PayEnum;
import com.pribevel.gpcapp.service.bean.PayResult;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.gpcapp.utils.ListUtil;
import com.pribevel.gpcapp.utils.NavigateUtil;
import com.pribevel.gpcapp.utils.PublicUtil;
import com.pribevel.sdk.response.BaseDataResponseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class GPCSelectPayTypeAc extends BaseToolbarActivity {
    private TextView tvbtnConfirmPay;
    private RecyclerView recyclerView;
    PayTypeAdapter payTypeAdapter;
    private SLProgress progress;
    /**
     * Set by the first result that navigates to the order-status screen, so a later result cannot
     * navigate again; onResume clears it.
     */
    private AtomicBoolean redirecting = new AtomicBoolean(false);

    /**
     * Built from Intent extras in onCreate; every payment path pays for this tier, not for
     * anything held by the adapter.
     */
    private VipType currentVipType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpc_ac_select_paytype);

        initToolbar2(getString(R.string.string_select_paytype));

        Intent intent = getIntent();
        currentVipType = new VipType();
        // A missing viptypeno extra reads as 0, which the check below treats as having no tier to
        // pay for.
        currentVipType.setViptypeno(intent.getIntExtra("viptypeno", 0));
        currentVipType.setViptypename(intent.getStringExtra("viptypename"));
        currentVipType.setViptypecurrentprice(intent.getFloatExtra("viptypeprice", 0f));
        currentVipType.setViptime(intent.getIntExtra("viptypetime", 0));
        currentVipType.setViptypedscription(intent.getStringExtra("viptypedesc"));
        if (currentVipType.getViptypeno() == 0){
            finish();
        }
        initView();
    }

    private void initView() {
        tvbtnConfirmPay = findViewById(R.id.tvbtnConfirmPay);
        // The price is the float extra concatenated as-is, so 68.0f shows as "68.0".
        tvbtnConfirmPay.setText("确认支付 ￥" + currentVipType.getViptypecurrentprice());
        tvbtnConfirmPay.setOnClickListener(v -> onPayButtonClick());
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        payTypeAdapter = new PayTypeAdapter();
        recyclerView.setAdapter(payTypeAdapter);

        // Must exist before initPayTypes runs, because that method shows it straight away;
        // showProgress also skips work while it is null.
        progress = ProgressManager.createSLProgress(this);

        initPayTypes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Allows one new post-payment navigation each time the screen returns to the foreground.
        redirecting.set(false);
    }

    private void initPayTypes() {
        // The cached config fills the list before the request returns; if the request then fails,
        // this cached list stays in place.
        PayConfigData payConfig = CacheUtil.getPayConfig();
        if (payConfig != null){
            initAdapterFromPayConfig(payConfig);
        }
        showProgress(R.string.tip_loading_data);
        GPCApplication.networkIO(() -> {
            BaseDataResponseBean<PayConfigData> payConfigBean = HttpManager.getPayConfig();
            // The adapter and the progress dialog are only touched on the main thread, so the
            // response is handed back there.
            GPCApplication.mainThread(() -> {
                progress.dismiss();
                if (payConfigBean.isOk()){
                    // A good response replaces the cache and rebuilds the list, which resets the
                    // selection to the first entry.
                    CacheUtil.savePayConfig(payConfigBean.getData());
                    initAdapterFromPayConfig(payConfigBean.getData());
                } else {
                    Toast.makeText(GPCApplication.getContext(), payConfigBean.getResmsg(), Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    /**
     * Builds one entry per enabled method, Alipay before offline. Both enabled gives [Alipay,
     * offline] with Alipay preselected; only offline gives [offline] preselected; none gives an
     * empty list with nothing selected.
     */
    private void initAdapterFromPayConfig(PayConfigData payConfigData){
        List<UIPayBean> list = new ArrayList<>();
        if (payConfigData.isUseZfb()){
            UIPayBean uiPayBean = new UIPayBean();
            uiPayBean.setTitle("支付宝支付");
            uiPayBean.setDesc("推荐有支付宝账号的用户使用");
            uiPayBean.setLogo(getResources().getDrawable(R.drawable.alipay_logo));
            uiPayBean.setPayEnum(PayEnum.ALIPAY);
            list.add(uiPayBean);
        }
        if (payConfigData.isUseOffline()){
            UIPayBean uiPayBean = new UIPayBean();
            uiPayBean.setTitle("线下支付");
            uiPayBean.setDesc("支持微信、支付宝、银行卡转账");
            uiPayBean.setLogo(getResources().getDrawable(R.drawable.ic_pay_offlien_icon));
            uiPayBean.setPayEnum(PayEnum.OFFLINEPAY);
            list.add(uiPayBean);
        }
        if (list.size() > 0){
            list.get(0).setSelected(true);
        }
        payTypeAdapter.setPayBeanList(list);
    }

    public void onPayButtonClick(){
        UIPayBean selectPayType = payTypeAdapter.getSelectPayType();
        if (selectPayType == null) {
            Toast.makeText(this, "请您选择一种方式进行支付.", Toast.LENGTH_SHORT).show();
            return;
        }

        // The WeChat method is refused unless the WeChat package is installed, and this check runs
        // before any membership prompt.
        if (selectPayType.getPayEnum() == PayEnum.WEIXINPAY && !PublicUtil.checkApkExist("com.tencent.mm")){
            Toast.makeText(this, "请安装微信后使用微信支付", Toast.LENGTH_SHORT).show();
            return;
        }

        // Existing members must confirm in a dialog that outside touches cannot close before doPay
        // runs; the negative button only closes it.
        if (CacheUtil.isVip()){
            new MaterialDialog.Builder(this)
                    .title("温馨提示")
                    .content("您当前已经是会员用户，由于系统限制，如果再次购买，将会覆盖之前的会员，只保留最后一次购买的会员信息。 如果确实需要购买高级版本，建议您另外注册账号购买。")
                    .negativeText("取消购买")
                    .negativeColorRes(R.color.color_grey_light)
                    .onNegative((dialog, which) -> {
                        dialog.dismiss();
                    })
                    .positiveText("我知道了,继续购买")
                    .positiveColorRes(R.color.color_black)
                    .onPositive((dialog, which) -> {
                        doPay(selectPayType);
                    })
                    .canceledOnTouchOutside(false)
                    .build()
                    .show();
        } else {
            doPay(selectPayType);
        }
    }

    private void doPay(UIPayBean selectPayType){
        VipType vipType = currentVipType;
        // Only Alipay and offline have branches; any other method reaches default and nothing
        // happens.
        switch (selectPayType.getPayEnum()) {
            case ALIPAY:
                alipay(vipType);
                break;
            case OFFLINEPAY:
                offlinepay(vipType);
                break;
            default:
                break;
        }
    }

    private void offlinepay(VipType viptype) {
        NavigateUtil.goOfflinePayInfoActiviey(this, viptype);
    }

    /**
     * Runs entirely on the network thread because both the order request and PayTask.payV2 block;
     * UI work is posted back to the main thread.
     */
    private void alipay(VipType vipType){
        onPayStartGetPayInfo();
        GPCApplication.networkIO(()->{
            // Sends the tier number as a string, plus getPaydesc's text about which payment apps
            // are installed.
            BaseDataResponseBean<PayData> pay = HttpManager.pay(vipType.getViptypeno() + "", PayEnum.ALIPAY, getPaydesc());
            // Progress is closed before the response is checked, so it closes on failure too, and
            // on success it closes before the Alipay screen opens.
            onPayStopGetPayInfo();
            if (!pay.isOk()){
                GPCApplication.mainThread(() -> Toast.makeText(GPCApplication.getContext(), pay.getResmsg(), Toast.LENGTH_SHORT).show());
                return ;
            }
            String payorderno = pay.getData().getPayorderno();
            PayTask alipay = new PayTask(this);
            // Blocks until the Alipay flow ends and returns its result as a map, which PayResult
            // parses.
            Map<String, String> result = alipay.payV2(pay.getData().getPayorder(),
                    true);
            PayResult payResult = new PayResult(result);
            // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();

            // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
            if (TextUtils.equals(resultStatus, "9000")) {
                // getAndSet lets only the first navigating result per resume open the order-status
                // screen, passing the tier name, the price and the server's order number.
                if (!redirecting.getAndSet(true)){
                    GPCApplication.mainThread(() -> {
                        NavigateUtil.goOrderStatusActivity(GPCApplication.getContext(), vipType.getViptypename(), vipType.getViptypecurrentprice(), payorderno);
                        this.finish();
                    });
                }
            } else {
                // 判断resultStatus 为非"9000"则代表可能支付失败
                // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                if (TextUtils.equals(resultStatus, "6001")) {
                    // Status 6001 and status 6002 do not navigate; onPayError shows the message
                    // and refreshes member info in the background.
                    onPayError("","用户取消");
                } else if (TextUtils.equals(resultStatus, "6002")) {
                    onPayError("","网络错误");
                } else {
                    // Every other status, such as 8000, takes the same single navigation as
                    // success and leaves the outcome to the order-status screen.
                    if (!redirecting.getAndSet(true)){
                        GPCApplication.mainThread(() -> {
                            NavigateUtil.goOrderStatusActivity(GPCApplication.getContext(), vipType.getViptypename(), vipType.getViptypecurrentprice(), payorderno);
                            this.finish();
                        });
                    }
                }
            }
        });
    }

    private void showProgress(@StringRes int resId) {
        if (this.progress == null) {
            return;
        }

        this.progress.setCancelOnTouchOut(false);
        this.progress.setLabel(getResources().getString(resId));
        // Dismissing first means a call made while the dialog is showing restarts it with the new
        // label.
        this.progress.dismiss();
        this.progress.show();
    }

    /**
     * Produces one of four texts; for example, Alipay installed and WeChat missing gives "有 支付宝；无
     * 微信。".
     */
    private String getPaydesc(){
        StringBuffer paydesc = new StringBuffer();
        if (PublicUtil.checkApkExist("com.eg.android.AlipayGphone")){
            paydesc.append("有 支付宝；");
        } else paydesc.append("无 支付宝；");
        if (PublicUtil.checkApkExist("com.tencent.mm")) {
            paydesc.append("有 微信。");
        } else paydesc.append("无 微信。");
        return paydesc.toString();
    }

    /**
     * 开始请求支付接口
     */
    public void onPayStartGetPayInfo(){
        GPCApplication.mainThread(() -> showProgress(R.string.tip_getting_order_info));
    }
    /**
     * 关闭请求支付接口的进度提示
     */
    public void onPayStopGetPayInfo(){
        GPCApplication.mainThread(() -> progress.dismiss());
    }

    /**
     * Refreshes member info after a one-second wait on the network thread, while the main thread
     * closes progress and shows a success toast.
     */
    public void onPaySuccess(){
        GPCApplication.networkIO(() -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            getvipInfo();
        });
        GPCApplication.mainThread(() -> {
            progress.dismiss();
            Toast.makeText(GPCApplication.getContext(), "支付成功", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Works like onPaySuccess but toasts msg; the refresh runs one second later on the network
     * thread.
     */
    public void onPayError(String payorderno, String msg){
        GPCApplication.networkIO(() -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            getvipInfo();
        });
        GPCApplication.mainThread(() -> {
            progress.dismiss();
            Toast.makeText(GPCApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Makes a blocking HTTP call, so callers run it on the network thread; the cached member info
     * changes only on an ok response.
     */
    public void getvipInfo(){
        BaseDataResponseBean<VipInfoData> vipInfo = HttpManager.getvipInfo(CacheUtil.username());
        if (vipInfo.isOk()){
            CacheUtil.setVipInfo(vipInfo.getData());
        }
    }

    /**
     * Holds its own copy of the option list; the selection lives in each bean's selected flag.
     */
    public static class PayTypeAdapter extends RecyclerView.Adapter<PayTypeHolder>{
        private List<UIPayBean> payBeanList = new ArrayList<>();

        @NonNull
        @Override
        public PayTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.component_paytype, parent, false);
            return new PayTypeHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull PayTypeHolder holder, int position) {
            UIPayBean payBean = payBeanList.get(position);
            holder.ivPayTypeIcon.setImageDrawable(payBean.getLogo());
            holder.tvPayTypeTitle.setText(payBean.getTitle());
            holder.tvPayTypeDes.setText(payBean.getDesc());
            holder.rbPayType.setChecked(payBean.isSelected());
            // The mask view takes the tap for the whole row. Clearing every flag, setting this one
            // and rebinding all rows keeps at most one radio button checked.
            holder.vPayTypeMask.setOnClickListener(v -> {
                for (UIPayBean bean : payBeanList){
                    bean.setSelected(false);
                }
                payBean.setSelected(true);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return payBeanList.size();
        }


        public PayTypeAdapter setPayBeanList(List<UIPayBean> list) {
            // Copies the list so later changes to the caller's list do not alter the rows; the
            // beans themselves are shared with the caller.
            payBeanList = new ArrayList<>(list);
            notifyDataSetChanged();
            return this;
        }

        public UIPayBean getSelectPayType(){
            // Returns the bean that ListUtil.find matches on its selected flag; onPayButtonClick
            // treats null as no selection.
            return ListUtil.find(payBeanList, UIPayBean::isSelected);
        }
    }

}
