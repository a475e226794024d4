/*
 * Follows one app install across three starts of GPCStartAc within a single test, since each
 * start's route depends on what the earlier steps left behind. The first start shows the
 * four-slide intro, whose done button opens login and finishes the intro. Without a login the next
 * start goes launcher to login; after logging in a user made through HttpManager, the third start
 * goes launcher to main, with CacheUtil holding that username.
 */
package com.pribevel.gpcapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pribevel.gpcapp.activity.login.GPCLoginAc;
import com.pribevel.gpcapp.http.HttpManager;
import com.pribevel.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start path: intro on the first launch, the splash after it, and auto-login. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Rule
    public final TestRule screens = Screens.session();

    @Test
    public void firstLaunchShowsTheIntroThenLoginAndLaterLaunchesTheSplashThatLogsIn() {
        Screens.start(GPCStartAc.class);
        GPCMyAppIntro intro = Screens.open(GPCMyAppIntro.class);
        assertEquals(4, intro.getSlides().size());
        // Index 3 is the last of four slides; its view exists only after the pager creates it,
        // hence the wait.
        intro.getPager().setCurrentItem(3);
        Screens.waitFor("the last slide", () -> intro.getSlides().get(3).getView() != null);
        View done = intro.getSlides().get(3).getView().findViewById(R.id.btn_done);
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        GPCLoginAc login = Screens.open(GPCLoginAc.class);
        assertTrue(intro.isFinishing());

        // Not logged in yet: the splash leads to login.
        Screens.start(GPCStartAc.class);
        Screens.open(GPCLauncherAc.class);
        Screens.open(GPCLoginAc.class);

        // Logged in once: the next start logs in with the cached user.
        assertTrue(HttpManager.register("launcher", "secret1").isOk());
        Screens.type(login, R.id.editTextUsername, "launcher");
        Screens.type(login, R.id.editTextPassword, "secret1");
        Screens.click(login, R.id.ll_login);
        Screens.open(GPCMainAc.class);
        Screens.start(GPCStartAc.class);
        Screens.open(GPCLauncherAc.class);
        GPCMainAc main = Screens.open(GPCMainAc.class);
        // The cached username is the one used to log in.
        assertEquals("launcher", com.pribevel.gpcapp.utils.CacheUtil.username());
    }
}
