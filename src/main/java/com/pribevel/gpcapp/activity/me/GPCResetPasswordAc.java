/*
 * Changes the account password: the user enters the current password and the new one twice.
 * onResetPasswordClick takes the loading flag, validates, shows the progress dialog and sends the
 * request through GPCApplication.networkIO. The main-thread callback dismisses the dialog, clears
 * the flag and, on success, stores the new password for the cached username and empties the three
 * fields. Each validation failure clears the flag before returning.
 */
package com.pribevel.gpcapp.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pribevel.common.dialog.ProgressManager;
import com.pribevel.common.dialog.SLProgress;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.base.BaseToolbarActivity;
import com.pribevel.gpcapp.http.HttpManager;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.sdk.response.BaseResponseBean;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * GPCResetPasswordAc
 */
public class GPCResetPasswordAc extends BaseToolbarActivity implements View.OnClickListener{
    //=====================声明变量============================.

    AtomicBoolean loading = new AtomicBoolean(false);
    EditText etPassword;
    EditText etNewPassword;
    EditText etConfirmPassword;

    private SLProgress progress;
    private void showProgress(){
        if(progress == null){
            return;
        }
        progress.setCancelOnTouchOut(false);
        progress.setLabel(this.getResources().getString(R.string.tip_waitting_submit_data));
        progress.dismiss();
        progress.show();
    }
    private void dismissProgress(){
        if(progress != null){
            progress.dismiss();
        }
    }

    //=======================================【生命周期】====================================.

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpc_ac_reset_password);
        initToolbar2(this.getResources().getString(R.string.string_reset_password));
        etPassword = (EditText) findViewById(R.id.et_password);
        etNewPassword = (EditText) findViewById(R.id.et_new_password);
        etConfirmPassword = (EditText) findViewById(R.id.et_confirm_password);
        findViewById(R.id.btnResetPassword).setOnClickListener(this);

        // Created after the views; until then showProgress and dismissProgress skip their work.
        progress = ProgressManager.createSLProgress(this);
    }

    public void onResetPasswordClick(View view) {
        // The loading flag stays true from an accepted tap until the response is handled, so only
        // the call that flips it from false to true goes on and repeated taps send one request.
        if (loading.getAndSet(true)) {
            return;
        }
        String password = etPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
            Toast.makeText(this, "用户名和密码不能为空。", Toast.LENGTH_SHORT).show();
            loading.set(false);
            return;
        }
        // Compared exactly, so a trailing space makes the two entries differ.
        if (!newPassword.equals(confirmPassword)) {
            Toast.makeText(this, "两次输入的密码不一致。", Toast.LENGTH_SHORT).show();
            loading.set(false);
            return;
        }
        showProgress();
        GPCApplication.networkIO(() -> {
            // The current password is sent with the new one; the confirmation copy is not sent.
            BaseResponseBean bean = HttpManager.resetPassword(password, newPassword);
            GPCApplication.mainThread(() -> {
                dismissProgress();
                loading.set(false);
                if (bean.isOk()) {
                    // Keeps the stored credentials in step with the server, reusing the username
                    // already cached.
                    CacheUtil.setUsernamePassword(CacheUtil.username(),newPassword);
                    // Inside the lambda, this is the activity itself, so it serves as the toast
                    // context.
                    Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
                    etPassword.setText("");
                    etNewPassword.setText("");
                    // The fields are cleared only on success; after a failure they keep their text
                    // for another try.
                    etConfirmPassword.setText("");
                } else {
                    Toast.makeText(this, bean.getResmsg(), Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnResetPassword:{
                onResetPasswordClick(v);
            }break;
            default:break;
        }
    }
}
