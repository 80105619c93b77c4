/*
 * Lists the goods of one order, given by the "orderId" extra, so the user can view or post reviews
 * for each item. Data is fetched whenever the window gains focus, so the list reloads on entry and
 * after returning from a review screen. Refresh and load-more both refetch the whole order. Item
 * clicks open either the review list or the review form for that item. The activity is registered
 * on EventBus for its whole life.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.adapter.ShaiDanListAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseListActivity;
import com.lanravan.mjkdoctorapp.bean.ShaiInfo;
import com.lanravan.mjkdoctorapp.callback.OnItemClick;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;

import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingleOrderSuggestionsActivity extends BaseListActivity {
    public ShaiInfo address;
    public ShaiDanListAdapter shaiDanListAdapter;
    private List<ShaiInfo> goods;
    private String orderId;
    /**
     * 是否显示HeadView
     */
    @Override
    protected boolean isHaveHead() {
        return true;
    }

    /***
     * headview 设置
     */
    @Override
    protected void setHeadViews() {
        setSystemBarTint(R.color.white);
        // Registering here is paired with unregistering in onDestroy. The event handler below
        // takes events but does nothing with them.
        EventBus.getDefault().register(this);
        setTitleTv("晒单评论");
        text.setText("暂无评论");
        image.setBackgroundResource(R.mipmap.magican_public_nildata_placeholder);
    }
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss msg) {
    }
    @Override
    protected MyBaseAdapter getAdapter() {
        // The adapter starts with no data, and loadDatas fills it. initData relies on this adapter
        // already existing when it sets the click handler.
        shaiDanListAdapter = new ShaiDanListAdapter(this, null);
        return shaiDanListAdapter;
    }

    @Override
    protected int getLineNum() {
        return 0;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Reloading on each focus gain makes a review posted in SuggestionActivity appear as
            // soon as this screen is back in front.
            loadDatas();
        }
    }
    private void loadDatas() {
        orderId = getIntent().getStringExtra("orderId");
        // No request is made without an orderId or a logged-in user, so the list stays as it was.
        if(orderId != null && !TextUtils.isEmpty(orderId)) {
                if (MyApplication.getInstance().isLogin()) {
                    NetUtils.getInstance().commentGoods(orderId, new NetCallBack() {
                        @Override
                        public void onSuccess(String result, String msg, ResultModel model) {
                            mRecyclerview.loadMoreComplete();
                            mRecyclerview.refreshComplete();
                            goods = (List<ShaiInfo>) model.getModelList();
                            // The request sends only orderId and gets all goods of the order, so
                            // pageNum stays 1 and each result replaces the list.
                            if (pageNum == 1) {
                                shaiDanListAdapter.clear();
                            }
                            shaiDanListAdapter.append(goods);
                            // Load-more is turned on only for 10 or more goods. For example, 12
                            // goods enable it, while 3 goods disable it and hide the placeholder.
                            // An empty result on the first page shows the "no comments"
                            // placeholder instead.
                            if (goods != null && goods.size() >= 10) {
                                nocontent_re.setVisibility(View.GONE);
                                mRecyclerview.setLoadingMoreEnabled(true);
                            } else {
                                if (pageNum == 1 && (goods == null || goods.size() == 0)) {
                                    nocontent_re.setVisibility(View.VISIBLE);
                                } else {
                                    nocontent_re.setVisibility(View.GONE);
                                }
                                mRecyclerview.setLoadingMoreEnabled(false);
                            }
                        }

                        @Override
                        public void onFail(String result, String info, String msg) {
                            // Any failure shows the empty placeholder. A result code of "2" is
                            // treated as an expired login, and other errors show the server's
                            // message.
                            nocontent_re.setVisibility(View.VISIBLE);
                            mRecyclerview.loadMoreComplete();
                            mRecyclerview.refreshComplete();
                            if (TextUtils.equals("2", result)) {
                                ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                                MyApplication.getInstance().saveUser(null);
                                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                            } else {
                                ToastUtil.showToast(getApplicationContext(), msg);
                            }
                        }

                    }, ShaiInfo.class);
                }
        }
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        shaiDanListAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position, Object obj) {
                address = (ShaiInfo) obj;
                // The adapter passes an action code in position rather than a row index. 1 opens
                // the item's reviews and 2 opens the review form with the order and goods ids;
                // other values do nothing.
                switch (position) {
                    case 1:
                        //去查看评论
                        //跳转到查看评论页面
                        Intent intent = new Intent(getApplicationContext(), TalkListActivity.class);
                        intent.putExtra("goodId", address.getGoodsId());
                        startActivity(intent);
                        break;
                    case 2:
                        //去发表评论
                        Intent intent2 = new Intent(SingleOrderSuggestionsActivity.this, SuggestionActivity.class);
                        intent2.putExtra("orderId", orderId);
                        intent2.putExtra("goodsId", address.getGoodsId());
                        startActivity(intent2);
                        break;
                }
            }
        });
    }
    @Override
    public void onRefresh() {
        pageNum = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        // commentGoods has no page: the same goods come again and replace the list.
        pageNum = 1;
        loadDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
