/*
 * Robolectric tests that drive the mall screens against the test server: the category pager and
 * its goods lists, the two search screens, goods details, the cart, the service popup and the
 * comment list, including paging after a failed request and answers that arrive after a screen has
 * gone. The static helpers read the shown texts of a view tree, count a list's own rows without
 * the XRecyclerView extras, and find or click a row by its text. mallTab, page and goodsList open
 * the main screen on the mall tab and reach one pager page's list, while details opens a goods
 * page directly. Tests seed or slow the server through server.store(), slow and the route helpers
 * before the screen asks for data. They then wait on a condition, never on a fixed delay.
 */
package com.lanravan.mjkdoctorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.alibaba.fastjson.JSONObject;
import com.lanravan.mjkdoctorapp.activity.MainActivity;
import com.lanravan.mjkdoctorapp.activity.SearchActivity;
import com.lanravan.mjkdoctorapp.activity.SearchYiQiActivity;
import com.lanravan.mjkdoctorapp.activity.ShopCarActivity;
import com.lanravan.mjkdoctorapp.activity.ShopInforActivity;
import com.lanravan.mjkdoctorapp.activity.TalkListActivity;
import com.lanravan.mjkdoctorapp.fragment.StoreFragment;
import com.lanravan.mjkdoctorapp.xrecyclerview.ArrowRefreshHeader;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import apiserver.ApiServer;


/** The mall tab, search, goods details, add to cart, service phone, comments. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest extends AppTestBase {

    /** Screens left open stay subscribed to the static EventBus; a new one after each test. */
    @After
    public void dropEventBus() throws Exception {
        // EventBus.getDefault() builds a new bus when this static field is null, so clearing it
        // means screens still registered from this test receive nothing posted in the next one.
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Texts of the shown TextViews under root, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is GONE or INVISIBLE is skipped together with its whole subtree, so hidden
        // labels never reach the list even if their own visibility is VISIBLE.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText and Button are TextView subclasses, so their texts are collected too, and a
        // ViewGroup that is also a TextView would add its text before its children's.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Rows of the list's own adapter (the XRecyclerView adds a refresh header, its headers and a footer). */
    static int rows(RecyclerView list, int headers) {
        // Worked example: the first goods page has 10 goods and one header (the banner), so the
        // adapter reports 10 + 1 + 2 = 13 and this returns 13 - 1 - 2 = 10; lists without a header
        // pass 0.
        return list.getAdapter().getItemCount() - headers - 2;
    }

    /** The shown row of the list that shows text. */
    static View row(RecyclerView list, String text) {
        // Only attached children are searched, so a row scrolled out of the laid-out range is not
        // found even if the adapter holds it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message lists every shown text of the list, which shows what was on screen when the
        // row was missing.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    static void clickRow(RecyclerView list, String text) {
        row(list, text).performClick();
    }

    private MainActivity mallTab() throws Exception {
        loginAs("13900000002");
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and can take clicks.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mall).performClick();
        // Both checks are needed: the pager may be found before its adapter is set, and page()
        // casts that adapter.
        idleUntil(() -> main.findViewById(R.id.viewpager) != null
                && ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter() != null);
        return main;
    }

    private StoreFragment page(MainActivity main, int tab) throws Exception {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        // This relies on getItem returning the fragment the pager shows; the wait ends only once
        // that fragment has created its view.
        final StoreFragment page = (StoreFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        idleUntil(() -> page.getView() != null);
        return page;
    }

    private XRecyclerView goodsList(MainActivity main, int tab) throws Exception {
        // Calling page() again waits for the view, so the list lookup never runs against a
        // fragment without one.
        return (XRecyclerView) page(main, tab).getView().findViewById(R.id.recyclerview);
    }

    private ShopInforActivity details(String goodsId) throws Exception {
        loginAs("13900000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopInforActivity.class);
        intent.putExtra("goodsId", goodsId);
        final ShopInforActivity shop = Robolectric.buildActivity(ShopInforActivity.class, intent).setup().get();
        // The title is filled only after the details answer arrives, so a non-empty title marks
        // the screen as loaded.
        idleUntil(() -> ((TextView) shop.findViewById(R.id.title)).length() > 0);
        return shop;
    }

    @Test
    public void mallTabPagesCategoriesAndGoods() throws Exception {
        MainActivity main = mallTab();
        // The tab strip's texts are the category names in server order; any hidden tab would be
        // left out by texts().
        assertEquals(Arrays.asList("理疗仪器", "康复护理", "保健耗材", "家用器械"),
                texts(main.findViewById(R.id.psts_indicator)));
        final XRecyclerView list = goodsList(main, 0);
        // One header is subtracted because the banner sits inside the list as a header; 10 rows is
        // one full first page.
        idleUntil(() -> rows(list, 1) == 10);
        assertTrue(texts(list).containsAll(Arrays.asList("中频理疗仪 MJK-100", "1280.00")));
        final Banner banner = (Banner) list.findViewById(R.id.banner);
        idleUntil(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        // The banner's first child is its ViewPager; a count of 1 means one banner image came back
        // for this category.
        assertEquals(1, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        scrollToEnd(list);
        // The second page adds 2 goods, for 12 rows; the next scroll to the end must add none.
        idleUntil(() -> rows(list, 1) == 12);
        scrollToEnd(list);
        // The condition holds at once, so this only lets pending work run as far as idleUntil does
        // before the count is checked again.
        idleUntil(() -> true);
        assertEquals(12, rows(list, 1));
        // Refreshing reloads page one and replaces the 12 rows with its 10, rather than appending
        // to them.
        page(main, 0).onRefresh();
        idleUntil(() -> rows(list, 1) == 10);

        // Child 0 of the tab strip is the layout holding one view per category, so child 1 is the
        // second category.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.psts_indicator)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        final XRecyclerView second = goodsList(main, 1);
        // The second category has only 4 goods, which fit on one page, so scrolling to the end
        // adds nothing.
        idleUntil(() -> rows(second, 1) == 4);
        scrollToEnd(second);
        idleUntil(() -> true);
        assertEquals(4, rows(second, 1));
    }

    @Test
    public void searchListsMatchingGoods() throws Exception {
        MainActivity main = mallTab();
        main.findViewById(R.id.search_ll).performClick();
        final SearchActivity search = next(main, SearchActivity.class);
        final EditText edit = (EditText) search.findViewById(R.id.edit);
        final XRecyclerView list = (XRecyclerView) search.findViewById(R.id.xrecyclerview);
        search.findViewById(R.id.search).performClick();
        // An empty search box is refused with a prompt toast before any request is made.
        assertEquals("请输入您要搜索的商品名称...", ShadowToast.getTextOfLatestToast());

        edit.setText("理疗");
        // Sending the IME search action starts a search the same way the search button does.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> rows(list, 0) == 5);
        assertTrue(texts(list).contains("红外线理疗灯"));

        edit.setText("血压计");
        search.findViewById(R.id.search).performClick();
        // A query with no match shows a toast, leaves the list empty and shows the empty view.
        waitForToast("没有搜索到有关内容");
        assertEquals(0, rows(list, 0));
        assertEquals(View.VISIBLE, search.findViewById(R.id.nocontent_re).getVisibility());

        // The second search screen is opened directly rather than through the mall tab, and is
        // checked for the same search and for the goods id a row opens.
        final SearchYiQiActivity yiqi = Robolectric.buildActivity(SearchYiQiActivity.class).setup().get();
        ((EditText) yiqi.findViewById(R.id.edit)).setText("护理");
        yiqi.findViewById(R.id.search).performClick();
        final XRecyclerView yiqiList = (XRecyclerView) yiqi.findViewById(R.id.xrecyclerview);
        idleUntil(() -> rows(yiqiList, 0) == 2);
        clickRow(yiqiList, "医用护理床");
        // Clicking a row starts details with that goods' id as the goodsId extra; 113 is the id
        // seeded for that bed.
        assertEquals("113", shadowOf(yiqi).getNextStartedActivity().getStringExtra("goodsId"));
    }

    @Test
    public void goodsRowOpensDetailsThatFadeInTheTitleBar() throws Exception {
        MainActivity main = mallTab();
        final XRecyclerView list = goodsList(main, 0);
        idleUntil(() -> rows(list, 1) == 10);
        clickRow(list, "中频理疗仪 MJK-100");
        final ShopInforActivity shop = next(main, ShopInforActivity.class);
        idleUntil(() -> ((TextView) shop.findViewById(R.id.title)).length() > 0);
        assertEquals("中频理疗仪 MJK-100", ((TextView) shop.findViewById(R.id.title)).getText().toString());
        assertEquals("1280.00", ((TextView) shop.findViewById(R.id.price)).getText().toString());
        // The description is loaded into the WebView from the goods' own page URL.
        assertEquals("http://www.doctorapp.example/goods/101.html",
                shadowOf((WebView) shop.findViewById(R.id.webview)).getLastLoadedUrl());
        Banner banner = (Banner) shop.findViewById(R.id.banner);
        // The details banner shows 3 images, unlike the single banner image on the category list.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals("阅读全部12条评价", ((TextView) shop.findViewById(R.id.all_talk)).getText().toString());
        // The comment link and the positive-rate label come from the same details answer: 12
        // comments, 75 percent positive.
        assertEquals("(好评率75%)", ((TextView) shop.findViewById(R.id.goodtalk_num)).getText().toString());

        View head = shop.findViewById(R.id.head_view);
        // The title bar starts fully transparent and fades in as the page scrolls over the banner.
        assertEquals(0, head.getBackground().getAlpha());
        View scroll = shop.findViewById(R.id.stretbackscrollview);
        // Worked example: with a banner 400 px tall, half is 200 and the first scroll is 100; the
        // window 100 to 155 brackets 255 / 2, about 128, what a linear fade over half the banner
        // height gives at that point.
        int half = banner.getMeasuredHeight() / 2;
        scroll.scrollTo(0, half / 2);
        assertTrue(head.getBackground().getAlpha() > 100 && head.getBackground().getAlpha() < 155);
        // Scrolling 10 px past half the banner height must leave the bar fully opaque at 255.
        scroll.scrollTo(0, half + 10);
        assertEquals(255, head.getBackground().getAlpha());
    }

    @Test
    public void addToCartRaisesTheQuantityAndCartIconOpensCart() throws Exception {
        ShopInforActivity shop = details("101");
        shop.findViewById(R.id.addcard_re).performClick();
        waitForToast("购物车加入成功");
        // Clearing recorded toasts makes the second success toast one that the second click
        // produced, not the first one still on record.
        ShadowToast.reset();
        shop.findViewById(R.id.addcard_re).performClick();
        waitForToast("购物车加入成功");
        JSONObject row = server.store().find("carts", "goodsId", "101");
        // User id 2 is the account logged in with 13900000002, and both clicks are merged into a
        // single cart row with quantity 2.
        assertEquals("2", row.getString("userId"));
        assertEquals("2", row.getString("goodsNumber"));

        shop.findViewById(R.id.next_img).performClick();
        final ShopCarActivity car = next(shop, ShopCarActivity.class);
        final XRecyclerView list = (XRecyclerView) car.findViewById(R.id.recyclerview);
        idleUntil(() -> rows(list, 0) == 1);
        // The cart row shows the goods name and its quantity as X2.
        assertTrue(texts(list).containsAll(Arrays.asList("中频理疗仪 MJK-100", "X2")));
    }

    @Test
    public void serviceButtonShowsThePhoneToDial() throws Exception {
        final ShopInforActivity shop = details("101");
        // The click is repeated on each check, since a click made before the details are ready
        // shows no popup.
        idleUntil(() -> {
            shop.findViewById(R.id.kefu).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        View content = pop.getContentView();
        assertEquals("是否拨打客服电话:400-800-1234",
                ((TextView) content.findViewById(R.id.content)).getText().toString());
        // Tapping call starts a dial intent rather than a call, so no call permission is involved.
        content.findViewById(R.id.call).performClick();
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void commentsPageAndOpenTheirImages() throws Exception {
        ShopInforActivity shop = details("101");
        shop.findViewById(R.id.all_talk).performClick();
        final TalkListActivity talk = next(shop, TalkListActivity.class);
        final XRecyclerView list = (XRecyclerView) talk.findViewById(R.id.recyclerview);
        idleUntil(() -> rows(list, 0) == 10);
        assertTrue(texts(list).containsAll(Arrays.asList("12条评价", "(好评率75%)", "整体满意，给五星")));
        // The list is jumped to its last position, which does not report any scroll state on its
        // own.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleUntil(() -> true);
        // Reporting an idle scroll state by hand runs the list's end-of-scroll handling, which
        // asks for the second comment page (2 more, for 12).
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idleUntil(() -> rows(list, 0) == 12);

        // Position 3 brings the comment with images into the laid-out rows, so row() can find it.
        list.scrollToPosition(3);
        idleUntil(() -> true);
        GridView grid = (GridView) row(list, "携带方便，出诊也能用").findViewById(R.id.gridview);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Clicking the second image (position 1) must open the viewer on that image, with both
        // image URLs of that comment.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent viewer = shadowOf(talk).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList("http://api.example/images/c10-1.png", "http://api.example/images/c10-2.png"),
                viewer.getStringArrayListExtra("pictureviewer_urls"));
        assertEquals(1, viewer.getIntExtra("pictureviewer_position", -1));
    }

    /** Adds goods of the first category named name on the server. */
    private void goods(String id, String name) {
        // The fixed price and thumbnail are only there so the seeded goods render like the others;
        // the id and name are what the tests search for.
        JSONObject goods = new JSONObject();
        goods.put("goodsId", id);
        goods.put("catId", "1");
        goods.put("goodsName", name);
        goods.put("goodsPrice", "99.00");
        goods.put("goodsThumb", "http://api.example/images/g001.png");
        server.store().list("goods").add(goods);
    }

    @Test
    public void searchWithTheBoxEmptiedStopsRefreshAndLoadMore() throws Exception {
        loginAs("13900000002");
        // Two extra goods bring matches for the single character query to 12: 10 on the first page
        // and 2 on the second.
        goods("120", "理疗贴");
        goods("121", "理疗枕");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText edit = (EditText) search.findViewById(R.id.edit);
        final XRecyclerView list = (XRecyclerView) search.findViewById(R.id.xrecyclerview);
        edit.setText("疗");
        search.findViewById(R.id.search).performClick();
        idleUntil(() -> rows(list, 0) == 10);
        // The box is emptied after the first page loaded, so refresh and load more must both be
        // refused while the 10 rows stay.
        edit.setText("");
        pull(list);
        assertEquals("请输入您要搜索的商品名称...", ShadowToast.getTextOfLatestToast());
        // A refused refresh must still return the header to its done state; otherwise it would
        // stay spinning.
        assertEquals(ArrowRefreshHeader.STATE_DONE, list.getDefaultRefreshHeaderView().getState());
        ShadowToast.reset();
        scrollToEnd(list);
        assertEquals("请输入您要搜索的商品名称...", ShadowToast.getTextOfLatestToast());
        // Restoring the query and scrolling again must load page two, which shows the refused
        // attempt did not move the page number.
        edit.setText("疗");
        scrollToEnd(list);
        idleUntil(() -> rows(list, 0) == 12);

        SearchYiQiActivity yiqi = Robolectric.buildActivity(SearchYiQiActivity.class).setup().get();
        EditText yiqiEdit = (EditText) yiqi.findViewById(R.id.edit);
        final XRecyclerView yiqiList = (XRecyclerView) yiqi.findViewById(R.id.xrecyclerview);
        yiqiEdit.setText("疗");
        yiqi.findViewById(R.id.search).performClick();
        idleUntil(() -> rows(yiqiList, 0) == 10);
        yiqiEdit.setText("");
        // This load more is made with the box empty; no toast is checked here, only that the next
        // attempt still gets page two.
        scrollToEnd(yiqiList);
        yiqiEdit.setText("疗");
        scrollToEnd(yiqiList);
        idleUntil(() -> rows(yiqiList, 0) == 12);
    }

    @Test
    public void searchesHideTheEmptyViewAndLoadTheFailedPageAgain() throws Exception {
        loginAs("13900000002");
        goods("120", "理疗贴");
        goods("121", "理疗枕");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final XRecyclerView list = (XRecyclerView) search.findViewById(R.id.xrecyclerview);
        ((EditText) search.findViewById(R.id.edit)).setText("疗");
        search.findViewById(R.id.search).performClick();
        idleUntil(() -> rows(list, 0) == 10);
        // The arguments are the route to fail, the step that asks for the next page, and the
        // condition met once the same page two is fetched, 12 rows.
        failedLoadMoreThenAgain("/api/goods/index", () -> scrollToEnd(list), () -> rows(list, 0) == 12);

        SearchYiQiActivity yiqi = Robolectric.buildActivity(SearchYiQiActivity.class).setup().get();
        EditText edit = (EditText) yiqi.findViewById(R.id.edit);
        final XRecyclerView yiqiList = (XRecyclerView) yiqi.findViewById(R.id.xrecyclerview);
        edit.setText("血压计");
        yiqi.findViewById(R.id.search).performClick();
        waitForToast("没有搜索到有关内容");
        edit.setText("疗");
        yiqi.findViewById(R.id.search).performClick();
        idleUntil(() -> rows(yiqiList, 0) == 10);
        // The empty view from the failed search must be hidden once a later search returns goods.
        assertEquals(View.GONE, yiqi.findViewById(R.id.nocontent_re).getVisibility());
        // failRequests hands back the real handler so the route can be restored after one failed
        // load more.
        ApiServer.Handler real = failRequests("/api/goods/index");
        scrollToEnd(yiqiList);
        settle();
        server.route("/api/goods/index", real);
        // If the failed attempt had moved to page three, this retry would get no goods and the
        // count would stay at 10 instead of 12.
        scrollToEnd(yiqiList);
        idleUntil(() -> rows(yiqiList, 0) == 12);
    }

    @Test
    public void commentsLoadMoreAgainAfterAFailure() throws Exception {
        ShopInforActivity shop = details("101");
        shop.findViewById(R.id.all_talk).performClick();
        final TalkListActivity talk = next(shop, TalkListActivity.class);
        final XRecyclerView list = (XRecyclerView) talk.findViewById(R.id.recyclerview);
        idleUntil(() -> rows(list, 0) == 10);
        failedLoadMoreThenAgain("/api/goods/commentLists", () -> scrollToEnd(list), () -> rows(list, 0) == 12);
    }

    @Test
    public void categoriesAfterLeavingTheMallAreDropped() throws Exception {
        loginAs("13900000002");
        CountDownLatch answer = new CountDownLatch(1);
        // The categories answer is held until the latch is counted down, so the screen can be
        // destroyed first.
        slow("/api/goods/getCates", answer);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_mall).performClick();
        // Idling the main looper sends the categories request before the screen is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        answer.countDown();
        // The test passes if the late answer, delivered to the destroyed screen, throws nothing.
        settle();
    }

    @Test
    public void goodsAfterLeavingTheirTabAreDropped() throws Exception {
        MainActivity main = mallTab();
        final XRecyclerView list = goodsList(main, 0);
        idleUntil(() -> rows(list, 1) == 10);
        StoreFragment first = page(main, 0);
        CountDownLatch answer = new CountDownLatch(1);
        slow("/api/goods/index", answer);
        first.onRefresh();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The view state is read before the latch is released, and asserted after it, so a failed
        // assert cannot leave the held request blocked.
        boolean gone = first.getView() == null;
        answer.countDown();
        assertTrue("the first tab's view is kept", gone);
        settle();
    }

    @Test
    public void emptyCategoryHidesItsEmptyViewOnceGoodsCome() throws Exception {
        MainActivity main = mallTab();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.psts_indicator)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        final View empty = page(main, 3).getView().findViewById(R.id.nocontent_re);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        for (int i = 0; i < 10; i++) {
            // A clone of the first goods is changed here, so the original row keeps its id and
            // category.
            JSONObject copy = (JSONObject) server.store().list("goods").getJSONObject(0).clone();
            // Ten copies get ids 400 to 409 and category 4, enough for a full first page of the
            // fourth tab.
            copy.put("goodsId", "40" + i);
            copy.put("catId", "4");
            server.store().list("goods").add(copy);
        }
        // Refreshing the page, not reopening it, must both load the goods and hide the empty view
        // again.
        page(main, 3).onRefresh();
        final XRecyclerView list = goodsList(main, 3);
        idleUntil(() -> rows(list, 1) == 10);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws Exception {
        MainActivity main = mallTab();
        final XRecyclerView list = goodsList(main, 0);
        idleUntil(() -> rows(list, 1) == 10);
        failedLoadMoreThenAgain("/api/goods/index", () -> scrollToEnd(list), () -> rows(list, 1) == 12);
    }
}
