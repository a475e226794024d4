/*
 * Drives the login and register screens through Screens within a session rule, with Backend
 * holding the users. Registration must end on the main screen; a login refused by the server keeps
 * the register screen showing the message the server threw. Login first checks for empty fields,
 * then sends a wrong and a right password for a user made directly through HttpManager.
 */
package com.pribevel.gpcapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.pribevel.gpcapp.activity.login.GPCLoginAc;
import com.pribevel.gpcapp.activity.login.GPCRegisterAc;
import com.pribevel.gpcapp.http.HttpManager;
import com.pribevel.testing.Backend;
import com.pribevel.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registering and logging in, against the stand-in server's users. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * As a JUnit rule, the session wraps every test method in this class.
     */
    @Rule
    public final TestRule screens = Screens.session();

    @Test
    public void registeringOpensTheMainScreenWithThreeTabsAndThePreviewTitle() {
        GPCLoginAc login = Screens.start(GPCLoginAc.class);
        Screens.click(login, R.id.ll_register_new);
        GPCRegisterAc register = Screens.open(GPCRegisterAc.class);
        Screens.type(register, R.id.editTextUsername, "newcomer");
        Screens.type(register, R.id.editTextPassword, "pw123");
        Screens.type(register, R.id.editTextRepeatPassword, "pw123");
        Screens.click(register, R.id.ll_register);

        GPCMainAc main = Screens.open(GPCMainAc.class);
        // Three pages in the main pager, and the action bar shows the preview title string.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals("重庆时时彩-预览版", main.getSupportActionBar().getTitle().toString());
        // The register screen finishes itself once the main screen opens.
        assertTrue(register.isFinishing());
    }

    @Test
    public void aRegistrationWhoseLoginIsRefusedStaysWithTheServersMessage() {
        // Every licence lookup throws, so the login that follows registration fails and the toast
        // must carry the exception's message text.
        Backend.SERVER.setLicences(username -> {
            throw new IllegalStateException("服务器维护中");
        });
        GPCRegisterAc register = Screens.start(GPCRegisterAc.class);
        Screens.type(register, R.id.editTextUsername, "refused");
        Screens.type(register, R.id.editTextPassword, "pw123");
        Screens.type(register, R.id.editTextRepeatPassword, "pw123");
        Screens.click(register, R.id.ll_register);
        Screens.waitForToast("服务器维护中");
        // On that failure the register screen stays open.
        assertFalse(register.isFinishing());
    }

    @Test
    public void loginChecksTheFieldsAndThePasswordWithTheServer() {
        // The user is made through HttpManager before the UI starts, so the screens test only
        // login.
        assertTrue(HttpManager.register("member", "right").isOk());
        GPCLoginAc login = Screens.start(GPCLoginAc.class);
        // Both fields empty give the prompt toast first.
        Screens.type(login, R.id.editTextUsername, "");
        Screens.type(login, R.id.editTextPassword, "");
        Screens.click(login, R.id.ll_login);
        Screens.waitForToast("请输入用户名和密码");

        Screens.type(login, R.id.editTextUsername, "member");
        Screens.type(login, R.id.editTextPassword, "wrong");
        Screens.click(login, R.id.ll_login);
        Screens.waitForToast("用户名或密码错误");

        // The username typed before stays; only the password is retyped.
        Screens.type(login, R.id.editTextPassword, "right");
        Screens.click(login, R.id.ll_login);
        // Success opens the main screen and finishes the login screen.
        Screens.open(GPCMainAc.class);
        assertTrue(login.isFinishing());
    }
}
