/*
 * Builds a pull-to-refresh list screen on the shared layout base_common_xlistview. setViews looks
 * up the layout's views and then calls setAdapter. setAdapter shows or hides the header from
 * isHaveHead, lets the subclass fill it in setHeadViews, installs the subclass's adapter and sets
 * up the XRecyclerView with a vertical staggered grid. Subclasses supply the header flag, the
 * header content, the adapter and the column count. Because this class is the list's loading
 * listener, subclasses also answer its refresh and load-more calls.
 */
package com.lanravan.mjkdoctorapp.base;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.adapter.MyBaseAdapter;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

public abstract class BaseListActivity extends  BaseActivity implements XRecyclerView.LoadingListener {



	/**recyclerview 头布局*/
	protected RelativeLayout mHeadView;

	/**自定义头布局*/
	protected View view;

	/**recyclerview */
	public XRecyclerView mRecyclerview;


	/**要处理的网络请求 页码*/
	protected int pageNum = 1;

	/**请求网络数据每页加载的条数*/
	protected static int PAEG_SIZE = 10;
	/**RecyclerView 适配器*/
	protected MyBaseAdapter adapter;



	/**添加地址*/
	protected RelativeLayout address_add_re;



	/**
	 * These views are looked up by id in setViews; findViewById gives null for any id the layout
	 * lacks.
	 */
	public RelativeLayout nocontent_re;

	public RelativeLayout re_list_title;
	public RelativeLayout re_list_title1;
	public TextView type;
	public TextView num;
	public View pop_window;



	public TextView text;
	public ImageView image;
	public ImageView next_img;



	@Override
	public int getRootViewId() {
		return R.layout.base_common_xlistview;
	}

	@Override
	public void setViews() {
		mRecyclerview = (XRecyclerView) findViewById(R.id.recyclerview);
		mHeadView = (RelativeLayout) findViewById(R.id.head_view);
		address_add_re = (RelativeLayout) findViewById(R.id.address_add_re);
		nocontent_re = (RelativeLayout) findViewById(R.id.nocontent_re);
		re_list_title = (RelativeLayout) findViewById(R.id.re_list_title);
		re_list_title1 = (RelativeLayout) findViewById(R.id.re_list_title1);
		type = (TextView) findViewById(R.id.type);
		num = (TextView) findViewById(R.id.num);
		pop_window = findViewById(R.id.pop_window);

		text = (TextView) findViewById(R.id.text_no);
		image = (ImageView) findViewById(R.id.image);
		next_img = (ImageView) findViewById(R.id.next_img);
		setAdapter();
	}

	private void setAdapter() {
		// Header visibility is settled before setHeadViews and getAdapter run, so subclasses fill
		// a header that is already shown or hidden.
		setHeadView(isHaveHead());
		setHeadViews();
		adapter = getAdapter();
		mRecyclerview.setAdapter(adapter);
		// A line count of 0 falls back to one column; a count of 2, for example, gives two
		// vertical staggered columns.
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(getLineNum()==0?1:getLineNum(), StaggeredGridLayoutManager.VERTICAL);
		layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
		mRecyclerview.setRefreshProgressStyle(22);
		mRecyclerview.setLoadingMoreProgressStyle(7);
		mRecyclerview.setArrowImageView(com.lanravan.mjkdoctorapp.R.drawable.iconfont_downgrey);
		mRecyclerview.setHasFixedSize(true);
		mRecyclerview.setLayoutManager(layoutManager);
		mRecyclerview.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
		// Load more is switched off just below, so only refreshes are expected through this
		// activity's onRefresh.
		mRecyclerview.setLoadingListener(this);
		mRecyclerview.setLoadingMoreEnabled(false);
		mRecyclerview.setPullRefreshEnabled(true);
	}

	/**
	 * 设置头布局内容
	 */
	protected abstract void setHeadViews();

	/**
	 * 设置是否有头布局
     */
	protected abstract boolean isHaveHead();

	/**
	 * 设置头布局
	 * @param show 是否显示头布局
	 */
	private void setHeadView(boolean show) {
		if(!show)
			mHeadView.setVisibility(View.GONE);
		else
			mHeadView.setVisibility(View.VISIBLE);
	}

	/**
	 * 返回设置的adapter
	 */
	protected abstract MyBaseAdapter getAdapter();

	/**
	 * 返回设置recyclerview要显示的 行数
     */
	protected abstract int getLineNum();//1纵向  2双列
}
