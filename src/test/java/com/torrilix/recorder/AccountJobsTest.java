/*
 * Drives the account screens under Robolectric by filling text fields and clicking views. It then
 * checks toasts, the next started activity and the local user row read through UserDao. The
 * helpers chain the usual path: main builds MainActivity, registForm and submitLogin open their
 * form from its buttons, and login follows the login screen on to the MainActivity it starts.
 * Outcomes that depend on the server are polled with waitFor, because replies come back from
 * worker threads. Local validation tips are checked right after the click.
 */
package com.torrilix.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.Spinner;

import com.milelia.config.AppConfig;
import com.milelia.db.UserDao;
import com.milelia.entity.User;
import com.torrilix.digital_recorder.hanyu16k.R;
import com.torrilix.digital_recorder.hanyu16k.UserSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Register, log in, log out, settings and user info, as a user does them. */
public class AccountJobsTest extends AppTestSupport {
    /**
     * Each call builds a new MainActivity through its full lifecycle, so helpers never share one.
     */
    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Fills every registration field with a valid value except account and age, which the caller
     * supplies, and picks female. It does not submit, so a test can change a field first.
     */
    private RegistActivity registForm(String account, String age) throws Exception {
        MainActivity main = main();
        click(main, R.id.main_btn_regist);
        RegistActivity regist = open(nextStarted(main));
        setText(regist, R.id.reg_txt_account, account);
        setText(regist, R.id.reg_txt_password, "secret");
        setText(regist, R.id.reg_txt_name, "李四");
        setText(regist, R.id.reg_txt_age, age);
        setText(regist, R.id.reg_txt_nation, "四川");
        setText(regist, R.id.reg_txt_address, "成都");
        setText(regist, R.id.reg_txt_phone, "13900000000");
        setText(regist, R.id.reg_txt_alipay, "lisi@example.com");
        setText(regist, R.id.reg_txt_cardAccount, "李四");
        setText(regist, R.id.reg_txt_cardNo, "6222000011112222");
        click(regist, R.id.reg_radio_female);
        return regist;
    }

    /**
     * Submits without waiting for the outcome; the refusal tests use this and then poll for the
     * toast.
     */
    private LoginActivity submitLogin(String account, String password) throws Exception {
        MainActivity main = main();
        click(main, R.id.main_btn_login);
        LoginActivity login = open(nextStarted(main));
        setText(login, R.id.login_txt_account, account);
        setText(login, R.id.login_txt_password, password);
        click(login, R.id.login_btn_submit);
        return login;
    }

    /**
     * Waits for the activity the login screen starts next, so it only suits logins that are
     * expected to succeed.
     */
    private MainActivity login(String account, String password) throws Exception {
        return open(nextStarted(submitLogin(account, password)));
    }

    @Test
    public void registerKeepsEveryFieldAndOpensMain() throws Exception {
        RegistActivity regist = registForm("lisi", "28");
        click(regist, R.id.reg_btn_sure);
        assertEquals(MainActivity.class.getName(), nextStarted(regist).getComponent().getClassName());
        assertEquals("注册成功", lastToast());

        // Logging in afterwards stores the user locally, so the values entered at registration can
        // be read back through UserDao.
        login("lisi", "secret");
        User user = new UserDao(RuntimeEnvironment.getApplication()).getUser();
        assertEquals("F", user.getSex());
        assertEquals("lisi@example.com", user.getAlipay());
        assertEquals("李四", user.getCardAccount());
        assertEquals("6222000011112222", user.getCardNo());
    }

    @Test
    public void registerRefusesEachInvalidFieldWithItsTip() throws Exception {
        // Each row holds account, age and the expected tip. li4 breaks the letters-only rule, and
        // 028 breaks the positive-integer rule because of its leading zero.
        String[][] cases = {
                {"", "28", "请输入账号"}, {"li4", "28", "账号只能由英文字母组成"},
                {"wang", "", "请输入年龄"}, {"wang", "028", "年龄必须为正整数"}};
        for (String[] c : cases) {
            RegistActivity regist = registForm(c[0], c[1]);
            click(regist, R.id.reg_btn_sure);
            assertEquals(c[2], lastToast());
            // A refused form must stay on the registration screen and start nothing.
            assertNull(org.robolectric.Shadows.shadowOf(regist).getNextStartedActivity());
        }
        int[] emptied = {R.id.reg_txt_password, R.id.reg_txt_name, R.id.reg_txt_nation};
        String[] tips = {"请输入密码", "请输入姓名", "请输入籍贯"};
        for (int i = 0; i < emptied.length; i++) {
            RegistActivity regist = registForm("wang", "28");
            // A single space instead of an empty string means these checks are expected to trim
            // before testing for emptiness.
            setText(regist, emptied[i], " ");
            click(regist, R.id.reg_btn_sure);
            assertEquals(tips[i], lastToast());
        }
    }

    @Test
    public void registerShowsTheServersRefusalOfAnExistingAccount() throws Exception {
        // The server already knows demo, so its refusal arrives on a worker thread and is polled
        // for.
        RegistActivity regist = registForm("demo", "28");
        click(regist, R.id.reg_btn_sure);
        waitFor(() -> "账号已存在".equals(lastToast()));
        assertNull(org.robolectric.Shadows.shadowOf(regist).getNextStartedActivity());
    }

    @Test
    public void loginStoresTheUserAndMainOffersLogout() throws Exception {
        MainActivity main = login("demo", "demo123");
        assertEquals("登录成功", lastToast());
        User user = new UserDao(main).getUser();
        assertEquals("demo", user.getAccount());
        assertEquals("M", user.getSex());
        assertEquals(36, UserDao.getSessionKey().length());
        // After login, the main screen's login button is expected to carry the logout label.
        assertEquals("退出", text(main, R.id.main_btn_login));
    }

    @Test
    public void aPasswordWithFormCharactersRegistersAndLogsIn() throws Exception {
        RegistActivity regist = registForm("wang", "28");
        // The +, &, = and % characters test that the password is encoded before sending;
        // unencoded, the form body would split or alter it and the later login would fail.
        setText(regist, R.id.reg_txt_password, "a+b&c=%41");
        click(regist, R.id.reg_btn_sure);
        // Waits for registration to finish before logging in with the same password.
        nextStarted(regist);
        login("wang", "a+b&c=%41");
        assertEquals("wang", new UserDao(RuntimeEnvironment.getApplication()).getUser().getAccount());
    }

    @Test
    public void loginRefusals() throws Exception {
        submitLogin("demo", "wrong");
        waitFor(() -> "账号或密码错误".equals(lastToast()));
        // A wrong password must leave no user stored locally.
        assertNull(new UserDao(RuntimeEnvironment.getApplication()).getUser());

        // A fresh login screen with both fields empty shows that the account check runs before the
        // password check.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_btn_submit);
        assertEquals("请输入账号", lastToast());
        setText(login, R.id.login_txt_account, "demo");
        click(login, R.id.login_btn_submit);
        assertEquals("请输入密码", lastToast());
    }

    @Test
    public void logoutDeletesTheLocalUserButNotOffline() throws Exception {
        MainActivity main = login("demo", "demo123");
        // Offline, the logout click is refused with a tip and the stored user stays.
        setOnline(false);
        click(main, R.id.main_btn_login);
        assertEquals("网络未连接，请先连接网络", lastToast());
        assertEquals("demo", new UserDao(main).getUser().getAccount());

        setOnline(true);
        // Back online, logout deletes the local user and reopens main, whose button shows the
        // login label again.
        click(main, R.id.main_btn_login);
        assertNull(new UserDao(main).getUser());
        MainActivity after = open(nextStarted(main));
        assertEquals("登录", text(after, R.id.main_btn_login));
    }

    @Test
    public void settingsStoreTheLanguageAndOpenUserInfo() throws Exception {
        MainActivity main = login("demo", "demo123");
        click(main, R.id.main_btn_info);
        UserSettingActivity settings = open(nextStarted(main));
        Spinner spinner = settings.findViewById(R.id.Spinner01);
        // A fresh config starts the language spinner at position 4; selecting position 1 is
        // expected to update the label at once.
        assertEquals(4, spinner.getSelectedItemPosition());
        spinner.setSelection(1, true);
        idle();
        assertEquals("当前语言：藏语", text(settings, R.id.spinnerText));

        // freshProcess drops the cached config and reloads it from file, so reading appType 1
        // proves the choice was written to disk, not just held in memory.
        freshProcess();
        assertEquals(1, AppConfig.getAppType());
        click(settings, R.id.button_user_info);
        assertEquals(UserInfoActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
    }

    @Test
    public void userInfoSendsChangedContactsAndKeepsThemLocally() throws Exception {
        login("demo", "demo123");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("张三", text(info, R.id.uinfo_lbl_name));
        // Submitting unchanged contacts still returns to main.
        click(info, R.id.uinfo_btn_sure);
        assertEquals(MainActivity.class.getName(), nextStarted(info).getComponent().getClassName());

        setText(info, R.id.uinfo_txt_phone, "13711112222");
        click(info, R.id.uinfo_btn_sure);
        Intent next = nextStarted(info);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("个人信息已更新", lastToast());
        assertEquals("13711112222", new UserDao(info).getUser().getPhone());

        // the server kept it: a new login reads it back
        new UserDao(info).deleteAllUsers();
        // The local row is gone, so a phone number read after this login can only come from the
        // server's copy.
        loginDemo();
        assertEquals("13711112222", new UserDao(info).getUser().getPhone());
    }

    @Test
    public void userInfoTipsAndTheSessionCheck() throws Exception {
        // With no stored user, the screen tells the user to log in first and disables its submit
        // button.
        UserInfoActivity noUser = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("请先登录", lastToast());
        assertFalse(noUser.findViewById(R.id.uinfo_btn_sure).isEnabled());

        login("demo", "demo123");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Each row fills address, phone, Alipay, card holder and card number, followed by the
        // expected tip. Address and phone are required, then either Alipay or a card, and a card
        // needs both holder and number.
        String[][] cases = {
                {"", "1", "", "", "", "请填写现居住地"}, {"北京", "", "", "", "", "请输入手机号码"},
                {"北京", "1", "", "", "", "请填写支付宝账号或银行卡信息"},
                {"北京", "1", "", "", "622", "请填写持卡人"}, {"北京", "1", "", "张三", "", "请填写银行卡号"}};
        int[] fields = {R.id.uinfo_txt_address, R.id.uinfo_txt_phone, R.id.uinfo_txt_alipay,
                R.id.uinfo_txt_cardAccount, R.id.uinfo_txt_cardNo};
        for (String[] c : cases) {
            for (int i = 0; i < fields.length; i++) {
                setText(info, fields[i], c[i]);
            }
            click(info, R.id.uinfo_btn_sure);
            assertEquals(c[5], lastToast());
        }

        // Writing a session key the server never issued makes it refuse the update as expired, and
        // the local Alipay value must keep its seeded value.
        new com.milelia.db.AppDatabaseHelper(info).getWritableDatabase()
                .execSQL("update user set sessionkey=?", new Object[]{"stale"});
        setText(info, R.id.uinfo_txt_alipay, "new@example.com");
        click(info, R.id.uinfo_btn_sure);
        waitFor(() -> "登录已过期，请重新登录".equals(lastToast()));
        assertEquals("demo@example.com", new UserDao(info).getUser().getAlipay());
    }
}
