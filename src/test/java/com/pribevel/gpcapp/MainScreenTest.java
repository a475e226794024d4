/*
 * Robolectric tests for the main activity, each run inside the screen session rule. The first test
 * holds the SDK latch, starts the screen and tears it down, and only then releases the latch, so
 * the held load finishes after the screen has closed. The second test switches pager tabs and
 * waits for each tab's action bar title. It then follows the toolbar icon to the lottery chooser
 * and presses back twice. A temporary SecurityManager records the exit status from the second
 * press and throws, so the JVM keeps running.
 */
package com.pribevel.gpcapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.support.v4.view.ViewPager;

import com.pribevel.gpcapp.activity.lottery.GPCChooseLotteryAc;
import com.pribevel.testing.Accounts;
import com.pribevel.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The main screen's tabs, its left icon and its back key. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Rule
    public final TestRule screens = Screens.session();

    @Test
    public void tabsLeftBeforeTheirDataArriveAreLeftAlone() {
        Accounts.loggedIn("hasty");
        // The latch is taken before start so the screen's load stays pending. Releasing it after
        // tearDown lets the load finish on a screen that is already gone, and settle lets that
        // work run to its end inside this test.
        CountDownLatch loading = Screens.holdSdk();
        Screens.start(GPCMainAc.class);
        Screens.tearDown();
        loading.countDown();
        Screens.settle();
    }

    /**
     * The removal warning is suppressed because SecurityManager and System.setSecurityManager are
     * deprecated for removal in recent JDKs.
     */
    @Test
    @SuppressWarnings("removal")
    public void tabsSwitchTheLeftIconChoosesTheLotteryAndBackAsksTwice() {
        Accounts.loggedIn("shell");
        GPCMainAc main = Screens.start(GPCMainAc.class);
        ViewPager pager = main.findViewById(R.id.pager);
        // Tab 2 is checked first, so the home title wait that follows proves a switch back and not
        // the title shown at start.
        pager.setCurrentItem(2);
        Screens.waitFor("history title", () -> "历史记录".equals(main.getSupportActionBar().getTitle()));
        pager.setCurrentItem(0);
        Screens.waitFor("home title", () -> "重庆时时彩-预览版".equals(main.getSupportActionBar().getTitle()));

        Screens.clickToolbarIcon(main);
        Screens.open(GPCChooseLotteryAc.class);

        // The first press only shows the toast asking for a second press; the activity stays open.
        main.onBackPressed();
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast());

        // The second press ends the process: the exit is recorded and held back here.
        List<Integer> exits = new ArrayList<>();
        // The old manager is kept so the finally block puts it back whether the exit is caught,
        // never reached or another error escapes.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // An empty override lets every other permission check pass while this manager is
            // installed; only exits are stopped.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The status is recorded before throwing, because the exception unwinds out of
                // System.exit and the catch below is the only place the test can read it.
                exits.add(status);
                throw new SecurityException("exit held back by the test");
            }
        });
        try {
            main.onBackPressed();
            // Reached only if onBackPressed returned normally, meaning no exit was attempted.
            fail("System.exit was not reached");
        } catch (SecurityException heldBack) {
            // Exactly one exit, with status 0, and the activity must already be finishing when it
            // happens.
            assertEquals(List.of(0), exits);
            assertTrue(main.isFinishing());
        } finally {
            System.setSecurityManager(before);
        }
    }
}
