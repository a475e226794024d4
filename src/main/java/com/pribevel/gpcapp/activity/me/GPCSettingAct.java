/*
 * A settings screen with a single switch that stores whether voice is enabled. The switch starts
 * from CacheUtil's stored value. Each click goes through onClick to onEnableVoiceClick, which
 * writes the switch's new checked state back through CacheUtil.
 */
package com.pribevel.gpcapp.activity.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Switch;

import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.base.BaseToolbarActivity;
import com.pribevel.gpcapp.utils.CacheUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class GPCSettingAct extends BaseToolbarActivity implements View.OnClickListener {
    Switch swtEnableVoice;
    /**
     * Skips a click that arrives while a save is still running; it is cleared right after the
     * write.
     */
    AtomicBoolean loading = new AtomicBoolean(false);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpc_ac_setting);
        initToolbar(getResources().getString(R.string.string_setting));
        swtEnableVoice = findViewById(R.id.swt_enable_voice);

        swtEnableVoice.setChecked(CacheUtil.isEnableVoice());
        swtEnableVoice.setOnClickListener(this);
    }

    public void onEnableVoiceClick(View view) {
        if (loading.getAndSet(true)){
            return;
        }
        // A Switch toggles before its click listener runs, so isChecked already holds the new
        // value.
        CacheUtil.setVoiceEnabled(swtEnableVoice.isChecked());
        loading.set(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.swt_enable_voice:
                onEnableVoiceClick(v);
                break;
            default:
                break;
        }
    }
}
