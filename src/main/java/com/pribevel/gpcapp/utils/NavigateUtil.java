/*
 * Starts the app's screens and builds its purchase-prompt dialogs through static helpers that need
 * no instance. Most go methods build an explicit Intent for one activity class, set
 * FLAG_ACTIVITY_NEW_TASK, copy their arguments into extras under string keys the target screen
 * must read back, and call startActivity on the caller's context. The three noVip methods return a
 * MaterialDialog, without showing it, whose positive button opens the shop screen through
 * goShopActiviey. Opening the main or lottery-choice screen also posts an EnterMain event on the
 * default EventBus, and both logout paths set an exit flag before reusing goLoginActivity.
 */
package com.pribevel.gpcapp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribevel.gpcapp.GPCLauncherAc;
import com.pribevel.gpcapp.GPCMainAc;
import com.pribevel.gpcapp.GPCMyAppIntro;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.activity.login.GPCLoginAc;
import com.pribevel.gpcapp.activity.login.GPCRegisterAc;
import com.pribevel.gpcapp.activity.lottery.GPCAnalyseChartConfigAc;
import com.pribevel.gpcapp.activity.lottery.GPCChangePlanAc;
import com.pribevel.gpcapp.activity.lottery.GPCChooseLotteryAc;
import com.pribevel.gpcapp.activity.lottery.GPCChoosePlanAc;
import com.pribevel.gpcapp.activity.lottery.GPCPlanConfigAc;
import com.pribevel.gpcapp.activity.lottery.GPCPlanDetailAc;
import com.pribevel.gpcapp.activity.me.GPCAboutAc;
import com.pribevel.gpcapp.activity.me.GPCDeclareAc;
import com.pribevel.gpcapp.activity.me.GPCFeedbackAc;
import com.pribevel.gpcapp.activity.me.GPCMyShopAc;
import com.pribevel.gpcapp.activity.me.GPCOfflinePayInfoAc;
import com.pribevel.gpcapp.activity.me.GPCOrderStatusAc;
import com.pribevel.gpcapp.activity.me.GPCResetPasswordAc;
import com.pribevel.gpcapp.activity.me.GPCSelectPayTypeAc;
import com.pribevel.gpcapp.activity.me.GPCSettingAct;
import com.pribevel.gpcapp.activity.me.GPCShopAc;
import com.pribevel.gpcapp.activity.me.MeActivity;
import com.pribevel.gpcapp.activity.zixun.GPCZixunDetailAc;
import com.pribevel.gpcapp.application.GPCApplication;
import com.pribevel.gpcapp.http.response.VipType;

import org.greenrobot.eventbus.EventBus;

public class NavigateUtil {

    public static void goMyAppInto(final Context context) {
        Intent it = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context is not an Activity,
        // such as the application context, which Android otherwise rejects; the same flag is set
        // in the other launchers for the same reason.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setClass(context, GPCMyAppIntro.class);
        context.startActivity(it);
    }

    public static void goLauncherActivity(final Context context) {
        Intent it = new Intent();
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setClass(context, GPCLauncherAc.class);
        context.startActivity(it);
    }

    /**
     * Passes true to CacheUtil.setExit before delegating, so that flag is already set when the
     * login screen is started; goLogout below does the same through GPCApplication.setExit
     * instead.
     */
    public static void goLogoutActivity(final Context context) {
        CacheUtil.setExit(true);
        goLoginActivity(context);
    }

    public static void goLoginActivity(final Context context) {
        Intent it = new Intent();
        it.setClass(context, GPCLoginAc.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    public static void goRegisterActivity(final Context context) {
        Intent it = new Intent();
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setClass(context, GPCRegisterAc.class);
        context.startActivity(it);
    }

    /**
     * The EnterMain event is posted only after startActivity returns, so subscribers registered on
     * the default bus learn that the main flow was entered while the new screen is still being
     * launched.
     */
    public static void goMainActivity(final Context context) {
        Intent it = new Intent();
        it.setClass(context, GPCMainAc.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
        EventBus.getDefault().post(new EnterMain());
    }

    public static void goChooseLotteryActivity(final Context context) {
        Intent it = new Intent();
        it.setClass(context, GPCChooseLotteryAc.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
        // Posts the same EnterMain event as goMainActivity, so subscribers cannot tell which of
        // the two screens was opened.
        EventBus.getDefault().post(new EnterMain());
    }

    public static void goShopActiviey(final Context context) {
        final Intent it = new Intent();
        // addFlags here and setFlags elsewhere give the same result because each Intent starts
        // with no flags.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setClass(context, GPCShopAc.class);
        context.startActivity(it);
    }

    public static void goChangePasswordActivity(final Context context){
        final Intent it = new Intent();
        it.setClass(context, GPCResetPasswordAc.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    public static void goEditPlanActivity(Context context) {
        Intent it = new Intent();
        it.setClass(context, GPCChangePlanAc.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    public static void goChoosePlanActivity(Context context) {
        Intent it = new Intent();
        it.setClass(context, GPCChoosePlanAc.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    public static void goPlanDetailActivity(final Context context) {
        // Delegates with both codes empty, so GPCPlanDetailAc always receives both extras, never
        // missing ones.
        goPlanDetailActivity(context, "", "");
    }

    public static void goPlanDetailActivity(final Context context, final String carTypeInfoCode, final String carTypeCode) {
        Intent it = new Intent();
        it.setClass(context, GPCPlanDetailAc.class);
        // The keys KEY_CAR_TYPE_CODE and KEY_CAR_TYPE_INFO_CODE are shared with
        // goPlanConfigActivity, so both target screens read the same pair; note the parameter
        // order is info code first, car type code second.
        it.putExtra("KEY_CAR_TYPE_CODE", carTypeCode);
        it.putExtra("KEY_CAR_TYPE_INFO_CODE", carTypeInfoCode);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    public static void goPlanConfigActivity(final Context context, final String carTypeInfoCode, final String carTypeCode) {
        Intent it = new Intent();
        it.setClass(context, GPCPlanConfigAc.class);
        it.putExtra("KEY_CAR_TYPE_CODE", carTypeCode);
        it.putExtra("KEY_CAR_TYPE_INFO_CODE", carTypeInfoCode);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    public static void goMyShopActivity(final Context context) {
        Intent it = new Intent();
        it.setClass(context, GPCMyShopAc.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    public static void goAnalyseChartConfigActivity(final Context context, final String analyseTypeCode, final String currentGroupCode, final String currentQuotaCode) {
        Intent it = new Intent();
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setClass(context, GPCAnalyseChartConfigAc.class);
        // The three ARG_ANALYSE keys must match what GPCAnalyseChartConfigAc reads; a null
        // argument is stored as a null extra rather than omitted.
        it.putExtra("ARG_ANALYSE_TYPE_CODE", analyseTypeCode);
        it.putExtra("ARG_ANALYSE_CURRENT_GROUP_CODE", currentGroupCode);
        it.putExtra("ARG_ANALYSE_CURRENT_QUOTA_CODE", currentQuotaCode);
        context.startActivity(it);
    }

    /**
     * Returns the dialog unshown, so the caller must call show() on it; it needs an Activity
     * rather than a plain Context because a dialog window needs one to attach to.
     */
    public static Dialog noVipNotUpdateDataDialog(final Activity activity) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title("温馨提示");
        builder.titleColorRes(R.color.color_text);
        builder.contentColorRes(R.color.color_text_grey_dark);
        builder.backgroundColorRes(R.color.color_white);
        builder.content("需要购买授权后数据才能更新, 敬请见谅.");
        builder.positiveText("购买授权");
        builder.positiveColorRes(R.color.color_black);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Uses the dialog's own context to open the shop, then dismisses, so the shop
                // screen opens and the prompt closes in one tap.
                goShopActiviey(dialog.getContext());
                dialog.dismiss();
            }
        });
        builder.negativeText("知道了");
        builder.negativeColorRes(R.color.color_grey_light);
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        // Tapping outside the dialog does not dismiss it, so the user must pick one of the two
        // buttons.
        builder.canceledOnTouchOutside(false);
        return builder.build();
    }

    /**
     * Same layout, colours and buttons as noVipNotUpdateDataDialog; only the message differs, here
     * saying authorization must be bought before the plan can be changed.
     */
    public static Dialog noVipNotChangePlanDialog(final Activity activity) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.titleColorRes(R.color.color_text);
        builder.contentColorRes(R.color.color_text_grey_dark);
        builder.backgroundColorRes(R.color.color_white);
        builder.title("温馨提示");
        builder.content("需要购买授权后才能修改计划, 敬请见谅.");
        builder.positiveText("购买授权");
        builder.positiveColorRes(R.color.color_black);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                goShopActiviey(dialog.getContext());
                dialog.dismiss();
            }
        });
        builder.negativeText("知道了");
        builder.negativeColorRes(R.color.color_grey_light);
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        builder.canceledOnTouchOutside(false);
        return builder.build();
    }

    /**
     * type must not be null, since its getters are called directly. The five viptype extras use
     * the same keys as goSelectPayTypeActiviey, so both payment screens can read an order in one
     * way.
     */
    public static void goOfflinePayInfoActiviey(final Context context, final VipType type) {
        final Intent it = new Intent();
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra("viptypename",type.getViptypename());
        it.putExtra("viptypeno",type.getViptypeno());
        it.putExtra("viptypeprice",type.getViptypecurrentprice());
        it.putExtra("viptypetime",type.getViptime());
        it.putExtra("viptypedesc",type.getViptypedscription());
        it.setClass(context, GPCOfflinePayInfoAc.class);
        context.startActivity(it);
    }

    /**
     * Copies exactly the same five VipType fields as goOfflinePayInfoActiviey; only the target
     * activity differs.
     */
    public static void goSelectPayTypeActiviey(final Context context, final VipType type) {
        final Intent it = new Intent();
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra("viptypename",type.getViptypename());
        it.putExtra("viptypeno",type.getViptypeno());
        it.putExtra("viptypeprice",type.getViptypecurrentprice());
        it.putExtra("viptypetime",type.getViptime());
        it.putExtra("viptypedesc",type.getViptypedscription());
        it.setClass(context, GPCSelectPayTypeAc.class);
        context.startActivity(it);
    }


    /**
     * Third variant of the purchase prompt, differing only in a message about needing
     * authorization before formulas can be searched.
     */
    public static Dialog noVipNotSearchFunctionDialog(final Activity activity) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.titleColorRes(R.color.color_text);
        builder.contentColorRes(R.color.color_text_grey_dark);
        builder.backgroundColorRes(R.color.color_white);
        builder.title("温馨提示");
        builder.content("需要购买授权后才能搜索公式, 敬请见谅.");
        builder.positiveText("购买授权");
        builder.positiveColorRes(R.color.color_black);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                goShopActiviey(dialog.getContext());
                dialog.dismiss();
            }
        });
        builder.negativeText("知道了");
        builder.negativeColorRes(R.color.color_grey_light);
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
        builder.canceledOnTouchOutside(false);
        return builder.build();
    }

    public static void goFeedbackActivity(final Context context) {
        Intent it = new Intent();
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setClass(context, GPCFeedbackAc.class);
        context.startActivity(it);
    }

    public static void goAboutActivity(final Context context) {
        Intent it = new Intent();
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setClass(context, GPCAboutAc.class);
        context.startActivity(it);
    }

    public static void goDeclareActivity(final Context context) {
        Intent it = new Intent();
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setClass(context, GPCDeclareAc.class);
        context.startActivity(it);
    }

    /**
     * Carries no data; subscribers on the default EventBus react to its type alone, posted by
     * goMainActivity and goChooseLotteryActivity.
     */
    public static class EnterMain {

    }

    public static void goSettingActivity(final Context context) {
        Intent it = new Intent();
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setClass(context, GPCSettingAct.class);
        context.startActivity(it);
    }

    /**
     * The title and URL extras are passed as given, so GPCZixunDetailAc gets nulls if the caller
     * passes nulls.
     */
    public static void goZixunDetailActivity(final Context context, final String zixunTitle, final String zixunURL
    ) {
        Intent it = new Intent();
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra("ARG_ZIXUN_TITLE", zixunTitle);
        it.putExtra("ARG_ZIXUN_URL", zixunURL);
        it.setClass(context, GPCZixunDetailAc.class);
        context.startActivity(it);
    }

    public static void goOrderStatusActivity(final Context context, final String vipTypeName, final float vipTypePrice, final String payOrder) {
        Intent it = new Intent();
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra("ARG_VIP_TYPE_NAME", vipTypeName);
        // vipTypePrice is stored as a float extra, so the receiving screen must read it with
        // getFloatExtra under ARG_VIP_TYPE_PRICE.
        it.putExtra("ARG_VIP_TYPE_PRICE", vipTypePrice);
        it.putExtra("ARG_PAY_ORDER", payOrder);
        it.setClass(context, GPCOrderStatusAc.class);
        context.startActivity(it);
    }

    /**
     * Takes an Activity and starts from it, unlike the other launchers that accept any Context.
     */
    public static void goMeActivity(final Activity activity) {
        Intent it = new Intent();
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setClass(activity, MeActivity.class);
        activity.startActivity(it);
    }

    public static void goLogout(final Context context) {
        // Sets the flag on GPCApplication, not through CacheUtil as goLogoutActivity does, then
        // opens the same login screen.
        GPCApplication.setExit(true);
        goLoginActivity(context);
    }


}
