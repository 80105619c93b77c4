/*
 * Shows the logged-in user's delivery addresses in a paged list built on BaseListActivity,
 * fetching each page through NetUtils.addressList with the inherited pageNum as the page cursor.
 * The first page loads once, when the window first gains focus. Pull-to-refresh, load-more and a
 * REFRESH_ADDR EventBus event all reload through onRefresh or onLoadMore. Tapping an item either
 * opens AddAddressActivity to edit that address or posts a CHOOSE_ADDR event carrying it and
 * closes the screen.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.AddrAdapter;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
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
 *
 * 收货地址列表
 */
public class AddressListActivity extends BaseListActivity {

    private List<AddrList> addrList;
    public AddrAdapter addrAdapter;
    public AddrList address;
    /**
     * Stays true until the first focus gain triggers loading, so later focus gains (returning from
     * the edit screen or a dialog) do not reload the list.
     */
    private boolean firstFlag = true;

    @Override
    protected boolean isHaveHead() {
        return true;
    }

    @Override
    protected void setHeadViews() {
        setSystemBarTint(R.color.white);
        // Registered here and unregistered in onDestroy, so REFRESH_ADDR events reach this screen
        // only while it is alive.
        EventBus.getDefault().register(this);
        setTitleTv("收货地址管理");
        setBottomTvVisity(View.VISIBLE, "新增地址");
        setBottomClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddressListActivity.this, AddAddressActivity.class));
            }
        });
        text.setText("暂无收货地址");
        image.setBackgroundResource(R.mipmap.magican_public_nildata_placeholder);
    }

    /**
     * Priority 100 makes EventBus deliver to this subscriber before lower-priority subscribers in
     * the same thread mode; a refresh event restarts paging from page 1.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
        if (event.getState() == EventBuss.REFRESH_ADDR) {
            onRefresh();
        }
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        // Starts with no data; pages are appended later by loadDatas. initData dereferences
        // addrAdapter, so it depends on this method having run first.
        addrAdapter = new AddrAdapter(this, null);
        return addrAdapter;
    }

    @Override
    protected int getLineNum() {
        return 0;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The first load waits for window focus instead of running in initData, and firstFlag
        // limits it to a single time.
        if (hasFocus && firstFlag) {
            firstFlag = false;
            loadDatas();
        }

    }

    private void loadDatas() {
        if (MyApplication.getInstance().isLogin()) {
            User user = MyApplication.getInstance().user;
            NetUtils.getInstance().addressList(pageNum, new NetCallBack() {

                @Override
                public void onSuccess(String result, String msg, ResultModel model) {
                    mRecyclerview.loadMoreComplete();
                    mRecyclerview.refreshComplete();
                    addrList = (List<AddrList>) model.getModelList();
                    // Page 1 replaces the list, so a refresh does not duplicate rows; later pages
                    // are appended.
                    if (pageNum == 1) {
                        addrAdapter.clear();
                    }
                    addrAdapter.append(addrList);
                    // A page of at least PAGE_SIZE items suggests more may follow, so load-more is
                    // enabled. If the next page comes back empty, nothing is appended, load-more
                    // is switched off and the placeholder stays hidden because pageNum is above 1.
                    if (addrList != null && addrList.size() >= NetUtils.PAGE_SIZE) {
                        // 有分页时候
                        nocontent_re.setVisibility(View.GONE);
                        mRecyclerview.setLoadingMoreEnabled(true);
                    } else {
                        // The "no address" placeholder appears only when the very first page is
                        // empty.
                        if (pageNum == 1 && (addrList == null || addrList.size() == 0)) {
                            nocontent_re.setVisibility(View.VISIBLE);
                        } else {
                            nocontent_re.setVisibility(View.GONE);
                        }
                        mRecyclerview.setLoadingMoreEnabled(false);
                    }
                }

                @Override
                public void onFail(String result, String info, String msg) {
                    // On failure the placeholder reflects whatever rows the adapter already holds.
                    nocontent_re.setVisibility(addrAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    // Undoes the increment made in onLoadMore, so the next load-more asks for the
                    // same page again.
                    if (pageNum > 1) pageNum--;
                    mRecyclerview.loadMoreComplete();
                    mRecyclerview.refreshComplete();
                    // Besides showing the toast, this clears the saved user and opens
                    // LoginActivity.
                    if (TextUtils.equals("2", result)) {//token失效，请重新登录
                        ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                        MyApplication.getInstance().saveUser(null);
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    } else {
                        ToastUtil.showToast(getApplicationContext(), msg);
                    }
                }
            }, AddrList.class);
        } else {
            // When not logged in, no request is sent and the list is left as it is.
            org.haitao.common.utils.ToastUtil.shortShowToast("请先登录...");
        }
    }

    @Override
    public void initData() {
        addrAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position, Object obj) {
                address = (AddrList) obj;
                // Here position is an action code supplied by AddrAdapter, not a row index; any
                // other value does nothing.
                switch (position) {
                    case 1: // 编辑
                        Intent intent = new Intent(AddressListActivity.this, AddAddressActivity.class);
                        intent.putExtra("address", address);
                        startActivity(intent);
                        break;
                    case 2: // 选择
                        EventBuss eventBuss = new EventBuss(EventBuss.CHOOSE_ADDR);
                        eventBuss.setMessage(address);
                        EventBus.getDefault().post(eventBuss);
                        // Closing right after posting hands the chosen address back to whichever
                        // subscriber handles CHOOSE_ADDR.
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onSuccess clear the adapter before appending.
        pageNum = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        loadDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
