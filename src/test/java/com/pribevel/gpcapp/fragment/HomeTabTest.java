/*
 * Robolectric tests for the home tab of the main activity. open logs in a user, picks a lottery
 * code and starts main. table and planRows then read the plan rows from the list that holds the
 * buy button. The tests check the draw panel and its countdown, what each plan row shows, paging
 * through plans with the change button, and the screens that the buttons, rows and menu open. The
 * last test checks that a new draw rebinds the rows.
 */
package com.pribevel.gpcapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pribevel.gpcapp.GPCMainAc;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.activity.lottery.GPCChangePlanAc;
import com.pribevel.gpcapp.activity.lottery.GPCPlanDetailAc;
import com.pribevel.gpcapp.activity.me.GPCShopAc;
import com.pribevel.gpcapp.activity.me.MeActivity;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.sdk.response.BallModel;
import com.pribevel.testing.Accounts;
import com.pribevel.testing.Screens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home tab: the draw panel, the plan rows and what its buttons, rows and menu open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeTabTest {

    /**
     * Set by open, which every test calls before any helper reads it.
     */
    private GPCMainAc main;

    @Rule
    public final TestRule screens = Screens.session();

    private void open(String user, String lottery) {
        Accounts.loggedIn(user);
        Accounts.useLottery(lottery);
        main = Screens.start(GPCMainAc.class);
    }

    private RecyclerView table() {
        // The buy button is taken to sit two levels inside the plans RecyclerView, so its
        // grandparent is that list.
        return (RecyclerView) ((View) main.findViewById(R.id.btnBuyVip)).getParent().getParent();
    }

    /** The plan rows shown, each as its texts. */
    private List<String> planRows() {
        List<String> rows = new ArrayList<>();
        RecyclerView table = table();
        for (int i = 0; i < table.getChildCount(); i++) {
            View row = table.getChildAt(i);
            // Only laid-out children that have a success rate view count as plan rows; other rows
            // are skipped.
            if (row.findViewById(R.id.tv_success_rate) != null) {
                rows.add(Screens.texts(row));
            }
        }
        return rows;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void panelFollowsTheTicksAndPlansShowTheSdksResults() {
        open("home", "2000");
        Screens.waitFor("the five default plans", () -> planRows().size() == 5);
        // The server's newest CQSSC draw is the 19:50 one, the 84th of the day.
        Screens.waitFor("the last draw", () -> text(R.id.tv_current_term).matches("\\d{8}-084"));
        // The next term follows the last one, 085 after 084.
        assertTrue(text(R.id.tv_next_term).matches("\\d{8}-085"));
        assertFalse(text(R.id.tv_ball5).isEmpty());
        String countdown = text(R.id.tv_time);
        // The countdown is read once and the wait passes only after the displayed time changes.
        Screens.waitFor("the next tick", () -> !countdown.equals(text(R.id.tv_time)));

        String first = planRows().get(0);
        assertTrue(first, first.startsWith("定位系列\n定码 万位\n第"));
        // (?s) lets .* cross line breaks. The line must be four digits separated by single spaces,
        // and the row must end with a rate such as 87.50 % followed by a line break.
        assertTrue(first, first.matches("(?s).*\\n[0-9]( [0-9]){3}\\n.*"));
        assertTrue(first, first.matches("(?s).*\\d+\\.\\d\\d %\\n"));
    }

    @Test
    public void theFourthButtonPagesThroughThePlans() {
        open("pages", "1000");
        // This lottery has ten plans: eight on the first page and, after the switch toast, two on
        // the second, starting with 第9名.
        Screens.waitFor("the first page", () -> planRows().size() == 8);
        Screens.click(main, R.id.btnChangePlan);
        Screens.waitForToast("切换成功");
        Screens.waitFor("the second page", () -> planRows().size() == 2);
        assertTrue(planRows().get(0).contains("第9名"));
    }

    @Test
    public void buttonsRowsAndMenuOpenTheirScreens() {
        open("navigation", "2000");
        Screens.waitFor("the plans", () -> planRows().size() == 5);
        Screens.click(main, R.id.btnBuyVip);
        Screens.open(GPCShopAc.class);
        Screens.returnTo(main);
        Screens.click(main, R.id.btnEditPlan);
        Screens.open(GPCChangePlanAc.class);
        Screens.returnTo(main);
        Screens.click(main, R.id.btnPlanInfo);
        // The plan info button opens the detail screen with an empty type code. The table child at
        // index 3 opens code 11002.
        assertEquals("", Screens.open(GPCPlanDetailAc.class).getIntent().getStringExtra("KEY_CAR_TYPE_CODE"));
        Screens.returnTo(main);
        View secondPlan = table().getChildAt(3);
        secondPlan.performClick();
        assertEquals("11002", Screens.open(GPCPlanDetailAc.class).getIntent().getStringExtra("KEY_CAR_TYPE_CODE"));

        // Voice is on at the start, and the menu item turns it off in CacheUtil.
        assertTrue(CacheUtil.isEnableVoice());
        shadowOf(main).clickMenuItem(R.id.enable_voice);
        assertFalse(CacheUtil.isEnableVoice());
        shadowOf(main).clickMenuItem(R.id.menu_me);
        Screens.open(MeActivity.class);
    }

    @Test
    public void aNewDrawReloadsThePlans() {
        open("newdraw", "2000");
        Screens.waitFor("the plans", () -> planRows().size() == 5);
        TextView prediction = table().getChildAt(2).findViewById(R.id.tv_yuce_cars);
        String shown = prediction.getText().toString();
        // Overwriting the text means the wait below can pass only after the rows are bound again
        // with the loaded prediction.
        prediction.setText("stale");
        // Index 0 of main's fragments is taken to be the home tab.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        home.onCarHistoryReceived(new BallModel());
        Screens.waitFor("the plans again", () -> shown.equals(
                ((TextView) table().getChildAt(2).findViewById(R.id.tv_yuce_cars)).getText().toString()));
    }
}
