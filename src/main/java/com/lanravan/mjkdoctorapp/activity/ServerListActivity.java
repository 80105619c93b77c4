/*
 * Shows a paged list of AddrList entries in a ServerAdapter inside BaseListActivity's recycler.
 * Pull-to-refresh sets pageNum to 1 and load-more raises it, and both then call loadDatas. Its
 * callback clears the adapter only for page 1 and keeps load-more enabled only while a full
 * PAGE_SIZE page comes back. The activity is registered on EventBus from setHeadViews until
 * onDestroy, so a REFRESH_ADDR event reloads from page 1. An item click either opens
 * AddAddressActivity with the entry or posts it back as CHOOSE_ADDR and closes.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.adapter.ServerAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseListActivity;
import com.lanravan.mjkdoctorapp.bean.AddrList;
import com.lanravan.mjkdoctorapp.bean.User;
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

/**
 * 选择服务项目
 */
public class ServerListActivity extends BaseListActivity {
    /**
     * Created in getAdapter and used by initData and the load callback, so those rely on
     * getAdapter having run first.
     */
    public ServerAdapter serverAdapter;
    /**
     * Holds only the page from the latest response and is replaced each time.
     */
    private List<AddrList> addrList;
    /**
     * Makes the first window focus trigger the initial load, while later focus gains do not
     * reload.
     */
    private boolean firstFlag = true;

    /**
     * Set on every item click before the action is chosen.
     */
    public AddrList address;                    // 需要传递到修改地址页面的地址对象

    @Override
    protected boolean isHaveHead () {
        return true;
    }

    @Override
    protected void setHeadViews () {
        setSystemBarTint(R.color.white);
        // Must stay paired with the unregister in onDestroy, or the event bus keeps a reference to
        // a destroyed activity.
        EventBus.getDefault().register(this);
        setTitleTv("服务项目设置");
        setBottomTvVisity(View.VISIBLE, "新增服务项目");
        setBottomClick(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                // Opens the add screen with no "address" extra, unlike the edit action, which
                // passes the entry.
                startActivity(new Intent(ServerListActivity.this, AddAddressActivity.class));
            }
        });
        text.setText("暂无服务项目");
        image.setBackgroundResource(R.mipmap.magican_public_nildata_placeholder);
    }

    /**
     * Delivered on the main thread, so onRefresh can touch views here.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent (EventBuss event) {
        if (event.getState() == EventBuss.REFRESH_ADDR) {
            onRefresh();
        }
    }

    @Override
    protected MyBaseAdapter getAdapter () {
        serverAdapter = new ServerAdapter(ServerListActivity.this, null);
        return serverAdapter;
    }

    @Override
    protected int getLineNum () {
        return 0;
    }

    @Override
    public void onWindowFocusChanged (boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && firstFlag) {
            firstFlag = false;
            loadDatas();
        }
    }

    private void loadDatas () {
        // When no user is logged in, only a toast is shown and no request is made.
        if (MyApplication.getInstance().isLogin()) {
            User user = MyApplication.getInstance().user;
            NetUtils.getInstance().addressList(pageNum, new NetCallBack() {
                @Override
                public void onSuccess (String result, String msg, ResultModel modelList) {

                    // Both indicators are stopped because the same callback serves refresh and
                    // load-more.
                    mRecyclerview.loadMoreComplete();
                    mRecyclerview.refreshComplete();
                    addrList = (List<AddrList>) modelList.getModelList();
                    // Page 1 clears first so a refresh replaces the list instead of appending
                    // duplicates.
                    if (pageNum == 1) {
                        serverAdapter.clear();
                    }
                    serverAdapter.append(addrList);
                    // A full page may have more after it. If PAGE_SIZE were 10, 10 items keep
                    // load-more on, while 7 items mark the last page and turn it off.
                    if (addrList != null && addrList.size() >= NetUtils.PAGE_SIZE) {
                        nocontent_re.setVisibility(View.GONE);
                        mRecyclerview.setLoadingMoreEnabled(true);
                    } else {
                        // The empty placeholder appears only when the first page is empty. An
                        // empty later page keeps the rows already shown.
                        if (pageNum == 1 && (addrList == null || addrList.size() == 0)) {
                            nocontent_re.setVisibility(View.VISIBLE);
                        } else {
                            nocontent_re.setVisibility(View.GONE);
                        }
                        mRecyclerview.setLoadingMoreEnabled(false);
                    }
                }

                @Override
                public void onFail (String result, String info, String msg) {
                    nocontent_re.setVisibility(View.VISIBLE);
                    mRecyclerview.loadMoreComplete();
                    mRecyclerview.refreshComplete();
                    // A failed load-more steps back, so the next one asks for the same page.
                    if (pageNum > 1) pageNum--;
                    // A result of "2" is handled as an expired token: the stored user is cleared
                    // and login is opened.
                    if (TextUtils.equals("2", result)) {
                        ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                        MyApplication.getInstance().saveUser(null);
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    } else {
                        ToastUtil.showToast(getApplicationContext(), msg);
                    }
                }
            }, AddrList.class);
        } else {
            // This is a different ToastUtil from the imported one.
            org.haitao.common.utils.ToastUtil.shortShowToast("请先登录...");
        }
    }

    @Override
    public void initData () {
        serverAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick (final int position, Object obj) {
                // Here position is an action code rather than a row index. 1 edits, 2 selects, and
                // any other value only updates address.
                address = (AddrList) obj;
                switch (position) {
                    case 1:         //修改地址
                        Intent intent = new Intent(ServerListActivity.this, AddAddressActivity.class);
                        intent.putExtra("address", address);
                        startActivity(intent);
                        break;
                    case 2:         //使用地址

                        // The chosen entry goes back to subscribers as the event message, and then
                        // this screen closes.
                        EventBuss messageEvent = new EventBuss(EventBuss.CHOOSE_ADDR);
                        messageEvent.setMessage(address);
                        EventBus.getDefault().post(messageEvent);
                        ServerListActivity.this.finish();
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh () {
        pageNum = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore () {
        // The page is raised before the request; onFail steps it back if the request fails.
        pageNum++;
        loadDatas();
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
