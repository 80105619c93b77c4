/*
 * Searches goods through getStoreListData using the trimmed edit text and lists them page by page
 * in an XRecyclerView. Tapping an item opens ShopInforActivity for that goodsId. The keyboard
 * search action, the search button and refresh reset num to 1, while load-more raises it. The
 * callback clears the adapter only for page 1, so later pages append. The size of each reply
 * decides whether load-more stays enabled and whether nocontentRe is shown.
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

public class SearchYiQiActivity extends BaseActivity implements XRecyclerView.LoadingListener {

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
    /**
     * Built in initRecylerView. The empty-text paths and page-1 replies call clear on it.
     */
    private StoreAdapter storeAdapter;
    /**
     * 1-based page number sent with each request. The callbacks read it to decide between
     * replacing the list and appending to it.
     */
    private int num = 1;

    @Override
    public int getRootViewId() {
        return R.layout.activity_search_yiqi;
    }

    @Override
    public void setViews() {
        setSystemBarTint(R.color.colorPrimary);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is consumed. Other editor actions return false and
                // fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.hideSoftInput(edit);
                    String mSearch = edit.getText().toString().trim();
                    num = 1;
                    // Empty text sends no request. The list is cleared and the empty view is
                    // shown.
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
     * Sends one getStoreListData request for page num and parses the reply as a StoreData. Both
     * callbacks stop the refresh header and the load-more footer first, because either may have
     * started the request.
     */
    private void search(String mSearch) {
        NetUtils.getInstance().getStoreListData("", mSearch, num, new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                StoreData storeData = (StoreData) model.getModel();
                xrecyclerview.loadMoreComplete();
                xrecyclerview.refreshComplete();
                // The reply is a single StoreData model rather than a list; the rows come from its
                // goods list.
                List<StoreData.GoodsBean> goods = storeData.getGoods();
                if (num == 1) {
                    storeAdapter.clear();
                }
                storeAdapter.append(goods);
                // A full page of at least PAGE_SIZE goods keeps load-more on; a shorter page turns
                // it off. An empty page 1 shows the toast and the empty view. An empty later page
                // hides the empty view, because earlier pages are still listed.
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
                xrecyclerview.loadMoreComplete();
                xrecyclerview.refreshComplete();
                // A failed load-more steps num back, so the next one asks for the same page again.
                if (num > 1) num--;
                // A result of "2" clears the saved user and opens LoginActivity without finishing
                // this screen.
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(SearchYiQiActivity.this, LoginActivity.class));
                }
            }
        }, StoreData.class);

    }

    private void initRecylerView() {
        storeAdapter = new StoreAdapter(this, null);
        xrecyclerview.setAdapter(storeAdapter);
        // A single vertical span makes the staggered grid behave as an ordinary list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        xrecyclerview.setHasFixedSize(true);
        xrecyclerview.setLayoutManager(layoutManager);
        xrecyclerview.setRefreshProgressStyle(22);
        xrecyclerview.setLoadingMoreProgressStyle(7);
        xrecyclerview.setArrowImageView(R.drawable.iconfont_downgrey);
        xrecyclerview.setLoadingListener(this);
        xrecyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        storeAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                Intent intent = new Intent(getApplicationContext(),ShopInforActivity.class);
                // The tapped row is cast to StoreData.GoodsBean, and only its goodsId is passed on
                // under the key "goodsId".
                intent.putExtra("goodsId",((StoreData.GoodsBean) data.get(position)).getGoodsId());
                startActivity(intent);
            }
        });

    }

    /**
     * Nothing is read from the Intent, so this screen needs no extras to start.
     */
    @Override
    public void initData() {
    }

    @OnClick({R.id.search})
    public void onViewClicked(View view) {
        // Only the search id is handled. It runs the same steps as the keyboard search action,
        // except that the soft keyboard is not hidden.
        switch (view.getId()) {
            case R.id.search:
                num = 1;
                String mSearch = edit.getText().toString().trim();
                if (TextUtils.isEmpty(mSearch)) {
                    nocontentRe.setVisibility(View.VISIBLE);
                    storeAdapter.clear();
                    ToastUtil.showToast(getApplicationContext(), "请输入您要搜索的商品名称...");
                } else {
                    search(mSearch);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs SearchYiQiActivity$$ViewInjector.inject, which fills the @InjectView fields and
        // hooks the search view's click to onViewClicked.
        ButterKnife.inject(this);
    }

    @Override
    public void onRefresh() {
        num = 1;
        String mSearch = edit.getText().toString().trim();
        // Refresh with empty text only shows a toast, stops the spinner and leaves the list
        // unchanged.
        if (TextUtils.isEmpty(mSearch)) {
            xrecyclerview.refreshComplete();
            ToastUtil.showToast(getApplicationContext(), "请输入您要搜索的商品名称...");
        } else {
            search(mSearch);
        }
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page first, so the result is appended. Empty text steps it back and
        // stops the footer, as no page is asked for.
        num++;
        String mSearch = edit.getText().toString().trim();
        if (TextUtils.isEmpty(mSearch)) {
            num--;
            xrecyclerview.loadMoreComplete();
            ToastUtil.showToast(getApplicationContext(), "请输入您要搜索的商品名称...");
        } else {
            search(mSearch);
        }
    }
}
