/*
 * Shows a username/password login form prefilled from CacheUtil, and on a login tap runs the
 * sign-in across several threads. A network task downloads the provider jar if needed and calls
 * HttpManager.login. A main-thread task then either reports the failure or caches the login data.
 * An SDK task configures the data provider, after which the main thread opens the main activity
 * and finishes this one. Two AtomicBoolean flags drop repeated taps, and onResume clears them.
 */
package com.pribevel.gpcapp.fragment.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.pribevel.common.dialog.ProgressManager;
import com.pribevel.common.dialog.SLProgress;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.base.BaseFragment;
import com.pribevel.gpcapp.dataprovider.DataProviderFactory;
import com.pribevel.gpcapp.http.HttpManager;
import com.pribevel.gpcapp.http.response.LoginData;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.gpcapp.utils.NavigateUtil;
import com.pribevel.sdk.response.BaseDataResponseBean;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A login screen that offers login via username/password.
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {
    EditText editTextUsername;
    EditText editTextPassword;
    /**
     * Set by each login tap through getAndSet and cleared only by a failed validation or a failed
     * login; on success it stays set, so taps are ignored until the activity finishes.
     */
    AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Guards the register link so a double tap starts only one navigation.
     */
    AtomicBoolean redirecting = new AtomicBoolean(false);

    Handler handler;

    private SLProgress progress;
    /**
     * Returns when onCreate produced no dialog; calling dismiss before show makes each call start
     * from a dismissed dialog.
     */
    private void showProgress(){
        if(progress == null){
            return;
        }
        progress.setCancelOnTouchOut(false);
        progress.setLabel("正在登录...");
        progress.dismiss();
        progress.show();
    }
    private void dismissProgress(){
        if(progress != null){
            progress.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progress = ProgressManager.createSLProgress(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.view_fragment_login, container,false);
        editTextUsername = v.findViewById(R.id.editTextUsername);
        editTextPassword = v.findViewById(R.id.editTextPassword);

        // The fields are prefilled with the credentials CacheUtil holds, which saveLoginData
        // writes after a successful login.
        editTextUsername.setText(CacheUtil.username());
        editTextPassword.setText(CacheUtil.password());

        v.findViewById(R.id.ll_register_new).setOnClickListener(this);
        v.findViewById(R.id.ll_login).setOnClickListener(this);
        handler = new Handler(Looper.getMainLooper());
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables both buttons whenever this screen is shown again, for example after returning
        // from registration.
        redirecting.set(false);
        loading.set(false);
    }

    public void onGoRegisterClick(View v){
        if(redirecting.getAndSet(true)){
            return;
        }
        NavigateUtil.goRegisterActivity(getContext());
    }
    public void onLoginClick(View loginView){
        // getAndSet returns the previous value, so only the tap that flips false to true goes on.
        if(loading.getAndSet(true)){
            return;
        }
        String username = editTextUsername.getText().toString();
        String passwd = editTextPassword.getText().toString();
        if(TextUtils.isEmpty(username) || TextUtils.isEmpty(passwd)){
            Toast.makeText(GPCApplication.getContext(),"请输入用户名和密码", Toast.LENGTH_SHORT).show();
            loading.set(false);
            return;
        }
        showProgress();
        LoginFragment frag = this;
        GPCApplication.networkIO(() -> {
            // Both calls block on this network thread, and their order puts the jar download
            // before any provider use below.
            DataProviderFactory.downloadJarIfNeed();
            BaseDataResponseBean<LoginData> loginResponse = HttpManager.login(username,passwd);
            GPCApplication.mainThread(() -> {
                // Back on the main thread; on failure the flag is cleared so the user can retry
                // after the toast.
                if(!loginResponse.isOk()){
                    Toast.makeText(GPCApplication.getContext(),loginResponse.getResmsg(), Toast.LENGTH_SHORT).show();
                    frag.loading.set(false);
                    frag.dismissProgress();
                }else{
                    // saveLoginData caches the credentials with the response data and returns an
                    // object whose code becomes the provider's lottery.
                    String lotteryCode = CacheUtil.saveLoginData(username, passwd, loginResponse.getData()).getCode();
                    // Provider setup runs on the SDK thread in this order: user, lottery, then
                    // getCarHisotry(0); only after these return is the main activity opened and
                    // this one finished.
                    GPCApplication.sdkIO(() -> {
                        DataProviderFactory.getProvider().setUser(username);
                        DataProviderFactory.getProvider().setLottery(lotteryCode);
                        DataProviderFactory.getProvider().getCarHisotry(0);
                        GPCApplication.mainThread(() -> {
                            frag.dismissProgress();
                            NavigateUtil.goMainActivity(GPCApplication.getContext());
                            frag.getActivity().finish();
                        });
                    });
                }
            });
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loading.set(false);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the two handlers bound in onCreateView; any other id is
        // ignored.
        switch(v.getId()){
            case R.id.ll_login:onLoginClick(v);break;
            case R.id.ll_register_new:onGoRegisterClick(v);break;
        }
    }
}
