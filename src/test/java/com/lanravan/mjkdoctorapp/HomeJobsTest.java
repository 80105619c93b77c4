/*
 * Exercises the home tab and the screens it opens as user 13900000002, whose patient records and
 * reminders come from the test server's store. homeTab logs in, builds MainActivity and waits for
 * the reminder count. The helpers then read RecyclerView rows by position and open the next
 * activity through next. Several tests add records straight to the store and check how the count
 * and lists change after a reload. The last two tests cover a rejected token and a server answer
 * that arrives after the screen is gone.
 */
package com.lanravan.mjkdoctorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanravan.mjkdoctorapp.activity.BaseWebActivity;
import com.lanravan.mjkdoctorapp.activity.HuanInfoActivity;
import com.lanravan.mjkdoctorapp.activity.LoginActivity;
import com.lanravan.mjkdoctorapp.activity.MainActivity;
import com.lanravan.mjkdoctorapp.activity.TixingListActivity;
import com.lanravan.mjkdoctorapp.activity.ZiXunListActivity;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.bean.User;
import com.lanravan.mjkdoctorapp.xrecyclerview.ArrowRefreshHeader;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.CountDownLatch;

import apiserver.ApiServer;

/** Home tab, work reminders, articles, patient record detail. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppTestBase {

    /**
     * Waits for the exact count text, so the activity is returned only once the home data has
     * arrived.
     */
    private MainActivity homeTab(String expectNum) throws Exception {
        loginAs("13900000002");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForText(main, R.id.num, expectNum);
        return main;
    }

    private void waitForText(final Activity screen, final int id, final String text) throws Exception {
        idleUntil(() -> text.equals(((TextView) screen.findViewById(id)).getText().toString()));
    }

    private void waitForRows(final Activity screen, final int id, final int rows) throws Exception {
        idleUntil(() -> list(screen, id).getAdapter().getItemCount() == rows);
    }

    private RecyclerView list(Activity screen, int id) {
        return (RecyclerView) screen.findViewById(id);
    }

    /** The text of view id in the row shown at position of the list. */
    private String rowText(RecyclerView list, int position, int id) {
        // findViewByPosition gives null for a row that is not laid out, and the text lookup then
        // throws NullPointerException.
        View row = list.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A record of the logged-in user's patient urid, made at the given time. */
    private void addRecord(String urid, String name, LocalDateTime time) {
        // Goes into the store's records list directly, with the fixed uuid the home queries use,
        // so it is only seen on the next load.
        JSONObject record = new JSONObject();
        record.put("urid", urid);
        record.put("uuid", "seeduuid0002");
        record.put("uname", name);
        record.put("mobile", "13800009999");
        record.put("project", "颈椎病");
        record.put("equipmentNumber", "MJK1001");
        // Minute precision, so the record's time is its creation time truncated to the minute.
        record.put("addtime", time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        server.store().list("records").add(record);
    }

    private void loadMore(RecyclerView list) {
        // Scrolling alone does not trigger paging. Idling the main looper lets the layout reach
        // the last row, and the idle scroll state then fires the list's end-of-list check.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void homeTabShowsBannerRemindersAndArticles() throws Exception {
        // A record one day old is added before login, and the count below still expects 12.
        addRecord("p900", "新患者", LocalDateTime.now().minusDays(1));
        MainActivity main = homeTab("工作提醒(12)");
        assertTrue("logo shown in the header", main.findViewById(R.id.home_title_image).isShown()
                && main.findViewById(R.id.home_title_image).getBackground() != null);
        // Neither list is ready when the count is, so each row count is awaited separately.
        waitForRows(main, R.id.recyclerview1, 3);
        waitForRows(main, R.id.recyclerview2, 3);
        assertEquals("张三", rowText(list(main, R.id.recyclerview1), 0, R.id.name));
        assertEquals("病情：坐骨神经痛", rowText(list(main, R.id.recyclerview1), 0, R.id.protect));
        assertEquals("腰椎间盘突出的日常护理", rowText(list(main, R.id.recyclerview2), 0, R.id.name));

        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.xbanner)).getChildAt(0);
        // Both banner slides must be attached before the first can be clicked.
        idleUntil(() -> pager.getChildCount() == 2);
        pager.getChildAt(0).performClick();
        Intent slide = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), slide.getComponent().getClassName());
        assertEquals("http://www.doctorapp.example/ads/1", slide.getStringExtra("url"));
        assertEquals("冬季康复讲座", slide.getStringExtra("title"));

        list(main, R.id.recyclerview2).getLayoutManager().findViewByPosition(0).findViewById(R.id.re3).performClick();
        BaseWebActivity web = next(main, BaseWebActivity.class);
        assertEquals("文章详情", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("http://www.doctorapp.example/articles/1", web.getIntent().getStringExtra("url"));
    }

    @Test
    public void pullToRefreshAndShowingTheTabAgainReload() throws Exception {
        MainActivity main = homeTab("工作提醒(12)");
        // Added after the first load, so only a refresh can count it. A record 8 days old raises
        // the count from 12 to 13.
        addRecord("p900", "新患者", LocalDateTime.now().minusDays(8));
        XRecyclerView home = (XRecyclerView) main.findViewById(R.id.home_recyclerviw);
        long t = SystemClock.uptimeMillis();
        // A press at y=10 dragged to y=400 and released pulls the header far enough to start a
        // refresh.
        home.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        home.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        home.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        assertEquals(ArrowRefreshHeader.STATE_REFRESHING, home.getDefaultRefreshHeaderView().getState());
        waitForText(main, R.id.num, "工作提醒(13)");

        addRecord("p901", "新患者二", LocalDateTime.now().minusDays(9));
        // Leaving the tab and coming back reloads, picking up the 9-day-old record as the 14th
        // reminder.
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.tab_home).performClick();
        waitForText(main, R.id.num, "工作提醒(14)");
    }

    @Test
    public void remindersPageByPageAndOpenTheRecord() throws Exception {
        MainActivity main = homeTab("工作提醒(12)");
        main.findViewById(R.id.tixing).performClick();
        TixingListActivity reminders = next(main, TixingListActivity.class);
        // setup() does not report window focus, so it is given by hand before the rows are
        // awaited.
        reminders.onWindowFocusChanged(true);
        // A page of ten items plus two rows that are not items. The first item is at position 1,
        // as the rowText call below shows.
        waitForRows(reminders, R.id.recyclerview, 10 + 2);
        RecyclerView rows = list(reminders, R.id.recyclerview);
        assertEquals("张三", rowText(rows, 1, R.id.name));

        rows.getLayoutManager().findViewByPosition(1).performClick();
        HuanInfoActivity detail = next(reminders, HuanInfoActivity.class);
        waitForRows(detail, R.id.recyclerview, 2 + 2);
        RecyclerView records = list(detail, R.id.recyclerview);
        assertEquals("病情：坐骨神经痛", rowText(records, 1, R.id.protect));
        assertEquals("仪器编号：MJK1002", rowText(records, 1, R.id.yiqi_num));
        assertEquals("仪器编号：MJK1001", rowText(records, 2, R.id.yiqi_num));

        loadMore(rows);
        // The second page brings the total to twelve items.
        waitForRows(reminders, R.id.recyclerview, 12 + 2);
    }

    @Test
    public void articlesPageByPageAndOpenTheArticle() throws Exception {
        MainActivity main = homeTab("工作提醒(12)");
        main.findViewById(R.id.infor).performClick();
        ZiXunListActivity articles = next(main, ZiXunListActivity.class);
        waitForRows(articles, R.id.recyclerview, 10 + 2);
        RecyclerView rows = list(articles, R.id.recyclerview);

        // Position 2 is a video row that plays in place, while position 1 opens the article page.
        rows.getLayoutManager().findViewByPosition(2).findViewById(R.id.re3).performClick();
        assertNull("a video row plays in place", shadowOf(articles).getNextStartedActivity());
        rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.re3).performClick();
        BaseWebActivity web = next(articles, BaseWebActivity.class);
        assertEquals("文章详情", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("http://www.doctorapp.example/articles/1", web.getIntent().getStringExtra("url"));

        loadMore(rows);
        waitForRows(articles, R.id.recyclerview, 12 + 2);
    }

    @Test
    public void expiredTokenClearsUserAndOpensLogin() throws Exception {
        User user = loginAs("13900000002");
        user.setToken("expired");
        MyApplication.getInstance().saveUser(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForToast("token失效，请重新登录");
        // The rejected token clears the app's user and sends the screen to login.
        assertNull(MyApplication.getInstance().user);
        next(main, LoginActivity.class);

        // Saved again because the first part cleared it, so the reminders screen also starts
        // logged in with the expired token.
        MyApplication.getInstance().saveUser(user);
        TixingListActivity reminders = Robolectric.buildActivity(TixingListActivity.class).setup().get();
        reminders.onWindowFocusChanged(true);
        idleUntil(() -> MyApplication.getInstance().user == null);
        next(reminders, LoginActivity.class);
    }

    @Test
    public void reloadWithNoReminderDueShowsNone() throws Exception {
        MainActivity main = homeTab("工作提醒(12)");
        waitForRows(main, R.id.recyclerview1, 3);
        // A fresh record for every patient of this uuid, which the reload below expects to leave
        // no reminder due.
        for (JSONObject r : server.store().all("records", "uuid", "seeduuid0002")) {
            addRecord(r.getString("urid"), r.getString("uname"), LocalDateTime.now());
        }
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.tab_home).performClick();
        waitForText(main, R.id.num, "工作提醒(0)");
        assertEquals(0, list(main, R.id.recyclerview1).getAdapter().getItemCount());
    }

    @Test
    public void answerAfterLeavingTheHomeTabIsDropped() throws Exception {
        loginAs("13900000002");
        CountDownLatch answer = new CountDownLatch(1);
        slow("/api/home/index", answer);
        // The screen is destroyed while the home answer is still held back.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        answer.countDown();
        // Lets the late answer arrive after destroy; the test passes if handling it throws
        // nothing.
        settle();
    }
}
