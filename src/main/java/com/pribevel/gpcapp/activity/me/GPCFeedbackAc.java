/*
 * Collects a feedback title and content, caps them at 20 and 200 characters while typing, and
 * submits them in the background. A tap runs onSubmitFeedbackClick, which takes the loading flag,
 * validates, shows the progress dialog and hands the request to GPCApplication.networkIO. The
 * result is posted back with GPCApplication.mainThread, which dismisses the dialog, clears the
 * flag and either closes the screen or toasts the server message. Every early return also clears
 * the flag, so a later tap can try again.
 */
package com.pribevel.gpcapp.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.pribevel.common.dialog.ProgressManager;
import com.pribevel.common.dialog.SLProgress;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.base.BaseToolbarActivity;
import com.pribevel.gpcapp.http.HttpManager;
import com.pribevel.sdk.response.BaseResponseBean;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * GPCFeedback
 */
public class GPCFeedbackAc extends BaseToolbarActivity implements View.OnClickListener {
    //=====================声明变量============================.
    private static final int MAX_TITLE_LENGTH = 20;
    /**
     * Like the title limit above, this one is enforced twice: the text watcher trims input as it
     * is typed, and submit checks it again before sending.
     */
    private static final int MAX_CONTENT_LENGTH = 200;

    EditText etTitle;
    EditText etContent;

    /**
     * Held true while a submit is in flight, from the accepted tap until the response is handled
     * on the main thread.
     */
    AtomicBoolean loading = new AtomicBoolean(false);

    private SLProgress progress;
    private void showProgress(){
        if(progress == null){
            return;
        }
        progress.setCancelOnTouchOut(false);
        progress.setLabel(this.getResources().getString(R.string.tip_waitting_submit_data));
        // dismiss runs before show, so a second call starts from a dismissed dialog.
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
        setContentView(R.layout.gpc_ac_feedback);
        initToolbar2(this.getResources().getString(R.string.string_feedback));
        // Created here, before any submit can reach showProgress; until then the show and dismiss
        // helpers do nothing.
        progress = ProgressManager.createSLProgress(this);

        etTitle = (EditText)findViewById(R.id.et_title);
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable = s.toString();
                // Typing or pasting past 20 characters, say 23, keeps the first 20, moves the
                // cursor to the end at position 20 and toasts. The setText fires this watcher
                // again, but the new length is 20, so it stops there.
                if(editable.length()>MAX_TITLE_LENGTH){
                    etTitle.setText(s.subSequence(0,MAX_TITLE_LENGTH));
                    etTitle.setSelection(etTitle.getText().toString().length());
                    Toast.makeText(GPCFeedbackAc.this,"标题长度不超过"+MAX_TITLE_LENGTH,Toast.LENGTH_SHORT).show();
                }
            }
        });
        etContent = (EditText)findViewById(R.id.et_content);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable = s.toString();
                // Same trim as the title with the 200 limit; 205 characters become the first 200.
                if(editable.length()>MAX_CONTENT_LENGTH){
                    etContent.setText(s.subSequence(0,MAX_CONTENT_LENGTH));
                    etContent.setSelection(etContent.getText().toString().length());
                    Toast.makeText(GPCFeedbackAc.this,"内容长度不超过"+MAX_CONTENT_LENGTH,Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.btn_submit_feedback).setOnClickListener(this);
    }

    public void onSubmitFeedbackClick(View view) {
        // Only the call that flips the flag from false to true goes on; a tap during a pending
        // request returns here.
        if (loading.getAndSet(true)) {
            return;
        }
        String title = etTitle.getText().toString();
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            Toast.makeText(this, "标题和内容不能为空", Toast.LENGTH_SHORT).show();
            loading.set(false);
            return;
        }
        // The watcher already trims to this limit; this check still guards the value that is sent.
        if (title.length() > MAX_TITLE_LENGTH) {
            Toast.makeText(this, "标题长度不能大于" + MAX_TITLE_LENGTH + "个字符", Toast.LENGTH_SHORT).show();
            loading.set(false);
            return;
        }

        if (content.length() > MAX_CONTENT_LENGTH) {
            Toast.makeText(this, "内容长度不能大于" + MAX_CONTENT_LENGTH + "个字符", Toast.LENGTH_SHORT).show();
            loading.set(false);
            return;
        }
        // The dialog stays up until the main-thread callback below dismisses it.
        showProgress();


        // request
        GPCApplication.networkIO(() -> {
            // Runs on the networkIO thread; the third argument is sent as an empty string.
            BaseResponseBean bean = HttpManager.feedback(title, content,"");
            GPCApplication.mainThread(() -> {
                dismissProgress();
                // Cleared on both outcomes, so the button works again after a failure.
                loading.set(false);
                if (bean.isOk()) {
                    Toast.makeText(GPCFeedbackAc.this,"提交成功",Toast.LENGTH_SHORT).show();
                    // On success the screen closes as if back were pressed.
                    onBackPressed();
                } else {
                    Toast.makeText(GPCFeedbackAc.this,bean.getResmsg(),Toast.LENGTH_SHORT).show();
                }
            });
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit_feedback:{
                onSubmitFeedbackClick(v);
            }break;
            default:break;
        }
    }
}
