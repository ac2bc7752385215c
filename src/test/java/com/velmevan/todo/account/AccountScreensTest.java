/*
 * Drives the account screens through Robolectric against the stub server from AppTestBase. Each
 * test types and taps as a user would, then checks toasts, whether screens finish, the logged-in
 * user, and the members and SMS codes in the server's Store. Most tests give input the screen
 * itself refuses, then input the server refuses, then good input, so each check depends on the
 * state the earlier steps left behind. Server answers arrive on other threads and are awaited with
 * waitFor. Checks made directly after a tap test answers the screen gives without a request.
 */
package com.velmevan.todo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.common.lib.util.EncodeUtils;
import com.velmevan.todo.AppTestBase;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.base.WebActivity;
import com.velmevan.todo.mine.AboutActivity;
import com.velmevan.todo.mine.AllFileActivity;
import com.velmevan.todo.mine.BandMobleActivity;
import com.velmevan.todo.mine.BandMobleSuccussActivity;
import com.velmevan.todo.mine.EditPasswordActivity;
import com.velmevan.todo.mine.FindPasswordActivity;
import com.velmevan.todo.mine.LoginActivity;
import com.velmevan.todo.mine.RegisterActivity;
import com.velmevan.todo.mine.SetingActivity;
import com.velmevan.todo.mine.UpdateMobleActivity;
import com.velmevan.todo.mine.UpdateMobleNextActivity;
import com.velmevan.todo.mine.UserInfoEditActivity;
import com.velmevan.todo.server.Store;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The account screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends AppTestBase {

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        // The member is registered straight on the server, so only the login screen is exercised
        // here.
        Store.Member m = store.memberById(register("13800000001", "secret1").get("member_id").getAsString());
        LoginActivity login = open(LoginActivity.class);
        // Seven digits is not a phone number, so the screen refuses it before any request is sent.
        type(login, R.id.usename, "1380000");
        type(login, R.id.password, "secret1");
        tap(login, R.id.login_submit);
        assertEquals("请输入正确的手机号码", toast());

        // the server refuses a wrong password: its message is shown, nobody logs in
        type(login, R.id.usename, "13800000001");
        type(login, R.id.password, "wrong");
        tap(login, R.id.login_submit);
        // This message comes from the server, so the test waits for its answer.
        waitFor(() -> toast().equals("密码错误"));
        assertNull(TodoTimesApplication.getInstance().getCurrentUser());

        type(login, R.id.password, "secret1");
        tap(login, R.id.login_submit);
        waitFor(() -> TodoTimesApplication.getInstance().getCurrentUser() != null);
        // A successful login starts the main screen and closes the login screen.
        assertEquals("com.velmevan.todo.base.MainActivity",
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(m.id(), TodoTimesApplication.getInstance().getCurrentUser().getMember_id());
        // The device keeps the session id the server stored for this member.
        assertEquals(m.get("sessionid"), TodoTimesApplication.getInstance().getCurrentUser().getSessionid());
    }

    @Test
    public void loginButtonActsWhenTheFingerLifts() throws Exception {
        register("13800000008", "secret8");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.usename, "13800000008");
        type(login, R.id.password, "secret8");
        View button = login.findViewById(R.id.login_submit);
        // Only the finger going down is sent here; the login must not start yet.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the ripple has run its course
        // Real time passes as well, so a request started on touch-down would reach the stub server
        // and set a user before the null check.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(TodoTimesApplication.getInstance().getCurrentUser());
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        waitFor(() -> TodoTimesApplication.getInstance().getCurrentUser() != null);
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        RegisterActivity reg = open(RegisterActivity.class);
        type(reg, R.id.register_phone, "13800000002");
        tap(reg, R.id.sendcode);
        // codeArrived waits for the screen to hold the code the server sent back; the test then
        // reads the same code from the store.
        waitFor(codeArrived(reg));
        String code = store.verifyCodes.get("13800000002");
        type(reg, R.id.register_password, "secret2");
        // A wrong code is refused on the device, with no request.
        type(reg, R.id.register_verifycode, "x");
        tap(reg, R.id.submit);
        assertEquals("验证码不正确，请重新输入", toast());

        // the code is good for the number it was sent to only
        type(reg, R.id.register_verifycode, code);
        // The correct code sent with a different number is refused by the server, and no member is
        // created for that number.
        type(reg, R.id.register_phone, "13800000012");
        tap(reg, R.id.submit);
        waitFor(() -> toast().equals("验证码不正确"));
        assertNull(store.memberByPhone("13800000012"));

        type(reg, R.id.register_phone, "13800000002");
        tap(reg, R.id.submit);
        waitFor(reg::isFinishing);
        Store.Member m = store.memberByPhone("13800000002");
        assertEquals("13800000002", m.get("cellphone"));
    }

    @Test
    public void findPasswordBySmsCode() throws Exception {
        // A second member lets the first member's code be tried against another account.
        register("13800000003", "old3");
        register("13800000013", "old13");
        FindPasswordActivity find = open(FindPasswordActivity.class);
        type(find, R.id.phone, "13800000003");
        tap(find, R.id.send_code);
        waitFor(codeArrived(find));
        type(find, R.id.verifycode, store.verifyCodes.get("13800000003"));
        tap(find, R.id.next);
        // The code is accepted, but a missing new password is refused before any request.
        assertEquals("请输入密码", toast());

        type(find, R.id.newpw, "new3");
        type(find, R.id.phone, "13800000013");
        tap(find, R.id.next);
        waitFor(() -> toast().equals("验证码不正确"));
        // The refused reset leaves the other member's password unchanged.
        assertEquals("old13", store.memberByPhone("13800000013").get("password"));

        type(find, R.id.phone, "13800000003");
        tap(find, R.id.next);
        waitFor(find::isFinishing);
        // After a reset the store holds the password in EncodeUtils form, unlike after
        // registration or a password change.
        assertEquals(EncodeUtils.encode("new3"), store.memberByPhone("13800000003").get("password"));
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        Store.Member m = logIn("13800000004", "old4");
        SetingActivity settings = open(SetingActivity.class);
        tap(settings, R.id.reset_pw);
        EditPasswordActivity edit = next(settings, EditPasswordActivity.class);
        type(edit, R.id.et_put_old, "old4");
        type(edit, R.id.et_put_new, "new4");
        // The confirmation differs from the new password, so the screen refuses it without a
        // request.
        type(edit, R.id.et_put_new_tr, "new5");
        tap(edit, R.id.btn_post);
        assertEquals("两次输入的密码不一致，请重新输入", toast());

        type(edit, R.id.et_put_new_tr, "new4");
        tap(edit, R.id.btn_post);
        waitFor(edit::isFinishing);
        assertEquals("new4", m.get("password"));
    }

    @Test
    public void bindMobile() throws Exception {
        Store.Member m = logIn("13800000005", "pw5");
        BandMobleActivity bind = open(BandMobleActivity.class);
        // The code goes to the new number being bound.
        type(bind, R.id.phone_num, "13900000005");
        tap(bind, R.id.send_code);
        waitFor(codeArrived(bind));
        type(bind, R.id.number_code, "x");
        tap(bind, R.id.commit);
        assertEquals("请输入正确的验证码", toast());

        type(bind, R.id.number_code, store.verifyCodes.get("13900000005"));
        // The code sent to one number, submitted with another, is refused by the server, and the
        // account keeps its old number.
        type(bind, R.id.phone_num, "13700000005");
        tap(bind, R.id.commit);
        waitFor(() -> toast().equals("验证码不正确"));
        assertEquals("13800000005", m.get("cellphone"));

        type(bind, R.id.phone_num, "13900000005");
        tap(bind, R.id.commit);
        waitFor(bind::isFinishing);
        assertEquals("13900000005", m.get("cellphone"));
        BandMobleSuccussActivity done = next(bind, BandMobleSuccussActivity.class);
        // The success screen masks the middle four digits: "13900000005" is shown as
        // "139****0005".
        assertEquals("139****0005", text(done, R.id.new_number));
    }

    @Test
    public void changeMobileInTwoSteps() throws Exception {
        Store.Member m = logIn("13800000006", "pw6");
        UpdateMobleActivity first = open(UpdateMobleActivity.class);
        // The first step is prefilled with the account's current number.
        assertEquals("13800000006", text(first, R.id.old_phone));
        type(first, R.id.old_phone, "13700000006");   // the code still goes to the account's own number
        tap(first, R.id.get_code);
        waitFor(codeArrived(first));
        // Nothing was sent to the typed number.
        assertNull(store.verifyCodes.get("13700000006"));
        type(first, R.id.number_code, store.verifyCodes.get("13800000006"));
        // The matching code moves the user on to the second step, which next() checks was started.
        tap(first, R.id.modle_tx);

        UpdateMobleNextActivity second = next(first, UpdateMobleNextActivity.class);
        // In the second step the same field id holds the new number.
        type(second, R.id.old_phone, "13900000006");
        tap(second, R.id.get_code);
        waitFor(codeArrived(second));
        type(second, R.id.number_code, store.verifyCodes.get("13900000006"));
        tap(second, R.id.modle_tx);
        waitFor(second::isFinishing);
        assertEquals("13900000006", m.get("cellphone"));
        // The logged-in user on the device gets the new number as well as the server record.
        assertEquals("13900000006", TodoTimesApplication.getInstance().getCurrentUser().getCellphone());
    }

    @Test
    public void aboutShowsVersionAndOpensHelp() throws Exception {
        AboutActivity about = open(AboutActivity.class);
        assertEquals("当前版本 1.0", text(about, R.id.txt_appversion));
        tap(about, R.id.leftmenu_focus);
        PopupWindow follow = shadowOf(about.getApplication()).getLatestPopupWindow();
        assertTrue(follow.isShowing());
        // The window is dimmed to alpha 0.4 while the popup shows and is restored to 1 when it
        // closes.
        assertEquals(0.4f, about.getWindow().getAttributes().alpha, 0.01f);
        tap(follow.getContentView().findViewById(R.id.btn_close));
        assertFalse(follow.isShowing());
        assertEquals(1f, about.getWindow().getAttributes().alpha, 0.01f);

        tap(about, R.id.leftmenu_help);
        WebActivity web = next(about, WebActivity.class);
        // The help entry opens the web screen on the help address.
        assertEquals("http://www.baidu.com", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void editProfile() throws Exception {
        Store.Member m = logIn("13800000007", "pw7");
        UserInfoEditActivity edit = open(UserInfoEditActivity.class);
        // The profile is loaded from the server, so the test waits until the member name appears.
        waitFor(() -> text(edit, R.id.tv_member_name).equals("13800000007"));
        assertEquals(m.get("nickname"), text(edit, R.id.et_nickname));
        // A nickname of only a space counts as empty.
        type(edit, R.id.et_nickname, " ");
        tap(edit, R.id.btn_save);
        assertEquals("昵称不能为空", toast());

        type(edit, R.id.et_nickname, "小明");
        type(edit, R.id.et_sign, "早睡早起");
        tap(edit, R.id.btn_save);
        // The dialog appears once the server has saved the profile, so the store and the current
        // user are already updated before it is confirmed.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("小明", m.get("nickname"));
        assertEquals("早睡早起", m.get("diy_sign"));
        assertEquals("小明", TodoTimesApplication.getInstance().getCurrentUser().getNickname());
        // Confirming the dialog closes the edit screen.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void allFilesShowsItsList() {
        AllFileActivity files = open(AllFileActivity.class);
        // Opened with no logged-in member and no data, the list shows its empty view.
        assertEquals(View.VISIBLE, files.findViewById(R.id.empty_view).getVisibility());
        assertNotNull(files.getTopBar());
        assertFalse(files.isFinishing());
    }

    /** The SMS code the server sent back has reached the screen. */
    private static Callable<Boolean> codeArrived(Activity a) {
        // Reads the screen's private verifyCode field by reflection; if a screen does not set that
        // field, the waitFor calls time out after 30 seconds.
        return () -> ReflectionHelpers.getField(a, "verifyCode") != null;
    }
}
