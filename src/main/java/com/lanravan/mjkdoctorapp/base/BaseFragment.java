/*
 * Base for the app's fragments. onCreateView tints the host activity's system bars, inflates the
 * layout from getRootViewId, binds ButterKnife fields to that root, then calls setViews and
 * initData. The header helpers look up fixed ids inside rootView, so they work only after
 * onCreateView has assigned it and only on layouts that include those ids. onDetach clears the
 * fragment's child fragment manager field by reflection.
 */
package com.lanravan.mjkdoctorapp.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.utils.SystemBarCompatUtils;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment {
	protected LayoutInflater mInflater;
	protected Context mContext;
	/**
	 * Null until onCreateView runs, and every header helper dereferences it.
	 */
	protected View rootView;

	public abstract int getRootViewId();

	public abstract void initData();

	public abstract void setViews();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Runs on every view creation, so each fragment whose view is created re-applies the
		// colorPrimary tint to the whole activity window.
		setSystemBarTint(R.color.colorPrimary);
		mInflater = inflater;
		mContext = mInflater.getContext();
		rootView = mInflater.inflate(getRootViewId(), null);
		// Binding happens before setViews so subclasses can use the injected fields there.
		ButterKnife.inject(this, rootView);
		setViews();
		initData();
		return rootView;
	}

	public void setSystemBarTint(int id) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getActivity().getWindow().getDecorView()
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		SystemBarCompatUtils.setTranslucentOnKitkat(getActivity());
		SystemBarCompatUtils.setStatusBarColorOnKitkat(getActivity(), getResources().getColor(id));
		SystemBarCompatUtils.setTranslucentNavigationAfterKitkat(getActivity());
		SystemBarCompatUtils.setupStatusBarColorAfterLollipop(getActivity(), getResources().getColor(id));
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Sets Fragment's private mChildFragmentManager to null, so the detached fragment no
			// longer holds its old child manager. If the field is absent or cannot be set, the
			// checked exception is rethrown unchecked and detach crashes.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}

	}

	public void setHeadTitleImage(int res) {
		ImageView tv = (ImageView) rootView.findViewById(R.id.home_title_image);
		tv.setBackgroundResource(res);
	}

	protected void setTitleTv(int id) {
		TextView tv = (TextView) rootView.findViewById(R.id.title_tv);
		tv.setText(id);
	}

	protected void setHeadVisibility(int visibility) {
		rootView.findViewById(R.id.head_view).setVisibility(visibility);
	}

	/**
	 * Despite the parameter name, the value is a resource id that is passed to
	 * setBackgroundResource.
	 */
	protected void setHeadColor(int color) {
		rootView.findViewById(R.id.head_view).setBackgroundResource(color);
	}

	protected void setHeadTitleColor(int color, String title) {
		TextView tv = (TextView) rootView.findViewById(R.id.title_tv);
		// Here color is a colour resource id, resolved through getResources().getColor.
		tv.setTextColor(getResources().getColor(color));
		tv.setText(title);
	}

	protected void setTitleTv(String str) {
		TextView tv = (TextView) rootView.findViewById(R.id.title_tv);
		tv.setText(str);
	}

	/**
	 * Shows next_tv and hides next_img; setNextImage reverses this, so only one of them fills the
	 * next slot.
	 */
	protected void setNextTv(String str) {
		TextView tv = (TextView) rootView.findViewById(R.id.next_tv);
		tv.setVisibility(View.VISIBLE);
		tv.setText(str);
		rootView.findViewById(R.id.next_img).setVisibility(View.GONE);
	}

	protected TextView getNextTv() {
		return (TextView) rootView.findViewById(R.id.next_tv);

	}

	protected void setBackGone() {
		rootView.findViewById(R.id.ly_back).setVisibility(View.GONE);
	}

	protected ImageView getBackImg() {
		return (ImageView) rootView.findViewById(R.id.back_img);
	}

	protected void setBackImage(int res) {
		ImageView tv = (ImageView) rootView.findViewById(R.id.back_img);
		tv.setBackgroundResource(res);
	}

	protected void setBackOnclick(View.OnClickListener lister) {
		ImageView tv = (ImageView) rootView.findViewById(R.id.back_img);
		tv.setOnClickListener(lister);
	}

	protected TextView getBackTv() {
		return (TextView) rootView.findViewById(R.id.back_tv);
	}

	@SuppressLint("NewApi")
	protected void setNextTvBG(Drawable drawable) {
		TextView tv = (TextView) rootView.findViewById(R.id.next_tv);
		tv.setBackground(drawable);
	}

	protected void setNextImage(int id) {
		((TextView) rootView.findViewById(R.id.next_tv)).setVisibility(View.GONE);
		ImageView iv = (ImageView) rootView.findViewById(R.id.next_img);
		iv.setVisibility(View.VISIBLE);
		iv.setImageResource(id);
	}

	/**
	 * Hides next_tv but shows the separate searh_next_img view and leaves next_img untouched. Its
	 * listener is set through setNextSearchOnClick, not setNextOnClick.
	 */
	protected void setNextSearchImage(int id) {
		((TextView) rootView.findViewById(R.id.next_tv)).setVisibility(View.GONE);
		ImageView iv = (ImageView) rootView.findViewById(R.id.searh_next_img);
		iv.setVisibility(View.VISIBLE);
		iv.setImageResource(id);
	}

	protected void setTitleOnClick(View.OnClickListener onClick) {
		TextView tv = (TextView) rootView.findViewById(R.id.title_tv);
		tv.setOnClickListener(onClick);
	}

	/**
	 * A single listener serves both the text and the image form of the next button, whichever one
	 * is visible.
	 */
	protected void setNextOnClick(View.OnClickListener onClick) {
		TextView tv = (TextView) rootView.findViewById(R.id.next_tv);
		tv.setOnClickListener(onClick);
		View iv = rootView.findViewById(R.id.next_img);
		iv.setOnClickListener(onClick);
	}

	protected void setNextSearchOnClick(View.OnClickListener onClick) {
		View iv = rootView.findViewById(R.id.searh_next_img);
		iv.setOnClickListener(onClick);
	}

	/**
	 * Hides both next views but leaves searh_next_img as it is.
	 */
	protected void setNextGone() {
		TextView tv = (TextView) rootView.findViewById(R.id.next_tv);
		tv.setVisibility(View.GONE);
		ImageView iv = (ImageView) rootView.findViewById(R.id.next_img);
		iv.setVisibility(View.GONE);
	}




}
