/*
 * One Robolectric test walks through the history tab, which main shows as pager item 2. It checks
 * the first page of 20 draws with the newest one first. It then drags the refresh layout up to
 * load the next 20 and down to reload page 0, and checks the toast and hidden footer when the
 * backend refuses. Finally it delivers a new draw, which must reload page 0 with the next term on
 * top. The last step sends the callback to a fragment that was never attached.
 */
package com.pribevel.gpcapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pribevel.gpcapp.GPCMainAc;
import com.pribevel.gpcapp.R;
import com.pribevel.sdk.response.BallModel;
import com.pribevel.testing.Accounts;
import com.pribevel.testing.Backend;
import com.pribevel.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The history tab: draws newest first, pull to refresh, load more, and a new draw. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HistoryTabTest {

    @Rule
    public final TestRule screens = Screens.session();

    @Test
    public void drawsPageInAndAreReloadedByPullAndByANewDraw() {
        Accounts.loggedIn("historian");
        GPCMainAc main = Screens.start(GPCMainAc.class);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        HistoryFragment history = (HistoryFragment) main.getSupportFragmentManager().getFragments().get(2);
        ViewGroup refresh = (ViewGroup) history.getView();
        // The list is the first child of the refresh layout's second child, so this line depends
        // on that layout structure.
        RecyclerView table = (RecyclerView) ((ViewGroup) refresh.getChildAt(1)).getChildAt(0);
        Screens.waitFor("the first page", () -> table.getAdapter().getItemCount() == 20 && table.getChildCount() > 0);
        View newest = table.getChildAt(0);
        // The newest draw is term 084 at 19:50:00, with five balls.
        assertTrue(Screens.text(newest, R.id.tv_termnumber).matches("\\d{8}-084"));
        assertTrue(Screens.text(newest, R.id.tv_time).endsWith(" 19:50:00"));
        assertEquals(5, ((ViewGroup) newest.findViewById(R.id.ball_container)).getChildCount());
        Screens.returnTo(main);
        Screens.settle();
        // Coming back to main must keep the loaded page and not reset or add to it.
        assertEquals("coming back shows the same page", 20, table.getAdapter().getItemCount());

        // An upward drag loads the next page: 40 rows, with row 20 at term 064, that is 84 - 20.
        Screens.drag(refresh, 1500, 1000);
        Screens.waitFor("the next page", () -> table.getAdapter().getItemCount() == 40);
        Screens.waitFor("rows laid out", () -> table.getChildCount() > 20);
        assertTrue(Screens.text(table.getChildAt(20), R.id.tv_termnumber).endsWith("-064"));

        // A downward drag reloads, leaving page 0 with 20 rows again.
        Screens.drag(refresh, 100, 600);
        Screens.waitFor("page 0 again", () -> table.getAdapter().getItemCount() == 20);

        Backend.refuseRequests("服务器维护中");
        Screens.drag(refresh, 1500, 1000);
        Screens.waitForToast("服务器维护中");
        // After a refused load more, the footer progress must be hidden again.
        assertEquals(View.GONE, refresh.findViewById(R.id.footer_pb_view).getVisibility());

        Backend.at(20, 10, 30);
        // The new draw replaces the list with page 0, now headed by term 085 and still holding 20
        // rows.
        history.onCarHistoryReceived(new BallModel());
        Screens.waitFor("the new draw", () -> table.getChildCount() > 0 && Screens.text(table.getChildAt(0), R.id.tv_termnumber).endsWith("-085"));
        assertEquals(20, table.getAdapter().getItemCount());

        // A fragment that was never attached gets the same callback. settle lets whatever it
        // starts run to the end.
        new HistoryFragment().onCarHistoryReceived(new BallModel());
        Screens.settle();
    }
}
