/*
 * Lists the user's equipment records page by page. Tapping a row opens YiInfoActivity for that
 * row's equipment number. The first window focus, refresh and load-more all call loadDatas, while
 * initData does nothing. loadDatas installs the row click listener, then fetches page pageNum from
 * getMyequipments. A success clears the adapter on page 1 and appends the rows. A failure shows
 * the empty state and rolls back a load-more page.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.adapter.YiAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseListActivity;
import com.lanravan.mjkdoctorapp.bean.AddrList;
import com.lanravan.mjkdoctorapp.bean.YiqiInfo;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;

import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyYiListActivity extends BaseListActivity {
	/**
	 * Makes only the first focus gain start a load.
	 */
	private boolean firstFlag=true;
	/**
	 * Holds only the most recently received page, since each success overwrites it.
	 */
	private List<YiqiInfo> yiqiList;
	public YiAdapter yiAdapter;
	public AddrList address;

	@Override
	protected boolean isHaveHead() {
		return true;
	}

	@Override
	protected void setHeadViews() {
		setSystemBarTint(R.color.white);
		//注册事件
		EventBus.getDefault().register(this);
		setTitleTv("仪器资料");
		text.setText("暂无仪器资料");

		image.setBackgroundResource(R.mipmap.magican_equipment_nildata_placeholder);
	}

	@Subscribe(priority=100,threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(EventBuss event){
	}
	@Override
	protected MyBaseAdapter getAdapter() {
		// Created with no data. loadDatas fills it, and also sets its row click listener.
		yiAdapter=new YiAdapter(this,null);
		return yiAdapter;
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
			// Set again on every load, replacing the previous listener with an identical one. The
			// position indexes the adapter's data list, whose items are YiqiInfo.
			yiAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
				@Override
				public void onItemClick(View v, List data, int position) {
					Intent intent=new Intent(getApplicationContext(),YiInfoActivity.class);
					// The detail screen receives the row's equipment number under the key
					// "equipmentNumber".
					intent.putExtra("equipmentNumber",((YiqiInfo) data.get(position)).getEquipmentNumber());
					startActivity(intent);
				}
			});
			NetUtils.getInstance().getMyequipments(pageNum, new NetCallBack() {

					@Override
					public void onSuccess(String result, String msg, ResultModel model) {
						mRecyclerview.loadMoreComplete();
						mRecyclerview.refreshComplete();
						yiqiList =(List<YiqiInfo>) model.getModelList();
						// Page 1 replaces the rows. Later pages append to them.
						if (pageNum==1) {
							yiAdapter.clear();
						}
						yiAdapter.append(yiqiList);

						// A full page keeps load-more on. A short page turns it off. The empty
						// view is shown only when page 1 is empty, and there is no header view to
						// toggle here.
						if (yiqiList !=null&& yiqiList.size()>=NetUtils.PAGE_SIZE) {
							nocontent_re.setVisibility(View.GONE);
							mRecyclerview.setLoadingMoreEnabled(true);
						}else{
							if (pageNum==1&&(yiqiList ==null|| yiqiList.size()==0)) {
								nocontent_re.setVisibility(View.VISIBLE);
							}else {
								nocontent_re.setVisibility(View.GONE);
							}
							mRecyclerview.setLoadingMoreEnabled(false);
						}
					}

					@Override
					public void onFail(String result, String info, String msg) {
						// On failure the empty-state text and image are set again and shown, even
						// if rows from earlier pages remain.
						nocontent_re.setVisibility(View.VISIBLE);
						text.setText("暂无仪器资料");
						image.setBackgroundResource(R.mipmap.magican_equipment_nildata_placeholder);
						mRecyclerview.loadMoreComplete();
						mRecyclerview.refreshComplete();
						// A failed load-more steps back, so the next one asks for the same page.
						if (pageNum > 1) pageNum--;

						// Result "2" clears the saved user and opens LoginActivity. Other failures
						// show the server message.
						if (TextUtils.equals("2", result)) {
							ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
							MyApplication.getInstance().saveUser(null);
							startActivity(new Intent(getApplicationContext(), LoginActivity.class));
						}else {
							ToastUtil.showToast(getApplicationContext(), msg);
						}

					}
				}, YiqiInfo.class);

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
		// Advanced before the request. onFail steps it back when the page fails.
		pageNum++;
		loadDatas();

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the register call in setHeadViews.
		EventBus.getDefault().unregister(this);
	}
}
