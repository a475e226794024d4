/*
 * Shows a registration form with username, password and repeated password, and validates it on the
 * main thread. A network thread then registers the account and, if that succeeds, logs in with the
 * same credentials. The data provider is configured on the SDK thread before the main activity
 * opens and this one finishes. A failure at either request dismisses the progress dialog and
 * toasts the server message on the main thread. AtomicBoolean flags drop repeated taps and are
 * cleared in onResume; the login link simply goes back.
 */
package com.pribevel.gpcapp.fragment.login;

import android.os.Bundle;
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
import com.pribevel.sdk.response.BaseResponseBean;

import java.util.concurrent.atomic.AtomicBoolean;

public class RegisterFragment extends BaseFragment implements View.OnClickListener {
    EditText editTextUsername;
    EditText editTextPassword;
    EditText editTextRepeatPassword;
    View rootView;

    /**
     * Set from the tap until validation fails or the register response arrives.
     */
    AtomicBoolean loading = new AtomicBoolean(false);
    AtomicBoolean redirecting = new AtomicBoolean(false);
    private SLProgress progress;
    private void showProgress(){
        if(progress == null){
            return;
        }
        progress.setCancelOnTouchOut(false);
        // The label comes from a string resource, so this needs the fragment attached for
        // getResources to work.
        progress.setLabel(getResources().getString(R.string.tip_waitting_submit_data));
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
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.view_fragment_register, container, false);
        editTextUsername = rootView.findViewById(R.id.editTextUsername);
        editTextPassword = rootView.findViewById(R.id.editTextPassword);
        editTextRepeatPassword = rootView.findViewById(R.id.editTextRepeatPassword);

        rootView.findViewById(R.id.ll_login_new).setOnClickListener(this);
        rootView.findViewById(R.id.ll_register).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loading.set(false);
        redirecting.set(false);
    }

    public void onGoLoginClick(View view) {
        // Allows one back navigation per visit; onResume clears the flag if this screen is shown
        // again.
        if(redirecting.getAndSet(true)){
            return;
        }
        RegisterFragment.this.getActivity().onBackPressed();
    }

    public void onRegisterClick(View view) {
        if(loading.getAndSet(true)){
            return;
        }
        String username = editTextUsername.getText().toString();
        String passwd = editTextPassword.getText().toString();
        String rPasswd = editTextRepeatPassword.getText().toString();
        // Each early return clears loading, otherwise the register button would stop responding.
        if(TextUtils.isEmpty(username) || TextUtils.isEmpty(passwd) || TextUtils.isEmpty(rPasswd)){
            Toast.makeText(getContext(), "用户名和密码不能为空。", Toast.LENGTH_SHORT).show();
            loading.set(false);
            return;
        }
        // Uses exact string comparison with no trimming, so "abc" and "abc " count as different.
        if(!passwd.equals(rPasswd)){
            Toast.makeText(getContext(), "两次输入的密码不一致。", Toast.LENGTH_SHORT).show();
            loading.set(false);
            return;
        }
        showProgress();

        RegisterFragment fragment = this;
        GPCApplication.networkIO(() -> {
            BaseResponseBean registerResp = HttpManager.register(username,passwd);
            // Cleared on the network thread as soon as the register response arrives, whatever its
            // result, so a new tap is accepted while the follow-up login is still running.
            fragment.loading.set(false);
            if(registerResp.isOk()){
                // The credentials are cached before the login, so they stay cached even if that
                // login fails.
                CacheUtil.setUsernamePassword(username,passwd);
                DataProviderFactory.downloadJarIfNeed();
                // Follows the same sequence as the login screen, jar download then login, on this
                // network thread.
                BaseDataResponseBean<LoginData> loginResponse = HttpManager.login(username,passwd);
                // A login failure after a successful registration leaves the user on this screen
                // with a toast; nothing here reverses the completed registration.
                if (!loginResponse.isOk()) {
                    GPCApplication.mainThread(() -> {
                        fragment.dismissProgress();
                        Toast.makeText(GPCApplication.getContext(), loginResponse.getResmsg(), Toast.LENGTH_LONG).show();
                    });
                    return;
                }
                String lotteryCode = CacheUtil.saveLoginData(username, passwd, loginResponse.getData()).getCode();
                // Provider setup follows the login screen's order, user, lottery code from the
                // cached login data, then getCarHisotry(0), before navigation on the main thread.
                GPCApplication.sdkIO(() -> {
                    DataProviderFactory.getProvider().setUser(username);
                    DataProviderFactory.getProvider().setLottery(lotteryCode);
                    DataProviderFactory.getProvider().getCarHisotry(0);
                    GPCApplication.mainThread(() -> {
                        fragment.dismissProgress();
                        NavigateUtil.goMainActivity(GPCApplication.getContext());
                        fragment.getActivity().finish();
                    });
                });
            }else{
                GPCApplication.mainThread(() -> {
                    fragment.dismissProgress();
                    Toast.makeText(GPCApplication.getContext(), registerResp.getResmsg(), Toast.LENGTH_LONG).show();
                });
            }
        });



    }

    @Override
    public void onClick(View v) {
        // Routes by id to the back link or the register handler; any other id is ignored.
        switch(v.getId()){
            case R.id.ll_login_new:onGoLoginClick(v);break;
            case R.id.ll_register:onRegisterClick(v);break;
        }
    }
}
