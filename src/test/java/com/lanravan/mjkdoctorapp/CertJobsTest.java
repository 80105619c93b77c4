/*
 * Drives the three certification screens as the uncertified user 13900000001 and checks what the
 * server store keeps afterwards. Each test opens a screen with open. It fills the screen by typing
 * into fields, turning picker wheels in bottom dialogs with choose, and picking the one device
 * photo through the gallery flow with pick. It then presses the submit button and waits for the
 * exact toast. Stored results are read back from server.store() through underReview and
 * assertUploads. Invalid-form tests use walk: each submit must name the next empty field before
 * that field is filled.
 */
package com.lanravan.mjkdoctorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.activity.CompanyRealNameActivity;
import com.lanravan.mjkdoctorapp.activity.RealNameActivity;
import com.lanravan.mjkdoctorapp.activity.RealNameAddActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Personal, institution staff and institution certification, as the uncertified user. */
@RunWith(RobolectricTestRunner.class)
public class CertJobsTest extends AppTestBase {

    /**
     * Runs before every test: logs in as the uncertified user and writes an 800x600 photo for the
     * gallery picker to offer.
     */
    @Before
    public void uncertifiedUserWithPhotos() throws Exception {
        loginAs("13900000001");
        FakeMedia.onDevice(800, 600);
    }

    /**
     * Depth-first, pre-order collection that includes root itself, so the list order matches the
     * view tree order. Returns the same list it was given.
     */
    private static <T extends View> List<T> views(View root, Class<T> cls, List<T> into) {
        if (cls.isInstance(root)) {
            into.add(cls.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), cls, into);
            }
        }
        return into;
    }

    /**
     * Clicks the first TextView, in tree order, whose whole text equals text. Buttons are
     * TextViews, so dialog buttons match too. Throws an AssertionError naming the text when
     * nothing matches.
     */
    private static void click(View root, String text) {
        for (TextView view : views(root, TextView.class, new ArrayList<TextView>())) {
            if (text.equals(view.getText().toString())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /**
     * Read again at each use, so it always points at the dialog shown last, for example the picker
     * sheet just opened by a click.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Opens a picker sheet, turns its wheels to the values and confirms. */
    private static void choose(Activity screen, int id, int... values) {
        screen.findViewById(id).performClick();
        // The i-th value goes to the i-th wheel in tree order; for example, birthday values 1990,
        // 5, 12 show as "1990-05-12". Passing more values than the sheet has wheels throws
        // IndexOutOfBoundsException.
        List<NumberPicker> wheels = views(dialog(), NumberPicker.class, new ArrayList<NumberPicker>());
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        click(dialog(), "确定");
    }

    /** Taps the slot, 相册, the photo and 确定 in the picker; waits until the upload is shown. */
    private void pick(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        click(dialog(), "相册");
        FakeMedia.pickIt();
        final SimpleDraweeView slot = (SimpleDraweeView) screen.findViewById(id);
        // The slot only gets a controller once the uploaded image is set, so this waits for the
        // upload rather than for the pick.
        idleUntil(() -> slot.hasController());
    }

    /**
     * Throws ClassCastException if the id is not an EditText on this screen.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T open(Class<T> cls) throws Exception {
        final T screen = Robolectric.buildActivity(cls).setup().get();
        // getDeclaredField only sees fields declared in cls itself, so each screen but the
        // institution one must declare extend1Arr or open throws NoSuchFieldException.
        if (cls != CompanyRealNameActivity.class) {
            // The education and category pickers get their lists with the server's answer.
            final java.lang.reflect.Field lists = cls.getDeclaredField("extend1Arr");
            lists.setAccessible(true);
            // Choosing education or category before this list arrives leaves the field empty; see
            // staffFormPickersWaitForTheirLists.
            idleUntil(() -> lists.get(screen) != null);
        }
        return screen;
    }

    /**
     * The toast must match exactly, so a success test and a validation test differ only in the
     * message passed here.
     */
    private void submit(Activity screen, String toast) throws Exception {
        screen.findViewById(R.id.updata).performClick();
        waitForToast(toast);
    }

    private void fillPerson(Activity screen) throws Exception {
        type(screen, R.id.name, "王医生");
        // Wheel values are positions in each sheet; 1 on the sex sheet shows "女" and 2 on the
        // education sheet shows "本科", as the personal test asserts.
        choose(screen, R.id.sex_text, 1);
        choose(screen, R.id.birthday_text, 1990, 5, 12);
        choose(screen, R.id.education_text, 2);
        choose(screen, R.id.sort_text, 0);
        // Photos come after the pickers; each pick waits for its own upload before the next slot
        // is tapped.
        for (int slot : new int[]{R.id.zhen, R.id.fan, R.id.zhen1, R.id.fan1}) {
            pick(screen, slot);
        }
    }

    /** The user's stored form, after checking the user is under review in the role. */
    private JSONObject underReview(String role) {
        // A stored submission sets the user's isStatus and the cert's status to "0", while the
        // role depends on the form: "4" personal, "2" staff, "1" institution.
        JSONObject user = server.store().userByMobile("13900000001");
        assertEquals(role, user.getString("role"));
        assertEquals("0", user.getString("isStatus"));
        JSONObject cert = server.store().find("certs", "userId", user.getString("userId"));
        assertEquals("0", cert.getString("status"));
        return cert;
    }

    /** Each URL is an upload the server keeps, compressed to a JPEG of at most 500x500. */
    private void assertUploads(JSONObject cert, int images, String... keys) {
        // Copied so that the named keys can be appended without touching the cert's own array. The
        // images count is checked before the keys are added.
        List<String> urls = new ArrayList<>(cert.getJSONArray("images").toJavaList(String.class));
        assertEquals(images, urls.size());
        for (String key : keys) {
            urls.add(cert.getString(key));
        }
        for (String url : urls) {
            // Every URL must start with this prefix; the rest is the upload's name, which is also
            // the assertion message on failure.
            String name = url.substring("http://api.example/uploads/".length());
            assertTrue(name, name.endsWith(".jpg") && server.store().upload(name).bytes.length > 0);
        }
    }

    @Test
    public void personalCertificationIsStoredAndUnderReview() throws Exception {
        RealNameAddActivity screen = open(RealNameAddActivity.class);
        fillPerson(screen);
        assertEquals("女", text(screen, R.id.sex));
        assertEquals("1990-05-12", text(screen, R.id.birthday));
        assertEquals("本科", text(screen, R.id.education));
        assertEquals("医师资格证", text(screen, R.id.sort));
        submit(screen, "提交成功，请等待审核");
        assertTrue(screen.isFinishing());

        JSONObject cert = underReview("4");
        assertEquals("personal", cert.getString("certType"));
        assertEquals("王医生", cert.getString("fullName"));
        assertEquals("女", cert.getString("sex"));
        assertEquals("1990-05-12", cert.getString("birthday"));
        // These two values are what the store keeps for education position 2 and category position
        // 0.
        assertEquals("13", cert.getString("extend_1"));
        assertEquals("21", cert.getString("extend_2"));
        assertUploads(cert, 2, "images_1", "images_2");
    }

    @Test
    public void staffCertificationAppliesToInstitutionFoundByPhone() throws Exception {
        RealNameActivity screen = open(RealNameActivity.class);
        fillPerson(screen);
        // Typing the institution's phone starts a lookup, and the name field fills in only when
        // the server finds a match.
        type(screen, R.id.jigou_num, "13900000002");
        idleUntil(() -> "美家康康复医院".equals(text(screen, R.id.jigou_edittext)));
        submit(screen, "提交成功，请等待审核");
        assertTrue(screen.isFinishing());

        JSONObject cert = underReview("2");
        assertEquals("staff", cert.getString("certType"));
        assertEquals("seeduuid0002", cert.getString("companyUuid"));
        assertEquals("2", cert.getString("companyUserId"));
        assertEquals("1990-05-12", cert.getString("birthday"));
        assertUploads(cert, 2, "images_1", "images_2");
    }

    @Test
    public void institutionCertificationIsStored() throws Exception {
        CompanyRealNameActivity screen = open(CompanyRealNameActivity.class);
        type(screen, R.id.name, "仁心康复中心");
        // On this screen, the ids used by the personal forms carry other values: R.id.sex holds
        // the tax number, jigou_edittext the legal name, jigou_num the address and jigou_sort the
        // type.
        type(screen, R.id.sex, "91310000MA1K000099");
        type(screen, R.id.jigou_edittext, "周仁");
        type(screen, R.id.jigou_num, "上海市徐汇区健康路9号");
        type(screen, R.id.jigou_sort, "康复中心");
        for (int slot : new int[]{R.id.zhen, R.id.fan, R.id.image}) {
            pick(screen, slot);
        }
        submit(screen, "提交成功，请等待审核");
        assertTrue(screen.isFinishing());

        JSONObject cert = underReview("1");
        assertEquals("company", cert.getString("certType"));
        assertEquals("仁心康复中心", cert.getString("fullName"));
        assertEquals("91310000MA1K000099", cert.getString("number"));
        assertEquals("周仁", cert.getString("legalName"));
        assertEquals("上海市徐汇区健康路9号", cert.getString("address"));
        assertEquals("康复中心", cert.getString("type"));
        // No keys are passed, so all three photos must be in images.
        assertUploads(cert, 3);
    }

    /** Submits, checks the message, then fills what it asked for. */
    private void walk(Activity screen, Object... steps) throws Exception {
        // Steps come in pairs of expected message and view id, so an odd count throws
        // ArrayIndexOutOfBoundsException. Photo slots are picked; any other id is typed "有".
        for (int i = 0; i < steps.length; i += 2) {
            submit(screen, (String) steps[i]);
            int id = (Integer) steps[i + 1];
            if (screen.findViewById(id) instanceof SimpleDraweeView) {
                pick(screen, id);
            } else {
                type(screen, id, "有");
            }
        }
    }

    @Test
    public void personalFormNamesEachEmptyField() throws Exception {
        RealNameAddActivity screen = open(RealNameAddActivity.class);
        walk(screen, "请输入姓名", R.id.name, "请选择性别", R.id.sex, "请选择学历", R.id.education,
                "请选择证件类别", R.id.sort, "请上传身份证国徽面", R.id.zhen, "请上传身份证头像面", R.id.fan,
                "请上传资格证", R.id.zhen1, "请上传学历证明", R.id.fan1);
        // No submit follows the last fill, so nothing is stored and isStatus is still "2" rather
        // than the "0" that underReview expects.
        assertEquals("2", server.store().userByMobile("13900000001").getString("isStatus"));
    }

    @Test
    public void staffFormNeedsAnInstitutionTheServerFinds() throws Exception {
        RealNameActivity screen = open(RealNameActivity.class);
        type(screen, R.id.name, "王医生");
        type(screen, R.id.sex, "男");
        // The institution phone is checked before the picker fields, so this message comes while
        // those fields are still empty.
        submit(screen, "请输入正确的机构手机号");
        type(screen, R.id.jigou_num, "13900000099");
        waitForToast("未找到该手机号对应的机构");
        // A phone the server does not know leaves the institution name empty.
        assertEquals("", text(screen, R.id.jigou_edittext));
        // Clears earlier toasts so the next wait has to see the message shown again.
        ShadowToast.reset();
        submit(screen, "请输入正确的机构手机号");
    }

    @Test
    public void institutionFormNamesEachEmptyField() throws Exception {
        CompanyRealNameActivity screen = open(CompanyRealNameActivity.class);
        walk(screen, "请输入机构名称", R.id.name, "请输入机构税号", R.id.sex, "请输入法人姓名", R.id.jigou_edittext,
                "请输入机构地址", R.id.jigou_num, "请输入机构类型", R.id.jigou_sort, "请上传身份证国徽面", R.id.zhen,
                "请上传身份证头像面", R.id.fan);
        // Every other field is filled by now, so only the licence photo is missing.
        submit(screen, "请上传营业执照");
        assertEquals("2", server.store().userByMobile("13900000001").getString("isStatus"));
    }

    @Test
    public void staffFormPickersWaitForTheirLists() throws Exception {
        failRequests("/api/users/getExtend");
        // Built directly, because open would wait for extend1Arr, and the failed request keeps it
        // from arriving.
        RealNameActivity screen = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        waitForToast("网络错误");
        screen.findViewById(R.id.education_text).performClick();
        screen.findViewById(R.id.sort_text).performClick();
        // With no lists, tapping a picker leaves its field empty.
        assertEquals("", text(screen, R.id.education));
        assertEquals("", text(screen, R.id.sort));
    }

    @Test
    public void aSlowUploadFillsTheSlotItsPhotoWasPickedFor() throws Exception {
        for (Class<? extends Activity> cls : Arrays.asList(RealNameActivity.class, RealNameAddActivity.class)) {
            // A new latch for each screen, so the second screen's upload is held again.
            final CountDownLatch held = new CountDownLatch(1);
            slow("/api/tool/avatar", held);
            Activity screen = open(cls);
            screen.findViewById(R.id.zhen).performClick();
            click(dialog(), "相册");
            FakeMedia.pickIt();
            // Another slot is tapped while the first photo is still uploading.
            screen.findViewById(R.id.fan).performClick();
            click(dialog(), "取消");
            // Releases the held upload only after the second slot's picker has been cancelled.
            held.countDown();
            final SimpleDraweeView zhen = (SimpleDraweeView) screen.findViewById(R.id.zhen);
            idleUntil(() -> zhen.hasController());
            // The photo lands in the slot it was picked for, not in the slot tapped last.
            assertFalse(((SimpleDraweeView) screen.findViewById(R.id.fan)).hasController());
        }
    }
}
