/*
 * Robolectric tests for the mine tab inside the real main screen: what it shows for each seeded
 * user, where its rows lead, how the certification row acts for each review state, and how it
 * reloads after the name or certification changes. Every main screen opened through mineTab is
 * kept in opened, and the service list controller in servers, so the @After method can settle
 * pending work and destroy them. mine() finds the MineFragment's view in the fragment manager, and
 * text() and shown() read from it. Late answers after the tab or screen has gone are expected to
 * be dropped without errors.
 */
package com.lanravan.mjkdoctorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanravan.mjkdoctorapp.activity.AddAddressActivity;
import com.lanravan.mjkdoctorapp.activity.AddressListActivity;
import com.lanravan.mjkdoctorapp.activity.CompanyRealNameActivity;
import com.lanravan.mjkdoctorapp.activity.InformationListActivity;
import com.lanravan.mjkdoctorapp.activity.MainActivity;
import com.lanravan.mjkdoctorapp.activity.MyMoneyActivity;
import com.lanravan.mjkdoctorapp.activity.MyShareListActivity;
import com.lanravan.mjkdoctorapp.activity.MyYiListActivity;
import com.lanravan.mjkdoctorapp.activity.MyZhangDanListActivity;
import com.lanravan.mjkdoctorapp.activity.OrderActivity;
import com.lanravan.mjkdoctorapp.activity.PersonalActivity;
import com.lanravan.mjkdoctorapp.activity.RealNameAddActivity;
import com.lanravan.mjkdoctorapp.activity.ServerListActivity;
import com.lanravan.mjkdoctorapp.activity.SettingActiviity;
import com.lanravan.mjkdoctorapp.activity.SystemMessageActivity;
import com.lanravan.mjkdoctorapp.activity.TiXiankActivity;
import com.lanravan.mjkdoctorapp.activity.YuanInformationListActivity;
import com.lanravan.mjkdoctorapp.bean.AddrList;
import com.lanravan.mjkdoctorapp.fragment.MineFragment;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;


/** The mine tab in the real main screen, and its reloads after a new name or certification. */
@RunWith(RobolectricTestRunner.class)
public class MineTabJobsTest extends AppTestBase {
    /**
     * Controllers of every main screen opened by mineTab, destroyed after each test; a test that
     * destroys one itself removes it first.
     */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();
    private ActivityController<ServerListActivity> servers;

    @After
    public void closeScreens() throws Exception {
        // Pending answers are let through before the screens are destroyed, so they land on live
        // screens.
        settle();
        for (ActivityController<MainActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        if (servers != null) {
            servers.pause().stop().destroy();
        }
        // EventBus.clearCaches drops the bus's cached subscriber and event type lookups so they
        // don't carry over into the next test.
        EventBus.clearCaches();
    }

    private MainActivity mineTab(String mobile) throws Exception {
        loginAs(mobile);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        final MainActivity main = controller.get();
        // The mine tab's fragment is shown only after this click, and the idle lets its views be
        // created.
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // text() returns null until the fragment has a view, so this keeps waiting instead of
        // failing; the user's mobile shown in the phone label marks the profile as loaded.
        idleUntil(() -> mobile.equals(text(main, R.id.phone)));
        return main;
    }

    private static View mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                // Only the first MineFragment is used; the view is null if that fragment has not
                // created one yet.
                return f.getView();
            }
        }
        return null;
    }

    private static String text(MainActivity main, int id) {
        View root = mine(main);
        // A missing fragment view gives null rather than a NullPointerException, which lets
        // callers poll with it.
        return root == null ? null : ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int shown(MainActivity main, int id) {
        // Unlike text(), this throws if the fragment view is missing, so it is only called after
        // mineTab has waited.
        return mine(main).findViewById(id).getVisibility();
    }

    private void opens(MainActivity main, int row, Class<? extends Activity> screen) {
        mine(main).findViewById(row).performClick();
        // getNextStartedActivity takes the intent off the queue, so each call sees only what its
        // own click started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void tabShowsNameRoleLabelAndCertificationOfEachUser() throws Exception {
        // mobile, role label shown, institution row shown, state text
        Object[][] users = {
                {"13900000001", View.GONE, View.GONE, "去认证"},
                {"13900000002", View.VISIBLE, View.VISIBLE, ""},
                {"13900000003", View.VISIBLE, View.GONE, ""},
                {"13900000004", View.GONE, View.GONE, ""},
                {"13900000005", View.VISIBLE, View.GONE, ""},
                {"13900000006", View.VISIBLE, View.GONE, "审核中"},
                {"13900000007", View.VISIBLE, View.VISIBLE, "去认证"},
        };
        // Each user gets a fresh main screen; all of them stay in opened until the @After method
        // closes them.
        for (Object[] user : users) {
            MainActivity main = mineTab((String) user[0]);
            String mobile = (String) user[0];
            // The mobile is passed as the assert message so a failure names the row of the table
            // that broke.
            assertEquals(mobile, server.store().userByMobile(mobile).getString("userName"), text(main, R.id.name));
            assertEquals(mobile, user[1], shown(main, R.id.image));
            assertEquals(mobile, user[2], shown(main, R.id.mine_message));
            assertEquals(mobile, user[3], text(main, R.id.go_text));
            // The money label follows the state text: an empty state text gives the balance line,
            // any other gives the certification prompt.
            assertEquals(mobile, "".equals(user[3]) ? "更多的账户余额及账单信息" : "您需要进行认证哦", text(main, R.id.text_money));
        }
    }

    @Test
    public void menuRowsOpenTheirScreens() throws Exception {
        MainActivity main = mineTab("13900000002");
        opens(main, R.id.mMineHeadRv, PersonalActivity.class);
        opens(main, R.id.order_re, OrderActivity.class);
        opens(main, R.id.mine_jiaoyi, InformationListActivity.class);
        opens(main, R.id.mine_message, YuanInformationListActivity.class);
        opens(main, R.id.mine_yiqi, MyYiListActivity.class);
        opens(main, R.id.mine_dstore, MyZhangDanListActivity.class);
        opens(main, R.id.mine_address, AddressListActivity.class);
        opens(main, R.id.mine_notify, MyShareListActivity.class);
        opens(main, R.id.mine_tixian, TiXiankActivity.class);
        opens(main, R.id.system, SystemMessageActivity.class);
        opens(main, R.id.mine_setting, SettingActiviity.class);
        opens(main, R.id.mine_server_setting, ServerListActivity.class);
        mine(main).findViewById(R.id.order3).performClick();
        // The default 0 means a missing extra fails the check, since order3 must ask for page 3.
        assertEquals(3, shadowOf(main).getNextStartedActivity().getIntExtra("currentFragment", 0));

        mine(main).findViewById(R.id.real_re).performClick();
        // The money screen opens only after an answer comes back, so the wait peeks without taking
        // the intent, leaving it for the next line.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(MyMoneyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serviceRowEditIconOpensTheFormWithThatRow() throws Exception {
        address("s1", "上门检测", "上海市黄浦区南京东路1号", "0");
        MainActivity main = mineTab("13900000002");
        mine(main).findViewById(R.id.mine_server_setting).performClick();
        // The service list is built from the intent the mine row started, and given window focus
        // before its rows are used.
        servers = Robolectric.buildActivity(ServerListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().windowFocusChanged(true);
        final ServerListActivity screen = servers.get();
        idleUntil(() -> screen.serverAdapter.getItemCount() == 1);
        XRecyclerView list = screen.mRecyclerview;
        // Exact sizes make the list measure and lay out its rows, so a view holder exists for the
        // first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Adapter position 1 is the first service row, since position 0 holds the refresh header.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.addrEdit).performClick();
        Intent form = shadowOf(screen).getNextStartedActivity();
        assertNotNull("nothing opened", form);
        assertEquals(AddAddressActivity.class.getName(), form.getComponent().getClassName());
        // The form receives the whole row as a serializable extra; the id s1 shows it is the row
        // that was tapped.
        assertEquals("s1", ((AddrList) form.getSerializableExtra("address")).getConsigneeId());
    }

    @Test
    public void certificationRowFollowsTheServersState() throws Exception {
        final MainActivity reviewing = mineTab("13900000006");
        mine(reviewing).findViewById(R.id.real_re).performClick();
        // A user under review gets a toast and no new screen.
        waitForToast("审核中");

        final MainActivity rejected = mineTab("13900000007");
        mine(rejected).findViewById(R.id.real_re).performClick();
        idleUntil(() -> shadowOf(rejected).peekNextStartedActivity() != null);
        // A rejected user is sent straight to the company certification form.
        assertEquals(CompanyRealNameActivity.class.getName(), shadowOf(rejected).getNextStartedActivity().getComponent().getClassName());

        final MainActivity none = mineTab("13900000001");
        mine(none).findViewById(R.id.real_re).performClick();
        // A user with no certification gets a dialog, which may appear only after the tab's answer
        // arrives.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // tap clicks every view with that label, not only the first one.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "个人认证");
        assertEquals(RealNameAddActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showingTheTabAgainShowsNewNameAndReview() throws Exception {
        final MainActivity main = mineTab("13900000001");
        final boolean[] done = new boolean[2];
        // The name and personal certification are changed through the network layer directly,
        // outside the screens, so only the tab's reload can show them.
        NetUtils.getInstance().saveMyData("王医生", "", callback(done, 0), String.class);
        NetUtils.getInstance().userPersonalcert("王医生", "1", "1990-01-01", "[]", "13", "21", "", "", callback(done, 1), String.class);
        // Both calls must succeed before the tab is shown again; a failure raises an
        // AssertionError from its callback.
        idleUntil(() -> done[0] && done[1]);

        // Switching to home and back makes the mine tab load the profile again.
        main.findViewById(R.id.tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tab_mine).performClick();
        idleUntil(() -> "审核中".equals(text(main, R.id.go_text)));
        assertEquals("王医生", text(main, R.id.name));
        assertEquals(View.VISIBLE, shown(main, R.id.image));
    }

    private static NetCallBack callback(final boolean[] done, final int i) {
        return new NetCallBack() {
            @Override
            public void onSuccess(String status, String msg, ResultModel model) {
                // Only this callback's slot in the shared array is set, so the caller can wait for
                // each request on its own.
                done[i] = true;
            }

            @Override
            public void onFail(String status, String info, String msg) {
                // The server's message becomes the assertion text.
                throw new AssertionError(msg);
            }
        };
    }

    private static void tap(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Unlike tapText in the other test class, this goes on after a match, so every
                // view with the label is clicked.
                tap(((ViewGroup) root).getChildAt(i), label);
            }
        }
    }

    @Test
    public void serviceListLoadsAFailedPageAgain() throws Exception {
        for (int i = 1; i <= 12; i++) {
            // Twelve rows give a full first page of 10 and a second page of 2.
            address("s" + i, "上门检测" + i, "上海市黄浦区南京东路" + i + "号", "0");
        }
        loginAs("13900000002");
        servers = Robolectric.buildActivity(ServerListActivity.class).setup().windowFocusChanged(true);
        final ServerListActivity screen = servers.get();
        idleUntil(() -> screen.serverAdapter.getItemCount() == 10);
        // The expected 12 is reached only if the retry asks again for page two; a retry for a
        // later page would leave the count at 10.
        failedLoadMoreThenAgain("/api/flow/consignee", () -> screen.onLoadMore(), () -> screen.serverAdapter.getItemCount() == 12);
    }

    @Test
    public void answersAfterLeavingTheTabAreDropped() throws Exception {
        MainActivity main = mineTab("13900000006");
        CountDownLatch answer = new CountDownLatch(1);
        // The profile answer is held until the latch is counted down, so the tab can be left
        // before it arrives.
        slow("/api/users/index", answer);
        main.findViewById(R.id.tab_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The certification row is tapped while the held answer is still pending.
        mine(main).findViewById(R.id.real_re).performClick();
        // The controller is removed from opened before it is destroyed, so the @After method does
        // not destroy it a second time.
        opened.remove(0).pause().stop().destroy();
        answer.countDown();
        // The test passes if releasing the held answer to the destroyed screen throws nothing.
        settle();
    }
}
