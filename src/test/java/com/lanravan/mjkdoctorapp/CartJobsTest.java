/*
 * Drives the cart, order, address, place-picker and payment screens under Robolectric against the
 * ApiServer's store. Each test puts cart rows or addresses into the store, opens a screen, acts on
 * its views and checks both the screen and the store. Setup replaces the default EventBus and logs
 * in, and teardown clears the bus again. Answers arrive from other threads, so checks after a
 * request wait with idleUntil, settle or waitForToast instead of asserting at once. Rows are found
 * by their texts with MallJobsTest's row helpers.
 */
package com.lanravan.mjkdoctorapp;

import static com.lanravan.mjkdoctorapp.MallJobsTest.clickRow;
import static com.lanravan.mjkdoctorapp.MallJobsTest.row;
import static com.lanravan.mjkdoctorapp.MallJobsTest.rows;
import static com.lanravan.mjkdoctorapp.MallJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanravan.mjkdoctorapp.activity.AddAddressActivity;
import com.lanravan.mjkdoctorapp.activity.AddressListActivity;
import com.lanravan.mjkdoctorapp.activity.POIActivity;
import com.lanravan.mjkdoctorapp.activity.PayOrderActivity;
import com.lanravan.mjkdoctorapp.activity.ShopCarActivity;
import com.lanravan.mjkdoctorapp.activity.SureOrderActivity;
import com.lanravan.mjkdoctorapp.bean.PayResultInfo;
import com.lanravan.mjkdoctorapp.xrecyclerview.ArrowRefreshHeader;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;


/** Cart, checkout, addresses with the map and region pickers, payment. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest extends AppTestBase {

    /** Screens left open stay subscribed to the static EventBus; each test starts and ends with a new one. */
    @Before
    public void freshEventBusAndLogin() throws Exception {
        // The bus is dropped before login so that the login runs on the new bus.
        dropEventBus();
        // Every cart row and address these tests store carries userId 2, the user this mobile logs
        // in as.
        loginAs("13900000002");
    }

    @After
    public void dropEventBus() throws Exception {
        // Clearing the static defaultInstance makes the next EventBus.getDefault() build a new
        // bus.
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Stores one cart row of user 2 directly in the server's store, before any screen loads it.
     */
    private void cartRow(String cartId, String goodsId, String number, boolean selected) {
        JSONObject cart = new JSONObject();
        cart.put("cartId", cartId);
        cart.put("userId", "2");
        cart.put("goodsId", goodsId);
        cart.put("goodsNumber", number);
        cart.put("selected", selected);
        server.store().list("carts").add(cart);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // windowFocusChanged(true) gives the screen window focus after setup, as a shown screen
        // has.
        return Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true).get();
    }

    private <T extends Activity> T started(Activity from, Class<T> cls) {
        // Opens cls with the intent from last started, without checking that intent's class as
        // next in the base class does.
        return open(cls, shadowOf(from).getNextStartedActivity());
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /**
     * For each name it waits until the latest alert dialog is showing and lists that name, then
     * clicks it. A chain of dialogs that each open the next level is answered in order this way.
     */
    private void pick(String... names) throws Exception {
        for (final String name : names) {
            idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                    && Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()).contains(name));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(name));
        }
    }

    @Test
    public void cartSelectsChangesAndDeletesRows() throws Exception {
        ShopCarActivity empty = open(ShopCarActivity.class, null);
        // An empty cart shows the no-content block; the two rows below are stored afterwards and a
        // second screen loads them.
        idleUntil(() -> empty.findViewById(R.id.nocontent_re).getVisibility() == View.VISIBLE);

        cartRow("11", "101", "1", true);
        cartRow("12", "103", "2", false);
        final ShopCarActivity car = open(ShopCarActivity.class, null);
        final XRecyclerView list = (XRecyclerView) car.findViewById(R.id.recyclerview);
        idleUntil(() -> rows(list, 0) == 2);
        // Only cart 11 (goods 101, one at 1280) is selected. Selecting the other row adds two of
        // goods 103, 716 together, so the total becomes 1996.0.
        assertEquals("1280.0", text(car, R.id.mTotlaMoney));
        clickRow(list, "红外线理疗灯");
        assertEquals("1996.0", text(car, R.id.mTotlaMoney));

        // next_tv switches the cart into edit mode and the second click leaves it. After that, the
        // server holds the new quantity and the selection.
        click(car, R.id.next_tv);
        row(list, "中频理疗仪 MJK-100").findViewById(R.id.jia).performClick();
        idleUntil(() -> "2".equals(((TextView) row(list, "中频理疗仪 MJK-100").findViewById(R.id.edit_num)).getText().toString()));
        click(car, R.id.next_tv);
        // Two of goods 101 at 1280 plus 716 for goods 103 give 3276.0.
        idleUntil(() -> "3276.0".equals(text(car, R.id.mTotlaMoney)));
        assertEquals("2", server.store().find("carts", "cartId", "11").getString("goodsNumber"));
        assertTrue(server.store().find("carts", "cartId", "12").getBooleanValue("selected"));

        // With both rows selected, select all clears them, the total shows 0.00 and checkout only
        // toasts.
        click(car, R.id.mSelectAllLL);
        assertEquals("0.00", text(car, R.id.mTotlaMoney));
        click(car, R.id.mCaculateTv);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        click(car, R.id.next_tv);
        // In edit mode, delete with no row chosen only toasts; after the goods 103 row is chosen,
        // the confirm dialog's positive button deletes cart 12 on the server.
        click(car, R.id.delect);
        assertEquals("请选中删除的商品", ShadowToast.getTextOfLatestToast());
        clickRow(list, "红外线理疗灯");
        click(car, R.id.delect);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        idleUntil(() -> rows(list, 0) == 1);
        assertNull(server.store().find("carts", "cartId", "12"));
    }

    @Test
    public void settleShowsOrderChoosesAddressAndMakesTheOrder() throws Exception {
        cartRow("11", "101", "1", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SureOrderActivity.class);
        intent.putStringArrayListExtra("cartIds", new ArrayList<>(Arrays.asList("11")));
        final SureOrderActivity noAddress = open(SureOrderActivity.class, intent);
        // With no saved address the order screen shows the no-address block, and paying is refused
        // with a toast.
        idleUntil(() -> "1280.00".equals(text(noAddress, R.id.mFinalMoney)));
        assertEquals(View.VISIBLE, noAddress.findViewById(R.id.mNoAddrLL).getVisibility());
        click(noAddress, R.id.pay_re);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // Address 21 is stored as the default (isDefault "1"), so the order opened from the cart
        // fills in its name.
        address("21", "张三", "北京市东城区东长安街", "1");
        address("22", "李四", "广州市天河区天河路208号", "0");
        final ShopCarActivity car = open(ShopCarActivity.class, null);
        final XRecyclerView cart = (XRecyclerView) car.findViewById(R.id.recyclerview);
        idleUntil(() -> rows(cart, 0) == 1);
        // Checkout from the cart starts SureOrderActivity with the selected row.
        click(car, R.id.mCaculateTv);
        final SureOrderActivity order = started(car, SureOrderActivity.class);
        idleUntil(() -> "张三".equals(text(order, R.id.mAddrName)));
        assertEquals("1280.00", text(order, R.id.mFinalMoney));
        assertTrue(texts(order.findViewById(R.id.recyclerview)).containsAll(Arrays.asList("中频理疗仪 MJK-100", "X1")));

        click(order, R.id.mHaveAddrLL);
        AddressListActivity addresses = started(order, AddressListActivity.class);
        final XRecyclerView list = (XRecyclerView) addresses.findViewById(R.id.recyclerview);
        idleUntil(() -> rows(list, 0) == 2);
        // Choosing the second address finishes the list and hands that address back to the order
        // screen.
        row(list, "李四").findViewById(R.id.addressLL).performClick();
        assertTrue(addresses.isFinishing());
        assertEquals("广州市天河区天河路208号", text(order, R.id.mAddrPlace));

        // aLiPayRv chooses the method stored as payId 2. The new order is the last one in the
        // store, at orderStatus 1, it carries the chosen consignee, and the cart is emptied.
        click(order, R.id.aLiPayRv);
        click(order, R.id.pay_re);
        waitForToast("订单已生成");
        JSONObject made = server.store().list("orders").getJSONObject(server.store().list("orders").size() - 1);
        assertEquals("1", made.getString("orderStatus"));
        assertEquals("李四", made.getJSONObject("consignee").getString("consignee"));
        assertEquals("2", made.getString("payId"));
        assertTrue(server.store().list("carts").isEmpty());
        // The pay screen opens with the new order's number and the same 1280.00 total.
        PayOrderActivity pay = started(order, PayOrderActivity.class);
        assertEquals("订单编号:" + made.getString("orderSn"), text(pay, R.id.order_num));
        assertEquals("立即支付1280.00元", text(pay, R.id.money_num));
    }

    @Test
    public void addressesAreAddedEditedAndDeleted() throws Exception {
        AddressListActivity addresses = open(AddressListActivity.class, null);
        final XRecyclerView list = (XRecyclerView) addresses.findViewById(R.id.recyclerview);
        // An empty address list shows the no-content block.
        idleUntil(() -> addresses.findViewById(R.id.nocontent_re).getVisibility() == View.VISIBLE);

        click(addresses, R.id.address_add_re);
        AddAddressActivity add = started(addresses, AddAddressActivity.class);
        // The form checks the name, the phone format and the region in that order, and each failed
        // check only toasts; a seven-digit phone is refused.
        click(add, R.id.next_tv);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.name_edit)).setText("王五");
        ((EditText) add.findViewById(R.id.phone_edit)).setText("1380000");
        click(add, R.id.next_tv);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.phone_edit)).setText("13800001111");
        click(add, R.id.next_tv);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        click(add, R.id.area_ll);
        // The region dialogs are answered one level at a time: province, city, district.
        pick("广东省", "广州市", "天河区");
        assertEquals("广东省 广州市 天河区", text(add, R.id.area_tv));
        // Location, phone-state and storage permissions are granted before the place picker is
        // opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(add, R.id.place_ll);
        final POIActivity poi = started(add, POIActivity.class);
        // Opened from the form, the picker shows 北京市 as its city; typing a term fills its list
        // with matching places.
        idleUntil(() -> "北京市".equals(text(poi, R.id.city)));
        ((EditText) poi.findViewById(R.id.search_edit)).setText("天安门");
        final XRecyclerView places = (XRecyclerView) poi.findViewById(R.id.xrecyclerview);
        idleUntil(() -> rows(places, 0) == 1);
        row(places, "天安门广场").findViewById(R.id.ll).performClick();
        // Choosing a place writes its address followed by its name into the address field.
        assertEquals("北京市东城区东长安街天安门广场", text(add, R.id.address_edit));
        click(add, R.id.next_tv);
        waitForToast("保存成功");
        idleUntil(() -> rows(list, 0) == 1);
        // The first address saved becomes the default, and its ext object carries the region and
        // the place's latitude.
        JSONObject saved = server.store().list("consignees").getJSONObject(0);
        assertEquals("1", saved.getString("isDefault"));
        assertEquals("广东省 广州市 天河区", saved.getJSONObject("ext").getString("area"));
        assertEquals("39.90872", saved.getJSONObject("ext").getString("latitude"));

        // addrEdit opens the same form with the edit title, filled in; saving replaces the record,
        // so the store still holds one address.
        row(list, "王五").findViewById(R.id.addrEdit).performClick();
        AddAddressActivity edit = started(addresses, AddAddressActivity.class);
        assertEquals("编辑收货地址", text(edit, R.id.title_tv));
        assertEquals("北京市东城区东长安街天安门广场", text(edit, R.id.address_edit));
        ((EditText) edit.findViewById(R.id.name_edit)).setText("王六");
        click(edit, R.id.next_tv);
        waitForToast("保存成功");
        idleUntil(() -> texts(list).contains("王六"));
        assertEquals(1, server.store().list("consignees").size());

        row(list, "王六").findViewById(R.id.addrEdit).performClick();
        // Deleting goes through the form's delete_tv and a confirm dialog, which empties both the
        // list and the store.
        AddAddressActivity drop = started(addresses, AddAddressActivity.class);
        click(drop, R.id.delete_tv);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        idleUntil(() -> rows(list, 0) == 0);
        assertTrue(server.store().list("consignees").isEmpty());
    }

    /** Opens the place picker from the address form at a point in 广州市 and waits for its 5 places. */
    private POIActivity placesInGuangzhou(AddAddressActivity add) throws Exception {
        // The point and city are given as string extras, as the form's own place_ll click would
        // start the picker.
        Intent intent = new Intent(add, POIActivity.class);
        intent.putExtra("Latitude", "23.13");
        intent.putExtra("Longitude", "113.27");
        intent.putExtra("city", "广州市");
        final POIActivity poi = open(POIActivity.class, intent);
        idleUntil(() -> rows((XRecyclerView) poi.findViewById(R.id.xrecyclerview), 0) == 5);
        return poi;
    }

    @Test
    public void poiSearchesTheChosenCityAndHandsBackThePlace() throws Exception {
        AddAddressActivity add = open(AddAddressActivity.class, null);
        final POIActivity poi = placesInGuangzhou(add);
        final XRecyclerView places = (XRecyclerView) poi.findViewById(R.id.xrecyclerview);
        // The first search around the point lists places of 广州市.
        assertTrue(texts(places).contains("北京路步行街"));

        // After the province and city dialogs the city reads 杭州市, so a term found in 广州市 now shows
        // the no-content block, while 河坊街 finds one row.
        click(poi, R.id.city);
        pick("浙江省", "杭州市");
        assertEquals("杭州市", text(poi, R.id.city));
        ((EditText) poi.findViewById(R.id.search_edit)).setText("步行街");
        idleUntil(() -> poi.findViewById(R.id.nocontent_re).getVisibility() == View.VISIBLE);
        ((EditText) poi.findViewById(R.id.search_edit)).setText("河坊街");
        idleUntil(() -> rows(places, 0) == 1);
        // Choosing the row finishes the picker, and the open form gets the place name and the full
        // address.
        row(places, "河坊街").findViewById(R.id.ll).performClick();
        assertTrue(poi.isFinishing());
        assertEquals("河坊街", text(add, R.id.place_tv));
        assertEquals("杭州市上城区河坊街河坊街", text(add, R.id.address_edit));
    }

    @Test
    public void payReachesTheStandInAndTheOrderStaysUnpaid() throws Exception {
        PayResultInfo info = new PayResultInfo();
        info.setOrderId("501");
        info.setOrderSn("2018030110000501");
        info.setTotalPrice("1280.00");
        info.setOrderType("0");
        info.setPayment(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class);
        intent.putExtra("PayResultInfo", info);
        PayOrderActivity pay = open(PayOrderActivity.class, intent);
        assertEquals("订单编号:2018030110000501", text(pay, R.id.order_num));
        assertEquals("￥1280.00", text(pay, R.id.money));

        // The first method ends in a cancelled-payment toast and a pay log with payment 2 whose
        // status becomes 2, and the screen stays open.
        click(pay, R.id.aLiPayRv);
        click(pay, R.id.pay_re);
        waitForToast("支付已取消");
        JSONArray logs = server.store().list("payLogs");
        idleUntil(() -> "2".equals(logs.getJSONObject(0).getString("status")));
        assertEquals("2", logs.getJSONObject(0).getString("payment"));
        assertFalse(pay.isFinishing());

        // Without the reset, the second wait would pass on the earlier toast with the same text.
        ShadowToast.reset();
        // The second method logs payment 1 and closes the screen, while order 501 stays at
        // orderStatus 1.
        click(pay, R.id.mWxPayRv);
        click(pay, R.id.pay_re);
        waitForToast("支付已取消");
        assertEquals("1", logs.getJSONObject(1).getString("payment"));
        assertTrue(pay.isFinishing());
        assertEquals("1", server.store().find("orders", "orderId", "501").getString("orderStatus"));
    }

    @Test
    public void cartEditModeShowsOnlyTheDeleteBar() throws Exception {
        cartRow("11", "101", "1", true);
        final ShopCarActivity car = open(ShopCarActivity.class, null);
        final XRecyclerView list = (XRecyclerView) car.findViewById(R.id.recyclerview);
        idleUntil(() -> rows(list, 0) == 1);
        // In edit mode the checkout bar is hidden; choosing a row or reloading through onRefresh
        // must not bring it back, and the delete bar and the done label stay.
        click(car, R.id.next_tv);
        assertEquals(View.GONE, car.findViewById(R.id.bottomRv).getVisibility());
        clickRow(list, "中频理疗仪 MJK-100");
        assertEquals(View.GONE, car.findViewById(R.id.bottomRv).getVisibility());
        car.onRefresh();
        // settle waits for the reload's answer to be handled before the bars are checked.
        settle();
        assertEquals(View.GONE, car.findViewById(R.id.bottomRv).getVisibility());
        assertEquals(View.VISIBLE, car.findViewById(R.id.bottomRv1).getVisibility());
        assertEquals("完成", text(car, R.id.next_tv));
    }

    @Test
    public void cartSelectAllIsKeptByReloadAndUpload() throws Exception {
        cartRow("11", "101", "1", true);
        cartRow("12", "103", "2", false);
        final ShopCarActivity car = open(ShopCarActivity.class, null);
        final XRecyclerView list = (XRecyclerView) car.findViewById(R.id.recyclerview);
        idleUntil(() -> rows(list, 0) == 2);
        // Both rows are selected, then the reload keeps that selection, so the total stays 1996.0.
        click(car, R.id.mSelectAllLL);
        car.onRefresh();
        settle();
        assertEquals("1996.0", text(car, R.id.mTotlaMoney));

        click(car, R.id.next_tv);
        // mSelectAllLLll is the select-all of edit mode; leaving edit mode uploads the cleared
        // selection, so cart 11 is unselected on the server and the total is 0.0.
        click(car, R.id.mSelectAllLLll);
        click(car, R.id.next_tv);
        settle();
        assertFalse(server.store().find("carts", "cartId", "11").getBooleanValue("selected"));
        assertEquals("0.0", text(car, R.id.mTotlaMoney));
    }

    @Test
    public void cartEmptiedByDeleteRestoresTheEditButtonWhenRefilled() throws Exception {
        cartRow("11", "101", "1", true);
        final ShopCarActivity car = open(ShopCarActivity.class, null);
        final XRecyclerView list = (XRecyclerView) car.findViewById(R.id.recyclerview);
        idleUntil(() -> rows(list, 0) == 1);
        click(car, R.id.next_tv);
        // Deleting the only row in edit mode empties the cart; the next click on next_tv leaves
        // its label empty and the checkout bar hidden.
        click(car, R.id.delect);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> car.findViewById(R.id.nocontent_re).getVisibility() == View.VISIBLE);
        click(car, R.id.next_tv);
        settle();
        assertEquals("", text(car, R.id.next_tv));
        assertEquals(View.GONE, car.findViewById(R.id.bottomRv).getVisibility());

        // A new row and a reload bring back the edit label, the checkout bar and the row's
        // quantity.
        cartRow("13", "101", "1", true);
        car.onRefresh();
        idleUntil(() -> rows(list, 0) == 1);
        assertEquals("编辑", text(car, R.id.next_tv));
        assertEquals(View.VISIBLE, car.findViewById(R.id.bottomRv).getVisibility());
        assertEquals(View.VISIBLE, row(list, "中频理疗仪 MJK-100").findViewById(R.id.num).getVisibility());
    }

    @Test
    public void cartDecrementToNothingForgetsTheSavedRow() throws Exception {
        cartRow("11", "101", "1", false);
        final ShopCarActivity car = open(ShopCarActivity.class, null);
        final XRecyclerView list = (XRecyclerView) car.findViewById(R.id.recyclerview);
        idleUntil(() -> rows(list, 0) == 1);
        click(car, R.id.next_tv);
        // At quantity 1, jian asks to remove the row, and confirming empties the cart. A new row
        // for the same goods then totals one at 1280.0, with nothing of the removed row counted.
        row(list, "中频理疗仪 MJK-100").findViewById(R.id.jian).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> car.findViewById(R.id.nocontent_re).getVisibility() == View.VISIBLE);

        cartRow("13", "101", "1", true);
        car.onRefresh();
        idleUntil(() -> rows(list, 0) == 1);
        assertEquals("1280.0", text(car, R.id.mTotlaMoney));
    }

    @Test
    public void cartTotalsUnderACommaLocale() throws Exception {
        Locale locale = Locale.getDefault();
        // Under the German locale the decimal separator is a comma, yet the totals must still read
        // with a dot. The default locale is restored in finally, so later tests are unaffected.
        Locale.setDefault(Locale.GERMANY);
        try {
            cartRow("11", "101", "1", true);
            cartRow("12", "103", "2", false);
            final ShopCarActivity car = open(ShopCarActivity.class, null);
            final XRecyclerView list = (XRecyclerView) car.findViewById(R.id.recyclerview);
            idleUntil(() -> rows(list, 0) == 2);
            assertEquals("1280.0", text(car, R.id.mTotlaMoney));
            click(car, R.id.mSelectAllLL);
            assertEquals("1996.0", text(car, R.id.mTotlaMoney));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void closedPayScreenLeavesTheEventBus() throws Exception {
        PayResultInfo info = new PayResultInfo();
        info.setOrderId("501");
        info.setTotalPrice("1280.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class);
        intent.putExtra("PayResultInfo", info);
        // setup runs the screen up to resumed; after back and the pause, stop and destroy steps it
        // must no longer be registered on the default bus.
        ActivityController<PayOrderActivity> pay = Robolectric.buildActivity(PayOrderActivity.class, intent).setup();
        pay.get().onBackPressed();
        pay.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(pay.get()));
    }

    @Test
    public void closedOrderScreenLeavesTheEventBus() throws Exception {
        // Built with no intent, as in the pay test the screen is closed at once.
        ActivityController<SureOrderActivity> order = Robolectric.buildActivity(SureOrderActivity.class).setup();
        order.get().onBackPressed();
        order.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(order.get()));
    }

    @Test
    public void poiRefreshStopsWhenTheSearchFindsNothing() throws Exception {
        final POIActivity poi = placesInGuangzhou(open(AddAddressActivity.class, null));
        final XRecyclerView places = (XRecyclerView) poi.findViewById(R.id.xrecyclerview);
        ((EditText) poi.findViewById(R.id.search_edit)).setText("河坊街");
        idleUntil(() -> poi.findViewById(R.id.nocontent_re).getVisibility() == View.VISIBLE);
        long t = SystemClock.uptimeMillis();
        places.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        places.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        places.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
        assertEquals(ArrowRefreshHeader.STATE_REFRESHING, places.getDefaultRefreshHeaderView().getState());
        idleUntil(() -> places.getDefaultRefreshHeaderView().getState() != ArrowRefreshHeader.STATE_REFRESHING);
    }

    @Test
    public void addressesFailedLoadMoreIsAskedForAgain() throws Exception {
        // Eleven addresses fill a first page of 10 and leave one for the next.
        for (int i = 0; i < 11; i++) {
            address("3" + i, "收货人" + i, "地址" + i, "0");
        }
        AddressListActivity addresses = open(AddressListActivity.class, null);
        final XRecyclerView list = (XRecyclerView) addresses.findViewById(R.id.recyclerview);
        idleUntil(() -> rows(list, 0) == 10);
        // The first load more fails on the consignee route, and the second, answered again, brings
        // the eleventh row.
        failedLoadMoreThenAgain("/api/flow/consignee", () -> addresses.onLoadMore(), () -> rows(list, 0) == 11);
    }
}
