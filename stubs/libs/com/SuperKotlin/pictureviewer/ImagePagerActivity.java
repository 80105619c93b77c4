/* Stand-in for PictureViewer's ImagePagerActivity (not served by any registry): pages through image
 * URLs (loaded with Glide) from a start position, with an "n/total" counter; a tap closes it. */
package com.SuperKotlin.pictureviewer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImagePagerActivity extends Activity {

    private static final String EXTRA_URLS = "pictureviewer_urls";
    private static final String EXTRA_POSITION = "pictureviewer_position";
    private static final String EXTRA_SHOW_NUMBER = "pictureviewer_show_number";
    private static final String EXTRA_PLACEHOLDER = "pictureviewer_placeholder";

    private ArrayList<String> urls;
    private TextView indicator;

    public static void startActivity(Activity activity, PictureConfig config) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, config.listData);
        intent.putExtra(EXTRA_POSITION, config.position);
        intent.putExtra(EXTRA_SHOW_NUMBER, config.isShowNumber);
        intent.putExtra(EXTRA_PLACEHOLDER, config.placeHolder);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        urls = intent.getStringArrayListExtra(EXTRA_URLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        final int placeHolder = intent.getIntExtra(EXTRA_PLACEHOLDER, 0);
        int position = Math.max(0, Math.min(intent.getIntExtra(EXTRA_POSITION, 0), urls.size() - 1));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A plain ImageView with FIT_CENTER, so pages here cannot be pinch-zoomed, unlike
                // the library's viewer.
                ImageView image = new ImageView(ImagePagerActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                DrawableRequestBuilder<String> request = Glide.with(ImagePagerActivity.this).load(urls.get(position));
                if (placeHolder != 0) {
                    request = request.placeholder(placeHolder).error(placeHolder);
                }
                request.into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                View view = (View) object;
                Glide.clear(view);
                container.removeView(view);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNumber(position);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = Math.round(24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, params);
        indicator.setVisibility(intent.getBooleanExtra(EXTRA_SHOW_NUMBER, true) && !urls.isEmpty()
                ? View.VISIBLE : View.GONE);

        setContentView(root);
        pager.setCurrentItem(position, false);
        showNumber(position);
    }

    private void showNumber(int position) {
        indicator.setText((position + 1) + "/" + urls.size());
    }
}
