/*
 * Searches the store's goods by keyword and shows the results in a two-column list that refreshes
 * on pull and loads further pages on scroll. A search starts from the keyboard's search action,
 * the search button or a pull to refresh, and each of these resets num to 1; reaching the end of
 * the list raises num and asks for the next page. search sends the trimmed query and num to
 * getStoreListData. Its callback clears the adapter on page 1, appends the page, and turns
 * load-more on only when a full page came back. num is the state all these paths share, so every
 * new search restarts at the first page.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.adapter.StoreAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.StoreData;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.haitao.common.utils.KeyBoardUtils;

public class SearchActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @InjectView(R.id.back)
    ImageView back;
    @InjectView(R.id.edit)
    EditText edit;
    @InjectView(R.id.search)
    TextView search;
    @InjectView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @InjectView(R.id.nocontent_re)
    RelativeLayout nocontentRe;
    private StoreAdapter storeAdapter;
    /**
     * Page number of the current request, starting at 1. Page 1 replaces the list, and higher
     * pages append to it.
     */
    private int num=1;
    @Override
    public int getRootViewId() {
        return R.layout.activity_search;
    }

    @Override
    public void setViews() {
        setSystemBarTint(R.color.colorPrimary);
        // Handles only the keyboard's search action and returns true so its default handling is
        // skipped. Any other action returns false and is left to the system.
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is hidden and num is reset before the empty check. An empty
                    // query therefore also clears the list and shows the empty view instead of
                    // keeping old results.
                    KeyBoardUtils.hideSoftInput(edit);
                    String mSearch = edit.getText().toString().trim();
                    num=1;
                    if (TextUtils.isEmpty(mSearch)) {
                        nocontentRe.setVisibility(View.VISIBLE);
                        storeAdapter.clear();
                        ToastUtil.showToast(getApplicationContext(), "请输入您要搜索的商品名称...");
                    } else {
                       search(mSearch);
                    }
                    return true;
                }
                return false;
            }
        });
        initRecylerView();
    }

    /**
     * Requests page num for mSearch; the first argument is always empty here. Both callbacks end
     * the refresh and load-more spinners, whichever one started the call.
     */
    private void search(String mSearch) {
        // 获取商品列表
        NetUtils.getInstance().getStoreListData("", mSearch, num, new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                StoreData storeData = (StoreData) model.getModel();
                xrecyclerview.loadMoreComplete();
                xrecyclerview.refreshComplete();
                List<StoreData.GoodsBean> goods = storeData.getGoods();
                //再次搜索，清除以前数据
                if (num == 1) {
                    storeAdapter.clear();
                }
                storeAdapter.append(goods);
                // A page of at least NetUtils.PAGE_SIZE items means more may follow, so load-more
                // stays on. A shorter page ends paging. The empty view appears only when page 1
                // had no goods, so an empty later page keeps the earlier results visible.
                if (goods != null && goods.size() >= NetUtils.PAGE_SIZE) {
                    nocontentRe.setVisibility(View.GONE);
                    xrecyclerview.setLoadingMoreEnabled(true);

                } else {
                    if (num == 1 && (goods == null || goods.size() == 0)) {
                        ToastUtil.showToast(getApplicationContext(), "没有搜索到有关内容");
                        nocontentRe.setVisibility(View.VISIBLE);
                    } else {
                        nocontentRe.setVisibility(View.GONE);
                    }
                    xrecyclerview.setLoadingMoreEnabled(false);
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                // The server message is shown first. For result "2" a token-expiry toast follows,
                // the stored user is cleared, and the login screen opens on top of this one.
                ToastUtil.showToast(getApplicationContext(), msg);
                xrecyclerview.loadMoreComplete();
                xrecyclerview.refreshComplete();
                // A failed load-more steps num back, so the next one asks for the same page again.
                if (num > 1) num--;
                if (TextUtils.equals("2",
                        result)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(SearchActivity.this,
                            LoginActivity.class));
                }
            }
        }, StoreData.class);
    }

    /**
     * The adapter starts with no data. Registering this activity as the LoadingListener routes
     * pulls and end-of-list scrolls to onRefresh and onLoadMore.
     */
    private void initRecylerView() {
        // 设置适配器
        storeAdapter = new StoreAdapter(this, null);
        xrecyclerview.setAdapter(storeAdapter);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        xrecyclerview.setHasFixedSize(true);
        xrecyclerview.setLayoutManager(staggeredGridLayoutManager);
        xrecyclerview.setRefreshProgressStyle(22);
        xrecyclerview.setLoadingMoreProgressStyle(7);
        xrecyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        xrecyclerview.setLoadingListener(this);
        xrecyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // A tapped item opens ShopInforActivity with that item's goodsId, taken from the adapter's
        // current data at the clicked position.
        storeAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, List data, int position) {
                Intent intent = new Intent(getApplicationContext(), ShopInforActivity.class);
                intent.putExtra("goodsId", ((StoreData.GoodsBean) data.get(position)).getGoodsId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * Called through the listener the injector installs on R.id.search. Unlike onRefresh, an empty
     * query here clears the list and shows the empty view.
     */
    @OnClick(R.id.search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search:
                num = 1;
                String mSearch = edit.getText().toString().trim();
                if (TextUtils.isEmpty(mSearch)) {
                    nocontentRe.setVisibility(View.VISIBLE);
                    storeAdapter.clear();
                    ToastUtil.showToast(getApplicationContext(), "请输入您要搜索的商品名称...");
                    return;
                }
                search(mSearch);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * An empty query only stops the refresh spinner and leaves the list as it is; otherwise page 1
     * is fetched and replaces the list.
     */
    @Override
    public void onRefresh() {
        num = 1;
        String mSearch = edit.getText().toString().trim();
        if (TextUtils.isEmpty(mSearch)) {
            xrecyclerview.refreshComplete();
            ToastUtil.showToast(getApplicationContext(), "请输入您要搜索的商品名称...");
            return;
        }
        search(mSearch);
    }

    @Override
    public void onLoadMore() {
        // num advances before the query is checked. If the query is empty, it steps back and the
        // footer stops, as no page is asked for.
        num++;
        String mSearch = edit.getText().toString().trim();
        if (TextUtils.isEmpty(mSearch)) {
            num--;
            xrecyclerview.loadMoreComplete();
            ToastUtil.showToast(getApplicationContext(), "请输入您要搜索的商品名称...");
            return;
        }
        // For example, after page 1 loads, num becomes 2 here and the response is appended instead
        // of replacing the list.
        search(mSearch);
    }
}
