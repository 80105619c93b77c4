/*
 * Robolectric tests that drive the instruments tab, the patient list for one piece of equipment,
 * the record form, patient search and the paged patient list against the base class's in-process
 * server, then check what the screens show and what the server's store holds afterwards. Every
 * screen is built through open, which keeps its controller in opened so that closeScreens can tear
 * it down after the test, last opened first. A screen reached by a click is taken from the
 * starting screen's queue of started intents and built with that intent, so its extras arrive as
 * they would on a device. RecyclerView rows are read only after laidOut has bound them.
 */
package com.lanravan.mjkdoctorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanravan.mjkdoctorapp.activity.CompanyRealNameActivity;
import com.lanravan.mjkdoctorapp.activity.HuanForYiListActivity;
import com.lanravan.mjkdoctorapp.activity.HuanInfoActivity;
import com.lanravan.mjkdoctorapp.activity.InformationListActivity;
import com.lanravan.mjkdoctorapp.activity.MainActivity;
import com.lanravan.mjkdoctorapp.activity.RealNameActivity;
import com.lanravan.mjkdoctorapp.activity.RealNameAddActivity;
import com.lanravan.mjkdoctorapp.activity.SaveDangActivity;
import com.lanravan.mjkdoctorapp.activity.SearchHuanActivity;
import com.lanravan.mjkdoctorapp.activity.YiqiPlayActivity;
import com.lanravan.mjkdoctorapp.bean.EquipmentInfo;
import com.lanravan.mjkdoctorapp.fragment.YiFragment;
import com.lanravan.mjkdoctorapp.xrecyclerview.ArrowRefreshHeader;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;

/** The instruments tab and patient records. */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest extends AppTestBase {
    /**
     * Controllers of every screen built by open, in opening order. A test that destroys a screen
     * itself removes its entry first, as the refresh test does with the tab, so closeScreens never
     * destroys that screen a second time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens that subscribe to EventBus or hold the instrument are destroyed after each test. */
    @After
    public void closeScreens() throws Exception {
        settle();
        // Reversing puts the most recently opened screen first, so each screen is destroyed before
        // the screen that started it.
        Collections.reverse(opened);
        for (ActivityController<?> controller : opened) {
            // Going through pause, stop and destroy runs each lifecycle callback in order, as
            // leaving the screen would.
            controller.pause().stop().destroy();
        }
    }

    /**
     * setup() takes the activity through create, start, resume and becoming visible. The intent
     * may be null, as it is for MainActivity and InformationListActivity.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The next screen that from started, checked to be cls, opened. */
    private <T extends Activity> T opened(Activity from, Class<T> cls) {
        // Taking the intent off the shadow's queue means each started screen is checked once, and
        // a later call sees only screens started after this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    private Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in, opens the instruments tab and grants the location permission it asks for. */
    private MainActivity instrumentsTab(String mobile) throws Exception {
        loginAs(mobile);
        // Denying the permission first makes the tab ask for it. The test that grants it
        // beforehand covers the path where no request is made.
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.tab_yi).performClick();
        // Idling the main looper runs the tab switch and the permission request it posts, so the
        // request can be read next.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Comparing whole lists checks that exactly this one permission was asked for.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION), Arrays.asList(asked.requestedPermissions));
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Robolectric records a permission request but never answers it, so the grant is passed to
        // the callback by hand with the same request code.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The system's permission screen.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Draining every queued intent leaves the queue empty. Later getNextStartedActivity
            // checks in a test then see only the screens that its own clicks started.
            continue;
        }
        return main;
    }

    /** The instruments tab's view (the home tab, hidden beside it, has lists of the same ids). */
    private static View yi(MainActivity main) {
        // Returns the first YiFragment among the attached fragments, or null if none is attached
        // yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof YiFragment) {
                return f.getView();
            }
        }
        return null;
    }

    private BluetoothAdapter bluetooth() {
        return ((BluetoothManager) app().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Lays the list out tall enough for all its rows (and those of lists in its header). */
    private static RecyclerView laidOut(RecyclerView list) {
        // The root is measured and laid out, not the list alone, so the parents and any lists in a
        // header get sizes too. A window of 1080 by 20000 pixels is tall enough that no row of
        // these tests' lists falls off screen.
        View top = list.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // Without a layout pass RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        top.layout(0, 0, 1080, 20000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Position is an adapter position, so it also counts any extra rows the adapter places
        // before the data.
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(Activity screen, int id) {
        return rows(screen.getWindow().getDecorView(), id);
    }

    private static int rows(View root, int id) {
        // Counts adapter items whether or not they are bound, so this needs no layout.
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    private static <T extends View> T find(View root, Class<T> cls) {
        // Searches depth-first, checking the root before its children, and returns the first view
        // of the class, or null if the tree has none.
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        // The ViewGroup check sits in the loop condition, so a leaf view skips the loop and yields
        // null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring case.
        // The first match is clicked, and an empty result ends the test with an
        // IndexOutOfBoundsException.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void instrumentsTabMarksScannedEquipmentUsableAndOpensIt() throws Exception {
        // With Bluetooth enabled, the tab starts a discovery scan once the permission is granted.
        shadowOf(bluetooth()).setEnabled(true);
        final MainActivity tab = instrumentsTab("13900000005");
        final View yi = yi(tab);
        idleUntil(() -> bluetooth().isDiscovering());
        // A dialog stays up while the scan runs; it is checked again after discovery finishes and
        // must be closed by then.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Instrument instrument = new Instrument("MJK0001", "00:11:22:AA:00:01", true);
        // Broadcasting ACTION_FOUND with the device as its extra reports the device the way the
        // system does during a scan.
        app().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, instrument.device));
        app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idleUntil(() -> rows(yi, R.id.recyclerview2) == 4);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, yi.findViewById(R.id.no_ll).getVisibility());

        RecyclerView mine = (RecyclerView) yi.findViewById(R.id.recyclerview1);
        // The user's own equipment: the scanned unit is shown as connectable, the unit that was
        // not scanned is not, and the scanned list also marks its unit as connectable.
        assertEquals(2, mine.getAdapter().getItemCount());
        assertEquals("MJK0001", text(row(mine, 0), R.id.name));
        assertEquals("可连接", text(row(mine, 0), R.id.canuse));
        assertEquals("不可连接", text(row(mine, 1), R.id.canuse));
        assertEquals("可连接", text(row((RecyclerView) yi.findViewById(R.id.recyclerview2), 0), R.id.canuse));

        // Clicking equipment that is not connectable starts nothing. Clicking the connectable unit
        // starts the patient list with its bean and the scanned devices.
        row(mine, 1).performClick();
        assertNull(shadowOf(tab).getNextStartedActivity());
        row(mine, 0).performClick();
        Intent patients = shadowOf(tab).getNextStartedActivity();
        assertEquals(HuanForYiListActivity.class.getName(), patients.getComponent().getClassName());
        EquipmentInfo.UserBean bean = (EquipmentInfo.UserBean) patients.getSerializableExtra("EquipmentInfo");
        assertEquals("00:11:22:AA:00:01", bean.getAddress());
        assertTrue(bean.isCanUse());
        assertEquals(Arrays.asList(instrument.device), patients.getParcelableArrayListExtra("BluetoothDevice"));
    }

    @Test
    public void instrumentsTabLoadsAtOnceWhenLocationWasGranted() throws Exception {
        loginAs("13900000001");
        // Because location is granted before the tab opens, the tab loads straight away without
        // asking.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.tab_yi).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        final View yi = yi(main);
        idleUntil(() -> "去认证".equals(text(yi, R.id.text1)));
        // A null last request proves the tab asked for no permission at all.
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void instrumentsTabWithoutCertificationOrEquipment() throws Exception {
        MainActivity tab = instrumentsTab("13900000001");
        final View yi = yi(tab);
        idleUntil(() -> "去认证".equals(text(yi, R.id.text1)));
        assertEquals("您还没有进行认证先去认证吧", text(yi, R.id.text));
        // Each dialog item must open the screen at the same index. The certification row is
        // clicked on each pass, which opens the dialog anew.
        Class<?>[] screens = {RealNameAddActivity.class, RealNameActivity.class, CompanyRealNameActivity.class};
        String[] items = {"个人认证", "机构员工认证", "机构/单位认证"};
        for (int i = 0; i < items.length; i++) {
            yi.findViewById(R.id.text1_re).performClick();
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), items[i]);
            opened(tab, screens[i].asSubclass(Activity.class));
        }

        // A user whose certification is under review gets a waiting label, and clicking the same
        // row only shows a toast.
        View reviewing = yi(instrumentsTab("13900000006"));
        idleUntil(() -> "等待认证审核".equals(text(reviewing, R.id.text1)));
        assertEquals("审核中", text(reviewing, R.id.text));
        reviewing.findViewById(R.id.text1_re).performClick();
        assertEquals("审核中，请耐心等待", ShadowToast.getTextOfLatestToast());

        // Clearing the server's equipment list leads to the empty state: a toast, and the
        // no-equipment view shown.
        server.store().list("equipment").clear();
        View empty = yi(instrumentsTab("13900000003"));
        waitForToast("暂无设备");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_ll).getVisibility());
        assertEquals("暂无设备", text(empty, R.id.text));
    }

    /**
     * Builds the intent that HuanForYiListActivity reads: a bean that carries only the equipment
     * number and the usable flag, plus the found devices. Other tests reuse it for other screens
     * by changing its class and adding extras.
     */
    private Intent patientsOf(String number, BluetoothDevice... found) {
        EquipmentInfo.UserBean bean = new EquipmentInfo.UserBean();
        bean.setEquipmentNumber(number);
        bean.setCanUse(true);
        Intent intent = new Intent(app(), HuanForYiListActivity.class);
        intent.putExtra("EquipmentInfo", bean);
        // The device list is always put on the intent, even when it is empty because no devices
        // were passed.
        intent.putParcelableArrayListExtra("BluetoothDevice", new ArrayList<>(Arrays.asList(found)));
        return intent;
    }

    private HuanForYiListActivity patients(String number) throws Exception {
        final HuanForYiListActivity list = open(HuanForYiListActivity.class, patientsOf(number));
        // Focus is given by hand. The search-icon test shows that the icon's clicks start nothing
        // until this call.
        list.onWindowFocusChanged(true);
        // Waiting on recyclerview2 lets the first load finish before the caller reads either list.
        idleUntil(() -> rows(list, R.id.recyclerview2) > 0);
        return list;
    }

    @Test
    public void equipmentPatientsOpenTheirRecordFormAndANewOne() throws Exception {
        loginAs("13900000005");
        HuanForYiListActivity list = patients("MJK0001");
        assertEquals("仪器MJK0001", text(list, R.id.title_tv));
        // Before any record is saved under this equipment, recyclerview1 is empty and the patient
        // appears only in recyclerview2.
        assertEquals(0, rows(list, R.id.recyclerview1));
        RecyclerView all = (RecyclerView) list.findViewById(R.id.recyclerview2);
        assertEquals(1, all.getAdapter().getItemCount());
        assertEquals("何五", text(row(all, 0), R.id.name));

        // A patient of the list: the form starts from their record and saving adds one for them.
        row(all, 0).performClick();
        // The form opens with the clicked patient's urid and fills its fields from that patient's
        // record.
        final SaveDangActivity form = opened(list, SaveDangActivity.class);
        assertEquals("p101", form.getIntent().getStringExtra("urid"));
        idleUntil(() -> "何五".equals(text(form, R.id.name)));
        assertEquals("男", text(form, R.id.sex));
        assertEquals("41", text(form, R.id.age));
        assertEquals("13800000101", text(form, R.id.phone));
        assertEquals("颈椎病", text(form, R.id.des));
        form.findViewById(R.id.next_tv).performClick();
        waitForToast("保存成功");
        // The newest record is the last entry in the store's list.
        JSONObject saved = server.store().list("records").getJSONObject(server.store().list("records").size() - 1);
        assertEquals("p101", saved.getString("urid"));
        assertEquals("MJK0001", saved.getString("equipmentNumber"));

        // When the list is opened again, the patient also appears in recyclerview1, with the saved
        // description after its label.
        HuanForYiListActivity again = patients("MJK0001");
        RecyclerView recom = (RecyclerView) again.findViewById(R.id.recyclerview1);
        assertEquals(1, recom.getAdapter().getItemCount());
        assertEquals("病情：颈椎病", text(row(recom, 0), R.id.protect));

        // A new patient: an empty form for this equipment.
        again.findViewById(R.id.address_add_re).performClick();
        // The add row opens the form with only the equipment number: there is no urid, and the
        // fields are blank.
        SaveDangActivity empty = opened(again, SaveDangActivity.class);
        assertEquals("MJK0001", empty.getIntent().getStringExtra("equipmentNumber"));
        assertNull(empty.getIntent().getStringExtra("urid"));
        assertEquals("", text(empty, R.id.name));
    }

    @Test
    public void savingANewPatientStoresTheRecordAndPlaysTheInstrument() throws Exception {
        loginAs("13900000005");
        Instrument instrument = new Instrument("MJK0001", "00:11:22:AA:00:01", true);
        // The patient list's extras plus equipmentNumber, sent to the form as a new patient with
        // one scanned instrument.
        Intent intent = patientsOf("MJK0001", instrument.device).setClass(app(), SaveDangActivity.class)
                .putExtra("equipmentNumber", "MJK0001");
        SaveDangActivity form = open(SaveDangActivity.class, intent);
        View save = form.findViewById(R.id.next_tv);
        // Each click on save shows the toast for the first field that is still empty, in this
        // order, and the switch then fills exactly that field. Five clicks therefore walk through
        // all five checks before the real save.
        String[] messages = {"输入患者姓名", "选择性别", "输入年龄", "输入联系电话", "输入病情介绍"};
        for (String message : messages) {
            save.performClick();
            assertEquals(message, ShadowToast.getTextOfLatestToast());
            switch (message) {
                case "输入患者姓名":
                    type(form, R.id.name, "陈晨");
                    break;
                case "选择性别":
                    form.findViewById(R.id.select_sex).performClick();
                    View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
                    // Picker value 1 produces the sex text that is checked just below.
                    find(sheet, NumberPicker.class).setValue(1);
                    tap(sheet, "确定");
                    assertEquals("女", text(form, R.id.sex));
                    break;
                case "输入年龄":
                    type(form, R.id.age, "35");
                    break;
                case "输入联系电话":
                    type(form, R.id.phone, "13700000009");
                    break;
                default:
                    // The default case handles the last message, the description.
                    type(form, R.id.des, "腰肌劳损");
            }
        }
        // The count taken before saving is the index the new record takes in the store's list.
        int records = server.store().list("records").size();
        save.performClick();
        waitForToast("保存成功");
        JSONObject saved = server.store().list("records").getJSONObject(records);
        assertEquals("陈晨", saved.getString("uname"));
        assertEquals("女", saved.getString("sex"));
        assertEquals("35", saved.getString("age"));
        assertEquals("13700000009", saved.getString("mobile"));
        assertEquals("腰肌劳损", saved.getString("descs"));
        // The description is stored in both descs and project.
        assertEquals("腰肌劳损", saved.getString("project"));
        // The record belongs to the logged-in user, identified by that user's uuid.
        assertEquals("seeduuid0005", saved.getString("uuid"));
        // Saving finishes the form and starts the play screen for the instrument that was passed
        // in.
        assertTrue(form.isFinishing());

        final YiqiPlayActivity play = opened(form, YiqiPlayActivity.class);
        assertEquals("(激活收费标准：20元/次)", text(play, R.id.text1));
        idleUntil(() -> "连接成功...".equals(text(play, R.id.state)));
        // Counting the logs before the click lets the wait check that exactly one use was logged.
        final int logs = server.store().list("equipmentLogs").size();
        play.findViewById(R.id.re2).performClick();
        idleUntil(() -> server.store().list("equipmentLogs").size() == logs + 1);
        JSONObject log = server.store().list("equipmentLogs").getJSONObject(logs);
        assertEquals("陈晨", log.getString("toUname"));
        assertEquals("1档", log.getString("title"));
        assertTrue(instrument.received.contains(3));
    }

    private void search(SearchHuanActivity screen, String name) {
        // Calling onEditorAction with IME_ACTION_SEARCH fires the field's editor action listener,
        // as the keyboard's search key would.
        type(screen, R.id.edit, name);
        ((EditText) screen.findViewById(R.id.edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchFindsPatientsByNameAndOpensTheirForm() throws Exception {
        loginAs("13900000002");
        Intent intent = patientsOf("MJK0003").setClass(app(), SearchHuanActivity.class).putExtra("equipmentNumber", "MJK0003");
        final SearchHuanActivity search = open(SearchHuanActivity.class, intent);
        View none = search.findViewById(R.id.nocontent_re);
        // A single space counts as empty: the prompt toast shows and the no-content view stays
        // visible.
        search(search, " ");
        assertEquals("请输入您要搜索的患者姓名...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, none.getVisibility());

        search(search, "三");
        // The XRecyclerView adapter count includes two rows besides the results. Two matches
        // therefore give 2 + 2, and the first match sits at position 1.
        idleUntil(() -> rows(search, R.id.xrecyclerview) == 2 + 2);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.xrecyclerview);
        assertEquals("陈三", text(row(list, 1), R.id.name));
        assertEquals("张三", text(row(list, 2), R.id.name));
        assertEquals("病情：坐骨神经痛", text(row(list, 2), R.id.protect));

        search(search, "不存在");
        waitForToast("没有搜索到有关内容");
        assertEquals(View.VISIBLE, none.getVisibility());
        // When nothing matches, only the two extra rows remain.
        assertEquals(0 + 2, rows(search, R.id.xrecyclerview));

        search(search, "张三");
        idleUntil(() -> rows(search, R.id.xrecyclerview) == 1 + 2);
        // Position 1 holds the only match. Its form receives the patient's urid and the equipment
        // number from the search intent.
        row(list, 1).performClick();
        final SaveDangActivity form = opened(search, SaveDangActivity.class);
        assertEquals("p001", form.getIntent().getStringExtra("urid"));
        assertEquals("MJK0003", form.getIntent().getStringExtra("equipmentNumber"));
        idleUntil(() -> "坐骨神经痛".equals(text(form, R.id.des)));
        assertEquals("张三", text(form, R.id.name));
    }

    @Test
    public void myPatientsPageByPageAndOpenTheirRecords() throws Exception {
        loginAs("13900000002");
        final InformationListActivity list = open(InformationListActivity.class, null);
        // Focus is given by hand, as in patients, before waiting for the first page.
        list.onWindowFocusChanged(true);
        // The first page holds 10 patients. onLoadMore fetches the next page, which brings the
        // count to 12.
        idleUntil(() -> list.informationAdapter.getItemCount() == 10);
        assertEquals("患者资料", text(list, R.id.title_tv));
        assertEquals("褚四", text(row(list.mRecyclerview, 1), R.id.name));
        list.onLoadMore();
        idleUntil(() -> list.informationAdapter.getItemCount() == 12);

        // The patient at position 12 of mRecyclerview has urid p001. The detail screen shows that
        // patient's two records plus two extra rows.
        row(list.mRecyclerview, 12).performClick();
        final HuanInfoActivity detail = opened(list, HuanInfoActivity.class);
        assertEquals("p001", detail.getIntent().getStringExtra("urid"));
        idleUntil(() -> rows(detail, R.id.recyclerview) == 2 + 2);
        assertEquals("张三", text(row(detail.mRecyclerview, 1), R.id.name));
        assertEquals("病情：坐骨神经痛", text(row(detail.mRecyclerview, 1), R.id.protect));
    }

    @Test
    public void instrumentsTabRefreshedToNoEquipmentStopsListening() throws Exception {
        shadowOf(bluetooth()).setEnabled(true);
        final MainActivity tab = instrumentsTab("13900000005");
        idleUntil(() -> bluetooth().isDiscovering());
        app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idleUntil(() -> rows(yi(tab), R.id.recyclerview2) == 4);

        // Emptying the store and refreshing takes the tab from a full list to the empty state.
        server.store().list("equipment").clear();
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (f instanceof YiFragment) {
                ((YiFragment) f).onRefresh();
            }
        }
        waitForToast("暂无设备");
        settle();
        // The tab, opened last, is taken off the list before it is destroyed, so closeScreens does
        // not destroy it again.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        // A discovery-finished broadcast arrives after the tab is destroyed. The test passes only
        // if handling it and idling throw nothing.
        app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void instrumentsTabScansWhenTheServerSendsNoOwnEquipmentList() throws Exception {
        // The route wraps the handler that failRequests returns and answers with its normal data
        // minus the user key, so the tab gets a reply that has no own-equipment list.
        final ApiServer.Handler real = failRequests("/api/users/getUserEquipment");
        server.route("/api/users/getUserEquipment", req -> {
            JSONObject data = (JSONObject) real.handle(req);
            data.remove("user");
            return data;
        });
        shadowOf(bluetooth()).setEnabled(true);
        final MainActivity tab = instrumentsTab("13900000005");
        idleUntil(() -> bluetooth().isDiscovering());
        app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idleUntil(() -> rows(yi(tab), R.id.recyclerview2) == 4);
        // Without that list recyclerview1 stays empty, while the scanned list still fills.
        assertEquals(0, rows(yi(tab), R.id.recyclerview1));
    }

    /** Adds patients 测试1 to 测试n of user 13900000002 on the server. */
    private void testPatients(int n) {
        // Each record gets urid t1 to tn, a name ending in its index, and the uuid seeduuid0002.
        for (int i = 1; i <= n; i++) {
            JSONObject record = new JSONObject();
            record.put("urid", "t" + i);
            record.put("uuid", "seeduuid0002");
            record.put("uname", "测试" + i);
            record.put("sex", "男");
            record.put("age", "40");
            record.put("mobile", "13800000200");
            record.put("descs", "腰痛");
            record.put("project", "腰肌劳损");
            record.put("equipmentNumber", "MJK1001");
            // The minute part is 10 + i, for example 11 when i = 1, so each record has its own
            // time. The minutes stay valid for n up to 49.
            record.put("addtime", "2024-05-01 10:" + (10 + i));
            server.store().list("records").add(record);
        }
    }

    @Test
    public void patientsSearchIconWaitsForTheInstrument() throws Exception {
        loginAs("13900000005");
        HuanForYiListActivity list = open(HuanForYiListActivity.class, patientsOf("MJK0001"));
        // Before focus the search icon starts nothing. After focus it opens the search screen with
        // the equipment number.
        list.findViewById(R.id.next_img).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        list.onWindowFocusChanged(true);
        list.findViewById(R.id.next_img).performClick();
        assertEquals("MJK0001", opened(list, SearchHuanActivity.class).getIntent().getStringExtra("equipmentNumber"));
    }

    @Test
    public void searchWithTheBoxEmptiedStopsRefreshAndLoadMore() throws Exception {
        loginAs("13900000002");
        // Eleven matches fill one page of 10 and a second page of 1.
        testPatients(11);
        final SearchHuanActivity search = open(SearchHuanActivity.class, null);
        XRecyclerView list = (XRecyclerView) search.findViewById(R.id.xrecyclerview);
        search(search, "测试");
        idleUntil(() -> rows(search, R.id.xrecyclerview) == 10 + 2);
        // Once the box is emptied, pull-to-refresh and load-more both show the prompt instead of
        // searching, and the refresh header returns to its done state.
        type(search, R.id.edit, "");
        pull(list);
        assertEquals("请输入您要搜索的患者姓名...", ShadowToast.getTextOfLatestToast());
        assertEquals(ArrowRefreshHeader.STATE_DONE, list.getDefaultRefreshHeaderView().getState());
        // Resetting toasts makes the next check see only the toast shown by the scroll.
        ShadowToast.reset();
        scrollToEnd(list);
        assertEquals("请输入您要搜索的患者姓名...", ShadowToast.getTextOfLatestToast());
        type(search, R.id.edit, "测试");
        // With the text restored, load-more fetches the 11th match.
        scrollToEnd(list);
        idleUntil(() -> rows(search, R.id.xrecyclerview) == 11 + 2);
    }

    @Test
    public void searchHidesTheEmptyViewAndLoadsTheFailedPageAgain() throws Exception {
        loginAs("13900000002");
        testPatients(11);
        final SearchHuanActivity search = open(SearchHuanActivity.class, null);
        // A search with no match shows the empty view first, and the next successful search must
        // hide it.
        search(search, "不存在");
        waitForToast("没有搜索到有关内容");
        search(search, "测试");
        idleUntil(() -> rows(search, R.id.xrecyclerview) == 10 + 2);
        assertEquals(View.GONE, search.findViewById(R.id.nocontent_re).getVisibility());
        // The second page comes from the search endpoint and is reached by scrolling to the end.
        // With 11 matches plus two extra rows, the count is 13.
        failedLoadMoreThenAgain("/api/users/recordSearch", () -> scrollToEnd((XRecyclerView) search.findViewById(R.id.xrecyclerview)), () -> rows(search, R.id.xrecyclerview) == 11 + 2);
    }

    @Test
    public void myPatientsLoadTheFailedPageAgain() throws Exception {
        loginAs("13900000002");
        final InformationListActivity list = open(InformationListActivity.class, null);
        list.onWindowFocusChanged(true);
        idleUntil(() -> list.informationAdapter.getItemCount() == 10);
        // The same check for the patient list: the second page comes from myRecord, is reached
        // through onLoadMore, and brings the count to 12.
        failedLoadMoreThenAgain("/api/users/myRecord", () -> list.onLoadMore(), () -> list.informationAdapter.getItemCount() == 12);
    }
}
