package com.lanravan.mjkdoctorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lanravan.mjkdoctorapp.activity.BaseWebActivity;
import com.lanravan.mjkdoctorapp.activity.LoginActivity;
import com.lanravan.mjkdoctorapp.activity.MainActivity;
import com.lanravan.mjkdoctorapp.activity.WelComeActivity;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Splash, SMS code, login, agreement, start again. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AppTestBase {

    private WelComeActivity splashFor2s() {
        WelComeActivity splash = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return splash;
    }

    private LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void firstStartShowsSplashThenLogin() {
        WelComeActivity splash = splashFor2s();
        next(splash, LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void getCodeChecksNumberThenCountsDown() throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.usename, "12345");
        login.findViewById(R.id.getcode_text).performClick();
        assertEquals("请先输入正确的手机号码...", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCode("12345"));

        type(login, R.id.usename, "13800138000");
        login.findViewById(R.id.getcode_text).performClick();
        waitForToast("获取验证码成功");
        assertEquals(6, server.lastCode("13800138000").length());
        TextView button = (TextView) login.findViewById(R.id.getcode_text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(button.getText().toString().matches("(60|59|58)s"));
        assertFalse(button.isClickable());
    }

    @Test
    public void loginChecksCodeAndAgreementThenOpensMain() throws Exception {
        // Only the HTTPS tunnel reaches the server: the code and the token do not travel in the clear.
        System.clearProperty("http.proxyHost");
        LoginActivity login = loginScreen();
        type(login, R.id.usename, "13800138000");
        login.findViewById(R.id.getcode_text).performClick();
        waitForToast("获取验证码成功");

        login.findViewById(R.id.re_login).performClick();
        assertEquals("请先输入验证码...", ShadowToast.getTextOfLatestToast());
        type(login, R.id.password, server.lastCode("13800138000"));
        login.findViewById(R.id.re_login).performClick();
        assertEquals("请先阅读并同意服务协议...", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.rule_image).performClick();
        login.findViewById(R.id.re_login).performClick();
        waitForToast("登录成功");
        next(login, MainActivity.class);
        User saved = MyApplication.getInstance().user;
        assertEquals(server.store().userByMobile("13800138000").getString("token"), saved.getToken());
    }

    @Test
    public void wrongCodeShowsServerMessageAndStays() throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.usename, "13800138000");
        login.findViewById(R.id.getcode_text).performClick();
        waitForToast("获取验证码成功");
        String code = server.lastCode("13800138000");
        type(login, R.id.password, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.rule_image).performClick();
        login.findViewById(R.id.re_login).performClick();
        waitForToast("验证码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(MyApplication.getInstance().user);
    }

    @Test
    public void agreementOpensWebPage() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.rule_text).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("http://www.doctorapp.example/api/tool/agreement",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void startAgainChecksSavedToken() throws Exception {
        loginAs("13800138000");
        final WelComeActivity splash = splashFor2s();
        idleUntil(() -> splash.isFinishing());
        next(splash, MainActivity.class);

        User stale = MyApplication.getInstance().user;
        stale.setToken("no-such-token");
        MyApplication.getInstance().saveUser(stale);
        final WelComeActivity again = splashFor2s();
        idleUntil(() -> again.isFinishing());
        next(again, LoginActivity.class);
    }

    @Test
    public void failedTokenCheckOpensLogin() throws Exception {
        loginAs("13800138000");
        failRequests("/api/tool/verifyToken");
        final WelComeActivity splash = splashFor2s();
        idleUntil(() -> splash.isFinishing());
        next(splash, LoginActivity.class);
    }
}
