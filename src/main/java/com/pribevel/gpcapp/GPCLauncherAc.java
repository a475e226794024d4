/*
 * Full-screen splash that either logs in with cached credentials or opens the login screen after
 * three seconds, and shows an animated text one second after start. Login runs on the network
 * executor: it fetches the jar if needed, calls the login endpoint and caches the result. It then
 * configures the data provider on the SDK executor before posting the move to the main screen back
 * to the UI thread. Every path ends by starting another activity and finishing this one.
 */
package com.pribevel.gpcapp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.dataprovider.DataProviderFactory;
import com.pribevel.gpcapp.http.HttpManager;
import com.pribevel.gpcapp.http.response.LoginData;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.gpcapp.utils.NavigateUtil;
import com.pribevel.sdk.response.BaseDataResponseBean;

public class GPCLauncherAc extends AppCompatActivity {

  private Handler uihandler;
  TextView tvMengxiang;
  Animation animation;

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Window features and flags are set before super.onCreate and setContentView, because
    // requesting a feature after the content is set throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.gpc_ac_launcher);
    tvMengxiang = (TextView) findViewById(R.id.tv_mengxiang);
    tvMengxiang.setVisibility(View.GONE);
    animation = AnimationUtils.loadAnimation(this,R.anim.launcher_text_animate);
    // Bound to the main looper so navigation posted from the network or SDK threads runs on the UI
    // thread.
    uihandler = new Handler(Looper.getMainLooper());
    if (GPCApplication.isAutoLogin()) {
      this.login();
    } else {
      uigologin();
    }

    uihandler.postDelayed(()->showAnimate(),1000);
  }

  private void showAnimate(){
    tvMengxiang.setVisibility(View.VISIBLE);
    tvMengxiang.startAnimation(animation);
  }


  private void uigologin() {
    uihandler.postDelayed(() -> GPCLauncherAc.this.goLoginActivity(), 3000);
  }

  private void goLoginActivity() {
    NavigateUtil.goLoginActivity(getApplicationContext());
    finish();
  }

  private void goMainActivity() {
    NavigateUtil.goMainActivity(getApplicationContext());
    finish();
  }

  public void login() {
    // Trimmed here and captured by the lambdas below, so the same values are sent to the server,
    // cached and given to the provider.
    String username = CacheUtil.username().trim();
    String password = CacheUtil.password().trim();
    GPCApplication.networkIO(() -> {
      // 0、网络线程：初始化Jar
      DataProviderFactory.downloadJarIfNeed();
      // 1、网络线程：请求登录接口
      BaseDataResponseBean<LoginData> loginDataResponse = HttpManager.login(username, password);
      // 2、网络线程：登录结果
      if (loginDataResponse.isOk()) {
        // 2.1、网络线程：缓存登录结果
        String lotteryCode = CacheUtil.saveLoginData(username, password, loginDataResponse.getData()).getCode();
        // 2.2、sdk线程：SDK配置用户，彩种
        GPCApplication.sdkIO(() -> {
          // These provider calls finish on the SDK thread before the two-second navigation to the
          // main screen is posted.
          DataProviderFactory.getProvider().setUser(username);
          DataProviderFactory.getProvider().setLottery(lotteryCode);
          DataProviderFactory.getProvider().getCarHisotry(0);
          uihandler.postDelayed(() -> goMainActivity(), 2000);
        });
      } else {
        // A failed login goes back to the login screen after two seconds; the cached credentials
        // are left as they are.
        uihandler.postDelayed(() -> goLoginActivity(), 2000);
      }
    });
  }
}
