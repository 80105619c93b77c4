/*
 * Tests of an institution's staff screens: the staff list, the pending applications, one person's
 * detail with agree and reject, and a member's work records. Each screen is built directly with
 * Robolectric, then checked on screen and against the users and certs held in the server's store.
 * Screens built here are not torn down by the test. Rows are found by the texts beneath them, or
 * read column by column by adapter position. call runs one NetUtils request to completion through
 * a callback, so a test can file an application as another user before switching login.
 */
package com.lanravan.mjkdoctorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanravan.mjkdoctorapp.activity.JiaoYaJinActivity;
import com.lanravan.mjkdoctorapp.activity.LoginActivity;
import com.lanravan.mjkdoctorapp.activity.YuanDetInfoActivity;
import com.lanravan.mjkdoctorapp.activity.YuanInfoActivity;
import com.lanravan.mjkdoctorapp.activity.YuanInformationListActivity;
import com.lanravan.mjkdoctorapp.activity.YuanShenInformationListActivity;
import com.lanravan.mjkdoctorapp.bean.JiGouInfo;
import com.lanravan.mjkdoctorapp.bean.ResultInfo;
import com.lanravan.mjkdoctorapp.http.NetUtils;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The staff list, the staff applications, their review and a member's work records, as
 * the certified institution 13900000002 (staff 13900000003 and 13900000021, applicants
 * 13900000022 and 13900000023). The screens are launched directly.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StaffJobsTest extends AppTestBase {

    /**
     * Collects texts depth-first, each parent before its children, so a row's texts come in child
     * order. Any TextView subclass, such as a Button, counts.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The shown row of the list that shows text, or null. */
    private static View row(Activity screen, int list, String text) {
        RecyclerView rv = (RecyclerView) screen.findViewById(list);
        // Only attached children are searched, so a row that is not laid out is not found and the
        // result is null.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** The text of the view id in each shown row of the list that has one, in order. */
    private static List<String> column(Activity screen, int list, int id) {
        RecyclerView rv = (RecyclerView) screen.findViewById(list);
        List<String> out = new ArrayList<>();
        // Walks the adapter positions. A position with no bound holder, or without the view id as
        // with headers and footers, adds nothing, so the list's size counts only the data rows
        // shown.
        for (int position = 0; position < rv.getAdapter().getItemCount(); position++) {
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(position);
            View view = row == null ? null : row.itemView.findViewById(id);
            if (view != null) {
                out.add(((TextView) view).getText().toString());
            }
        }
        return out;
    }

    /** The names of the list's rows (the headers and footer have none). */
    private static List<String> names(Activity screen, int list) {
        return column(screen, list, R.id.name);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private JSONObject user(String mobile) {
        return server.store().userByMobile(mobile);
    }

    private JSONObject cert(String mobile) {
        return server.store().find("certs", "mobile", mobile);
    }

    private YuanInformationListActivity staffList(final int members) throws Exception {
        // setup() runs create through resume, and the wait ends once exactly members named rows
        // are shown.
        final YuanInformationListActivity screen = Robolectric.buildActivity(YuanInformationListActivity.class).setup().get();
        idleUntil(() -> names(screen, R.id.xrecyclerview).size() == members);
        return screen;
    }

    private YuanShenInformationListActivity applicants(final int rows) throws Exception {
        final YuanShenInformationListActivity screen = Robolectric.buildActivity(YuanShenInformationListActivity.class).setup().get();
        // With rows at 0, an empty list also matches before loading ends, so the no-content view
        // must be visible as well.
        idleUntil(() -> names(screen, R.id.xrecyclerview).size() == rows
                && (rows > 0 || screen.findViewById(R.id.nocontent_re).getVisibility() == View.VISIBLE));
        return screen;
    }

    private YuanInfoActivity detail(Activity from, final String name) throws Exception {
        final YuanInfoActivity screen = next(from, YuanInfoActivity.class);
        idleUntil(() -> name.equals(text(screen, R.id.name)));
        return screen;
    }

    private void press(View view, String toast) throws Exception {
        // Clearing toasts first leaves only the toasts shown after the click to be checked.
        ShadowToast.reset();
        view.performClick();
        waitForToast(toast);
    }

    private static int pixel(ImageView view, int x, int y) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Coordinates are given on a 96 by 96 grid scaled to the bitmap; for example, (48, 48) on
        // a 192-pixel square reads pixel (96, 96). The mask drops alpha and keeps the RGB.
        return bitmap.getPixel(x * bitmap.getWidth() / 96, y * bitmap.getHeight() / 96) & 0xFFFFFF;
    }

    @Test
    public void staffListPutsAMemberOutAndOpensAMembersRecords() throws Exception {
        loginAs("13900000002");
        final YuanInformationListActivity screen = staffList(2);
        assertEquals("员工资料", text(screen, R.id.title_tv));
        // num shows the count of pending applications: 2 here, 1 after one is rejected, 3 after a
        // third arrives, and 2 once that one is approved.
        assertEquals("2", text(screen, R.id.num));
        assertTrue(texts(row(screen, R.id.xrecyclerview, "李护士")).contains("护士资格证"));

        // A long press asks, then puts the member out: no longer certified, and a place is free.
        row(screen, R.id.xrecyclerview, "李护士").performLongClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ShadowToast.reset();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("踢出成功");
        idleUntil(() -> names(screen, R.id.xrecyclerview).size() == 1);
        // Putting a member out sets both the user and the certificate to status 2 and raises the
        // institution's free places to 3.
        assertEquals("2", user("13900000003").getString("isStatus"));
        assertEquals("2", cert("13900000003").getString("status"));
        assertEquals("3", user("13900000002").getString("employeePeople"));

        // The member's equipment use records, newest first.
        row(screen, R.id.xrecyclerview, "王康复").performClick();
        final YuanDetInfoActivity records = next(screen, YuanDetInfoActivity.class);
        // The records screen receives the member's uuid, and its first row holds the newest
        // record.
        assertEquals("seeduuid0021", records.getIntent().getStringExtra("uuid"));
        idleUntil(() -> names(records, R.id.recyclerview).size() == 3);
        assertEquals("工作记录", text(records, R.id.title_tv));
        assertEquals("王康复 医师", names(records, R.id.recyclerview).get(0));
        assertEquals("服务患者：郑丽 13700000033", column(records, R.id.recyclerview, R.id.yiqi_num).get(0));
        assertEquals("病情：肩部理疗", column(records, R.id.recyclerview, R.id.protect).get(0));

        // Agreeing on the detail of the member put out takes them back.
        Intent back = new Intent().putExtra("uuid", "seeduuid0003");
        // This detail is built directly with the removed member's uuid. Its agree button restores
        // the member, and the staff list shows two members again.
        YuanInfoActivity detail = Robolectric.buildActivity(YuanInfoActivity.class, back).setup().get();
        press(detail.findViewById(R.id.agreemoney), "已恢复该员工");
        assertEquals("1", user("13900000003").getString("isStatus"));
        staffList(2);
    }

    @Test
    public void applicantShowsBlurredAvatarAndDataAndIsRejected() throws Exception {
        loginAs("13900000002");
        YuanShenInformationListActivity list = applicants(2);
        assertEquals("员工申请", text(list, R.id.title_tv));
        assertEquals("[刘洋, 陈静]", names(list, R.id.xrecyclerview).toString());
        // Each applicant row carries text that names the institution applied to.
        assertTrue(texts(row(list, R.id.xrecyclerview, "陈静")).contains("申请加入美家康康复医院"));

        row(list, R.id.xrecyclerview, "陈静").performClick();
        final YuanInfoActivity detail = detail(list, "陈静");
        // Sex and age share one view, with the age written as digits followed by the years suffix.
        assertTrue(text(detail, R.id.sex_age).matches("女  \\d+岁"));
        assertEquals("联系电话：13900000022", text(detail, R.id.phone));
        assertEquals("本科", text(detail, R.id.title));
        assertEquals("护士资格证", text(detail, R.id.title1));
        assertEquals("同意", text(detail, R.id.agree_text));

        // The header shows the avatar blurred: a solid square stays its colour.
        final ImageView header = (ImageView) detail.findViewById(R.id.back_image);
        // The expected colour is the low 24 bits of the avatar path's String.hashCode. It is
        // compared at the centre pixel, where blurring a single-colour square leaves the colour
        // unchanged.
        final int avatar = "/images/face-22.png".hashCode() & 0xFFFFFF;
        idleUntil(() -> pixel(header, 48, 48) == avatar);

        // Rejecting finishes the detail, sets the user and the certificate to status 3, and takes
        // the application off the list.
        press(detail.findViewById(R.id.no), "已拒绝该员工的申请");
        assertTrue(detail.isFinishing());
        assertEquals("3", user("13900000022").getString("isStatus"));
        assertEquals("3", cert("13900000022").getString("status"));
        assertEquals("[刘洋]", names(applicants(1), R.id.xrecyclerview).toString());
        assertEquals("1", text(staffList(2), R.id.num));
    }

    @Test
    public void headerShowsTheBlurredPlaceholderBeforeTheAvatar() throws Exception {
        loginAs("13900000002");
        // 13900000023 has no avatar: the placeholder (a white disc on teal) stays, blurred.
        YuanInfoActivity detail = Robolectric.buildActivity(YuanInfoActivity.class,
                new Intent().putExtra("uuid", "seeduuid0023")).setup().get();
        ImageView header = (ImageView) detail.findViewById(R.id.back_image);
        // Blurring mixes the disc with its background, so the centre is no longer pure white and
        // the corner is no longer pure teal.
        assertNotEquals(0xFFFFFF, pixel(header, 48, 48));
        assertNotEquals(0x00AAAE, pixel(header, 2, 2));
    }

    @Test
    public void staffCertificationOfAnotherUserIsApproved() throws Exception {
        // 13900000001 applies to 13900000002 as RealNameActivity sends its form.
        loginAs("13900000001");
        // Runs as the applying user: looks up the institution by its account and takes its uuId
        // for the application.
        JiGouInfo company = (JiGouInfo) call(new Call() {
            @Override
            public void run(NetCallBack cb) {
                NetUtils.getInstance().getCompanyName("13900000002", cb, JiGouInfo.class);
            }
        });
        final String uuId = company.getUuId();
        ResultInfo sent = (ResultInfo) call(new Call() {
            @Override
            public void run(NetCallBack cb) {
                // The two certificate images are sent together as a single JSON array string.
                NetUtils.getInstance().updataReal("孙新人", "男", "1993-04-01", uuId,
                        "[\"http://api.example/images/n-front.png\",\"http://api.example/images/n-back.png\"]",
                        "12", "23", "http://api.example/images/n-q.png", "http://api.example/images/n-e.png", cb, ResultInfo.class);
            }
        });
        assertEquals("提交成功，请等待审核", sent.getMsg());

        loginAs("13900000002");
        YuanInformationListActivity before = staffList(2);
        // The new application raises the pending count to 3.
        assertEquals("3", text(before, R.id.num));
        // The staff list's header opens the applications.
        before.findViewById(R.id.cardview).performClick();
        final YuanShenInformationListActivity list = next(before, YuanShenInformationListActivity.class);
        idleUntil(() -> names(list, R.id.xrecyclerview).size() == 3);
        // The newest application comes first.
        assertEquals("孙新人", names(list, R.id.xrecyclerview).get(0));
        row(list, R.id.xrecyclerview, "孙新人").performClick();
        YuanInfoActivity detail = detail(list, "孙新人");
        assertEquals("大专", text(detail, R.id.title));
        assertEquals("康复治疗师证", text(detail, R.id.title1));
        assertEquals("联系电话：13900000001", text(detail, R.id.phone));

        // Approving certifies the user, sets role 2 and uses one free place, and the pending count
        // drops to 2.
        press(detail.findViewById(R.id.agreemoney), "已同意该员工的申请");
        assertEquals("1", user("13900000001").getString("isStatus"));
        assertEquals("2", user("13900000001").getString("role"));
        assertEquals("1", user("13900000002").getString("employeePeople"));
        YuanInformationListActivity staff = staffList(3);
        assertTrue(names(staff, R.id.xrecyclerview).contains("孙新人"));
        assertEquals("2", text(staff, R.id.num));
    }

    @Test
    public void staffScreensErrors() throws Exception {
        // Not an institution: no staff to manage.
        loginAs("13900000005");
        final YuanInformationListActivity notCompany = Robolectric.buildActivity(YuanInformationListActivity.class).setup().get();
        waitForToast("仅认证机构可管理员工");
        assertEquals(View.VISIBLE, notCompany.findViewById(R.id.nocontent_re).getVisibility());

        loginAs("13900000002");
        // No place left: agreeing goes to the deposit instead, the application stays.
        user("13900000002").put("employeePeople", "0");
        YuanInfoActivity full = Robolectric.buildActivity(YuanInfoActivity.class,
                new Intent().putExtra("uuid", "seeduuid0022")).setup().get();
        idleUntil(() -> "同意并缴纳押金".equals(text(full, R.id.agree_text)));
        full.findViewById(R.id.agreemoney).performClick();
        assertEquals(JiaoYaJinActivity.class.getName(), shadowOf(full).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", cert("13900000022").getString("status"));

        // A member is no application to reject; someone else's records are not shown.
        YuanInfoActivity member = Robolectric.buildActivity(YuanInfoActivity.class,
                new Intent().putExtra("uuid", "seeduuid0021")).setup().get();
        // Rejecting a current member is refused with a toast, and that member's certificate stays
        // at 1.
        press(member.findViewById(R.id.no), "该员工当前状态不能进行此操作");
        assertEquals("1", cert("13900000021").getString("status"));
        ShadowToast.reset();
        // Asking for the records of a uuid that is not a member of this institution gives a toast
        // and the empty state.
        final YuanDetInfoActivity stranger = Robolectric.buildActivity(YuanDetInfoActivity.class,
                new Intent().putExtra("uuid", "seeduuid0005")).setup().get();
        waitForToast("未找到该员工");
        assertEquals("暂无工作记录", text(stranger, R.id.text_no));
        assertEquals(View.VISIBLE, stranger.findViewById(R.id.nocontent_re).getVisibility());

        // An expired login sends to the login screen.
        user("13900000002").put("token", "gone");
        ShadowToast.reset();
        YuanShenInformationListActivity expired = Robolectric.buildActivity(YuanShenInformationListActivity.class).setup().get();
        waitForToast("token失效，请重新登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Lets call take any NetUtils request that answers through a NetCallBack.
     */
    private interface Call {
        void run(NetCallBack cb);
    }

    /** Runs one NetUtils call and answers its model (fails on a failure answer). */
    private Object call(Call call) throws Exception {
        // A one-slot array lets the anonymous callback hand its result out, since a captured local
        // variable must be effectively final.
        final Object[] result = new Object[1];
        call.run(new NetCallBack() {
            @Override
            public void onSuccess(String status, String msg, ResultModel model) {
                // The model comes back as an Object, and callers cast it to the class they passed
                // to NetUtils.
                result[0] = model.getModel();
            }

            @Override
            public void onFail(String status, String info, String msg) {
                // A failure is stored as an AssertionError so that it also ends the wait, and it
                // is thrown on the test's thread once the wait is over.
                result[0] = new AssertionError(msg);
            }
        });
        idleUntil(() -> result[0] != null);
        if (result[0] instanceof AssertionError) {
            throw (AssertionError) result[0];
        }
        return result[0];
    }

    @Test
    public void detailWithoutAPlaceCountOffersToAgree() throws Exception {
        loginAs("13900000002");
        // Without the employeePeople key the detail still offers plain agree, as it does when
        // places are free.
        user("13900000002").remove("employeePeople");
        final YuanInfoActivity detail = Robolectric.buildActivity(YuanInfoActivity.class,
                new Intent().putExtra("uuid", "seeduuid0022")).setup().get();
        idleUntil(() -> "陈静".equals(text(detail, R.id.name)));
        assertEquals("同意", text(detail, R.id.agree_text));
    }
}
