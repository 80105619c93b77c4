/*
 * Shows a paged list of work reminders fetched from the server. The base list screen drives paging
 * through onRefresh and onLoadMore, which set the inherited pageNum and call loadDatas, while the
 * first fetch runs once when the window first gains focus. loadDatas clears the adapter on page 1,
 * appends each page, and uses the page size to decide whether more pages can be requested and
 * whether the empty view shows. Tapping a row opens HuanInfoActivity for that row's urid.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.adapter.TixingAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseListActivity;
import com.lanravan.mjkdoctorapp.bean.AddrList;
import com.lanravan.mjkdoctorapp.bean.HuanInfo;
import com.lanravan.mjkdoctorapp.bean.TixingBean;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;

import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TixingListActivity extends BaseListActivity{
    public TixingAdapter tixingAdapter;
    public AddrList address;
    /**
     * Guards the initial load so that later focus gains, such as coming back from
     * HuanInfoActivity, do not reload the list.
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
        setTitleTv("工作提醒");
        text.setText("暂无工作提醒");
    }
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBus) {

    }

    private List<HuanInfo> addrList;

    @Override
    protected MyBaseAdapter getAdapter() {
        // Starts with no data; rows arrive only through append in loadDatas.
        tixingAdapter = new TixingAdapter(this,null);
        tixingAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                Intent intent = new Intent(getApplicationContext(), HuanInfoActivity.class);
                // The listener's data list is cast to reminder items, so the adapter must hold
                // TixingBean.ListBean entries, which is what loadDatas appends.
                intent.putExtra("urid",((List<TixingBean.ListBean>)data).get(position).getUrid());
                startActivity(intent);
            }
        });
        return tixingAdapter;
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

        NetUtils.getInstance().workReminds(pageNum, new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                // Both indicators are stopped whichever of refresh or load-more started the
                // request.
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                TixingBean hsInfo = (TixingBean) model.getModel();
                // A null model leaves the rows and the load-more state as they were.
                if (hsInfo!= null){
                    List<TixingBean.ListBean> hsInfoList = hsInfo.getList();
                    // Page 1 means a first load or a pull-to-refresh, so old rows are removed
                    // before the new ones are added.
                    if (pageNum==1){
                        tixingAdapter.clear();
                    }
                    tixingAdapter.append(hsInfoList);

                    // A full page means more may follow: a page of PAGE_SIZE rows keeps load-more
                    // on, a shorter one turns it off.
                    if (hsInfoList != null && hsInfoList.size() >= NetUtils.PAGE_SIZE) {
                        //还有下一页
                        nocontent_re.setVisibility(View.GONE);
                        mRecyclerview.setLoadingMoreEnabled(true);
                    } else {
                        //最后一页或者是没有加载到任何数据
                        if (pageNum == 1 && (hsInfoList == null || hsInfoList.size() == 0)) {
                            nocontent_re.setVisibility(View.VISIBLE);
                        } else {
                            nocontent_re.setVisibility(View.GONE);
                        }
                        mRecyclerview.setLoadingMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                // A failed load-more asks for the same page again next time.
                if (pageNum > 1) {
                    pageNum--;
                }
                // Result "2" is treated as an expired token, so the stored user is cleared before
                // the login screen opens.
                if ("2".equals(result)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(TixingListActivity.this, LoginActivity.class));
                }

            }
        }, TixingBean.class);
    }

    @Override
    public void initData() {
    }


    @Override
    public void onRefresh() {
        // Restarts from the first page, which loadDatas treats as a reset of the list.
        pageNum = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; onFail steps it back if the request fails.
        pageNum = pageNum+1;
        loadDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
