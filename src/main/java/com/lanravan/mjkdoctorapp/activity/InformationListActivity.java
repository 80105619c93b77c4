/*
 * Shows a paged list of patient records fetched with myRecord and opens a record's detail screen
 * when one is tapped. The first window focus triggers the initial load; after that only the base
 * list's refresh and load-more callbacks set pageNum and call loadDatas. Page 1 clears the adapter
 * before appending and later pages append to it, and a page shorter than NetUtils.PAGE_SIZE
 * switches load-more off. An expired-token result clears the saved user and sends the user to the
 * login screen.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.InformationAdapter;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseListActivity;
import com.lanravan.mjkdoctorapp.bean.AddrList;
import com.lanravan.mjkdoctorapp.bean.HuanInfo;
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

public class InformationListActivity extends BaseListActivity {

    private boolean firstFlag = true;
    public AddrList address;
    private List<HuanInfo> huanList;
    public InformationAdapter informationAdapter;

    @Override
    protected boolean isHaveHead() {
        return true;
    }

    @Override
    protected void setHeadViews() {
        setSystemBarTint(R.color.white);
        //注册EventBus
       EventBus.getDefault().register(this);
        setTitleTv("患者资料");
        text.setText("暂无患者资料");
        image.setBackgroundResource(R.mipmap.magican_public_nildata_placeholder);

    }

    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event){

    }

    @Override
    protected MyBaseAdapter getAdapter() {
        informationAdapter = new InformationAdapter(this, null);
        return informationAdapter;
    }

    @Override
    protected int getLineNum() {
        return 0;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // firstFlag limits the focus-driven load to the first focus; later reloads come only from
        // refresh and load-more.
        if (hasFocus && firstFlag) {
            firstFlag = false;
            loadDatas();
        }

    }

    private void loadDatas() {
        // The row click is set again on each load and passes only the record's urid to
        // HuanInfoActivity.
        informationAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position, Object obj) {
                HuanInfo info = (HuanInfo) obj;
                Intent intent = new Intent(getApplicationContext(), HuanInfoActivity.class);
                intent.putExtra("urid",info.getUrid());
                startActivity(intent);
            }
        });

        NetUtils.getInstance().myRecord(pageNum, new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                huanList = (List<HuanInfo>) model.getModelList();
                // Page 1 clears first, so a refresh replaces the rows while later pages add to
                // them.
                if (pageNum == 1) informationAdapter.clear();
                informationAdapter.append(huanList);
                // A full page of at least PAGE_SIZE rows means more may exist, so load-more stays
                // on; a shorter page ends paging. The empty-state view shows only when page 1
                // itself is empty: page 1 with 0 rows shows it, while page 3 with 0 rows hides it
                // because earlier rows remain.
                if (huanList != null && huanList.size() >= NetUtils.PAGE_SIZE) {
                    nocontent_re.setVisibility(View.GONE);
                    mRecyclerview.setLoadingMoreEnabled(true);
                } else {
                    if (pageNum == 1 && (huanList == null || huanList.size() == 0)) {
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
                // A failed load-more steps the page back, so the next one asks for it again.
                if (pageNum > 1) pageNum--;
                // Shown on any failure, even over rows already loaded.
                nocontent_re.setVisibility(View.VISIBLE);
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    //用户登录信息为空
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    //普通错误
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        },HuanInfo.class);


    }

    @Override
    public void initData() {
        // Both cases are empty, and loadDatas sets its own listener on the same adapter each time
        // it runs.
        informationAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position, Object obj) {
                address = (AddrList) obj;
                switch (position) {
                    case 1:
                        break;
                    case 2:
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
        pageNum++;
        loadDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
