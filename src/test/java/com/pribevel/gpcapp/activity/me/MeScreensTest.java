/*
 * Robolectric tests for the me page and the screens it reaches: licence status, shop, payment,
 * order status, feedback, password reset, about and logout. Each test logs in a named user and
 * works against a fake backend. Some tests also call HttpManager directly, either to fetch shop
 * data such as monthCard or to check server state after a screen acts, as the password and VIP
 * checks do. The payment tests share payFor, which opens the pay screen for a VIP type and checks
 * its two methods. The tests that reach the order status screen end with leaveOrderStatus so its
 * polling stops before the next test.
 */
package com.pribevel.gpcapp.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribevel.gpcapp.GPCLauncherAc;
import com.pribevel.gpcapp.GPCMainAc;
import com.pribevel.gpcapp.GPCMyAppIntro;
import com.pribevel.gpcapp.GPCStartAc;
import com.pribevel.gpcapp.R;
import com.pribevel.gpcapp.activity.login.GPCLoginAc;
import com.pribevel.gpcapp.http.HttpManager;
import com.pribevel.gpcapp.http.response.VipType;
import com.pribevel.gpcapp.utils.CacheUtil;
import com.pribevel.gpcapp.utils.NavigateUtil;
import com.pribevel.testing.Accounts;
import com.pribevel.testing.Backend;
import com.pribevel.testing.Screens;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The me page and the account, shop and pay screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MeScreensTest {

    @Rule
    public final TestRule screens = Screens.session();


    /** The shop's first VIP type, as the server lists it. */
    private static VipType monthCard() {
        // Fetches the VIP list on the test thread and takes the first type of the first group. The
        // offline test shows this type as 会员-月卡 at ￥68.00.
        return HttpManager.getVipList().getData().get(0).getVipTypList().get(0);
    }

    @Test
    public void mePageShowsTheUserAndItsRowsOpenTheirScreens() {
        Accounts.loggedIn("meuser");
        MeActivity me = Screens.start(MeActivity.class);
        RecyclerView rows = Screens.find(me.getWindow().getDecorView(), RecyclerView.class);
        // Row 0 is the user name, so the loop clicks rows 1 to 5. The logout row is left to its
        // own test.
        assertEquals("meuser\n我的授权\n购买授权\n修改密码\n意见反馈\n关于我们\n退出登录\n", Screens.texts(rows));
        Class<?>[] screens = {GPCMyShopAc.class, GPCShopAc.class, GPCResetPasswordAc.class, GPCFeedbackAc.class, GPCAboutAc.class};
        for (int i = 0; i < screens.length; i++) {
            rows.getChildAt(i + 1).performClick();
            // asSubclass turns the Class<?> into an Activity subclass for Screens.open; it would
            // throw ClassCastException for a non-activity class.
            Screens.open(screens[i].asSubclass(android.app.Activity.class));
            Screens.returnTo(me);
        }
    }

    @Test
    public void afterLogoutTheAppStartsAtLoginUntilTheUserLogsInAgain() {
        Accounts.loggedIn("leaver");
        // While still logged in, the start screen goes to the intro. Logging out from the me page
        // opens login and finishes the me page.
        Screens.start(GPCStartAc.class);
        Screens.open(GPCMyAppIntro.class);
        MeActivity me = Screens.start(MeActivity.class);
        me.findViewById(R.id.button_layout).performClick();
        Screens.open(GPCLoginAc.class);
        assertTrue(me.isFinishing());

        // After logout, the start screen goes through the launcher to login. Once the password is
        // entered, it goes through the launcher straight to main.
        Screens.start(GPCStartAc.class);
        Screens.open(GPCLauncherAc.class);
        GPCLoginAc login = Screens.open(GPCLoginAc.class);
        Screens.type(login, R.id.editTextPassword, "pw-leaver");
        Screens.click(login, R.id.ll_login);
        Screens.open(GPCMainAc.class);
        Screens.start(GPCStartAc.class);
        Screens.open(GPCLauncherAc.class);
        Screens.open(GPCMainAc.class);
    }

    @Test
    public void myShopShowsThatTheUserHasNoLicence() {
        Accounts.loggedIn("unpaid");
        GPCMyShopAc shop = Screens.start(GPCMyShopAc.class);
        // A user without a licence sees 未授权 and an empty valid-until field.
        Screens.waitFor("the server's answer", () -> "未授权".equals(Screens.text(shop, R.id.my_vip_version)));
        assertEquals("", Screens.text(shop, R.id.vip_valid_time));
    }

    @Test
    public void shopListsTheTypesAndATypeOpensItsPayment() {
        Accounts.loggedIn("shopper");
        GPCShopAc shop = Screens.start(GPCShopAc.class);
        ViewGroup groups = shop.findViewById(R.id.ll_group_container);
        Screens.waitFor("the groups", () -> groups.getChildCount() == 2);
        // Each group lists its name and then, for every card, the name, the old price, the price
        // and a buy button. The first item of group 1 opens payment with VIP type number 201.
        assertTrue(Screens.texts(groups), Screens.texts(groups).startsWith("单彩种授权\n月卡\n￥98.0\n￥68.0\n购买\n季卡\n"));
        ((ViewGroup) groups.getChildAt(1).findViewById(R.id.ll_vip_item_container)).getChildAt(0).performClick();
        GPCSelectPayTypeAc pay = Screens.open(GPCSelectPayTypeAc.class);
        assertEquals(201, pay.getIntent().getIntExtra("viptypeno", 0));
    }

    private GPCSelectPayTypeAc payFor(VipType type) {
        NavigateUtil.goSelectPayTypeActiviey(RuntimeEnvironment.getApplication(), type);
        GPCSelectPayTypeAc pay = Screens.open(GPCSelectPayTypeAc.class);
        RecyclerView methods = pay.findViewById(R.id.recyclerView);
        Screens.waitFor("the pay methods", () -> methods.getChildCount() == 2);
        assertEquals("支付宝支付\n推荐有支付宝账号的用户使用\n线下支付\n支持微信、支付宝、银行卡转账\n", Screens.texts(methods));
        return pay;
    }

    @Test
    public void alipayLeavesTheOrderUnpaidAndItsStatusIsPolled() throws InterruptedException {
        Accounts.loggedIn("alipayer");
        GPCSelectPayTypeAc pay = payFor(monthCard());
        CountDownLatch ordering = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        // The fake backend counts down ordering when the order request arrives and waits for
        // answer before replying. This gives the test a window in which the request is still in
        // flight.
        Backend.holdRequests(ordering, answer);
        Screens.click(pay, R.id.tvbtnConfirmPay);
        assertTrue(ordering.await(20, TimeUnit.SECONDS));
        // Idling the main looper runs the posted work that shows the progress dialog while the
        // reply is still held.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the order's progress shows while it is requested", ShadowDialog.getLatestDialog().isShowing());
        answer.countDown();
        GPCOrderStatusAc status = Screens.open(GPCOrderStatusAc.class);
        assertTrue(Screens.text(status, R.id.tv_order_no).startsWith("GPC"));
        Screens.waitFor("the server's status", () -> "订单支付正在处理中".equals(Screens.text(status, R.id.tv_order_status)));
        // The order stays unpaid, so neither the local cache nor the server reports this user as
        // VIP.
        assertFalse(CacheUtil.isVip());
        assertFalse(HttpManager.getvipInfo("alipayer").getData().getVip());
        leaveOrderStatus();
    }

    /** Leaves the order status screen, and lets its last poll end before the next test's screens. */
    private static void leaveOrderStatus() {
        // tearDown closes the status screen, and settle lets its last poll run out here rather
        // than during the next test.
        Screens.tearDown();
        Screens.settle();
    }

    @Test
    public void aLicenceHolderIsWarnedBeforeBuyingAgain() {
        Backend.SERVER.setLicences("holder"::equals);
        Accounts.loggedIn("holder");
        GPCSelectPayTypeAc pay = payFor(monthCard());
        Screens.click(pay, R.id.tvbtnConfirmPay);
        MaterialDialog warning = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.getContentView().getText().toString().startsWith("您当前已经是会员用户"));
        // The warning for a licence holder has to be confirmed before the order goes ahead to the
        // status screen.
        warning.getActionButton(DialogAction.POSITIVE).performClick();
        Screens.open(GPCOrderStatusAc.class);
        leaveOrderStatus();
    }

    @Test
    public void offlinePayShowsTheOrderAndCopiesItsNumbers() {
        Accounts.loggedIn("offline");
        GPCSelectPayTypeAc pay = payFor(monthCard());
        ((ViewGroup) ((RecyclerView) pay.findViewById(R.id.recyclerView)).getChildAt(1)).findViewById(R.id.vPayTypeMask).performClick();
        Screens.click(pay, R.id.tvbtnConfirmPay);
        GPCOfflinePayInfoAc offline = Screens.open(GPCOfflinePayInfoAc.class);
        Screens.waitFor("the order number", () -> Screens.text(offline, R.id.tvPayorderno).startsWith("GPC"));
        assertEquals("会员-月卡", Screens.text(offline, R.id.tvPayDes));
        // The price of 68 is shown with two decimals.
        assertEquals("￥68.00", Screens.text(offline, R.id.tvPayPrice));
        assertEquals("pay@gpc.example", Screens.text(offline, R.id.tvAlipayAccount));
        ClipboardManager clipboard = (ClipboardManager) offline.getSystemService(Context.CLIPBOARD_SERVICE);
        Screens.click(offline, R.id.btnCopyPayOrderno);
        // Each copy button replaces the primary clip, first with the order number and then with
        // the account.
        assertEquals(Screens.text(offline, R.id.tvPayorderno), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Screens.click(offline, R.id.btnCopyZfbAccount);
        assertEquals("pay@gpc.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void feedbackNeedsTitleAndContentAndIsSent() {
        Accounts.loggedIn("critic");
        GPCFeedbackAc feedback = Screens.start(GPCFeedbackAc.class);
        // Submitting with empty fields only shows a toast; the screen stays open.
        Screens.click(feedback, R.id.btn_submit_feedback);
        Screens.waitForToast("标题和内容不能为空");
        Screens.type(feedback, R.id.et_title, "建议");
        Screens.type(feedback, R.id.et_content, "希望增加更多彩种");
        Screens.click(feedback, R.id.btn_submit_feedback);
        Screens.waitForToast("提交成功");
        assertTrue(feedback.isFinishing());
        // The last feedback entry the backend recorded is the one just sent.
        Map<String, String> sent = Backend.SERVER.feedback().get(Backend.SERVER.feedback().size() - 1);
        assertEquals("希望增加更多彩种", sent.get("content"));
        assertEquals("the screen asks for no contact", "", sent.get("contact"));
    }

    @Test
    public void resetPasswordChecksTheFieldsAndChangesThePassword() {
        Accounts.loggedIn("resetter");
        GPCResetPasswordAc reset = Screens.start(GPCResetPasswordAc.class);
        // Checks happen in order: empty fields, then a confirmation that does not match, then a
        // save that succeeds.
        Screens.click(reset, R.id.btnResetPassword);
        Screens.waitForToast("用户名和密码不能为空。");
        Screens.type(reset, R.id.et_password, "pw-resetter");
        Screens.type(reset, R.id.et_new_password, "fresh1");
        Screens.type(reset, R.id.et_confirm_password, "fresh2");
        Screens.click(reset, R.id.btnResetPassword);
        Screens.waitForToast("两次输入的密码不一致。");
        Screens.type(reset, R.id.et_confirm_password, "fresh1");
        Screens.click(reset, R.id.btnResetPassword);
        Screens.waitForToast("修改成功");
        // Logging in through HttpManager shows the server now accepts only the new password.
        assertTrue(HttpManager.login("resetter", "fresh1").isOk());
        assertFalse(HttpManager.login("resetter", "pw-resetter").isOk());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheDisclaimer() {
        Accounts.loggedIn("reader");
        GPCAboutAc about = Screens.start(GPCAboutAc.class);
        assertEquals("1.5.2", Screens.text(about, R.id.tv_version));
        Screens.click(about, R.id.tv_disclaimer);
        GPCDeclareAc declare = Screens.open(GPCDeclareAc.class);
        assertTrue(Screens.texts(declare.getWindow().getDecorView()).startsWith("免责声明\n本应用提供的开奖数据"));
    }
}
