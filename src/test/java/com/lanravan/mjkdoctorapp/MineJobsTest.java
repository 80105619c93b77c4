/*
 * Robolectric tests for the profile, system message, settings, feedback and about screens, and for
 * logging out, run against the test server with a user logged in by mobile number. Each test opens
 * its screen directly, acts through clicks and text fields, then checks both the screen and what
 * the server stored. text() reads a TextView by id from a view or from an activity's decor view,
 * and tapText clicks the first view whose text matches exactly. Refused input, an expired token
 * and a failed message page are tested along with the normal paths.
 */
package com.lanravan.mjkdoctorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanravan.mjkdoctorapp.activity.AboutUsActivity;
import com.lanravan.mjkdoctorapp.activity.LoginActivity;
import com.lanravan.mjkdoctorapp.activity.MainActivity;
import com.lanravan.mjkdoctorapp.activity.PersonalActivity;
import com.lanravan.mjkdoctorapp.activity.SettingActiviity;
import com.lanravan.mjkdoctorapp.activity.SuggestBackActivity;
import com.lanravan.mjkdoctorapp.activity.SystemMessageActivity;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;


/** Profile, system messages, settings, feedback, about, log out. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends AppTestBase {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The cast fails if the id belongs to something other than a TextView, which shows a wrong id
     * at once.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity screen, int id) {
        // The decor view holds the whole window, so ids from the title bar as well as the content
        // view are found.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Taps the view showing exactly this text inside root. */
    private static boolean tapText(View root, String text) {
        // The search is depth first and stops at the first match that reports a handled click;
        // View.performClick returns false when no click listener is set.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void personalChangesNameAndUploadsAvatar() throws Exception {
        loginAs("13900000005");
        final PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        final EditText name = (EditText) personal.findViewById(R.id.mNickName);
        // The name field is filled from the profile answer, so this waits until the seeded name
        // has arrived.
        idleUntil(() -> "个人用户".equals(name.getText().toString()));

        // The fake device media is prepared before the picker is opened, and the pick is answered
        // only after the album option was chosen.
        FakeMedia.onDevice(800, 600);
        personal.findViewById(R.id.mImgRv).performClick();
        // The assert fails if no dialog view shows that label or if the matching view has no click
        // listener.
        assertTrue(tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择"));
        FakeMedia.pickIt();
        waitForToast("头像上传成功!");

        // The spaces around the name are there to check that the saved name is trimmed.
        name.setText(" 李医生 ");
        personal.findViewById(R.id.next_tv).performClick();
        // Saving finishes the screen once the server accepts the change.
        idleUntil(() -> personal.isFinishing());
        JSONObject saved = server.store().userByMobile("13900000005");
        assertEquals("李医生", saved.getString("userName"));
        String faces = saved.getString("faces");
        assertTrue(faces, faces.startsWith("http://api.example/uploads/"));
        // The upload name is the last path segment of the avatar URL, for example uploads/a.png
        // gives a.png, and the stored file must not be empty.
        assertTrue(server.store().upload(faces.substring(faces.lastIndexOf('/') + 1)).bytes.length > 0);
    }

    @Test
    public void systemMessagesLoadPageByPage() throws Exception {
        loginAs("13900000002");
        final SystemMessageActivity screen = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        // The adapter count holds the messages alone, with no header or footer to subtract: 10 for
        // the first page.
        idleUntil(() -> screen.systemMessageAdapter.getItemCount() == 10);
        assertEquals("系统消息", text(screen, R.id.title_tv));

        screen.onLoadMore();
        // The second page adds 3 messages, for 13.
        idleUntil(() -> screen.systemMessageAdapter.getItemCount() == 13);
        screen.mRecyclerview.scrollToPosition(13);
        shadowOf(Looper.getMainLooper()).idle();
        // With the refresh header at layout position 0, position 13 is the last of the 13
        // messages.
        View last = screen.mRecyclerview.getLayoutManager().findViewByPosition(13);
        assertEquals("欢迎使用美家康医生", text(last, R.id.text_title));
        assertEquals("2026-12-01 09:00", text(last, R.id.text_time));

        screen.onRefresh();
        idleUntil(() -> screen.systemMessageAdapter.getItemCount() == 10);
    }

    @Test
    public void settingsShowsAndClearsCacheAndDialsService() throws Exception {
        loginAs("13900000001");
        File junk = new File(app().getCacheDir(), "junk.bin");
        RandomAccessFile f = new RandomAccessFile(junk, "rw");
        // 2 * 1024 * 1024 bytes is 2 MiB, which the screen shows as 2.0M; the check assumes the
        // cache holds nothing else of note.
        f.setLength(2 * 1024 * 1024);
        f.close();
        final SettingActiviity settings = Robolectric.buildActivity(SettingActiviity.class).setup().get();
        assertEquals("2.0M", text(settings, R.id.cacheTv));

        settings.findViewById(R.id.clerCacheRv).performClick();
        // Confirming the dialog clears the cache; idling then lets the size label update to 0.0M.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0.0M", text(settings, R.id.cacheTv));
        assertFalse(junk.exists());

        // The service phone comes from the server, so the popup is opened only after the label
        // shows it.
        idleUntil(() -> "400-800-1234".equals(text(settings, R.id.phone_text)));
        settings.findViewById(R.id.phone).performClick();
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        assertEquals("是否拨打客服电话:400-800-1234", text(pop.getContentView(), R.id.content));
        pop.getContentView().findViewById(R.id.call).performClick();
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getData().toString());
    }

    @Test
    public void settingsFeedbackAboutAndLogOut() throws Exception {
        loginAs("13900000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen is opened first so the test can check that logging out finishes it as
        // well as the settings screen.
        SettingActiviity settings = Robolectric.buildActivity(SettingActiviity.class).setup().get();

        settings.findViewById(R.id.suggest).performClick();
        final SuggestBackActivity suggest = next(settings, SuggestBackActivity.class);
        ((EditText) suggest.findViewById(R.id.suggestEt)).setText("希望增加夜间模式");
        ((EditText) suggest.findViewById(R.id.mobile)).setText("13800138000");
        suggest.findViewById(R.id.updata).performClick();
        waitForToast("提交成功，感谢您的反馈");
        assertTrue(suggest.isFinishing());
        JSONObject feedback = server.store().list("feedback").getJSONObject(0);
        assertEquals("希望增加夜间模式", feedback.getString("content"));
        assertEquals("13800138000", feedback.getString("contactTel"));
        // User id 1 belongs to the account logged in with 13900000001.
        assertEquals("1", feedback.getString("userId"));

        settings.findViewById(R.id.aboutRv).performClick();
        final AboutUsActivity about = next(settings, AboutUsActivity.class);
        assertEquals("美家康医生", text(about, R.id.about_name));
        assertEquals("版本号：V1.0", text(about, R.id.about_version));
        idleUntil(() -> "400-800-1234".equals(text(about, R.id.about_phone)));

        settings.findViewById(R.id.loginOutTv).performClick();
        // Logging out clears the user at once, with the toast shown and both screens finishing,
        // before any idling.
        assertNull(MyApplication.getInstance().user);
        assertEquals("退出登录成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        next(settings, LoginActivity.class);
    }

    @Test
    public void emptyFieldsAndExpiredTokenAreRefused() throws Exception {
        loginAs("13900000005");
        final PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        final EditText name = (EditText) personal.findViewById(R.id.mNickName);
        idleUntil(() -> name.getText().length() > 0);
        // A name of spaces only is refused like an empty one, and the stored name must stay as it
        // was.
        name.setText("  ");
        personal.findViewById(R.id.next_tv).performClick();
        assertEquals("请填写用户名", ShadowToast.getTextOfLatestToast());
        assertFalse(personal.isFinishing());
        assertEquals("个人用户", server.store().userByMobile("13900000005").getString("userName"));

        SuggestBackActivity suggest = Robolectric.buildActivity(SuggestBackActivity.class).setup().get();
        // Sending an empty feedback form is refused before any request, so the server keeps no
        // feedback row.
        suggest.findViewById(R.id.updata).performClick();
        assertEquals("请输入反馈后再发送", ShadowToast.getTextOfLatestToast());
        assertFalse(suggest.isFinishing());
        assertTrue(server.store().list("feedback").isEmpty());

        User stale = MyApplication.getInstance().user;
        // The changed token is saved so the next screen sends it with its request.
        stale.setToken("no-such-token");
        MyApplication.getInstance().saveUser(stale);
        SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        // A rejected token clears the stored user and sends the user to the login screen.
        waitForToast("token失效，请重新登录");
        assertNull(MyApplication.getInstance().user);
        next(messages, LoginActivity.class);
    }

    @Test
    public void failedLoadMoreOfMessagesAsksForTheSamePageAgain() throws Exception {
        loginAs("13900000002");
        final SystemMessageActivity screen = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        idleUntil(() -> screen.systemMessageAdapter.getItemCount() == 10);
        // The expected 13 is the 10 of the first page plus the 3 of page two, so a retry that
        // skipped ahead to a later page would not reach it.
        failedLoadMoreThenAgain("/api/service/systemInfo", () -> screen.onLoadMore(), () -> screen.systemMessageAdapter.getItemCount() == 13);
    }
}
