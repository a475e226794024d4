/*
 * Lets the user edit two numbers of one car type's configuration and save them. onCreate reads the
 * type codes from the intent, and initData fetches the config on the IO thread. On the main thread
 * it then fills the two fields and caps each at its maximum. A save goes through a fixed chain of
 * checks: data loaded, VIP, non-empty input, a real change. Only then is the edited config saved
 * on the IO thread, a CarTypeConfigIsChanged event posted, and the screen closed. The loaded
 * yuceCount and period are kept apart from carTypeConfig so edits can be compared with them.
 */
package com.pribevel.gpcapp.activity.lottery;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.base.BaseToolbarActivity;
import com.pribevel.gpcapp.dataprovider.DataProviderFactory;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.gpcapp.utils.NavigateUtil;
import com.pribevel.sdk.response.BaseDataResponseBean;
import com.pribevel.sdk.response.BaseResponseBean;
import com.pribevel.sdk.response.CarTypeConfigModel;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class GPCPlanConfigAc extends BaseToolbarActivity {
    Unbinder unbinder;
    @BindView(R.id.et_car_count)
    EditText et_car_count;
    @BindView(R.id.et_plan_count)
    EditText et_plan_count;
    @BindView(R.id.tv_car_count)
    TextView tv_car_count;

    /**
     * Both codes come from the launching intent and choose which configuration initData fetches.
     * Either is null if its extra is absent.
     */
    String carTypeCode;
    String carTypeInfoCode;
    /**
     * Set on the IO thread once loading succeeds. validateInputAndGetData then writes the user's
     * numbers into this same object, and that object is what gets saved.
     */
    CarTypeConfigModel carTypeConfig;
    /**
     * yuceCount and period hold the values as loaded, so isChanged can compare them with the
     * edited config. They stay 0 until loading succeeds.
     */
    int yuceCount = 0;
    int period = 0;
    /**
     * Atomic because the IO thread sets it and the menu handler reads it on the main thread.
     * Saving is refused until it is true.
     */
    AtomicBoolean dataIsLoaded = new AtomicBoolean(false);
    /**
     * Created on first use and reused for every later save attempt by a non-VIP user.
     */
    Dialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpc_ac_plan_config);

        unbinder = ButterKnife.bind(this);

        initToolbar(R.string.string_select_function);

        Intent intent = getIntent();
        if (intent != null) {
            carTypeCode = intent.getStringExtra("KEY_CAR_TYPE_CODE");
            carTypeInfoCode = intent.getStringExtra("KEY_CAR_TYPE_INFO_CODE");
        }

        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views, so callbacks posted later must check isDestroyed before touching
        // them.
        unbinder.unbind();
    }

    private void initData() {
        final GPCPlanConfigAc that = this;
        // The config is fetched off the main thread. On failure the cause is printed and a toast
        // with the response message is shown; dataIsLoaded stays false, so saving stays blocked.
        GPCApplication.sdkIO(() -> {
            BaseDataResponseBean<CarTypeConfigModel> baseDataResponseBean = DataProviderFactory.getProvider().getCarTypeConfig(that.carTypeInfoCode, that.carTypeCode);

            if (!baseDataResponseBean.isOk()) {
                baseDataResponseBean.getCause().printStackTrace();
                GPCApplication.mainThread(() -> Toast.makeText(GPCApplication.getContext(), baseDataResponseBean.getResmsg(), Toast.LENGTH_SHORT).show());
                return;
            }

            that.carTypeConfig = baseDataResponseBean.getData();
            // Snapshot of the loaded values, used as the baseline for isChanged.
            that.yuceCount = that.carTypeConfig.getYuceCount();
            that.period = that.carTypeConfig.getPeriod();

            that.dataIsLoaded.set(true);

            GPCApplication.mainThread(() -> {
                // The activity may have been destroyed while the request ran, in which case the
                // bound views are already null.
                if (that.isDestroyed()) {
                    return;
                }
                that.et_car_count.setText("" + that.carTypeConfig.getYuceCount());
                that.et_plan_count.setText("" + that.carTypeConfig.getPeriod());
                that.tv_car_count.setText(that.carTypeConfig.getYuceCountLableName() + "个数：");

                // Each field gets its own upper bound. A bound of 1 locks the field at its loaded
                // value.
                that.adjustEditText(that.et_car_count, that.carTypeConfig.getMaxYuceCount());
                that.adjustEditText(that.et_plan_count, that.carTypeConfig.getMaxPeriod());
            });
        });
    }

    private static final int MENU_ITEM_ID_SAVE = 0x252;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_function, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // The checks run in order: data must be loaded, the user must be VIP, the input must
            // be filled in, and only then is a change detected and saved.
            if (!dataIsLoaded.get()) {
                Toast.makeText(GPCApplication.getContext(), R.string.tip_data_not_load_complete, Toast.LENGTH_SHORT).show();
                return true;
            }

            if (!CacheUtil.isVip()) {
                if (dialog == null) {
                    dialog = NavigateUtil.noVipNotSearchFunctionDialog(this);
                }
                // Dismissing first lets the one cached dialog be shown again on every press.
                dialog.dismiss();
                dialog.show();
                return true;
            }

            // Invalid input is already reported by a toast
            if (!validateInputAndGetData()) {
                return true;
            }

            // Must follow validateInputAndGetData, which copies the field values into
            // carTypeConfig for isChanged to compare. With nothing changed, the screen closes with
            // a success toast and sends no request.
            if (!isChanged()) {
                Toast.makeText(GPCApplication.getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                onBackPressed();
                return true;
            }

            final GPCPlanConfigAc that = this;
            GPCApplication.sdkIO(() -> {
                BaseResponseBean baseResponseBean = DataProviderFactory.getProvider().saveCarTypeConfig(that.carTypeConfig);

                // The change event is posted after the save call whether or not it succeeded. It
                // carries the codes taken from the config object.
                EventBus.getDefault().post(new CarTypeConfigIsChanged(that.carTypeConfig.getCarTypeInfoCode(), that.carTypeConfig.getCarTypeCode()));

                GPCApplication.mainThread(() -> {
                    if (baseResponseBean.isOk()) {
                        Toast.makeText(GPCApplication.getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                        that.onBackPressed();
                    } else {
                        Toast.makeText(GPCApplication.getContext(), baseResponseBean.getResmsg(), Toast.LENGTH_SHORT).show();
                    }
                });
            });

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * If a field is empty, returns false after a toast and moves the cursor to the end of that
     * field. Otherwise it parses both fields and writes them into carTypeConfig, so calling it
     * alters the object that will be saved.
     */
    private boolean validateInputAndGetData() {
        if (TextUtils.isEmpty(et_car_count.getText().toString())) {
            Toast.makeText(GPCApplication.getContext(), "请填写" + carTypeConfig.getYuceCountLableName() + "个数", Toast.LENGTH_SHORT).show();
            et_car_count.setSelection(et_car_count.getText().toString().length());
            return false;
        }

        if (TextUtils.isEmpty(et_plan_count.getText().toString())) {
            Toast.makeText(GPCApplication.getContext(), "请填写计划周期", Toast.LENGTH_SHORT).show();
            et_plan_count.setSelection(et_plan_count.getText().toString().length());
            return false;
        }

        int yuceCount = Integer.valueOf(et_car_count.getText().toString());
        int periodCount = Integer.valueOf(et_plan_count.getText().toString());

        carTypeConfig.setYuceCount(yuceCount);
        carTypeConfig.setPeriod(periodCount);

        return true;
    }

    /**
     * Example: loaded yuceCount 5 and period 10, and the user enters 5 and 12. The period differs,
     * so the result is true and a save request is sent.
     */
    private boolean isChanged() {
        boolean yuce = this.yuceCount != carTypeConfig.getYuceCount();
        boolean period = this.period != carTypeConfig.getPeriod();
        return yuce || period;
    }

    /**
     * Keeps a field's number at or below maxnum while the user types.
     */
    private void adjustEditText(EditText editText, int maxnum) {
        if (maxnum == 1) {
            editText.setEnabled(false);
            editText.setFocusable(false);

            return;
        }

        editText.setEnabled(true);
        // Example with maxnum 20: typing "25" replaces the text with "20" and puts the cursor at
        // the end. The replacement fires this watcher again, but 20 is not above 20, so it stops
        // there. Empty text is skipped so the field can be cleared.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                int v = Integer.valueOf(s.toString());
                if (v > maxnum) {
                    editText.setText("" + maxnum);
                    editText.setSelection(editText.getText().toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                int v = Integer.valueOf(s.toString());
                if (v > maxnum) {
                    editText.setText("" + maxnum);
                    editText.setSelection(editText.getText().toString().length());
                }
            }
        });
    }

    /**
     * Event carrying the two codes of the saved config. It is posted on the default EventBus after
     * each save attempt.
     */
    public static class CarTypeConfigIsChanged {
        private String carTypeInfoCode;
        private String carTypeCode;

        public CarTypeConfigIsChanged(String carTypeInfoCode, String carTypeCode) {
            this.carTypeInfoCode = carTypeInfoCode;
            this.carTypeCode = carTypeCode;
        }

        public String getCarTypeInfoCode() {
            return carTypeInfoCode;
        }

        public CarTypeConfigIsChanged setCarTypeInfoCode(String carTypeInfoCode) {
            this.carTypeInfoCode = carTypeInfoCode;
            return this;
        }

        public String getCarTypeCode() {
            return carTypeCode;
        }

        public CarTypeConfigIsChanged setCarTypeCode(String carTypeCode) {
            this.carTypeCode = carTypeCode;
            return this;
        }
    }
}
