/*
 * Shows the paged list of system messages on a list screen from BaseListActivity. initData and
 * onRefresh load page 1 and onLoadMore the next page, all through loadDatas, which uses the shared
 * pageNum. A page-1 reply replaces the adapter's items, later pages are appended, and a failed
 * load-more steps pageNum back. A REFRESH_ADDR event on the bus also triggers onRefresh, which is
 * why the activity registers in setHeadViews and unregisters in onDestroy.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.adapter.SystemMessageAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseListActivity;
import com.lanravan.mjkdoctorapp.bean.SystemInfos;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;

import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.haitao.common.utils.ToastUtil;

/**系统通知*/
public class SystemMessageActivity extends BaseListActivity {
    /**
     * Holds only the last page received; the adapter keeps the accumulated items.
     */
    private List<SystemInfos> systemInfos;
    public SystemMessageAdapter systemMessageAdapter;

    @Override
    protected boolean isHaveHead() {
        return true;
    }

    @Override
    protected void setHeadViews() {
        setSystemBarTint(R.color.white);
        EventBus.getDefault().register(SystemMessageActivity.this);
        setTitleTv("系统消息");
    }

    //实现事件处理的方法必须是public,只能有一个参数,不能是static
    @Subscribe(
            priority = 100,
            threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
        if (event.getState() == EventBuss.REFRESH_ADDR) {
           onRefresh();
        }
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        // Created with no data; loadDatas fills it page by page.
        systemMessageAdapter = new SystemMessageAdapter(this, null);
        return systemMessageAdapter;
    }

    @Override
    protected int getLineNum() {
        return 0;
    }

    private void loadDatas() {
        NetUtils.getInstance().systemMessageList(pageNum, new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                // Both loading indicators stop whichever kind of load finished, so neither spinner
                // stays on after a reply.
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                systemInfos = (List<SystemInfos>) model.getModelList();
                // Clearing before page 1 makes a refresh replace the list rather than add a second
                // copy.
                if (pageNum == 1) {
                    systemMessageAdapter.clear();
                }
                systemMessageAdapter.append(systemInfos);

                // A full page of at least NetUtils.PAGE_SIZE items keeps load-more on; a short or
                // empty page turns it off. The empty view shows only when page 1 has no items.
                // With a PAGE_SIZE of 10, a page of 10 keeps load-more on, while a page of 7 turns
                // it off.
                if (systemInfos != null && systemInfos.size() >= NetUtils.PAGE_SIZE) {
                    nocontent_re.setVisibility(View.GONE);
                    mRecyclerview.setLoadingMoreEnabled(true);
                } else {
                    if (pageNum == 1 && (systemInfos == null || systemInfos.size() == 0)) {
                        nocontent_re.setVisibility(View.VISIBLE);
                    } else {
                        nocontent_re.setVisibility(View.GONE);
                    }
                    mRecyclerview.setLoadingMoreEnabled(false);
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                ToastUtil.shortShowToast(msg);
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                // Only a failed later page is stepped back, so pageNum never drops below 1 here.
                if (pageNum > 1) {
                    pageNum--;
                }
                // A result of "2" counts as an expired token: the stored user is cleared and
                // LoginActivity opens.
                if (TextUtils.equals("2", result)) {
                    ToastUtil.longShowToast("token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(SystemMessageActivity.this, LoginActivity.class));
                }
            }
        }, SystemInfos.class);
    }

    @Override
    public void initData() {
        loadDatas();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes loadDatas clear the adapter before appending.
        pageNum = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request and stepped back on failure, so the next load-more asks
        // for the page that failed again.
        pageNum++;
        loadDatas();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
