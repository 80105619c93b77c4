/*
 * Lists one patient's records, page by page, on a BaseListActivity. loadDatas sends the patient id
 * given by "urid" together with the inherited pageNum. onRefresh resets pageNum to 1 and
 * onLoadMore increases it, and both then call loadDatas. The response decides whether rows replace
 * or extend the list, whether the empty view shows, and whether load-more stays on.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.HuanInfoAdapter;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseListActivity;
import com.lanravan.mjkdoctorapp.bean.HuanDeailInfo;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;

import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

/**
 * The record detail of one patient (extra "urid"): the patient's records, page by page.
 */
public class HuanInfoActivity extends BaseListActivity {
    /**
     * Created with no data. Rows arrive only through clear and append in loadDatas.
     */
    private HuanInfoAdapter huanInfoAdapter;
    /**
     * Set once in initData and reused on every page request.
     */
    private String urid;

    @Override
    protected boolean isHaveHead() {
        return true;
    }

    @Override
    protected void setHeadViews() {
        setSystemBarTint(R.color.white);
        setTitleTv("患者详情");
        // This is the message the empty view shows when the first page has no rows.
        text.setText("暂无档案记录");
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        huanInfoAdapter = new HuanInfoAdapter(this, null);
        return huanInfoAdapter;
    }

    @Override
    protected int getLineNum() {
        return 0;
    }

    @Override
    public void initData() {
        urid = getIntent().getStringExtra("urid");
        loadDatas();
    }

    private void loadDatas() {
        NetUtils.getInstance().myRecordDetail(urid, pageNum, new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                // Both spinners are stopped because the same path serves pull-to-refresh and
                // load-more.
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                HuanDeailInfo info = (HuanDeailInfo) model.getModel();
                // A response without a model is treated like an empty list.
                List<HuanDeailInfo.ListBean> list = info == null ? null : info.getList();
                // Page 1 replaces the existing rows. Later pages are added after them.
                if (pageNum == 1) {
                    huanInfoAdapter.clear();
                }
                huanInfoAdapter.append(list);
                // A full page of 10 means more may follow.
                if (list != null && list.size() >= NetUtils.PAGE_SIZE) {
                    nocontent_re.setVisibility(View.GONE);
                    mRecyclerview.setLoadingMoreEnabled(true);
                } else {
                    // Example: page 3 returns 4 rows. The empty view stays hidden and load-more
                    // turns off. Only an empty page 1 shows the empty view.
                    if (pageNum == 1 && (list == null || list.size() == 0)) {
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
                // Result "2" means the token has expired: the user is cleared and the login screen
                // opens. Other failures only show the message, and the rows already loaded stay.
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, HuanDeailInfo.class);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request is sent.
        pageNum++;
        loadDatas();
    }
}
