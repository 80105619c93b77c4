/*
 * Shows the signed-in user's referral records as a paged list, with a bottom button that opens a
 * share menu and a header action that opens TiXiankActivity. BaseListActivity supplies the
 * recycler, the pageNum counter and the empty-state views. The first window focus, initData,
 * pull-to-refresh and load-more all call loadDatas, which fetches page pageNum and either replaces
 * the rows (page 1) or appends them. Share outcomes come back through shareListener, and
 * onActivityResult hands activity results to UMShareAPI so the SDK can deliver them. EventBus
 * registration in setHeadViews is paired with unregistration in onDestroy.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.Jifen1Adapter;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseListActivity;
import com.lanravan.mjkdoctorapp.bean.AddrList;
import com.lanravan.mjkdoctorapp.bean.JifenListInfo;
import com.lanravan.mjkdoctorapp.bean.TuiShareInfo;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.view.BottomPopupOption;

import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.haitao.common.utils.AppLog;

public class MyShareListActivity extends BaseListActivity {
	/**
	 * Makes only the first focus gain in onWindowFocusChanged start a load, so coming back from
	 * another screen does not reload the list.
	 */
	private boolean firstFlag=true;
	private List<TuiShareInfo> shareList;
	public Jifen1Adapter jifen1Adapter;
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
		setTitleTv("我的推广");
		setNextTv("提现");
		setBottomTvVisity(View.VISIBLE,"点击分享");

		setBottomClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showPop();
			}
		});
		// text and image belong to the empty-state view nocontent_re, which loadDatas shows when
		// the first page has no rows.
		text.setText("暂无推广");

		image.setBackgroundResource(R.mipmap.magican_public_nildata_placeholder);

		setNextOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(),TiXiankActivity.class);
				startActivity(intent);
			}
		});
	}

	private void showPop() {
		// Final so that the anonymous listener below can dismiss it from the last menu item.
		final BottomPopupOption pop=new BottomPopupOption(this);

		pop.showPopupWindow();

		pop.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int position) {
				AppLog.e("=============="+"shareRed"+"=============="+position);
				// Menu positions map to targets: 0 WeChat, 1 WeChat Moments, 2 QQ, 3 Sina Weibo, 4
				// close the menu.
				UMImage image = new UMImage(getApplicationContext(), R.mipmap.lo);
				//设置图文分享
				UMWeb web = new UMWeb("http://www.share-host.example/api/tool/share?uid="+ MyApplication.getInstance().user.getUuid());
				switch (position){
					case 0:
						AppLog.e("=============="+"shareRed"+"=============="+"http://www.share-host.example/api/tool/share?uuid="+ MyApplication.getInstance().user.getUuid());
						web.setTitle("美脊康康复");
						web.setThumb(image);
						web.setDescription("美脊康康复分享啦!大家快来用用吧！");
						// Sends the web card (link, title, thumbnail and description) to WeChat.
						// The outcome arrives in shareListener.
						new ShareAction(MyShareListActivity.this)
								.setPlatform(SHARE_MEDIA.WEIXIN)
								.setCallback(shareListener)
								.withMedia(web)
								.share();
						break;
					case 1:
						AppLog.e("=============="+"shareRed"+"=============="+"http://www.share-host.example/api/tool/share?uid="+ MyApplication.getInstance().user.getUuid());
						web.setTitle("美脊康康复");
						web.setThumb(image);
						web.setDescription("美脊康康复分享啦!大家快来用用吧！");
						new ShareAction(MyShareListActivity.this)
								.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
								.setCallback(shareListener)
								.withMedia(web)
								.share();
						break;
					case 2:
						AppLog.e("=============="+"shareRed"+"=============="+"http://www.share-host.example/api/tool/share?uid="+ MyApplication.getInstance().user.getUuid());
						web.setTitle("美脊康康复");
						web.setThumb(image);
						web.setDescription("美脊康康复分享啦!大家快来用用吧！");
						// This branch and the SINA one pass only the image to withMedia, so the
						// web fields set just above do not go into these shares.
						new ShareAction(MyShareListActivity.this)
								.setPlatform(SHARE_MEDIA.QQ)
								.setCallback(shareListener)
								.withMedia(image)
								.share();
						break;
					case 3:
						AppLog.e("=============="+"shareRed"+"=============="+"http://www.share-host.example/api/tool/share?uid="+ MyApplication.getInstance().user.getUuid());
						web.setTitle("美脊康康复");
						web.setThumb(image);
						web.setDescription("美脊康康复分享啦!大家快来用用吧！");
						new ShareAction(MyShareListActivity.this)
								.setPlatform(SHARE_MEDIA.SINA)
								.setCallback(shareListener)
								.withMedia(image)
								.share();
						break;
					case 4:
						pop.dismiss();
						break;

				}
			}
		});
	}

	/**
	 * No-op handler. Priority 100 runs it ahead of lower-priority subscribers to EventBuss on the
	 * main thread.
	 */
	@Subscribe(priority=100,threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(EventBuss event){
	}
	@Override
	protected MyBaseAdapter getAdapter() {
		// Starts with no data. Rows arrive through append in loadDatas.
		jifen1Adapter=new Jifen1Adapter(this,null);
		return jifen1Adapter;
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
	/**
	 * Requests page pageNum from myRecommend, with rows parsed as JifenListInfo. Every path (first
	 * focus, initData, refresh, load-more) comes through here.
	 */
	private void loadDatas() {
				NetUtils.getInstance().myRecommend(pageNum, new NetCallBack() {
					
					@Override
					public void onSuccess(String result, String msg, ResultModel model) {
						// Both completion calls are made so that whichever spinner started this
						// request, refresh or load-more, stops.
						mRecyclerview.loadMoreComplete();
						mRecyclerview.refreshComplete();
						
						List<JifenListInfo> list=(List<JifenListInfo>) model.getModelList();
						
						// Page 1 means a fresh load or a refresh, so old rows are dropped before
						// the new ones are appended.
						if (pageNum==1) {
							adapter.clear();
						}
						adapter.append(list);
						
						// A full page means more rows may exist, so load-more stays on. A short
						// page ends paging. For a page size of 10, a page of 10 rows keeps
						// load-more on and a page of 7 turns it off.
						if (list!=null&&list.size()>=NetUtils.PAGE_SIZE) {
							re_list_title1.setVisibility(View.VISIBLE);
							nocontent_re.setVisibility(View.GONE);
							mRecyclerview.setLoadingMoreEnabled(true);
						}else{
							// The empty view appears only when page 1 comes back empty. A short
							// later page keeps the rows and the header visible.
							if (pageNum==1&&(list==null||list.size()==0)) {
								nocontent_re.setVisibility(View.VISIBLE);
								re_list_title1.setVisibility(View.GONE);
							}else {
								nocontent_re.setVisibility(View.GONE);
								re_list_title1.setVisibility(View.VISIBLE);
							}
							mRecyclerview.setLoadingMoreEnabled(false);
						}
					}
					
					@Override
					public void onFail(String result, String info, String msg) {
						// The empty view shows only when no rows are left to show.
						if (adapter.getItemCount() == 0) nocontent_re.setVisibility(View.VISIBLE);
						mRecyclerview.loadMoreComplete();
						mRecyclerview.refreshComplete();
						// A failed load-more steps back, so the next one asks for the same page.
						if (pageNum > 1) pageNum--;
						
						// A result code of "2" is treated as an expired token: the saved user is
						// cleared and the login screen opens. Any other failure shows the server
						// message.
						if (TextUtils.equals("2", result)) {
							ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
							MyApplication.getInstance().saveUser(null);
							startActivity(new Intent(getApplicationContext(), LoginActivity.class));
						}else {
							ToastUtil.showToast(getApplicationContext(), msg);
						}
						
					}
				}, JifenListInfo.class);
	}
	@Override
	public void initData() {
		// Also loads. Together with the first focus in onWindowFocusChanged, this gives two entry
		// points that both request pageNum.
		loadDatas();
	}

	@Override
	public void onRefresh() {
		// Resetting to 1 makes onSuccess clear the adapter before appending.
		pageNum = 1;
		loadDatas();
	}

	@Override
	public void onLoadMore() {
		// pageNum advances before the request, and a failed request steps it back in onFail.
		pageNum++;
		loadDatas();

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the register call in setHeadViews so the bus no longer holds this activity.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Each callback shows a toast except onStart, which does nothing.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		/**
		 * 分享开始的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onStart(SHARE_MEDIA platform) {

		}

		/**
		 * 分享成功的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(getApplicationContext(),"分享成功",Toast.LENGTH_LONG).show();
		}

		/**
		 * 分享失败的回调
		 * @param platform 平台类型
		 * @param t 错误原因
		 */
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			// If t has no message, string concatenation appends the text "null".
			Toast.makeText(getApplicationContext(),"分享失败"+t.getMessage(),Toast.LENGTH_LONG).show();
		}

		/**
		 * 分享取消的回调
		 * @param platform 平台类型
		 */
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(getApplicationContext(),"分享取消",Toast.LENGTH_LONG).show();

		}
	};
	/* (non-Javadoc)
         * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
         */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Share SDKs that report through the activity result need this forwarding to reach
		// shareListener.
		UMShareAPI.get(getApplicationContext()).onActivityResult(requestCode,resultCode,data);
	}
}
