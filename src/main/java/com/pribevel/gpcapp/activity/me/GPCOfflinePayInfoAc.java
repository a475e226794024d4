/*
 * Shows payment details for an offline membership purchase and requests an order number for it.
 * The membership type arrives as intent extras, and a missing or zero type number closes the
 * screen before any view is bound. The payee account comes from the cached pay config, and the
 * order number from pay(), which requests it in the background and writes it on the main thread.
 * Copy buttons put the order number or account text on the clipboard, and the contact button opens
 * a chat with the cached service contact when QQUtil finds the client installed.
 */
package com.pribevel.gpcapp.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.base.BaseToolbarActivity;
import com.pribevel.gpcapp.http.HttpManager;
import com.pribevel.gpcapp.http.response.PayConfigData;
import com.pribevel.gpcapp.http.response.PayData;
import com.pribevel.gpcapp.http.response.VipType;
import com.pribevel.gpcapp.service.bean.PayEnum;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.gpcapp.utils.QQUtil;
import com.pribevel.gpcapp.utils.SysUtil;
import com.pribevel.sdk.response.BaseDataResponseBean;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * GPCOfflinePayInfoAc
 */
public class GPCOfflinePayInfoAc  extends BaseToolbarActivity {
    //=====================声明变量============================.
    AtomicBoolean redirecting = new AtomicBoolean(false);
    /**
     * Rebuilt in onCreate from the intent extras; only its type number, name and current price are
     * shown here.
     */
    private VipType currentVipType;

    //===========================UI==========================.
    private TextView tvPayDes;
    private TextView tvPayPrice;
    private TextView tvPayorderno;
    private TextView btnCopyPayOrderno;

    private TextView tvAlipayName;
    private TextView tvAlipayAccount;
    private TextView btnCopyZfbAccount;

    private View btnContactKefu;
    //=======================================【生命周期】====================================.

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpc_ac_offlinepay_info);
        initToolbar2(getString(R.string.string_offlinepay_title));
        Intent intent = getIntent();
        this.currentVipType = new VipType();
        // 0 is the default when the extra is absent, and the check below treats it as an invalid
        // type.
        currentVipType.setViptypeno( intent.getIntExtra("viptypeno",0));
        currentVipType.setViptypename( intent.getStringExtra("viptypename") );
        currentVipType.setViptypecurrentprice( intent.getFloatExtra("viptypeprice",0f));
        currentVipType.setViptime( intent.getIntExtra("viptypetime",0) );
        currentVipType.setViptypedscription( intent.getStringExtra("viptypedesc") );
        if(currentVipType.getViptypeno() == 0){
            //vip类型异常，关闭页面.
            finish();
            // Returning here skips view setup and the pay request, which would otherwise run with
            // type 0.
            return;
        }

        tvPayDes = (TextView)findViewById(R.id.tvPayDes);
        tvPayDes.setText("会员-"+currentVipType.getViptypename());
        tvPayPrice = (TextView)findViewById(R.id.tvPayPrice);
        NumberFormat priceformat = new DecimalFormat("0.00");
        // Always two decimals after a fixed currency symbol, so a price of 9.9 displays as 9.90
        // and 30 as 30.00.
        tvPayPrice.setText("\uffe5"+priceformat.format(currentVipType.getViptypecurrentprice()));
        tvPayorderno = (TextView)findViewById(R.id.tvPayorderno);
        tvAlipayAccount = (TextView)findViewById(R.id.tvAlipayAccount);
        tvAlipayName = (TextView)findViewById(R.id.tvAlipayName);

        btnCopyPayOrderno = (TextView)findViewById(R.id.btnCopyPayOrderno);
        btnCopyPayOrderno.setOnClickListener((View v) -> {
            // Copies whatever the view holds; before pay() succeeds, that is the layout's initial
            // text.
            SysUtil.copy2Clipboard(this,tvPayorderno.getText().toString());
            Toast.makeText(this,"已成功复制支付编号",Toast.LENGTH_SHORT).show();
        });

        btnCopyZfbAccount = (TextView)findViewById(R.id.btnCopyZfbAccount);
        btnCopyZfbAccount.setOnClickListener((View v) -> {
            SysUtil.copy2Clipboard(this,tvAlipayAccount.getText().toString());
            Toast.makeText(this,"已成功复制支付宝账号",Toast.LENGTH_SHORT).show();
        });

        btnContactKefu = findViewById(R.id.btnContactKefu);
        // Checks for the client first and toasts instead of trying to open a chat when it is
        // absent.
        btnContactKefu.setOnClickListener((View v) -> {
            // 判断是否安装了qq
            if (!QQUtil.isQQClientAvailable(GPCOfflinePayInfoAc.this)) {
                Toast.makeText(GPCOfflinePayInfoAc.this, "您没有安装手机QQ客户端.", Toast.LENGTH_SHORT).show();
                return;
            }

            //发起qq聊天.
            QQUtil.openQQChat(GPCOfflinePayInfoAc.this,CacheUtil.getKefuQQ());
        });

        PayConfigData payConfigData = CacheUtil.getPayConfig();
        // Without a cached config, the account and name views keep their layout text.
        if(payConfigData != null){
            tvAlipayAccount.setText(payConfigData.getZfbaccount());
            tvAlipayName.setText(payConfigData.getZfbname());
        }

        // Called last, so the order-number view is already bound when the result arrives.
        pay();
    }

    //==============================【线下支付】===========================.

    private void pay(){
        GPCApplication.networkIO(()->{
            // The type number is sent as a string, built by concatenating it with an empty string,
            // together with the offline pay method.
            BaseDataResponseBean<PayData> payBean = HttpManager.pay(""+currentVipType.getViptypeno(),PayEnum.OFFLINEPAY,"线下支付");
            GPCApplication.mainThread(()->{
                if(payBean.isOk()){
                    PayData payData = payBean.getData();
                    tvPayorderno.setText(payData.getPayorderno());
                }else{
                    // The toast uses the application context rather than the activity.
                    Toast.makeText(GPCApplication.getContext(),payBean.getResmsg(),Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    //==============================【生命周期】===========================.

    @Override
    protected void onResume() {
        super.onResume();
        redirecting.set(false);
    }

}
