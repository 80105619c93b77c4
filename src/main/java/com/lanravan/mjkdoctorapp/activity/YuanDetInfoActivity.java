/*
 * Lists a staff member's equipment work records, ten per page, on a BaseListActivity. initData is
 * the page loader: it requests the page for the "uuid" extra at the current pageNum. onRefresh and
 * onLoadMore change pageNum and call initData again. Each reply replaces or extends the rows, and
 * decides the empty view and whether load-more stays on.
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
import com.lanravan.mjkdoctorapp.bean.YiWorkDetInfo;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;

import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

/**
 * 员工工作记录: the equipment use records of the staff member whose user uuid comes in the "uuid"
 * extra, page by page, in the rows of an equipment's log.
 */
public class YuanDetInfoActivity extends BaseListActivity {
    /**
     * Starts with no data and is filled only through clear and append.
     */
    private YiWorkInfoAdapter recordAdapter;

    @Override
    protected boolean isHaveHead() {
        return true;
    }

    @Override
    protected void setHeadViews() {
        setSystemBarTint(R.color.white);
        setTitleTv("工作记录");
        text.setText("暂无工作记录");
        // Sets the picture of the empty view, next to the text above.
        image.setBackgroundResource(R.mipmap.magican_public_nildata_placeholder);
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        recordAdapter = new YiWorkInfoAdapter(this, null);
        return recordAdapter;
    }

    @Override
    protected int getLineNum() {
        return 0;
    }

    @Override
    public void initData() {
        // The uuid is read again from the intent on every page request.
        NetUtils.getInstance().getStaffrecord(getIntent().getStringExtra("uuid"), pageNum, new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                // The reply is read as a list model, and the cast is unchecked. A null list is
                // handled by the size checks below.
                List<YiWorkDetInfo> records = (List<YiWorkDetInfo>) model.getModelList();
                // Page 1 replaces the rows, later pages are appended.
                if (pageNum == 1) {
                    recordAdapter.clear();
                }
                recordAdapter.append(records);
                // A full page of 10 means more may follow.
                if (records != null && records.size() >= NetUtils.PAGE_SIZE) {
                    nocontent_re.setVisibility(View.GONE);
                    mRecyclerview.setLoadingMoreEnabled(true);
                } else {
                    // Example: page 2 returns 3 rows, so the empty view stays hidden and load-more
                    // turns off.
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
                // Any failure shows the empty view, even when rows from earlier pages are still in
                // the list.
                nocontent_re.setVisibility(View.VISIBLE);
                // Result "2" means the token has expired: the user is cleared and the login screen
                // opens.
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, YiWorkDetInfo.class);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        // Page 1 makes the reply replace every row.
        initData();
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request is sent.
        pageNum++;
        initData();
    }
}
