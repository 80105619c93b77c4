/*
 * Shows the logged-in user's equipment in the base class's pull-to-refresh list, one server page
 * at a time. initData starts the first load. onRefresh sets pageNum to 1 and onLoadMore raises it,
 * and both then call loadDatas. loadDatas fetches that page and either replaces the adapter's rows
 * (page 1) or appends to them. The size of the returned page decides whether load-more stays on
 * and whether the empty placeholder shows. EventBus registration in setHeadViews is undone in
 * onDestroy.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.adapter.YiqiAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseListActivity;
import com.lanravan.mjkdoctorapp.bean.AddrList;
import com.lanravan.mjkdoctorapp.bean.EquipmentInfo;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;

import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyYiQiListActivity extends BaseListActivity {
    private RelativeLayout head_view;
    public AddrList address;
    public YiqiAdapter adapter;
    private boolean firstFlag = true;

    @Override
    protected boolean isHaveHead() {
        return true;
    }

    @Override
    protected void setHeadViews() {
        head_view = (RelativeLayout) findViewById(R.id.head_view);
        setSystemBarTint(R.color.white);
        EventBus.getDefault().register(this);
        setTitleTv("仪器列表");
        // Text and image for the empty-list placeholder ("no equipment yet").
        text.setText("暂无仪器");
        image.setBackgroundResource(R.mipmap.magican_public_nildata_placeholder);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBus) {

    }

    @Override
    protected MyBaseAdapter getAdapter() {
        // The adapter starts with no data and is filled only by loadDatas. It is kept in a field
        // so the network callbacks can reach it.
        adapter = new YiqiAdapter(this, null);
        return adapter;
    }

    @Override
    protected int getLineNum() {
        return 0;
    }


    private void loadDatas() {
        // When logged out, no request is made and only a toast appears.
        if (MyApplication.getInstance().isLogin()) {
            NetUtils.getInstance().getUserEquipment( pageNum,new NetCallBack() {
                @Override
                public void onSuccess(String result, String msg, ResultModel model) {
                    // Both completion calls run whichever gesture started the load, so the refresh
                    // or load-more spinner always stops.
                    mRecyclerview.loadMoreComplete();
                    mRecyclerview.refreshComplete();
                    EquipmentInfo equipmentInfo=(EquipmentInfo)model.getModel();
                    List<EquipmentInfo.UserBean> all = equipmentInfo.getAll();
                    // Page 1 replaces the rows and later pages add to them, so a refresh clears
                    // whatever was shown before.
                    if (pageNum == 1) {
                        adapter.clear();
                    }
                    adapter.append(all);
                    // Only a full page suggests there is more to fetch. For example, if PAGE_SIZE
                    // is 10, ten rows keep load-more on and seven rows turn it off.
                    if (all != null && all.size() >= NetUtils.PAGE_SIZE) {
                        nocontent_re.setVisibility(View.GONE);
                        mRecyclerview.setLoadingMoreEnabled(true);
                    } else {
                        // The placeholder appears only when the first page is empty; a short later
                        // page leaves the earlier rows on view.
                        if (pageNum == 1 && (all == null || all.size() == 0)) {
                            nocontent_re.setVisibility(View.VISIBLE);
                        } else {
                            nocontent_re.setVisibility(View.GONE);
                        }
                        mRecyclerview.setLoadingMoreEnabled(false);
                    }
                }

                @Override
                public void onFail(String result, String info, String msg) {
                    // After any failure the placeholder is shown, even if rows are already listed.
                    nocontent_re.setVisibility(View.VISIBLE);
                    mRecyclerview.loadMoreComplete();
                    mRecyclerview.refreshComplete();
                    // A failed load-more steps back, so the next one asks for the same page.
                    if (pageNum > 1) pageNum--;
                    // A result of "2" is handled as an expired token: the stored user is cleared
                    // and the login screen opens. Any other failure shows the server's msg.
                    if (TextUtils.equals("2", result)) {
                        ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                        MyApplication.getInstance().saveUser(null);
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    } else {
                        ToastUtil.showToast(getApplicationContext(), msg);
                    }
                }
            },EquipmentInfo.class);

        } else {
            org.haitao.common.utils.ToastUtil.shortShowToast("请先登录...");

        }
    }

    @Override
    public void initData() {
        loadDatas();
    }


    @Override
    public void onRefresh() {
        // The page is reset before loading, so the success path clears the adapter.
        pageNum = 1;
        loadDatas();
    }


    @Override
    public void onLoadMore() {
        // The page is raised before the request, so a failure has to lower it again.
        pageNum++;
        loadDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
