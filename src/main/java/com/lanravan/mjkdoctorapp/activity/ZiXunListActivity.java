/*
 * Shows a paged list of HomeZiXunInfo items fetched by NetUtils.getHomeZiData, built on the list
 * scaffolding of BaseListActivity (mRecyclerview, pageNum, nocontent_re). Every load goes through
 * loadDatas. It is started from initData, from the first time the window gains focus, from
 * pull-to-refresh (which resets pageNum to 1) and from load-more (which advances pageNum). The
 * loadDatas callback clears the adapter on page 1 and appends otherwise, then decides whether more
 * pages can be loaded. Tapping a non-video row opens BaseWebActivity with the row's URL, and the
 * activity is registered with EventBus from setHeadViews until onDestroy.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.HomeRecycler2Adapter;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseListActivity;
import com.lanravan.mjkdoctorapp.bean.HomeZiXunInfo;
import com.lanravan.mjkdoctorapp.callback.OnItemClick;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;

import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.haitao.common.utils.ToastUtil;

public class ZiXunListActivity extends BaseListActivity {

    public HomeRecycler2Adapter homeRecycler2Adapter;
    /**
     * Set to false on the first focus gain, so the focus-triggered load in onWindowFocusChanged
     * runs once and later focus changes, such as returning from the article page, do not reload.
     */
    private boolean firstFlag = true;

    @Override
    protected boolean isHaveHead() {
        return true;
    }

    @Override
    protected void setHeadViews() {
        setSystemBarTint(R.color.white);
        // Paired with the unregister in onDestroy; EventBus rejects registering an object without
        // a @Subscribe method, which onDataSynEvent supplies.
        EventBus.getDefault().register(this);
        setTitleTv("健康资讯");
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBuss) {
    }


    @Override
    protected MyBaseAdapter getAdapter() {
        // The adapter starts with null data and is filled only through clear and append in the
        // loadDatas callback.
        homeRecycler2Adapter = new HomeRecycler2Adapter(this, null);
        homeRecycler2Adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int id, Object object) {
                // TextUtils.equals treats a null isVideo as not equal to "1", so such rows open
                // the web page, while rows marked "1" get no action from this listener.
                if (!TextUtils.equals(((HomeZiXunInfo) object).getIsVideo(), "1")) {
                    Intent intent = new Intent(getApplicationContext(), BaseWebActivity.class);
                    intent.putExtra("url", ((HomeZiXunInfo) object).getUrl());
                    intent.putExtra("title", "文章详情");
                    startActivity(intent);
                }
            }
        });
        return homeRecycler2Adapter;
    }

    @Override
    protected int getLineNum() {
        return 0;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && firstFlag) {
            firstFlag = false;
            // Whether a second request is sent depends on whether initData and this focus load
            // both run.
            loadDatas();
        }
    }

    private List<HomeZiXunInfo> modelList;

    private void loadDatas() {
        NetUtils.getInstance().getHomeZiData(pageNum, new NetCallBack() {
            @Override
            public void onSuccess(String type, String msg, ResultModel resultModel) {
                // Both spinners are stopped whichever action started the request, so the list can
                // be refreshed or paged again.
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                modelList = (List<HomeZiXunInfo>) resultModel.getModelList();
                // Page 1 replaces the list and later pages add to it; for example, onRefresh sets
                // pageNum to 1, so the old rows are cleared before the new ones are appended.
                if (pageNum == 1) {
                    homeRecycler2Adapter.clear();
                }
                homeRecycler2Adapter.append(modelList);
                // A null or short page (fewer than NetUtils.PAGE_SIZE rows) is taken as the last
                // page, so load-more is turned off. The empty view appears only when page 1 itself
                // is empty; for example, page 1 with 0 rows shows it, and a short page 3 hides it.
                if (modelList == null || modelList.size() < NetUtils.PAGE_SIZE) {
                    if (pageNum == 1 && (modelList == null || modelList.size() == 0)) {
                        nocontent_re.setVisibility(View.VISIBLE);
                    } else {
                        nocontent_re.setVisibility(View.GONE);
                    }
                    mRecyclerview.setLoadingMoreEnabled(false);

                } else {
                    nocontent_re.setVisibility(View.GONE);
                    mRecyclerview.setLoadingMoreEnabled(true);
                }

            }

            @Override
            public void onFail(String type, String entity, String msg) {
                ToastUtil.shortShowToast(msg);
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                // A type of "2" is handled as an expired login: the saved user is cleared with
                // null and LoginActivity is opened on top of this screen.
                if (TextUtils.equals("2", type)) {
                    com.lanravan.mjkdoctorapp.utils.ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(ZiXunListActivity.this, LoginActivity.class));
                }
            }
        }, HomeZiXunInfo.class);
    }

    @Override
    public void initData() {
        loadDatas();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the callback clear the adapter before appending.
        pageNum = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        // pageNum is raised before the request is sent, so the callback sees the new page number.
        pageNum++;
        loadDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
