/*
 * Lists the paged work records of one instrument, named by the equipmentNumber extra, which also
 * becomes the screen title. The base list screen calls onRefresh and onLoadMore, which set the
 * inherited pageNum and call loadDatas, and the first load runs once when the window first gains
 * focus. Each response clears the adapter on page 1, appends the records and uses the page size to
 * switch load-more on or off. Requests are sent only while a user is logged in.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.adapter.YiWorkInfoAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseListActivity;
import com.lanravan.mjkdoctorapp.bean.AddrList;
import com.lanravan.mjkdoctorapp.bean.YiWorkDetInfo;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;

import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YiInfoActivity extends BaseListActivity{
    public YiWorkInfoAdapter adapter;
    public AddrList address;
    /**
     * Lets only the first focus gain trigger a load.
     */
    private boolean firstFlag = true;
    @Override
    protected boolean isHaveHead() {
        return true;
    }
    @Override
    protected void setHeadViews() {
        setSystemBarTint(R.color.white);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        text.setText("暂无仪器日志");
        // No title is set here; loadDatas sets it from the equipment number.
        image.setBackgroundResource(R.mipmap.magican_public_nildata_placeholder);
    }
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBus) {

    }

    @Override
    protected MyBaseAdapter getAdapter() {
        // Starts empty; loadDatas fills it page by page.
        adapter = new YiWorkInfoAdapter(this,null);
        return adapter;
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
            loadDatas();
        }
    }

    private void loadDatas() {
        // Read on every load, so refresh and load-more query the same instrument.
        String equipmentNumber = getIntent().getStringExtra("equipmentNumber");
        // A missing or empty number leaves the title unchanged, but the request below still sends
        // that value.
        if (equipmentNumber != null && !TextUtils.isEmpty(equipmentNumber)){
            setTitleTv(equipmentNumber);
        }
        // Without a logged-in user no request is sent and the list stays as it is.
        if (MyApplication.getInstance().isLogin()) {
            NetUtils.getInstance().myEquipmentRecord(equipmentNumber,pageNum, new NetCallBack() {
                @Override
                public void onSuccess(String result, String msg, ResultModel model) {
                    mRecyclerview.loadMoreComplete();
                    mRecyclerview.refreshComplete();
                    // Records come back as a list model of YiWorkDetInfo, the class passed as the
                    // last argument of the request.
                    List<YiWorkDetInfo> records = (List<YiWorkDetInfo>) model.getModelList();
                    // Page 1 marks a fresh load, so earlier rows are removed first.
                    if (pageNum==1){
                        adapter.clear();
                    }
                    adapter.append(records);
                    // A page of PAGE_SIZE records keeps load-more on; a shorter page turns it off.
                    if (records != null && records.size() >= NetUtils.PAGE_SIZE) {
                        //还有下一页
                        nocontent_re.setVisibility(View.GONE);
                        mRecyclerview.setLoadingMoreEnabled(true);
                    } else {
                        //最后一页或者是没有加载到任何数据
                        if (pageNum == 1 && (records == null || records.size() == 0)) {
                            nocontent_re.setVisibility(View.VISIBLE);
                        } else {
                            nocontent_re.setVisibility(View.GONE);
                        }
                        mRecyclerview.setLoadingMoreEnabled(false);
                    }
                }

                @Override
                public void onFail(String result, String info, String msg) {
                    mRecyclerview.loadMoreComplete();
                    mRecyclerview.refreshComplete();
                    // A failed load-more steps back, so the next one asks for the same page.
                    if (pageNum > 1) pageNum--;
                    // The empty view is shown on every failure, whatever the page.
                    nocontent_re.setVisibility(View.VISIBLE);
                    // Result "2" is treated as an expired token and clears the saved user; any
                    // other failure shows the server's message.
                    if ("2".equals(result)) {
                        ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                        MyApplication.getInstance().saveUser(null);
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));

                    } else {
                        ToastUtil.showToast(getApplicationContext(),msg);
                    }

                }
            },YiWorkDetInfo.class);
        }

    }

    @Override
    public void initData() {
    }


    @Override
    public void onRefresh() {
        // Restarts at page 1, which loadDatas treats as a reset.
        pageNum = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; onFail lowers it again on failure.
        pageNum = pageNum+1;
        loadDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
