/*
 * Base for the app's activities. onCreate locks portrait orientation, tints the system bars, sets
 * the layout from getRootViewId, binds ButterKnife fields, then calls setViews and initData in
 * that order. The other methods drive a shared title bar by looking up fixed ids such as title_tv,
 * next_tv, next_img, ly_back and head_view in the content view. They therefore work only after
 * setContentView and only on layouts that contain those ids; a missing id gives a null view and a
 * NullPointerException.
 */
package com.lanravan.mjkdoctorapp.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.utils.SystemBarCompatUtils;

public abstract class BaseActivity extends AppCompatActivity {

	protected int pageNum = 1;

	public TextView getNextTv() {
		return (TextView) findViewById(com.lanravan.mjkdoctorapp.R.id.next_tv);
	}

	public void setTitleTv(int id) {
		final TextView tv = (TextView) findViewById(com.lanravan.mjkdoctorapp.R.id.title_tv);
		tv.setText(id);
	}
	/**
	 * Takes an already resolved colour value and passes it straight to setTextColor, unlike
	 * setColorHead.
	 */
	public void setColorTitle(int color) {
		final TextView tv = (TextView) findViewById(com.lanravan.mjkdoctorapp.R.id.title_tv);
		tv.setTextColor(color);
	}
	/**
	 * The argument goes to setBackgroundResource, so it must be a drawable or colour resource id,
	 * not a colour value.
	 */
	public void setColorHead(int id) {
		RelativeLayout tv = (RelativeLayout) findViewById(com.lanravan.mjkdoctorapp.R.id.head_view);
		tv.setBackgroundResource(id);
	}
	/**
	 * The same visibility is applied to the divider view and to the address_add_re bar, so the two
	 * always show or hide together.
	 */
	public void setBottomTvVisity(int visity, String text) {
		View view = findViewById(R.id.view);
		view.setVisibility(visity);
		final TextView tv = (TextView) findViewById(com.lanravan.mjkdoctorapp.R.id.bottom_text);
		tv.setText(text);
		RelativeLayout re=(RelativeLayout) findViewById(R.id.address_add_re);
		re.setVisibility(visity);
	}
	protected void setBottomClick(View.OnClickListener onClick){
		RelativeLayout re=(RelativeLayout) findViewById(R.id.address_add_re);
		re.setOnClickListener(onClick);
	}
	public void setBackGone() {
		findViewById(com.lanravan.mjkdoctorapp.R.id.ly_back).setVisibility(View.GONE);
	}

	/**
	 * The soft keyboard is hidden first so it does not linger after the activity closes; if there
	 * is no decor view yet, only finish runs.
	 */
	public void back(View view) {
		View v = getWindow().peekDecorView();
		if (v != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		finish();
	}

	/**
	 * Hold the views last found by setTitleTv(String) and setNextTv; both are null until those
	 * methods are called.
	 */
	public TextView title_tv, tv;

	public void setTitleTv(String str) {
		title_tv = (TextView) findViewById(com.lanravan.mjkdoctorapp.R.id.title_tv);
		title_tv.setText(str);
	}

	/**
	 * Text and image share the next slot: this shows next_tv and hides next_img, and setNextImage
	 * does the opposite.
	 */
	public void setNextTv(String str) {
		tv = (TextView) findViewById(com.lanravan.mjkdoctorapp.R.id.next_tv);
		tv.setVisibility(View.VISIBLE);
		tv.setText(str);
		findViewById(com.lanravan.mjkdoctorapp.R.id.next_img).setVisibility(View.GONE);
	}

	@SuppressLint("NewApi")
	public void setNextTvBG(Drawable drawable){
		TextView tv = (TextView) findViewById(com.lanravan.mjkdoctorapp.R.id.next_tv);
		tv.setBackground(drawable);
	}

	public void setNextImage(int id) {
		((TextView) findViewById(com.lanravan.mjkdoctorapp.R.id.next_tv)).setVisibility(View.GONE);
		ImageView iv = (ImageView) findViewById(com.lanravan.mjkdoctorapp.R.id.next_img);
		iv.setVisibility(View.VISIBLE);
		iv.setImageResource(id);
	}

	protected void setTitleOnClick(View.OnClickListener onClick) {
		TextView tv = (TextView) findViewById(com.lanravan.mjkdoctorapp.R.id.title_tv);
		tv.setOnClickListener(onClick);
	}

	public void setNextOnClick(View.OnClickListener onClick) {
		TextView tv = (TextView) findViewById(com.lanravan.mjkdoctorapp.R.id.next_tv);
		tv.setOnClickListener(onClick);
		View iv = findViewById(com.lanravan.mjkdoctorapp.R.id.next_img);
		iv.setOnClickListener(onClick);
	}

	public void setNextGone() {
		TextView tv = (TextView) findViewById(com.lanravan.mjkdoctorapp.R.id.next_tv);
		tv.setVisibility(View.GONE);
		ImageView iv = (ImageView) findViewById(com.lanravan.mjkdoctorapp.R.id.next_img);
		iv.setVisibility(View.GONE);
	}

	/**
	 * Kept because setViews and initData take no arguments, so subclasses read the saved state
	 * from this field.
	 */
	public Bundle savedInstanced;

	@Override
	protected void onCreate(Bundle savedInstanced) {
		super.onCreate(savedInstanced);
		this.savedInstanced = savedInstanced;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setSystemBarTint(com.lanravan.mjkdoctorapp.R.color.gray_color);
		// ButterKnife.inject must follow setContentView so the views exist. setViews runs next so
		// it can use the injected fields, and initData runs last, after the views are configured.
		setContentView(getRootViewId());
		ButterKnife.inject(this);
		setViews();
		initData();

	}

	public void setSystemBarTint(int id) {

		// From API 23 on, the light-status-bar flag draws dark status icons that suit a light bar
		// colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		SystemBarCompatUtils.setTranslucentOnKitkat(this);
		SystemBarCompatUtils.setStatusBarColorOnKitkat(this, getResources().getColor(id));
		SystemBarCompatUtils.setTranslucentNavigationAfterKitkat(this);
		SystemBarCompatUtils.setupStatusBarColorAfterLollipop(this, getResources().getColor(id));
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// OR sets the translucent-status bit; AND with its complement clears only that bit and
			// leaves the other flags intact.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity directly, and every key, back included, returns false, so
		// each event is reported as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			finish();
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
	}

	public abstract int getRootViewId();

	public abstract void setViews();

	public abstract void initData();

}
