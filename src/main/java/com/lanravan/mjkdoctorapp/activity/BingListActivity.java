/*
 * Lists condition descriptions in a paged list built on BaseListActivity, fetching each page
 * through NetUtils.bingList with the inherited pageNum. Loading starts in initData. Refresh resets
 * to page 1 and replaces the list, while load-more requests the next page and appends it. Tapping
 * an item opens BaseWebActivity with that item's url and title.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.BingInfoAdapter;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseListActivity;
import com.lanravan.mjkdoctorapp.bean.BingInfo;
import com.lanravan.mjkdoctorapp.http.NetUtils;

import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.haitao.common.utils.ToastUtil;

/**
 * Description:病情说明列表
 */

public class BingListActivity extends BaseListActivity {

    private List<BingInfo> bingInfos;
    public BingInfoAdapter bingInfoAdapter;

    @Override
    protected boolean isHaveHead() {
        return true;
    }

    @Override
    protected void setHeadViews() {
        setSystemBarTint(R.color.white);
        setTitleTv("病情说明");
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        bingInfoAdapter = new BingInfoAdapter(this, null);
        bingInfoAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                // data is the adapter's current list, and position indexes into it to choose the
                // page that opens.
                List<BingInfo> lists = (List<BingInfo>) data;
                Intent intent = new Intent(getApplicationContext(), BaseWebActivity.class);
                intent.putExtra("url",lists.get(position).getUrl());
                intent.putExtra("title",lists.get(position).getTitle());
                startActivity(intent);
            }
        });
        return bingInfoAdapter;
    }

    @Override
    protected int getLineNum() {
        return 0;
    }
    private void loadDatas(){
        NetUtils.getInstance().bingList(pageNum, new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                bingInfos = (List<BingInfo>) model.getModelList();
                // Page 1 clears the adapter first, so a refresh replaces the rows instead of
                // duplicating them.
                if (pageNum == 1) {
                    bingInfoAdapter.clear();
                }
                bingInfoAdapter.append(bingInfos);
                // Load-more stays enabled only while a page comes back full, meaning at least
                // PAGE_SIZE items.
                if (bingInfos != null && bingInfos.size() >= NetUtils.PAGE_SIZE) {
                    // 有分页时候
                    nocontent_re.setVisibility(View.GONE);
                    mRecyclerview.setLoadingMoreEnabled(true);
                } else {
                    // The empty-state view is shown only when the first page has no items; an
                    // empty later page keeps the existing rows visible.
                    if (pageNum == 1 && (bingInfos == null || bingInfos.size() == 0)) {
                        nocontent_re.setVisibility(View.VISIBLE);
                    } else {
                        nocontent_re.setVisibility(View.GONE);
                    }
                    mRecyclerview.setLoadingMoreEnabled(false);
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                // On failure pageNum and the placeholder keep their current values. A result of
                // "2" additionally clears the saved user and opens LoginActivity.
                ToastUtil.shortShowToast(msg);
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                if (TextUtils.equals("2", result)) {//token失效
                    ToastUtil.longShowToast("token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(BingListActivity.this, LoginActivity.class));
                }
            }
        },BingInfo.class);
    }
    @Override
    public void initData() {
        // The first page is requested as soon as the base activity calls initData, with no login
        // check before the request.
        loadDatas();
    }

    @Override
    public void onRefresh() {
        // Page 1 makes onSuccess clear the old rows before appending the new ones.
        pageNum = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        loadDatas();
    }



}
