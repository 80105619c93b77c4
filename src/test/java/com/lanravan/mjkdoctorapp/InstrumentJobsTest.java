package com.lanravan.mjkdoctorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.activity.BaseWebActivity;
import com.lanravan.mjkdoctorapp.activity.BingListActivity;
import com.lanravan.mjkdoctorapp.activity.CheckSheActivity;
import com.lanravan.mjkdoctorapp.activity.MyYiListActivity;
import com.lanravan.mjkdoctorapp.activity.YiInfoActivity;
import com.lanravan.mjkdoctorapp.activity.YiqiPlayActivity;
import com.lanravan.mjkdoctorapp.bean.EquipmentInfo;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import apiserver.DeviceApi;

/** Instrument play, repair report, injuries and my equipment. */
@RunWith(RobolectricTestRunner.class)
public class InstrumentJobsTest extends AppTestBase {
    private ActivityController<YiqiPlayActivity> playing;

    @After
    public void leavePlay() throws Exception {
        settle();
        if (playing != null) {
            playing.destroy();
        }
    }

    /** Opens the instrument screen as the record screens do, with the scan result. */
    private YiqiPlayActivity play(String number, BluetoothDevice... found) {
        EquipmentInfo.UserBean bean = new EquipmentInfo.UserBean();
        bean.setEquipmentNumber(number);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YiqiPlayActivity.class);
        intent.putExtra("EquipmentInfo", bean);
        intent.putParcelableArrayListExtra("BluetoothDevice", new ArrayList<BluetoothDevice>(java.util.Arrays.asList(found)));
        intent.putExtra("money", "20");
        playing = Robolectric.buildActivity(YiqiPlayActivity.class, intent).setup();
        return playing.get();
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private boolean lit(Activity screen, int textId) {
        return ((TextView) screen.findViewById(textId)).getCurrentTextColor() == screen.getResources().getColor(R.color.buyer_green);
    }

    private int background(Activity screen, int id) {
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private List<String> logTitles(String number) {
        List<String> titles = new ArrayList<>();
        synchronized (server.store()) {
            for (Object o : server.store().list("equipmentLogs")) {
                JSONObject log = (JSONObject) o;
                if (log.getString("equipmentNumber").equals(number) && log.getString("toUname").equals("张伟")) {
                    titles.add(log.getString("title"));
                }
            }
        }
        return titles;
    }

    /** As saving a patient record does: the user now uses this equipment for 张伟. */
    private void useFor(String mobile, String number) {
        synchronized (server.store()) {
            DeviceApi.startUse(server.store().userByMobile(mobile), number, "张伟", "13700000001", "颈椎理疗");
        }
    }

    /** The list row at data position index, laid out. */
    private View row(XRecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(1 + index).itemView;
    }

    @Test
    public void playPairsConnectsAndLogsEachGearTheDeviceConfirms() throws Exception {
        loginAs("13900000005");
        useFor("13900000005", "MJK0001");
        final Instrument instrument = new Instrument("MJK0001", "00:11:22:AA:00:01", false);
        final YiqiPlayActivity play = play("MJK0001", instrument.device);
        assertEquals("开始配对...", text(play, R.id.state));
        assertEquals("(激活收费标准：20元/次)", text(play, R.id.text1));

        play.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, instrument.device));
        idleUntil(() -> "配对成功...".equals(text(play, R.id.state)));
        assertEquals("开始连接", text(play, R.id.again));
        play.findViewById(R.id.again).performClick();
        idleUntil(() -> "连接成功...".equals(text(play, R.id.state)));
        assertEquals(R.mipmap.on, background(play, R.id.re1));

        play.findViewById(R.id.re2).performClick();
        idleUntil(() -> lit(play, R.id.re2_text));
        assertEquals(R.drawable.corner26, background(play, R.id.re2));
        play.findViewById(R.id.re10).performClick();
        idleUntil(() -> lit(play, R.id.re10_text));
        assertTrue(lit(play, R.id.re2_text));
        assertFalse(lit(play, R.id.re3_text));
        assertTrue(instrument.received.contains(3) && instrument.received.contains(0x10));
        idleUntil(() -> logTitles("MJK0001").contains("1档") && logTitles("MJK0001").contains("4HZ"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void spentUsesNeedActivationWhichTheRemainingUsesDecide() throws Exception {
        loginAs("13900000005");
        useFor("13900000005", "MJK0002");
        final Instrument instrument = new Instrument("MJK0002", "00:11:22:AA:00:02", true);
        instrument.spent = true;
        final YiqiPlayActivity play = play("MJK0002", instrument.device);
        idleUntil(() -> "连接成功...".equals(text(play, R.id.state)));

        play.findViewById(R.id.re3).performClick();
        waitForToast("当前设备次数已用完，请点击激活按钮进行激活");
        assertEquals(R.mipmap.off, background(play, R.id.re1));
        play.findViewById(R.id.re3).performClick();
        assertEquals("设备未激活", ShadowToast.getTextOfLatestToast());

        // MJK0002 has no uses left on the server: activation is refused.
        play.findViewById(R.id.re1).performClick();
        waitForToast("设备可用次数已用完，请联系管理员充值");
        assertEquals(R.mipmap.off, background(play, R.id.re1));

        // With uses left, activation spends one and the gears work again.
        useFor("13900000005", "MJK0001");
        play.findViewById(R.id.re1).performClick();
        idleUntil(() -> background(play, R.id.re1) == R.mipmap.on);
        assertEquals(4, server.store().find("equipment", "equipmentNumber", "MJK0001").getIntValue("surplusNums"));
        play.findViewById(R.id.re3).performClick();
        idleUntil(() -> lit(play, R.id.re3_text));
    }

    @Test
    public void playShowsMissingDeviceAndFailedConnection() throws Exception {
        loginAs("13900000005");
        YiqiPlayActivity play = play("MJK0001");
        assertEquals("没有搜索到该设备", text(play, R.id.state));
        playing.destroy();

        // A socket closed before connecting is a device that does not answer.
        Instrument instrument = new Instrument("MJK0001", "00:11:22:AA:00:01", true);
        instrument.socket.close();
        play = play("MJK0001", instrument.device);
        waitForToast("连接失败，请重新选择设备进行连接");
        assertEquals("连接失败...", text(play, R.id.state));
        assertEquals("重新连接", text(play, R.id.again));
        assertEquals(4, ((EquipmentInfo.UserBean) play.getIntent().getSerializableExtra("EquipmentInfo")).getState());
        play.findViewById(R.id.re2).performClick();
        assertEquals("没有连接该设备", ShadowToast.getTextOfLatestToast());
    }

    private void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void choose(String item) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void repairReportUploadsCompressedPhotoAndIsStored() throws Exception {
        loginAs("13900000005");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final CheckSheActivity check = Robolectric.buildActivity(CheckSheActivity.class).setup().get();
        type(check, R.id.num_shebei, "MJK0001");
        type(check, R.id.problem_shebei, "无法开机");
        type(check, R.id.phone, "13900000005");

        check.findViewById(R.id.up_image).performClick();
        choose("相机");
        Activity picker = Robolectric.buildActivity(cn.finalteam.galleryfinal.PhotoPickActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
        Bitmap shot = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        idleUntil(() -> ((SimpleDraweeView) check.findViewById(R.id.up_image)).getController() != null);

        check.findViewById(R.id.next_tv).performClick();
        waitForToast("提交成功");
        assertTrue(check.isFinishing());
        JSONObject repair = server.store().list("repairs").getJSONObject(0);
        assertEquals("MJK0001", repair.getString("equipmentNumber"));
        assertEquals("无法开机", repair.getString("content"));
        assertEquals("13900000005", repair.getString("contactTel"));
        assertEquals("seeduuid0005", repair.getString("uuid"));
        String url = repair.getJSONArray("images").getString(0);
        byte[] uploaded = server.store().upload(url.substring(url.lastIndexOf('/') + 1)).bytes;
        assertEquals(500, ImageIO.read(new ByteArrayInputStream(uploaded)).getWidth());
    }

    @Test
    public void repairReportAsksForEachFieldThenAPhoto() throws Exception {
        loginAs("13900000005");
        CheckSheActivity check = Robolectric.buildActivity(CheckSheActivity.class).setup().get();
        View submit = check.findViewById(R.id.next_tv);
        submit.performClick();
        assertEquals("请输入设备号", ShadowToast.getTextOfLatestToast());
        type(check, R.id.num_shebei, "MJK0001");
        submit.performClick();
        assertEquals("请输入遇到的问题", ShadowToast.getTextOfLatestToast());
        type(check, R.id.problem_shebei, "无法开机");
        submit.performClick();
        assertEquals("请填写您的联系方式", ShadowToast.getTextOfLatestToast());
        type(check, R.id.phone, "13900000005");
        submit.performClick();
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().list("repairs").isEmpty());
    }

    @Test
    public void injuryListPagesAndOpensEachPage() throws Exception {
        final BingListActivity list = Robolectric.buildActivity(BingListActivity.class).setup().get();
        idleUntil(() -> list.bingInfoAdapter.getItemCount() == 10);
        assertEquals("颈椎劳损", ((TextView) row(list.mRecyclerview, 0).findViewById(R.id.title)).getText().toString());
        list.onLoadMore();
        idleUntil(() -> list.bingInfoAdapter.getItemCount() == 12);

        row(list.mRecyclerview, 11).performClick();
        BaseWebActivity web = next(list, BaseWebActivity.class);
        assertEquals("肌肉拉伤", text(web, R.id.title_tv));
        assertEquals("http://www.doctorapp.example/injure/12",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void myEquipmentOpensItsUseRecordsPageByPage() throws Exception {
        loginAs("13900000005");
        final MyYiListActivity list = Robolectric.buildActivity(MyYiListActivity.class).setup().windowFocusChanged(true).get();
        idleUntil(() -> list.yiAdapter.getItemCount() == 2);
        assertEquals("MJK0002", ((TextView) row(list.mRecyclerview, 1).findViewById(R.id.name)).getText().toString());

        row(list.mRecyclerview, 0).performClick();
        final YiInfoActivity info = next(list, YiInfoActivity.class);
        info.onWindowFocusChanged(true);
        idleUntil(() -> info.adapter.getItemCount() == 10);
        assertEquals("MJK0001", text(info, R.id.title_tv));
        View first = row(info.mRecyclerview, 0);
        assertEquals("2024-05-12 09:30:00", ((TextView) first.findViewById(R.id.time)).getText().toString());
        assertEquals("个人用户 医师", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("服务患者：刘洋 13700000004", ((TextView) first.findViewById(R.id.yiqi_num)).getText().toString());
        assertEquals("病情：肩部理疗", ((TextView) first.findViewById(R.id.protect)).getText().toString());
        info.onLoadMore();
        idleUntil(() -> info.adapter.getItemCount() == 12);

        // MJK0002 has no use records yet.
        row(list.mRecyclerview, 1).performClick();
        final YiInfoActivity empty = next(list, YiInfoActivity.class);
        empty.onWindowFocusChanged(true);
        idleUntil(() -> empty.nocontent_re.getVisibility() == View.VISIBLE);
        assertEquals("暂无仪器日志", text(empty, R.id.text_no));
    }

    @Test
    public void closingThePlayScreenReleasesTheInstrument() throws Exception {
        loginAs("13900000005");
        Instrument instrument = new Instrument("MJK0001", "00:11:22:AA:00:01", true);
        final YiqiPlayActivity play = play("MJK0001", instrument.device);
        idleUntil(() -> "连接成功...".equals(text(play, R.id.state)));
        playing.destroy();
        playing = null;
        assertFalse(instrument.socket.isConnected());
        assertFalse(EventBus.getDefault().isRegistered(play));
    }

    private static int timers() {
        int n = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.isAlive() && t.getName().startsWith("Timer-")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void activatingTwiceLeavesNoHeartbeatAfterClosing() throws Exception {
        loginAs("13900000005");
        useFor("13900000005", "MJK0001");
        final int before = timers();
        final Instrument instrument = new Instrument("MJK0001", "00:11:22:AA:00:01", true);
        final YiqiPlayActivity play = play("MJK0001", instrument.device);
        idleUntil(() -> "连接成功...".equals(text(play, R.id.state)));
        for (int i = 0; i < 2; i++) {
            instrument.spent = true;
            play.findViewById(R.id.re3).performClick();
            idleUntil(() -> background(play, R.id.re1) == R.mipmap.off);
            play.findViewById(R.id.re1).performClick();
            idleUntil(() -> background(play, R.id.re1) == R.mipmap.on);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        settle();
        playing.destroy();
        playing = null;
        idleUntil(() -> timers() <= before);
    }

    @Test
    public void useRecordsLoadAFailedPageAgain() throws Exception {
        loginAs("13900000005");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YiInfoActivity.class).putExtra("equipmentNumber", "MJK0001");
        final YiInfoActivity info = Robolectric.buildActivity(YiInfoActivity.class, intent).setup().windowFocusChanged(true).get();
        idleUntil(() -> info.adapter.getItemCount() == 10);
        failedLoadMoreThenAgain("/api/users/myEquipmentRecord", () -> info.onLoadMore(), () -> info.adapter.getItemCount() == 12);
    }

    @Test
    public void myEquipmentLoadsAFailedPageAgainAndOpensItsRows() throws Exception {
        loginAs("13900000005");
        for (int i = 0; i < 10; i++) {
            JSONObject equipment = new JSONObject();
            equipment.put("equipmentNumber", "MJK10" + i);
            equipment.put("ownerUuid", "seeduuid0005");
            server.store().list("equipment").add(equipment);
        }
        final MyYiListActivity list = Robolectric.buildActivity(MyYiListActivity.class).setup().windowFocusChanged(true).get();
        idleUntil(() -> list.yiAdapter.getItemCount() == 10);
        failedLoadMoreThenAgain("/api/users/myEquipment", () -> list.onLoadMore(), () -> list.yiAdapter.getItemCount() == 12);

        row(list.mRecyclerview, 11).performClick();
        assertEquals("MJK109", shadowOf(list).getNextStartedActivity().getStringExtra("equipmentNumber"));
    }
}
