/*
 * Robolectric tests for the analyse tab, which main shows as pager item 1 before each test.
 * frequencyPage finds the child fragment for analyse type 1 once its rows are filled. total adds
 * up the numbers shown in those rows. The first test checks the default page: two pages, and ten
 * rows summing to the 30-draw window. The second test picks a different position and a 50-draw
 * window in the chart config, then waits for the page to show them.
 */
package com.pribevel.gpcapp.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevel.gpcapp.GPCMainAc;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.activity.lottery.GPCAnalyseChartConfigAc;
import com.pribevel.testing.Accounts;
import com.pribevel.testing.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The analyse tab's pages and their chart config. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AnalyseTabTest {

    /**
     * Set in setUp before each test, so every helper reads this test's own activity.
     */
    private GPCMainAc main;

    @Rule
    public final TestRule screens = Screens.session();

    @Before
    public void setUp() {
        Accounts.loggedIn("analyst");
        main = Screens.start(GPCMainAc.class);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
    }

    /** The page of the first analyse type, once it shows data. */
    private View frequencyPage() {
        // Index 1 of main's fragments is taken to be the analyse tab, matching pager item 1.
        Fragment analyse = main.getSupportFragmentManager().getFragments().get(1);
        View[] page = new View[1];
        Screens.waitFor("the frequency page", () -> {
            for (Fragment fragment : analyse.getChildFragmentManager().getFragments()) {
                // Requiring filled rows means the callers never read a page that has not loaded.
                if ("1".equals(fragment.getArguments().getString("KEY_dataAnalyseTypeCode")) && fragment.getView() != null
                        && ((ViewGroup) fragment.getView().findViewById(R.id.ll_rows)).getChildCount() > 0) {
                    page[0] = fragment.getView();
                    return true;
                }
            }
            return false;
        });
        return page[0];
    }

    /**
     * Each row's value is parsed as an int; an empty list gives 0. The tests expect the sum to
     * equal the window, 30 for 近30期 and 50 for 近50期.
     */
    private static int total(View page) {
        ViewGroup rows = page.findViewById(R.id.ll_rows);
        int total = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            total += Integer.parseInt(((TextView) rows.getChildAt(i).findViewById(R.id.tv_value)).getText().toString());
        }
        return total;
    }

    @Test
    public void eachAnalyseTypeIsAPageOfTheFirstGroupsData() {
        Screens.waitFor("two pages", () -> ((ViewPager) main.findViewById(R.id.fxpager)).getAdapter().getCount() == 2);
        View page = frequencyPage();
        assertEquals("冷热分析: 万位 - 近30期", ((TextView) page.findViewById(R.id.tv_plan_name)).getText().toString());
        assertEquals(10, ((ViewGroup) page.findViewById(R.id.ll_rows)).getChildCount());
        assertEquals(30, total(page));
    }

    @Test
    public void choosingAQuotaShowsItsData() {
        frequencyPage();
        // The edit button opens the chart config, which lists ten groups with 千位 third.
        Screens.click(main, R.id.ib_edit);
        GPCAnalyseChartConfigAc config = Screens.open(GPCAnalyseChartConfigAc.class);
        ViewGroup groups = config.findViewById(R.id.plan_item_container);
        Screens.waitFor("the groups", () -> groups.getChildCount() == 10);
        assertEquals("千位", ((TextView) groups.getChildAt(2).findViewById(R.id.tv_plan_group_name)).getText().toString());
        TextView fifty = (TextView) ((ViewGroup) groups.getChildAt(3)).getChildAt(1);
        assertEquals("近50期", fifty.getText().toString());
        // Picking 近50期 finishes the config and changes the page title to 千位 and 50 draws.
        fifty.performClick();
        // frequencyPage is searched again on each poll, because the page with the new quota may be
        // a different view.
        Screens.waitFor("the new quota", () -> "冷热分析: 千位 - 近50期".equals(
                ((TextView) frequencyPage().findViewById(R.id.tv_plan_name)).getText().toString()));
        assertEquals(50, total(frequencyPage()));
        assertEquals(true, config.isFinishing());
    }
}
