/*
 * Robolectric tests that drive the wallet, account log, deposit payment and refund, points
 * withdrawal, recommendation and device screens against the test server's in-memory store. Each
 * test logs in, builds a screen, waits for the server's data to reach it, taps views as a user
 * would, and then checks the screen text, the next started activity and the records the store now
 * holds. The static helpers read text from the view tree and tap rows by their text. press resets
 * the toast shadow before each tap, so one form can be checked field by field in order.
 */
package com.lanravan.mjkdoctorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanravan.mjkdoctorapp.activity.AddressListActivity;
import com.lanravan.mjkdoctorapp.activity.JiaoYaJinActivity;
import com.lanravan.mjkdoctorapp.activity.LoginActivity;
import com.lanravan.mjkdoctorapp.activity.MoneyBackActivity;
import com.lanravan.mjkdoctorapp.activity.MyMoneyActivity;
import com.lanravan.mjkdoctorapp.activity.MyShareListActivity;
import com.lanravan.mjkdoctorapp.activity.MyTixianListActivity;
import com.lanravan.mjkdoctorapp.activity.MyYiQiListActivity;
import com.lanravan.mjkdoctorapp.activity.MyZhangDanListActivity;
import com.lanravan.mjkdoctorapp.activity.PayOrderActivity;
import com.lanravan.mjkdoctorapp.activity.TiXiankActivity;
import com.lanravan.mjkdoctorapp.bean.MyMoneyInfo;
import com.lanravan.mjkdoctorapp.bean.PayResultInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

/** Wallet, account log, deposit and its refund, points withdrawal, recommendations, devices. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends AppTestBase {

    /**
     * Collects the text of every visible TextView under v, depth-first; a view that is not VISIBLE
     * is skipped together with its whole subtree, so a hidden group yields an empty list.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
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

    /** The shown view under root whose text is text (a list row, a sheet item). */
    private static View find(View root, String text) {
        // The first match in depth-first order wins and null comes back when nothing matches;
        // unlike texts, visibility is not checked.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row that shows text. */
    private static void clickRow(RecyclerView list, String text) {
        // Only rows the RecyclerView currently has as children are searched, so a row that has not
        // been laid out is never found and ends in the AssertionError, whose message lists the
        // visible texts to show what was there.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Rows of an XRecyclerView's own adapter (it adds a refresh header and a footer). */
    private static int rows(RecyclerView list) {
        // For example, an adapter count of 12 means 10 data rows.
        return list.getAdapter().getItemCount() - 2;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void clickInDialog(String text) {
        // Searches the latest dialog's decor view; if no view shows text, find returns null and
        // the tap throws NullPointerException.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    private PopupWindow popup() {
        // The newest popup window the application shadow knows of; it is null until one has been
        // shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void press(Activity screen, int id, String toast) throws Exception {
        // Cleared first so that a toast left by an earlier step cannot satisfy the wait for this
        // tap's toast.
        ShadowToast.reset();
        screen.findViewById(id).performClick();
        waitForToast(toast);
    }

    /**
     * Returns only once the balance field equals the money string held in the store for that user,
     * so callers can read every wallet field without waiting again.
     */
    private MyMoneyActivity wallet(String mobile) throws Exception {
        loginAs(mobile);
        final MyMoneyActivity wallet = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
        idleUntil(() -> text(wallet, R.id.num_money).equals(server.store().userByMobile(mobile).getString("money")));
        return wallet;
    }

    @Test
    public void walletShowsBalanceAndDepositAndOpensItsRows() throws Exception {
        final MyMoneyActivity wallet = wallet("13900000005");
        // Expected values come from the seeded user 13900000005, for example a balance of 300.00
        // and a deposit of 1000.
        assertEquals("300.00", text(wallet, R.id.num_money));
        assertEquals("押金：1000元", text(wallet, R.id.text_money));
        assertEquals("可用设备 2台", text(wallet, R.id.num_shebei));
        assertEquals("可用员工人数0名", text(wallet, R.id.num_member));
        assertEquals("需支付100元", text(wallet, R.id.pay_money));

        wallet.findViewById(R.id.re_zhangdan).performClick();
        assertEquals(MyZhangDanListActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        wallet.findViewById(R.id.yiqi_list_re).performClick();
        assertEquals(MyYiQiListActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        wallet.findViewById(R.id.jiao_money_re).performClick();
        // The deposit row opens a dialog first; only its pay option starts the deposit screen.
        clickInDialog("缴纳押金");
        Intent deposit = shadowOf(wallet).getNextStartedActivity();
        assertEquals(JiaoYaJinActivity.class.getName(), deposit.getComponent().getClassName());
        assertEquals("4", deposit.getStringExtra("Role"));

        // A recharge option goes to the pay screen.
        clickRow((RecyclerView) wallet.findViewById(R.id.recyclerview), "500元");
        assertEquals("需支付500元", text(wallet, R.id.pay_money));
        wallet.findViewById(R.id.aLiPayRv).performClick();
        wallet.findViewById(R.id.re_bottom).performClick();
        PayResultInfo pay = (PayResultInfo) shadowOf(wallet).getNextStartedActivity().getSerializableExtra("PayResultInfo");
        assertEquals("500", pay.getTotalPrice());
        assertEquals("3", pay.getOrderId());
        assertEquals("1", pay.getOrderType());
        assertEquals(2, pay.getPayment());
    }

    @Test
    public void accountLogPagesAndFiltersByTypeRememberingTheChoice() throws Exception {
        loginAs("13900000005");
        final MyZhangDanListActivity log = Robolectric.buildActivity(MyZhangDanListActivity.class).setup().windowFocusChanged(true).get();
        // Position 0 is the refresh header, so adapter position 1 is the first data row; the first
        // page has 10 rows, and scrolling to the end loads 2 more for 12.
        idleUntil(() -> rows(log.mRecyclerview) == 10);
        assertTrue(texts(log.mRecyclerview.findViewHolderForAdapterPosition(1).itemView).containsAll(Arrays.asList("余额充值", "2026-12-05 09:00", "+100.00")));
        scrollToEnd(log.mRecyclerview);
        idleUntil(() -> rows(log.mRecyclerview) == 12);

        log.findViewById(R.id.next_tv).performClick();
        // The type popup loads its options before it can be used, so the wait requires both the
        // popup and its 5 option rows; 全部 starts selected.
        idleUntil(() -> popup() != null && ((RecyclerView) popup().getContentView().findViewById(R.id.xrecyclerview)).getChildCount() == 5);
        PopupWindow pop = popup();
        RecyclerView types = (RecyclerView) pop.getContentView().findViewById(R.id.xrecyclerview);
        assertTrue(find(types, "全部").isSelected());
        clickRow(types, "押金");
        // Confirming with sure closes the popup and reloads the log with only deposit entries,
        // which the store holds 2 of.
        pop.getContentView().findViewById(R.id.sure).performClick();
        assertFalse(pop.isShowing());
        idleUntil(() -> rows(log.mRecyclerview) == 2);
        assertTrue(texts(log.mRecyclerview).containsAll(Arrays.asList("缴纳员工押金", "-500.00", "缴纳设备押金", "-1000.00")));

        // Reopening the popup must show the last confirmed type selected rather than the default.
        log.findViewById(R.id.next_tv).performClick();
        final PopupWindow again = popup();
        idleUntil(() -> ((RecyclerView) again.getContentView().findViewById(R.id.xrecyclerview)).getChildCount() == 5);
        RecyclerView kept = (RecyclerView) again.getContentView().findViewById(R.id.xrecyclerview);
        assertTrue(find(kept, "押金").isSelected());
        assertFalse(find(kept, "全部").isSelected());
    }

    @Test
    public void depositOrderTakesAnAddressAndGoesToPayUnpaid() throws Exception {
        loginAs("13900000005");
        // A default address is added for user 5 so the address list has a row to choose.
        JSONObject home = new JSONObject();
        home.put("consigneeId", "c5");
        home.put("userId", "5");
        home.put("consignee", "个人用户");
        home.put("mobile", "13900000005");
        home.put("address", "上海市黄浦区南京东路1号");
        home.put("isDefault", "1");
        server.store().list("consignees").add(home);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JiaoYaJinActivity.class);
        intent.putExtra("Role", "4");
        final JiaoYaJinActivity deposit = Robolectric.buildActivity(JiaoYaJinActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) deposit.findViewById(R.id.recyclerview);
        // Three deposit options are expected, and the preselected one shows 1000.
        idleUntil(() -> rows(list) == 3);
        assertEquals("缴纳押金 ￥1000", text(deposit, R.id.jiao_text));

        // A staff deposit is not for a personal user.
        clickRow(list, "员工押金（1名）");
        assertEquals("缴纳押金 ￥500", text(deposit, R.id.jiao_text));
        // The staff option is refused for this personal account, and the device option is refused
        // until an address is chosen; each toast is awaited after a fresh reset.
        press(deposit, R.id.pay_re, "个人机构不能添加员工");
        clickRow(list, "设备押金（1台）");
        press(deposit, R.id.pay_re, "请选择收货地址");

        deposit.findViewById(R.id.mNoAddrLL).performClick();
        final AddressListActivity addresses = next(deposit, AddressListActivity.class);
        addresses.onWindowFocusChanged(true);
        // More than 2 children means at least one address row besides header and footer; tapping
        // its addressLL sends the address back and fills the deposit screen.
        idleUntil(() -> addresses.mRecyclerview.getChildCount() > 2);
        addresses.mRecyclerview.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.addressLL).performClick();
        assertEquals("上海市黄浦区南京东路1号", text(deposit, R.id.mAddrPlace));
        assertEquals(View.VISIBLE, deposit.findViewById(R.id.mHaveAddrLL).getVisibility());

        deposit.findViewById(R.id.aLiPayRv).performClick();
        // With an address and payment method set, the tap stores a deposit order, finishes this
        // screen and opens the pay screen for that order.
        deposit.findViewById(R.id.pay_re).performClick();
        idleUntil(() -> deposit.isFinishing());
        final PayOrderActivity pay = next(deposit, PayOrderActivity.class);
        JSONObject order = server.store().list("depositOrders").getJSONObject(0);
        assertEquals("1000", order.getString("orderAmount"));
        assertEquals("5", order.getString("userId"));
        assertEquals("上海市黄浦区南京东路1号", order.getJSONObject("consignee").getString("address"));
        assertEquals("订单编号:" + order.getString("orderSn"), text(pay, R.id.order_num));
        assertEquals("立即支付1000元", text(pay, R.id.money_num));

        pay.findViewById(R.id.pay_re).performClick();
        // Paying here ends in the cancelled toast; the store then holds exactly one pay log, with
        // status 2 and order type 3, while the order keeps status 0.
        waitForToast("支付已取消");
        idleUntil(() -> server.store().list("payLogs").size() == 1
                && "2".equals(server.store().list("payLogs").getJSONObject(0).getString("status")));
        JSONObject payLog = server.store().list("payLogs").getJSONObject(0);
        assertEquals(order.getString("orderId"), payLog.getString("orderId"));
        assertEquals("3", payLog.getString("orderType"));
        assertEquals("0", order.getString("status"));
    }

    @Test
    public void depositRefundChecksEachFieldAndStoresTheRequest() throws Exception {
        MyMoneyActivity wallet = wallet("13900000005");
        wallet.findViewById(R.id.jiao_money_re).performClick();
        clickInDialog("退还押金");
        final MoneyBackActivity back = next(wallet, MoneyBackActivity.class);
        assertEquals("1000元", text(back, R.id.yajin_money));
        assertEquals("设备押金：1000元   员工押金：0元", text(back, R.id.yajin_dea_money));

        // The image tap reveals the express fields, which are checked first.
        back.findViewById(R.id.image).performClick();
        assertEquals(View.VISIBLE, back.findViewById(R.id.kuaidi_ll).getVisibility());
        // Each press adds the next field and expects the toast for the first field still empty, in
        // the order express company, express number, cardholder, bank and card number.
        press(back, R.id.tui_re, "请先输入快递公司名称");
        type(back, R.id.compony, "顺丰速运");
        press(back, R.id.tui_re, "请先输入快递单号");
        type(back, R.id.num, "SF1234567890");
        press(back, R.id.tui_re, "请先输入持卡人姓名");
        type(back, R.id.name, "王医生");
        press(back, R.id.tui_re, "请先发卡银行");
        type(back, R.id.bank_name, "招商银行");
        press(back, R.id.tui_re, "请先输入银行卡号");
        type(back, R.id.bank_num, "6225880000000001");
        // Only when all five are filled does the request succeed, finish the screen and store a
        // refund whose two amounts match the device and staff deposits shown above.
        press(back, R.id.tui_re, "提交成功，请等待审核");
        assertTrue(back.isFinishing());
        JSONObject refund = server.store().list("depositLogs").getJSONObject(0);
        assertEquals("5", refund.getString("userId"));
        assertEquals("1000", refund.getString("prices"));
        assertEquals("0", refund.getString("prices2"));
        assertEquals("顺丰速运", refund.getString("expressName"));
        assertEquals("SF1234567890", refund.getString("expressSn"));
        assertEquals("王医生", refund.getString("uname"));
        assertEquals("招商银行", refund.getString("bankName"));
        assertEquals("6225880000000001", refund.getString("bankCode"));
    }

    @Test
    public void pointsWithdrawalChecksTheCardStoresTheRequestAndListsIt() throws Exception {
        loginAs("13900000005");
        final TiXiankActivity cash = Robolectric.buildActivity(TiXiankActivity.class).setup().get();
        // The screen is ready once the withdrawable amount reads 300元; the direct and indirect
        // points shown then are 200 and 100.
        idleUntil(() -> "300元".equals(text(cash, R.id.yajin_money)));
        assertEquals("直接积分：200", text(cash, R.id.zhi_fen));
        assertEquals("间接积分：100", text(cash, R.id.jian_fen));

        // The bank fields appear only after this option is chosen; each press then expects the
        // toast for the first empty field: name, bank, card number.
        cash.findViewById(R.id.aLiPayRv).performClick();
        assertEquals(View.VISIBLE, cash.findViewById(R.id.bank_ll).getVisibility());
        press(cash, R.id.tui_re, "请输入姓名");
        type(cash, R.id.name, "王医生");
        press(cash, R.id.tui_re, "请输入银行类型");
        type(cash, R.id.bank_name, "招商银行");
        press(cash, R.id.tui_re, "请输入银行卡号");
        type(cash, R.id.bank_num, "6225880000000001");
        press(cash, R.id.tui_re, "提现申请已提交，请等待审核");
        // After success the screen reloads to 0元, the stored withdrawal records the full 300, and
        // the user's direct points in the store drop to 0.
        idleUntil(() -> "0元".equals(text(cash, R.id.yajin_money)));
        JSONObject withdrawal = server.store().list("withdrawals").getJSONObject(0);
        assertEquals("300", withdrawal.getString("money"));
        assertEquals("2", withdrawal.getString("type"));
        assertEquals("6225880000000001", withdrawal.getString("BankNumber"));
        assertEquals("0", server.store().userByMobile("13900000005").getString("directIntegral"));
        // Nothing is left to take.
        press(cash, R.id.tui_re, "暂无可提现积分");

        // The record list shows the new withdrawal first, pending review, as -300 points among 5
        // rows.
        cash.findViewById(R.id.jifen_text).performClick();
        final MyTixianListActivity records = next(cash, MyTixianListActivity.class);
        records.onWindowFocusChanged(true);
        idleUntil(() -> rows(records.mRecyclerview) == 5);
        assertTrue(texts(records.mRecyclerview.findViewHolderForAdapterPosition(1).itemView).containsAll(
                Arrays.asList("积分提现到银行卡（审核中）", "-300积分")));
    }

    @Test
    public void recommendationsListAndShareSheetSharesTheUsersLink() throws Exception {
        loginAs("13900000005");
        // Ten copies of an existing recommendation are put at the head so the list fills a first
        // page of 10 and needs a second page to reach 12.
        JSONObject earlier = server.store().find("recommends", "mobile", "13800000101");
        for (int i = 0; i < 10; i++) {
            server.store().list("recommends").add(0, earlier.clone());
        }
        final MyShareListActivity share = Robolectric.buildActivity(MyShareListActivity.class).setup().get();
        idleUntil(() -> rows(share.mRecyclerview) == 10);
        assertTrue(texts(share.mRecyclerview.findViewHolderForAdapterPosition(1).itemView).containsAll(
                Arrays.asList("赵医生", "13800000102", "奖励100积分")));
        scrollToEnd(share.mRecyclerview);
        idleUntil(() -> rows(share.mRecyclerview) == 12);

        share.findViewById(R.id.address_add_re).performClick();
        PopupWindow sheet = popup();
        assertTrue(sheet.isShowing());
        String[] items = {"微信好友", "微信朋友圈", "QQ", "新浪微博"};
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
        // Each sheet item is tapped in turn with the toast reset first; the last share action must
        // use the matching platform, the first two items share a link carrying the user's uid and
        // the other two share an image.
        for (int i = 0; i < items.length; i++) {
            ShadowToast.reset();
            find(sheet.getContentView(), items[i]).performClick();
            waitForToast("分享成功");
            assertEquals(platforms[i], ShareAction.last().getPlatform());
            if (i < 2) {
                assertTrue(ShareAction.last().getMedia().toString().contains("share?uid=seeduuid0005"));
            } else {
                assertTrue(ShareAction.last().getMedia() instanceof UMImage);
            }
        }
        // Cancel closes the sheet without sharing, and next_tv opens the withdrawal screen.
        find(sheet.getContentView(), "取消").performClick();
        assertFalse(sheet.isShowing());

        share.findViewById(R.id.next_tv).performClick();
        assertEquals(TiXiankActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deviceListShowsTheEquipment() throws Exception {
        loginAs("13900000005");
        final MyYiQiListActivity devices = Robolectric.buildActivity(MyYiQiListActivity.class).setup().get();
        // Four rows are expected for the seeded equipment, and both device numbers must be
        // visible.
        idleUntil(() -> rows(devices.mRecyclerview) == 4);
        assertEquals("仪器列表", text(devices, R.id.title_tv));
        assertTrue(texts(devices.mRecyclerview).containsAll(Arrays.asList("MJK0001", "MJK0002")));
    }

    @Test
    public void zeroDepositAndExpiredTokenAreRefused() throws Exception {
        loginAs("13900000005");
        // Setting the stored deposit to 0 makes the wallet show 押金：0元, after which the refund
        // option shows a toast and starts nothing.
        server.store().userByMobile("13900000005").put("deposit", "0");
        MyMoneyActivity wallet = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
        idleUntil(() -> "押金：0元".equals(text(wallet, R.id.text_money)));
        wallet.findViewById(R.id.jiao_money_re).performClick();
        clickInDialog("退还押金");
        assertEquals("暂无押金,无法返还", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(wallet).getNextStartedActivity());

        // A refund screen given a bean whose deposit is "0" refuses submission and stores no
        // refund request.
        MyMoneyInfo.UsersBean none = new MyMoneyInfo.UsersBean();
        none.setDeposit("0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoneyBackActivity.class);
        intent.putExtra("info", none);
        MoneyBackActivity back = Robolectric.buildActivity(MoneyBackActivity.class, intent).setup().get();
        press(back, R.id.tui_re, "押金为0元，不能体现");
        assertTrue(server.store().list("depositLogs").isEmpty());

        // Replacing the stored token makes the next wallet request fail its token check, which
        // shows the expiry toast and starts the login screen.
        server.store().userByMobile("13900000005").put("token", "gone");
        ShadowToast.reset();
        MyMoneyActivity expired = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
        waitForToast("token失效，请重新登录");
        Intent login = shadowOf(expired).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void walletPayAndDepositWaitForTheWallet() throws Exception {
        loginAs("13900000005");
        // With the wallet request failing, neither the pay button nor the deposit dialog starts an
        // activity, because both depend on wallet data that never arrived.
        failRequests("/api/users/myWallet");
        MyMoneyActivity wallet = Robolectric.buildActivity(MyMoneyActivity.class).setup().get();
        waitForToast("网络错误");
        wallet.findViewById(R.id.re_bottom).performClick();
        wallet.findViewById(R.id.jiao_money_re).performClick();
        clickInDialog("缴纳押金");
        assertEquals(null, shadowOf(wallet).getNextStartedActivity());
    }

    @Test
    public void depositPayWaitsForTheListAndFollowsThePreselectedItem() throws Exception {
        loginAs("13900000002");
        // failRequests returns the real handler, kept here so the route can be restored before the
        // second screen is built.
        ApiServer.Handler real = failRequests("/api/tool/getDepositList");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JiaoYaJinActivity.class);
        intent.putExtra("Role", "1");
        JiaoYaJinActivity failed = Robolectric.buildActivity(JiaoYaJinActivity.class, intent).setup().get();
        waitForToast("网络错误");
        failed.findViewById(R.id.pay_re).performClick();
        assertEquals(null, shadowOf(failed).getNextStartedActivity());

        // A staff deposit listed first is paid directly, as when it is tapped.
        server.route("/api/tool/getDepositList", real);
        // remove(2) returns the third deposit and add(0, …) puts it first, so [a, b, c] becomes
        // [c, a, b] and the staff deposit becomes the preselected item showing 500.
        server.store().list("deposits").add(0, server.store().list("deposits").remove(2));
        final JiaoYaJinActivity deposit = Robolectric.buildActivity(JiaoYaJinActivity.class, intent).setup().get();
        idleUntil(() -> "缴纳押金 ￥500".equals(text(deposit, R.id.jiao_text)));
        // No address is needed for this item, so the pay screen starts at once with total 500 and
        // order type 2.
        deposit.findViewById(R.id.pay_re).performClick();
        Intent pay = shadowOf(deposit).getNextStartedActivity();
        assertNotNull(pay);
        assertEquals("500", ((PayResultInfo) pay.getSerializableExtra("PayResultInfo")).getTotalPrice());
        assertEquals("2", ((PayResultInfo) pay.getSerializableExtra("PayResultInfo")).getOrderType());
    }

    @Test
    public void refundWithoutTheDepositPassedInIsRefused() throws Exception {
        loginAs("13900000005");
        // Without an info extra the screen has no deposit to refund and refuses, the same as with
        // a zero deposit.
        MoneyBackActivity back = Robolectric.buildActivity(MoneyBackActivity.class).setup().get();
        press(back, R.id.tui_re, "押金为0元，不能体现");
        assertTrue(server.store().list("depositLogs").isEmpty());
    }

    @Test
    public void pointsRecordsLoadAFailedPageAgain() throws Exception {
        loginAs("13900000005");
        // Eight copies of user 5's first points record are put at the head so the first page fills
        // 10 rows and the second adds 2.
        JSONObject earlier = server.store().find("integralLogs", "userId", "5");
        for (int i = 0; i < 8; i++) {
            server.store().list("integralLogs").add(0, earlier.clone());
        }
        final MyTixianListActivity records = Robolectric.buildActivity(MyTixianListActivity.class).setup().get();
        records.onWindowFocusChanged(true);
        idleUntil(() -> rows(records.mRecyclerview) == 10);
        // The second page request fails once; loading again must then reach 12 rows.
        failedLoadMoreThenAgain("/api/users/integralLog", () -> records.onLoadMore(), () -> rows(records.mRecyclerview) == 12);
    }

    @Test
    public void deviceListLoadsAFailedPageAgain() throws Exception {
        loginAs("13900000005");
        // Eight copies of the first device are appended so the list spans two pages, 10 rows then
        // 12.
        JSONObject first = server.store().list("equipment").getJSONObject(0);
        for (int i = 0; i < 8; i++) {
            server.store().list("equipment").add(first.clone());
        }
        final MyYiQiListActivity devices = Robolectric.buildActivity(MyYiQiListActivity.class).setup().get();
        idleUntil(() -> rows(devices.mRecyclerview) == 10);
        failedLoadMoreThenAgain("/api/users/getUserEquipment", () -> devices.onLoadMore(), () -> rows(devices.mRecyclerview) == 12);
    }
}
