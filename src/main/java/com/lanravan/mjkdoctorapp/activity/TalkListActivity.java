/*
 * Loads pages of comments for the "goodId" intent extra into a TalkAdapter, with pull-to-refresh,
 * load-more, and an empty view when the first page has nothing. pageNum, inherited from
 * BaseListActivity, is the shared page cursor: onRefresh resets it to 1, onLoadMore increments it,
 * and loadDatas requests whatever page it holds; a failed load-more steps it back. A fetch is
 * started from initData and again on the first window focus. Glide requests pause while the list
 * scrolls, and the EventBus registration lasts from setHeadViews to onDestroy.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.adapter.TalkAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseListActivity;
import com.lanravan.mjkdoctorapp.bean.AddrList;
import com.lanravan.mjkdoctorapp.bean.ConmmentInfo;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;

import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TalkListActivity extends BaseListActivity {
    public TalkAdapter talkAdapter;
    private List<String> addrList;
    public AddrList address;
    @Override
    protected boolean isHaveHead() {
        return true;
    }

    /**
     * Stays true until the window first gains focus; later focus changes, such as coming back from
     * another screen, no longer start a load.
     */
    private boolean firstFlag=true;
    @Override
    protected void setHeadViews() {
        setSystemBarTint(R.color.white);
        EventBus.getDefault().register(this);
        setTitleTv("全部评论");
        text.setText("暂无评论");
        // Any state other than idle (dragging or settling) pauses every Glide request for the
        // application context; only a return to idle resumes them.
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("addOnScrollListener", "滑动监听" + newState);
                // Pause image loading while the list is scrolling
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getApplicationContext()).resumeRequests();
                } else {
                    Glide.with(getApplicationContext()).pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss eventBuss) {
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        // The adapter starts with no rows; they arrive only through append in loadDatas.
        talkAdapter = new TalkAdapter(this, null);
        return talkAdapter;
    }

    @Override
    protected int getLineNum() {
        return 0;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus&&firstFlag){
            firstFlag=false;
            loadDatas();
        }
    }

    private void loadDatas(){
        if(getIntent().getStringExtra("goodId")==null){
            return;
        }
        NetUtils.getInstance().conmmentList(getIntent().getStringExtra("goodId"), pageNum,new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                ConmmentInfo conmmentInfo = (ConmmentInfo) model.getModel();
                // Both completion calls run on every success, so whichever indicator is spinning,
                // refresh or load-more, stops.
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                List<ConmmentInfo.CommentsBean> commentsBeanList=conmmentInfo.getComments();
                // Page 1 means a first load or a refresh, so old rows are dropped before the new
                // ones are appended; later pages add to the end.
                if (pageNum == 1) {
                    talkAdapter.clear();
                }
                talkAdapter.append(commentsBeanList);
                talkAdapter.setTitle(conmmentInfo.getTotalPage(),conmmentInfo.getRankRate());
                // A null or short page is treated as the last one. For example, page 1 with 0 rows
                // shows the empty view, while page 1 with fewer than PAGE_SIZE rows or a short
                // later page hides it; either way load-more is turned off. Only a full page keeps
                // load-more on.
                if (commentsBeanList == null || commentsBeanList.size() < NetUtils.PAGE_SIZE) {
                    if (pageNum == 1) {
                        if (commentsBeanList == null || commentsBeanList.size() == 0) {
                            nocontent_re.setVisibility(View.VISIBLE);
                        } else {
                            nocontent_re.setVisibility(View.GONE);
                        }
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
            public void onFail(String result, String info, String msg) {
                mRecyclerview.loadMoreComplete();
                mRecyclerview.refreshComplete();
                // A failed load-more is asked for again by the next one.
                if (pageNum > 1) pageNum--;
                // Result "2" is treated as an expired token: the stored user is cleared and
                // LoginActivity opened. Any other failure shows the server message.
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
            }
        }, ConmmentInfo.class);
    }
    @Override
    public void initData() {
         loadDatas();
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor to 1 makes the success handler clear the adapter before it appends.
        pageNum = 1;
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        // The cursor is incremented before the request; onFail undoes the step if the page fails.
        pageNum++;
        loadDatas();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
