/*
 * Robolectric tests for choosing the lottery and the plans, and for the plan detail and plan
 * config screens, on a tall 360dp-wide configuration. Some tests use a plain logged-in user and
 * others use a user made a licence holder through vip, so each screen is checked on both its
 * refusal path and its save path. Every flow starts or opens a screen, polls with Screens.waitFor
 * until views filled in by background loads reach the expected counts or texts, then clicks and
 * checks texts, dialogs, finishing state and the next opened activity. The detail and page helpers
 * find the detail screen's plan fragment by its type code. closeBeforeItsData and the holdSdk
 * latches cover screens that close while their data is still pending.
 */
package com.pribevel.gpcapp.activity.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribevel.gpcapp.GPCMainAc;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.dataprovider.DataProviderFactory;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.gpcapp.utils.NavigateUtil;
import com.pribevel.sdk.response.CarTypeModel;
import com.pribevel.testing.Accounts;
import com.pribevel.testing.Backend;
import com.pribevel.testing.Screens;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Choosing the lottery and the plans, and the plan detail and config screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PlanScreensTest {

    @Rule
    public final TestRule screens = Screens.session();

    /** A user the test alone gives a licence to. */
    private static void vip(String username) {
        // The predicate matches only this exact name, so only this user is licensed.
        Backend.SERVER.setLicences(username::equals);
        Accounts.loggedIn(username);
        // Fails here, before any screen starts, if the login did not pick up the licence; later
        // refusals then cannot be blamed on a missing licence.
        assertTrue(CacheUtil.isVip());
    }

    private static String dialogText() {
        // Casts the latest dialog to MaterialDialog, so the call throws ClassCastException if some
        // other kind of dialog was shown last.
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }



    @Test
    public void choosingAnotherLotterySwitchesTheApp() {
        Accounts.loggedIn("chooser");
        GPCMainAc main = Screens.start(GPCMainAc.class);
        Screens.clickToolbarIcon(main);
        GPCChooseLotteryAc choose = Screens.open(GPCChooseLotteryAc.class);
        ViewGroup lotteries = choose.findViewById(R.id.ll_lottery_root);
        // Four rows hold the six lotteries listed below. The first button, the current lottery,
        // must be drawn in the white colour.
        Screens.waitFor("the server's list", () -> lotteries.getChildCount() == 4);
        assertEquals("重庆时时彩\n天津时时彩\n广东11选5\n江西11选5\n北京赛车PK10\n广东快乐十分\n", Screens.texts(lotteries));
        TextView current = lotteries.getChildAt(0).findViewById(R.id.btnLottery);
        assertEquals(choose.getResources().getColor(R.color.color_white), current.getCurrentTextColor());

        ((ViewGroup) lotteries.getChildAt(3).findViewById(R.id.fl_lottery_container)).getChildAt(0).findViewById(R.id.btnLottery).performClick();
        shadowOf(choose).clickMenuItem(1024);
        assertTrue(choose.isFinishing());
        Screens.waitFor("the new title", () -> "北京赛车PK10-预览版".equals(main.getSupportActionBar().getTitle()));
        // The last draw must show an all-digit term and a two-character tenth ball before the
        // plans and history are checked.
        Screens.waitFor("PK10's last draw", () -> Screens.text(main, R.id.tv_current_term).matches("\\d+") && Screens.text(main, R.id.tv_ball10).length() == 2);
        Screens.waitFor("PK10's plans", () -> Screens.texts(main.findViewById(R.id.pager)).contains("定码 冠军"));
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        // Climbs two parents from the first term view to its row, then requires a numeric term and
        // ten balls in that row's ball container.
        Screens.waitFor("PK10's history", () -> {
            View row = main.findViewById(R.id.tv_termnumber);
            return row != null && Screens.text((View) row.getParent().getParent(), R.id.tv_termnumber).matches("\\d+")
                    && ((ViewGroup) ((View) row.getParent().getParent()).findViewById(R.id.ball_container)).getChildCount() == 10;
        });
    }

    @Test
    public void changingPlansAsksAUserWithoutALicenceToBuyOne() {
        Accounts.loggedIn("nochange");
        GPCChangePlanAc change = Screens.start(GPCChangePlanAc.class);
        ViewGroup groups = change.findViewById(R.id.plan_item_container);
        Screens.waitFor("the plan types", () -> groups.getChildCount() == 6);
        ((ViewGroup) groups.getChildAt(3)).getChildAt(0).performClick();
        shadowOf(change).clickMenuItem(1024);
        assertEquals("需要购买授权后才能修改计划, 敬请见谅.", dialogText());
        assertFalse(change.isFinishing());
        // The saved selection still has its five entries, so the refused change was not stored.
        assertEquals(5, DataProviderFactory.getProvider().selectedCarType(true).getData().size());
    }

    @Test
    public void changingPlansSavesALicenceHoldersSelection() {
        vip("vipchange");
        GPCMainAc main = Screens.start(GPCMainAc.class);
        Screens.click(main, R.id.btnEditPlan);
        GPCChangePlanAc change = Screens.open(GPCChangePlanAc.class);
        ViewGroup groups = change.findViewById(R.id.plan_item_container);
        Screens.waitFor("the plan types", () -> groups.getChildCount() == 6);
        // Group 1's first item starts out selected, so it shows the selected text colour.
        TextView tenThousands = (TextView) ((ViewGroup) groups.getChildAt(1)).getChildAt(0);
        assertEquals(change.getResources().getColor(R.color.plan_item_selected_text_color), tenThousands.getCurrentTextColor());

        // Confirming right after clearing group 0 is refused with a toast asking for at least one
        // plan; nothing is saved.
        groups.getChildAt(0).findViewById(R.id.tv_clear).performClick();
        shadowOf(change).clickMenuItem(1024);
        Screens.waitForToast("请至少选择一个计划。");

        // Select-all in group 2 followed by confirm saves the new plans. Main's pager then shows
        // the new series name, and the provider returns five types starting with code 11901.
        groups.getChildAt(2).findViewById(R.id.tv_select_all).performClick();
        shadowOf(change).clickMenuItem(1024);
        Screens.waitFor("the new selection at home", () -> Screens.texts(main.findViewById(R.id.pager)).contains("定位大小系列"));
        List<CarTypeModel> saved = DataProviderFactory.getProvider().selectedCarType(true).getData();
        assertEquals(5, saved.size());
        assertEquals("11901", saved.get(0).getCarTypeCode());
    }

    private GPCPlanDetailAc detail(String typeCode) {
        // Starts the detail screen from the application context with info code 11000 and the given
        // type code, then expects it to be the next activity opened.
        NavigateUtil.goPlanDetailActivity(RuntimeEnvironment.getApplication(), "11000", typeCode);
        return Screens.open(GPCPlanDetailAc.class);
    }

    /** The shown plan page of the detail screen, once it has its windows. */
    private static RecyclerView page(GPCPlanDetailAc detail, String typeCode) {
        // A one-element array carries the found list out of the lambda, because a lambda can only
        // capture effectively final locals.
        RecyclerView[] table = new RecyclerView[1];
        Screens.waitFor("plan " + typeCode, () -> {
            for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
                // Fragments without a view are skipped. The first fragment whose code matches
                // settles this poll, and a false result just means polling again later.
                if (typeCode.equals(fragment.getArguments().getString("KEY_CAR_TYPE_CODE")) && fragment.getView() != null) {
                    table[0] = Screens.find(fragment.getView(), RecyclerView.class);
                    // More than three children are required so that rows 0 to 2, which the callers
                    // read, already exist.
                    return table[0].getChildCount() > 3;
                }
            }
            return false;
        });
        return table[0];
    }

    @Test
    public void planDetailShowsEachPlanStartingOnTheOneOpened() {
        Accounts.loggedIn("detail");
        CountDownLatch loading = Screens.holdSdk();
        GPCPlanDetailAc detail = detail("11002");
        // The menu is clicked while the SDK is still held, and it must start nothing because the
        // plans have not loaded yet.
        shadowOf(detail).clickMenuItem(R.id.menu_change_function);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        loading.countDown();
        ViewPager pager = detail.findViewById(R.id.pager);
        // The detail screen was opened on 11002, and it must show that plan as item 1 of its five
        // tabs.
        Screens.waitFor("the tabs", () -> pager.getAdapter() != null && pager.getCurrentItem() == 1);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("定位系列", detail.getSupportActionBar().getTitle());
        Screens.waitFor("the countdown", () -> !Screens.text(detail, R.id.tv_time).isEmpty());

        RecyclerView plan = page(detail, "11002");
        // Row 0 is a header with an accuracy figure, row 1 is a term window such as 第101-103, and
        // row 2 ends in a hit (中) or a miss (挂).
        assertTrue(Screens.text(plan.getChildAt(0), R.id.tv_right), Screens.text(plan.getChildAt(0), R.id.tv_right).contains("准确率"));
        assertTrue(Screens.text(plan.getChildAt(1), R.id.tv_from_to_term).matches("第\\d{3}-\\d{3}"));
        String outcome = Screens.text(plan.getChildAt(2), R.id.tv_right);
        assertTrue(outcome, outcome.equals("中") || outcome.equals("挂"));

        // Once the plans have loaded, the same menu item opens the config screen for the plan
        // being shown.
        shadowOf(detail).clickMenuItem(R.id.menu_change_function);
        assertEquals("11002", Screens.open(GPCPlanConfigAc.class).getIntent().getStringExtra("KEY_CAR_TYPE_CODE"));
        Screens.returnTo(detail);
        shadowOf(detail).clickMenuItem(R.id.menu_choose_plan);
        Screens.open(GPCChoosePlanAc.class);
    }

    @Test
    public void planConfigAsksAUserWithoutALicenceToBuyOne() {
        Accounts.loggedIn("noconfig");
        GPCPlanDetailAc detail = detail("11001");
        page(detail, "11001");
        shadowOf(detail).clickMenuItem(R.id.menu_change_function);
        GPCPlanConfigAc config = Screens.open(GPCPlanConfigAc.class);
        // The default config is 3 plan draws and 4 cars. Saving 5 without a licence must show the
        // search-licence dialog and keep the screen open.
        Screens.waitFor("the config", () -> "3".equals(Screens.text(config, R.id.et_plan_count)));
        assertEquals("4", Screens.text(config, R.id.et_car_count));
        assertEquals("定码个数：", Screens.text(config, R.id.tv_car_count));
        Screens.type(config, R.id.et_plan_count, "5");
        shadowOf(config).clickMenuItem(R.id.action_save);
        assertEquals("需要购买授权后才能搜索公式, 敬请见谅.", dialogText());
        assertFalse(config.isFinishing());
    }

    @Test
    public void planConfigSavedByALicenceHolderRecomputesThePlan() {
        vip("vipconfig");
        GPCPlanDetailAc vipDetail = detail("11001");
        page(vipDetail, "11001");
        shadowOf(vipDetail).clickMenuItem(R.id.menu_change_function);
        GPCPlanConfigAc vipConfig = Screens.open(GPCPlanConfigAc.class);
        Screens.waitFor("the config", () -> "3".equals(Screens.text(vipConfig, R.id.et_plan_count)));
        Screens.type(vipConfig, R.id.et_plan_count, "5");
        shadowOf(vipConfig).clickMenuItem(R.id.action_save);
        Screens.waitForToast("保存成功");
        // The plan is recomputed after the save. For a window text of 第101-105, substring(1) gives
        // 101-105, and 105 - 101 = 4, which means five draws.
        Screens.waitFor("windows of five draws", () -> {
            // page is looked up again on each poll, so a page rebuilt after the save is found.
            String[] range = Screens.text(page(vipDetail, "11001").getChildAt(1), R.id.tv_from_to_term).substring(1).split("-");
            return Integer.parseInt(range[1]) - Integer.parseInt(range[0]) == 4;
        });
    }

    /** Opens the screen and closes it while the SDK thread still fetches its data, then lets the fetch end. */
    private static void closeBeforeItsData(Class<? extends Activity> screen, Intent intent) {
        CountDownLatch loading = Screens.holdSdk();
        // setup runs the create, start and resume steps; pause, stop and destroy then close the
        // screen while its fetch is still held by the latch.
        Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().pause().stop().destroy();
        loading.countDown();
        Screens.settle();
    }

    @Test
    public void screensClosedBeforeTheirDataArriveAreLeftAlone() {
        Accounts.loggedIn("leaver");
        closeBeforeItsData(GPCChoosePlanAc.class, new Intent());
        // The progress dialog from the plan chooser must have been dismissed as the screen closed.
        assertFalse("the progress closes with its screen", ShadowDialog.getLatestDialog().isShowing());
        closeBeforeItsData(GPCPlanConfigAc.class, new Intent().putExtra("KEY_CAR_TYPE_INFO_CODE", "11000").putExtra("KEY_CAR_TYPE_CODE", "11001"));
        // The chart config screen needs its analyse type extra even though it closes before any
        // data arrives.
        closeBeforeItsData(GPCAnalyseChartConfigAc.class, new Intent().putExtra(GPCAnalyseChartConfigAc.ARG_ANALYSE_TYPE_CODE, "1"));
    }

    @Test
    public void choosingAPlanReturnsToItsTab() {
        Accounts.loggedIn("picker");
        GPCPlanDetailAc detail = detail("11001");
        ViewPager pager = detail.findViewById(R.id.pager);
        Screens.waitFor("the tabs", () -> pager.getAdapter() != null);
        shadowOf(detail).clickMenuItem(R.id.menu_choose_plan);
        GPCChoosePlanAc choose = Screens.open(GPCChoosePlanAc.class);
        ViewGroup groups = choose.findViewById(R.id.plan_item_container);
        // The chooser lists two groups of selected plans. Clicking the fourth item of group 1
        // finishes the chooser and turns the detail pager to item 3.
        Screens.waitFor("the selected plans", () -> groups.getChildCount() == 2);
        TextView fourth = (TextView) ((ViewGroup) groups.getChildAt(1)).getChildAt(3);
        assertEquals("定码 十位", fourth.getText().toString());
        fourth.performClick();
        assertTrue(choose.isFinishing());
        Screens.waitFor("the fourth tab", () -> pager.getCurrentItem() == 3);
    }
}
