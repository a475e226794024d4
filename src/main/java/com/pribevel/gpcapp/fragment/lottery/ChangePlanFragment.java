/*
 * Lets the user pick plans, shown as toggleable chips grouped by car type info, and saves the
 * picks through the data provider. An SDK-thread task loads the current selection and the group
 * list into two fields. A network-thread task then builds the group headers and chip views and
 * posts each one to the main thread to be attached. selectedCarTypes is the one list that chip
 * taps, per-group select-all and clear, and the menu's confirm action read and change. Confirm,
 * allowed only for VIP users, saves that list, posts it on the EventBus and goes back.
 */
package com.pribevel.gpcapp.fragment.lottery;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pribevel.common.dialog.ProgressManager;
import com.pribevel.common.dialog.SLProgress;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.base.BaseFragment;
import com.pribevel.gpcapp.dataprovider.DataProviderFactory;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.gpcapp.utils.ListUtil;
import com.pribevel.gpcapp.utils.NavigateUtil;
import com.pribevel.sdk.response.BaseDataResponseBean;
import com.pribevel.sdk.response.CarTypeInfoModel;
import com.pribevel.sdk.response.CarTypeModel;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangePlanFragment extends BaseFragment implements  View.OnClickListener {

    ViewGroup plan_item_container;
    /**
     * Starts empty and is replaced only when getCarTypeList succeeds, so a failed load builds no
     * groups but still dismisses the progress dialog.
     */
    List<CarTypeInfoModel> carTypeInfos = new ArrayList<>();
    /**
     * Kept free of duplicates by contains checks before each add, which compare with
     * CarTypeModel.equals; background tasks and click handlers both read and write it.
     */
    List<CarTypeModel> selectedCarTypes = new ArrayList<>();

    View rootView;
    Handler handler;
    private SLProgress slProgress;

    /**
     * Created the first time a non-VIP user's confirm is blocked, and reused after that.
     */
    Dialog novipDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is not called and the confirm item never appears.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_fragment_change_plan, container, false);
        initView(rootView);

        handler = new Handler(Looper.getMainLooper());

        slProgress = ProgressManager.createSLProgress(getActivity());
        // Stays visible until notifyDataChanged dismisses it while the fragment is still attached,
        // or the view is destroyed.
        slProgress.show();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        slProgress.dismiss();
        super.onDestroyView();
    }
    private void initView(View rootView) {
        plan_item_container = rootView.findViewById(R.id.plan_item_container);
        ChangePlanFragment me = this;

        GPCApplication.sdkIO(() -> {
            // The cached VIP flag is passed to selectedCarType; duplicates in the response are
            // dropped, so a response of [A, B, A] yields [A, B].
            BaseDataResponseBean<List<CarTypeModel>> selectedCarTypeResp = DataProviderFactory.getProvider().selectedCarType(CacheUtil.isVip());
            if(selectedCarTypeResp.isOk()){
                for(CarTypeModel carType : selectedCarTypeResp.getData()){
                    if(!me.selectedCarTypes.contains(carType)){
                        me.selectedCarTypes.add(carType);
                    }
                }
            }
            BaseDataResponseBean<List<CarTypeInfoModel>> carTypeListResp = DataProviderFactory.getProvider().getCarTypeList();
            if(carTypeListResp.isOk()){
                me.carTypeInfos = carTypeListResp.getData();
            }
            // Hands off to notifyDataChanged only after both fields are filled, so each chip's
            // first color reflects the loaded selection.
            GPCApplication.networkIO(() -> {
                me.notifyDataChanged();
            });
        });
    }

    private TextView createPlanItemTextView(LayoutInflater layoutInflater, FlowLayout flowLayout, CarTypeModel carType) {
        TextView planItemView = (TextView) layoutInflater.inflate(R.layout.view_cell_plan_item, flowLayout, false);
        planItemView.setText(carType.getCarTypeName());
        // Using the model as the tag lets onClick tell chips apart from the string-tagged header
        // buttons, and lets findViewWithTag find this chip by equals.
        planItemView.setTag(carType);
        planItemView.setOnClickListener(this);
        flowLayout.addView(planItemView);
        return planItemView;
    }

    private void setPlanItemBackground(CarTypeModel carType, TextView planItemView) {
        // The chip's first color comes from whether its model is in selectedCarTypes when it is
        // built.
        final boolean selected = selectedCarTypes.contains(carType);
        setPlanItemBackground(planItemView, selected);
    }
    public void setPlanItemBackground(TextView planItemView, boolean selected) {
        // getResources throws once the fragment is detached, and this also runs on the background
        // build thread, so it returns early in that case.
        if(getActivity() == null || !isAdded())
            return;
        if(selected){
            planItemView.setTextColor(getResources().getColor(R.color.plan_item_selected_text_color));
            planItemView.setBackground(getResources().getDrawable(R.drawable.plan_item_selected_bg));
        }else{
            planItemView.setTextColor(getResources().getColor(R.color.plan_item_text_color));
            planItemView.setBackground(getResources().getDrawable(R.drawable.plan_item_bg));
        }
    }
    /**
     * Updates the list first and then the chip's look; if the chip's group is not attached yet,
     * findViewWithTag returns null and only the list changes.
     */
    public void removeSelected(CarTypeModel carType){
        if(selectedCarTypes.contains(carType)){
            selectedCarTypes.remove(carType);
        }
        TextView planItemView = plan_item_container.findViewWithTag(carType);
        if(planItemView != null){
            setPlanItemBackground(planItemView, false);
        }
    }
    /**
     * The contains check keeps select-all from adding a second copy of chips that are already
     * chosen.
     */
    public void addSelected(CarTypeModel carType){
        if(!selectedCarTypes.contains(carType)){
            selectedCarTypes.add(carType);
        }
        TextView planItemView = plan_item_container.findViewWithTag(carType);
        if(planItemView != null){
            setPlanItemBackground(planItemView, true);
        }
    }

    // Builds the plan views off the main thread; they are attached on the main thread.
    private void notifyDataChanged() {
        // Clearing is posted before any group is posted below, so old views are removed before the
        // new ones; this task also ends the progress dialog.
        GPCApplication.mainThread(() -> {
            if(getActivity() == null || !isAdded()) {
                return;
            }
            slProgress.dismiss();
            plan_item_container.removeAllViews();
        });
        // Without an activity there is no inflater, so nothing is built; the clear task already
        // posted makes its own attachment check.
        if(this.getActivity() == null)
            return;
        LayoutInflater layoutInflater = this.getActivity().getLayoutInflater();
        for(CarTypeInfoModel carTypeInfoModel : carTypeInfos){
            // A group with no car types gets neither a header nor a chip area.
            if(carTypeInfoModel.getCarTypes().size() == 0)
                continue;
            ViewGroup childContainer = (ViewGroup) layoutInflater.inflate(R.layout.view_cell_plan_group_item, plan_item_container,false);
            TextView tvGroupName = childContainer.findViewById(R.id.tv_plan_group_name);
            tvGroupName.setText(carTypeInfoModel.getCarTypeInfoName());

            TextView tvSelectAll = childContainer.findViewById(R.id.tv_select_all);
            // Header buttons carry "selectall:" or "clearall:" plus the group code; for example,
            // code G1 gives "selectall:G1", which onClick splits back into G1.
            tvSelectAll.setTag("selectall:" + carTypeInfoModel.getCarTypeInfoCode());
            tvSelectAll.setOnClickListener(this);

            TextView tvClear = childContainer.findViewById(R.id.tv_clear);
            tvClear.setTag("clearall:" + carTypeInfoModel.getCarTypeInfoCode());
            tvClear.setOnClickListener(this);

            // The header is posted before its flow layout, so each group's title sits above its
            // chips in the container.
            GPCApplication.mainThread(() -> {
                if(getActivity() == null || !isAdded())
                    return;
                plan_item_container.addView(childContainer);
            });
            FlowLayout flowLayout = (FlowLayout) layoutInflater.inflate(R.layout.flowlayout, plan_item_container,false);
            for(CarTypeModel carType : carTypeInfoModel.getCarTypes()){
                TextView planItemView = createPlanItemTextView(layoutInflater, flowLayout, carType);
                // Colors are set while the chip is still unattached, so the main thread only has
                // to add the finished layout.
                setPlanItemBackground(carType, planItemView);
            }

            GPCApplication.mainThread(() -> {
                if(getActivity() == null || !isAdded())
                    return;
                plan_item_container.addView(flowLayout);
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Chip tags are CarTypeModel and header tags are strings; views with no tag or any other
        // tag type are ignored.
        if(v instanceof TextView){
            Object tag = v.getTag();
            if(tag == null)
                return;
            if(tag instanceof CarTypeModel){
                CarTypeModel carType = (CarTypeModel) tag;
                if(selectedCarTypes.contains(carType)){
                    selectedCarTypes.remove(carType);
                    setPlanItemBackground((TextView) v, false);
                }else{
                    selectedCarTypes.add(carType);
                    setPlanItemBackground((TextView) v, true);
                }
            }else if(tag instanceof String){
                String tagString = (String) tag;
                // The length check rejects a bare "selectall:" with no code; "selectall:G1" gives
                // "G1", which is matched against getCarTypeInfoCode of the loaded groups.
                if(tagString.startsWith("selectall") && tagString.length() > "selectall:".length()){
                    String carTypeCode = tagString.substring("selectall:".length());
                    CarTypeInfoModel carTypeInfoModel = ListUtil.find(carTypeInfos, (CarTypeInfoModel it) -> it.getCarTypeInfoCode().equals(carTypeCode));
                    // An unknown code matches no group and changes nothing.
                    if(carTypeInfoModel != null){
                        for(CarTypeModel carType : carTypeInfoModel.getCarTypes()){
                            addSelected(carType);
                        }
                    }
                }else if(tagString.startsWith("clearall") && tagString.length() > "clearall:".length()){
                    String carTypeCode = tagString.substring("clearall:".length());
                    CarTypeInfoModel carTypeInfoModel = ListUtil.find(carTypeInfos, (CarTypeInfoModel it) -> it.getCarTypeInfoCode().equals(carTypeCode));
                    if(carTypeInfoModel != null){
                        for(CarTypeModel carType :carTypeInfoModel.getCarTypes()){
                            removeSelected(carType);
                        }
                    }
                }
            }
        }
    }

    public List<CarTypeModel> saveSelectedCarTypes(){
        // The save runs later on the SDK thread, and the returned value is the field itself, the
        // same list that the save reads.
        GPCApplication.sdkIO(() -> {
            DataProviderFactory.getProvider().saveSelectedCarType(selectedCarTypes);
        });
        return selectedCarTypes;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

            // Item id 1024 is the value onOptionsItemSelected checks to recognise the confirm
            // action.
            MenuItem ok = menu.add(0, 1024, 0, "确定");
            ok.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(1024 == item.getItemId()){
            // A non-VIP user gets the dialog and nothing is saved; the reused dialog has dismiss
            // called before show.
            if(!CacheUtil.isVip()){
                if(novipDialog == null){
                    novipDialog = NavigateUtil.noVipNotChangePlanDialog(getActivity());
                }
                novipDialog.dismiss();
                novipDialog.show();
                return false;
            }
            // An empty selection is refused with a toast, so this path never saves an empty list.
            if(selectedCarTypes.size() == 0){
                Toast.makeText(getContext(), "请至少选择一个计划。", Toast.LENGTH_SHORT).show();
                return false;
            }
            // 保存配置，
            List<CarTypeModel> traceKinds = saveSelectedCarTypes();

            // Posted on the default EventBus as a List, so subscribers receive it by that type;
            // the screen then goes back.
            EventBus.getDefault().post(traceKinds);

            getActivity().onBackPressed();
        }

        // Both refused cases return false without calling super; any other item, and the confirm
        // item after going back, falls through to super.
        return super.onOptionsItemSelected(item);
    }
}
