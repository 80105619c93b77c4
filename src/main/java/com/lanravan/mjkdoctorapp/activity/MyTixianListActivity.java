/*
 * Shows the signed-in user's points history as a paged list. Loading starts on the first window
 * focus; initData does nothing, and refresh and load-more adjust pageNum before calling loadDatas.
 * loadDatas first checks MyApplication.isLogin(). When the user is logged out it only shows a
 * toast and sends no request. Success clears the rows on page 1 and otherwise appends. Failure
 * always shows the empty view and rolls back a load-more page.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.JifenAdapter;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseListActivity;
import com.lanravan.mjkdoctorapp.bean.JifenListInfo;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;

import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTixianListActivity extends BaseListActivity {
	/**
	 * Limits the onWindowFocusChanged load to the first focus gain.
	 */
	private boolean firstFlag=true;

	private RelativeLayout head_view;

	@Override
	protected boolean isHaveHead() {
		return true;
	}

	@Override
	protected void setHeadViews() {
		head_view = (RelativeLayout) findViewById(R.id.head_view);
		setSystemBarTint(R.color.white);
		//注册事件
		EventBus.getDefault().register(this);
		setTitleTv("积分明细");
		text.setText("暂无积分明细");
		image.setBackgroundResource(R.mipmap.magican_public_nildata_placeholder);
	}

	@Subscribe(priority=100,threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(EventBuss event){
	}
	public JifenAdapter adapter;
	@Override
	protected MyBaseAdapter getAdapter() {
		// Kept in this class's adapter field, which loadDatas uses for clear and append.
		adapter=new JifenAdapter(this,null);
		return adapter;
	}

	@Override
	protected int getLineNum() {
		return 0;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus&&firstFlag) {
			firstFlag=false;
			loadDatas();
		}
	}
	private void loadDatas() {
			// When logged out, the recycler's refresh and load-more spinners are not completed on
			// this path, and pageNum keeps any increment from onLoadMore.
			if (MyApplication.getInstance().isLogin()) {
				NetUtils.getInstance().getJifenList(pageNum, new NetCallBack() {

					@Override
					public void onSuccess(String result, String msg, ResultModel model) {
						mRecyclerview.loadMoreComplete();
						mRecyclerview.refreshComplete();
						List<JifenListInfo> list=(List<JifenListInfo>) model.getModelList();
						// Page 1 replaces the rows. Later pages append to them.
						if (pageNum==1) {
							adapter.clear();
						}
						adapter.append(list);

						// A full page (at least PAGE_SIZE rows) keeps load-more on. A shorter page
						// turns it off, and the empty view is shown only if page 1 is empty.
						if (list!=null&&list.size()>=NetUtils.PAGE_SIZE) {
							re_list_title.setVisibility(View.VISIBLE);
							nocontent_re.setVisibility(View.GONE);
							mRecyclerview.setLoadingMoreEnabled(true);
						}else{
							if (pageNum==1&&(list==null||list.size()==0)) {
								nocontent_re.setVisibility(View.VISIBLE);
								re_list_title.setVisibility(View.GONE);
							}else {
								nocontent_re.setVisibility(View.GONE);
								re_list_title.setVisibility(View.VISIBLE);
							}
							mRecyclerview.setLoadingMoreEnabled(false);
						}
					}

					@Override
					public void onFail(String result, String info, String msg) {
						// Any failure hides the header and shows the empty view, even when rows
						// from earlier pages are still in the adapter.
						re_list_title.setVisibility(View.GONE);
						nocontent_re.setVisibility(View.VISIBLE);
						mRecyclerview.loadMoreComplete();
						mRecyclerview.refreshComplete();
						// A failed load-more steps back, so the next one asks for the same page.
						if (pageNum > 1) pageNum--;

						// Result "2" clears the stored user and opens LoginActivity. Other
						// failures show the server message.
						if (TextUtils.equals("2", result)) {
							ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
							MyApplication.getInstance().saveUser(null);
							startActivity(new Intent(getApplicationContext(), LoginActivity.class));
						}else {
							ToastUtil.showToast(getApplicationContext(), msg);
						}

					}
				}, JifenListInfo.class);
			}else {
				// Fully qualified because the imported ToastUtil is the app's own class, not this
				// library one.
				org.haitao.common.utils.ToastUtil.shortShowToast("请先登录...");
			}
		}

	@Override
	public void initData() {

	}

	@Override
	public void onRefresh() {
		pageNum = 1;
		loadDatas();
	}

	@Override
	public void onLoadMore() {
		// Advanced before the request. onFail steps it back if the page fails.
		pageNum++;
		loadDatas();

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
