/*
 * Shows the about screen: the toolbar title, the app's version name, and a disclaimer entry that
 * opens the declaration screen through NavigateUtil. The redirecting flag is set by the first
 * disclaimer tap and cleared in onResume, so further taps are ignored until this screen comes back
 * to the foreground.
 */
package com.pribevel.gpcapp.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.base.BaseToolbarActivity;
import com.pribevel.gpcapp.utils.NavigateUtil;
import com.pribevel.gpcapp.utils.PublicUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class GPCAboutAc extends BaseToolbarActivity implements View.OnClickListener {

    //=====================声明变量============================.

    AtomicBoolean redirecting = new AtomicBoolean(false);

    //=======================================【生命周期】====================================.

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpc_ac_about);
        initToolbar2(getString(R.string.string_about));
        ((TextView)findViewById(R.id.tv_version)).setText(PublicUtil.getAppInfo().versionName);
        findViewById(R.id.tv_disclaimer).setOnClickListener(this);
    }

    public void onDisclaimerClick(View view) {
        // getAndSet returns the old value, so only the tap that flips it from false to true
        // navigates; a quick double tap opens one screen.
        if (redirecting.getAndSet(true)) {
            return;
        }
        NavigateUtil.goDeclareActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the disclaimer tap once the user returns from the opened screen.
        redirecting.set(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_disclaimer:{
                onDisclaimerClick(v);
            }break;
            default:break;
        }
    }
}
