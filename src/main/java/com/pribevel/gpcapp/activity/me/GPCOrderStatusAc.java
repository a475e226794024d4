/*
 * Tracks one payment order until it succeeds or closes, while animating a waiting tip. onCreate
 * reads the membership name, price and order number from the extras and fills the views. It then
 * starts two loops on GPCApplication.networkIO: getOrderStatus polls the order once a second, and
 * updateTip redraws the tip every half second. Both loops run while shouldLoading is true; a final
 * pay state or onStop sets it false, which ends polling and hides the tip. On a final state, the
 * membership info is refetched, cached and announced with a BuyVipSuccess event on the default
 * EventBus.
 */
package com.pribevel.gpcapp.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pribevel.common.utils.TextUtil;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.base.BaseToolbarActivity;
import com.pribevel.gpcapp.http.HttpManager;
import com.pribevel.gpcapp.http.response.OrderStatusData;
import com.pribevel.gpcapp.http.response.VipInfoData;
import com.pribevel.gpcapp.service.bean.PayEnum;
import com.pribevel.gpcapp.service.bean.PayStateEnum;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.sdk.response.BaseDataResponseBean;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

public class GPCOrderStatusAc extends BaseToolbarActivity implements View.OnClickListener{
    //=====================声明变量============================.
    public static final String ARG_VIP_TYPE_NAME = "ARG_VIP_TYPE_NAME";
    public static final String ARG_VIP_TYPE_PRICE ="ARG_VIP_TYPE_PRICE";
    public static final String ARG_PAY_ORDER = "ARG_PAY_ORDER";

    public String payOrder;
    private String viptypename;
    private float viptypeprice;

    /**
     * Shared by both loops and the lifecycle callbacks; each loop reads it before scheduling its
     * next round.
     */
    private AtomicBoolean shouldLoading = new AtomicBoolean(true);
    /**
     * Ticks once per tip redraw and sets how many dots follow the tip.
     */
    private AtomicInteger loadingCount = new AtomicInteger(0);

    TextView tvOrderNo;
    TextView tvOrderContent;
    TextView tvOrderAmount;
    TextView tvOrderStatus;
    TextView tvLoadingTip;
    Button btnClose;

    //===================================【生命周期】========================================.
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpc_ac_order_status);
        Intent intent = getIntent();
        if(intent != null){
            this.viptypename = intent.getStringExtra(ARG_VIP_TYPE_NAME);
            // A missing price extra shows as 0.
            this.viptypeprice = intent.getFloatExtra(ARG_VIP_TYPE_PRICE, 0);
            this.payOrder = intent.getStringExtra(ARG_PAY_ORDER);
        }
        initToolbar("订单状态");
        initView();
        // initView binds the views before either loop starts, since both loops write to them.
        getOrderStatus();
        updateTip();
    }

    private void initView(){
        tvOrderNo = (TextView) findViewById(R.id.tv_order_no);
        tvOrderContent = (TextView) findViewById(R.id.tv_order_content);
        tvOrderAmount = (TextView) findViewById(R.id.tv_order_amount);
        tvOrderStatus = (TextView) findViewById(R.id.tv_order_status);
        tvLoadingTip = (TextView) findViewById(R.id.tv_loading_tip);
        btnClose = (Button) findViewById(R.id.btn_close);

        tvOrderNo.setText(payOrder);
        tvOrderContent.setText(viptypename);
        // Plain float concatenation, so 9.9 shows as 9.9, not 9.90.
        tvOrderAmount.setText("\uffe5" + viptypeprice);
        tvOrderStatus.setText("支付中");

        btnClose.setOnClickListener(this);
    }

    private void updateTip(){
        GPCApplication.networkIO(() -> {
            // The count modulo 4 is the repeat count, so counts 0 through 4 give no dot, one, two,
            // three, then none again.
            String dots = TextUtil.repeat(".",loadingCount.getAndIncrement()%4);
            GPCApplication.mainThread(()->{
                tvLoadingTip.setText("正在读取支付宝支付信息，请耐心等候" + dots);
            });

            if(shouldLoading.get()){
                try {
                    // The pause happens inside the networkIO task, before the next round is
                    // scheduled.
                    Thread.sleep(500);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                // Each round submits a new networkIO task after its pause, so rounds follow one
                // another instead of overlapping.
                updateTip();
            }else{
                GPCApplication.mainThread(()->{
                    // Reached once shouldLoading is false, within about 500 ms of the change.
                    tvLoadingTip.setVisibility(View.GONE);
                });
            }

        });
    }

    private void getOrderStatus(){
        GPCApplication.networkIO(() -> {
            // Queries the order as an ALIPAY payment, using the order number from the extras.
            BaseDataResponseBean<OrderStatusData> orderStatusDataBase = HttpManager.orderStatus(payOrder, PayEnum.ALIPAY);
            if(orderStatusDataBase.isOk()){
                OrderStatusData data = orderStatusDataBase.getData();

                GPCApplication.mainThread(()->{
                    // The status text is refreshed on every successful poll, including
                    // intermediate states.
                    tvOrderStatus.setText(getPayStateDesc(data.getPaystate()));
                });

                // Success and close are the only states that end polling; any other state polls
                // again after one second.
                if((data.getPaystate() == PayStateEnum.PAY_STATE_SUCCESS.getPayStateNo()) || (data.getPaystate() == PayStateEnum.PAY_STATE_CLOSE.getPayStateNo())){
                    //付款成功或订单关闭，停止loading
                    shouldLoading.set(false);
                    BaseDataResponseBean<VipInfoData> vipInfoBean = HttpManager.getvipInfo(CacheUtil.username());
                    if(vipInfoBean.isOk()){
                        CacheUtil.setVipInfo(vipInfoBean.getData());
                        // Posted only when the info request succeeds; if it fails, only the status
                        // text already shown reflects the outcome.
                        EventBus.getDefault().post(new BuyVipSuccess());
                    }
                }else{
                    if(shouldLoading.get()) {
                        try{
                            Thread.sleep(1000);
                        } catch (InterruptedException e){
                            e.printStackTrace();
                        }
                        getOrderStatus();
                    }
                }
            }else{
                GPCApplication.mainThread(()->{
                    // A failed query toasts its message on every round, about once a second while
                    // polling continues.
                    Toast.makeText(GPCApplication.getContext(), orderStatusDataBase.getResmsg(), Toast.LENGTH_SHORT).show();
                });
                if(shouldLoading.get()) {
                    try{
                        Thread.sleep(1000);
                    } catch (InterruptedException e){
                        e.printStackTrace();
                    }
                    getOrderStatus();
                }
            }
        });
    }

    /**
     * Empty marker class whose type identifies the event; as an inner class, each instance is tied
     * to this activity instance.
     */
    public class BuyVipSuccess{

    }

    //==============================【生命周期】===========================.

    @Override
    protected void onResume() {
        super.onResume();
        // Only sets the flag; loops that already ended after onStop are not restarted here.
        shouldLoading.set(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends both loops at their next check once the screen is no longer visible.
        shouldLoading.set(false);
    }

    //==============================【工具方法】===========================.

    private String getPayStateDesc(int payStateNo){
        PayStateEnum state = PayStateEnum.valueOfStateNo(payStateNo);
        // Unknown state numbers map to an empty status text.
        if(state == null){
            return "";
        }
        return state.getPayStateDesc();
    }

    private void onCloseClick(View view) {
        onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_close:{
                onCloseClick(v);
            }break;
            default:
                break;
        }
    }
}
