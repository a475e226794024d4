/*
 * Drives the app screen by screen through the Screens helpers, acting on each activity only after
 * Screens.open returns it, and prints every screen it reaches through show. The registered name
 * comes from the clock so repeated runs against one Backend don't collide. The closing block
 * repeats a start after registration, when the launcher route replaces the intro.
 */
package com.pribevel;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pribevel.gpcapp.GPCLauncherAc;
import com.pribevel.gpcapp.GPCMainAc;
import com.pribevel.gpcapp.GPCMyAppIntro;
import com.pribevel.gpcapp.GPCStartAc;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.activity.login.GPCLoginAc;
import com.pribevel.gpcapp.activity.login.GPCRegisterAc;
import com.pribevel.testing.Backend;
import com.pribevel.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as a user would, under Robolectric, against the stand-in server on loopback
 * (started here, on the real clock): the launcher screen, the intro, registering a user, then the
 * main screen's tabs while the timer runs. It prints each screen it reaches and what it shows.
 * Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class StartApp {

    @Test
    public void run() throws Exception {
        System.out.println("stand-in server at " + Backend.SERVER.baseUrl());
        // Robolectric's MediaPlayer needs media info for each data source; here every source
        // reports a 300 ms duration and no preparation delay, so playback on the start screen can
        // complete.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        show(Screens.start(GPCStartAc.class));
        GPCMyAppIntro intro = show(Screens.open(GPCMyAppIntro.class));
        // Jumps to the last slide; its view exists only once the pager has created that page,
        // hence the wait before clicking done.
        intro.getPager().setCurrentItem(intro.getSlides().size() - 1);
        Screens.waitFor("the last slide", () -> intro.getSlides().get(3).getView() != null);
        intro.getSlides().get(3).getView().findViewById(R.id.btn_done).performClick();
        GPCLoginAc login = show(Screens.open(GPCLoginAc.class));
        Screens.click(login, R.id.ll_register_new);
        GPCRegisterAc register = show(Screens.open(GPCRegisterAc.class));
        // Keeps the clock's last five digits: millis ending in 04217 gives "demo4217", since the
        // leading zero drops.
        String user = "demo" + System.currentTimeMillis() % 100000;
        Screens.type(register, R.id.editTextUsername, user);
        Screens.type(register, R.id.editTextPassword, "demo123");
        Screens.type(register, R.id.editTextRepeatPassword, "demo123");
        System.out.println("-- registering " + user);
        Screens.click(register, R.id.ll_register);
        GPCMainAc main = show(Screens.open(GPCMainAc.class));
        ViewPager pager = main.findViewById(R.id.pager);
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab);
            long until = System.currentTimeMillis() + 4000;
            // The condition checks only the clock, so this waits four seconds of wall time on each
            // tab before printing it.
            Screens.waitFor("the tab's data", () -> System.currentTimeMillis() > until);
            System.out.println("-- tab " + pager.getAdapter().getPageTitle(tab));
            show(main);
        }
        System.out.println("-- a later start");
        // After registration a start goes through the launcher to the main screen instead of the
        // intro.
        show(Screens.start(GPCStartAc.class));
        show(Screens.open(GPCLauncherAc.class));
        show(Screens.open(GPCMainAc.class));
        // This class has no Screens.session rule, so the teardown is called by hand.
        Screens.tearDown();
    }

    /**
     * Prints a header with the activity's class name, then each non-blank line of the decor view's
     * texts indented three spaces, and returns the same activity so calls can be wrapped inline.
     */
    private static <T extends Activity> T show(T screen) {
        View content = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        for (String line : Screens.texts(content).split("\n")) {
            if (!line.isEmpty()) {
                System.out.println("   " + line);
            }
        }
        return screen;
    }
}
