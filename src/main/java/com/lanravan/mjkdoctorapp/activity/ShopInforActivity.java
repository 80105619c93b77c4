/*
 * Shows one product's detail page for the "goodsId" passed in the launching intent. initData makes
 * two independent requests. The product request fills the image banner, title, price, description
 * web page and first review, and the phone request stores the customer-service number in info. A
 * kefu click does nothing until info has arrived. Scrolling fades the header in over the banner.
 * Other clicks add the product to the cart, open the cart or open the full review list, and an
 * expired login sends the user to the login screen.
 */
package com.lanravan.mjkdoctorapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseActivity;
import com.lanravan.mjkdoctorapp.bean.InfoPhone;
import com.lanravan.mjkdoctorapp.bean.ResultInfo;
import com.lanravan.mjkdoctorapp.bean.ShopInfo;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.FrescoImageLoader;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.view.StretBackScrollView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

public class ShopInforActivity extends BaseActivity {
    @InjectView(R.id.banner)
    Banner banner;
    @InjectView(R.id.back_img)
    ImageView backImg;
    @InjectView(R.id.back_tv)
    TextView backTv;
    @InjectView(R.id.ly_back)
    LinearLayout lyBack;
    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.next_tv)
    TextView nextTv;
    @InjectView(R.id.next_img)
    ImageView nextImg;
    @InjectView(R.id.searh_next_img)
    ImageView searhNextImg;
    @InjectView(R.id.home_title_image)
    ImageView homeTitleImage;
    @InjectView(R.id.head_view)
    RelativeLayout headView;
    @InjectView(R.id.head_image)
    SimpleDraweeView headImage;
    @InjectView(R.id.all_talk)
    TextView allTalk;
    @InjectView(R.id.stretbackscrollview)
    StretBackScrollView stretbackscrollview;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.price)
    TextView price;
    @InjectView(R.id.comment_ll)
    LinearLayout commentLl;
    @InjectView(R.id.addcard_re)
    RelativeLayout addcardRe;
    @InjectView(R.id.goodtalk_num)
    TextView goodtalkNum;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.des)
    TextView des;
    @InjectView(R.id.kefu)
    TextView kefu;
    @InjectView(R.id.ll)
    RelativeLayout ll;
    @InjectView(R.id.webview)
    WebView webview;
    private boolean windowAlpa;
    @Override
    public int getRootViewId() {
        return R.layout.shop_activity;
    }

    @Override
    public void setViews() {
        // The header starts fully transparent, so only the banner shows until the user scrolls;
        // titleAnima raises the alpha from here.
        headView.getBackground().setAlpha(0);
        setSystemBarTint(R.color.transparent);
        setTitleTv("商品详情");
        stretbackscrollview.setScrollViewListener(new StretBackScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
                titleAnima(y);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // These flags are applied again each time the window regains focus, keeping the page
            // in sticky immersive full screen with the layout drawn under the system bars.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * The header fades in over the first half of the banner's measured height. For example, with a
     * 600 px banner the height is 300, and at y = 150 the percent is 0.5: the background alpha
     * becomes 127 and the title is white at alpha 127. When y is past 300, or negative, the header
     * is opaque and the title black.
     */
    private void titleAnima(int y) {
        int height = banner.getMeasuredHeight() / 2;
        if (y >= 0 && y <= height) {
            float scrollPercent = (float) (y) / height;
            headView.getBackground().setAlpha((int) (255 * scrollPercent));
            title_tv.setTextColor(Color.argb((int) (scrollPercent * 255), 255, 255, 255));
        } else {
            headView.getBackground().setAlpha(255);
            title_tv.setTextColor(Color.argb(255, 0, 0, 0));
        }
    }

    private List<String> bannersImg = new ArrayList<>();
    private ShopInfo shopInfo;

    @Override
    public void initData() {
        // Without a goodsId no product request is sent, so the page keeps its empty views. The
        // phone request below still runs.
        if (getIntent().getStringExtra("goodsId") != null) {
            NetUtils.getInstance().getShopInfoData(getIntent().getStringExtra("goodsId"), new NetCallBack() {
                @Override
                public void onSuccess(String result, String msg, ResultModel model) {
                    shopInfo = (ShopInfo)model.getModel();
                    // Nothing on the page is filled unless the product has at least one banner
                    // image. If there are none, the title, price, web page and comments all stay
                    // empty.
                    if (shopInfo != null && shopInfo.getGoods().getExt().getImgs()!=null && shopInfo.getGoods().getExt().getImgs().size()!=0) {
                        initBanner(shopInfo.getGoods().getExt());
                        title.setText(shopInfo.getGoods().getGoodsName());
                        price.setText(shopInfo.getGoods().getGoodsPrice());
                        webview.loadUrl(shopInfo.getGoods().getExt().getGoodsUrl());
                        // Only the first comment is shown, with its author, time, text and avatar.
                        // The review count text uses getTotalPage. With no comments the whole
                        // comment block is hidden.
                        if (shopInfo.getComments()!=null && shopInfo.getComments().size()!=0) {
                            commentLl.setVisibility(View.VISIBLE);
                            goodtalkNum.setText("(好评率"+shopInfo.getRankRate()+")");
                            allTalk.setText("阅读全部"+shopInfo.getTotalPage()+"条评价");
                            name.setText(shopInfo.getComments().get(0).getUserName());
                            time.setText(shopInfo.getComments().get(0).getAddTime());
                            des.setText(shopInfo.getComments().get(0).getContent());
                            headImage.setImageURI(shopInfo.getComments().get(0).getUserFaces());
                        }else{
                            commentLl.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFail(String result, String info, String msg) {
                    // A result code of "2" is treated as an expired login: the saved user is
                    // cleared and the login screen is opened. Other failures are ignored here.
                    if (TextUtils.equals("2", result)) {
                        ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                        MyApplication.getInstance().saveUser(null);
                        startActivity(new Intent(ShopInforActivity.this, LoginActivity.class));
                    }
                }
            }, ShopInfo.class);
        }

        // The number stored in info gates the kefu click. If this request fails, info stays null
        // and the call dialog never opens.
        NetUtils.getInstance().getTelphone(new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                info =  (InfoPhone)model.getModel();
            }

            @Override
            public void onFail(String result, String info, String msg) {

            }
        }, InfoPhone.class);
    }


    /**
     * The banner shows the product's image list, loaded through Fresco, and starts cycling as soon
     * as it is set.
     */
    private void initBanner(ShopInfo.GoodsBean.ExtBean ext) {
        bannersImg.clear();
        bannersImg = ext.getImgs();
        banner.setImages(bannersImg).setImageLoader(new FrescoImageLoader()).start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Field injection runs right after super.onCreate, once the layout views are present. Any
        // code that touches the injected fields must run after this point.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.next_img, R.id.all_talk,R.id.kefu,R.id.addcard_re})
    public void onViewClicked(View view) {
        // All four clickable views arrive here through the injector and are told apart by view id.
        // The review list gets the same goods id under the key "goodId".
        switch (view.getId()) {
            case R.id.addcard_re:
             addCardShop();
                break;
            case R.id.next_img:
                startActivity(new Intent(getApplicationContext(),ShopCarActivity.class));
                break;
            case R.id.all_talk:
                Intent intent = new Intent(getApplicationContext(), TalkListActivity.class);
                intent.putExtra("goodId", getIntent().getStringExtra("goodsId"));
                startActivity(intent);
                break;
            case R.id.kefu:
                // info is filled asynchronously by the phone request, so a tap before it arrives
                // is ignored.
                if(info != null) {
                    showPop();
                }
                break;
            default:
                break;
        }
    }
    private InfoPhone info;
    /**
     * Builds a centred confirmation popup showing the service number. Its no button dismisses it,
     * and its call button opens the dialer with that number.
     */
    private void showPop() {
        View layout = View.inflate(getApplicationContext(), R.layout.pop_cj_dialog, null);
        TextView call = (TextView) layout.findViewById(R.id.call);
        TextView no = (TextView) layout.findViewById(R.id.no);
        TextView content = (TextView) layout.findViewById(R.id.content);
            content.setText("是否拨打客服电话:" + info.getTel());
        final PopupWindow popWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outside-touchable so that a tap outside the
        // popup closes it.
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.showAtLocation(ll, Gravity.CENTER, 0, 0);
        // The window is dimmed to 0.6 while the popup is open. The dismiss listener restores it to
        // 1 however the popup closes.
        backgroundAlpha(0.6f);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    callPhone(info.getTel());
            }
        });
    }
    /**
     * ACTION_DIAL with a tel: URI only fills in the dialer; the user still has to press call, so
     * no call permission is needed.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
    private void addCardShop() {
        if(getIntent().getStringExtra("goodsId") == null){
            ToastUtil.showToast(getApplicationContext(),"添加商品失败");
            return;
        }
        // The button is disabled while the request is running, which stops repeated taps from
        // adding the item several times. Both callbacks turn it back on.
        addcardRe.setClickable(false);
        NetUtils.getInstance().addShopToCar(getIntent().getStringExtra("goodsId"), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                addcardRe.setClickable(true);
                model.getModel();
                if (model != null) {
                    Toast.makeText(getApplicationContext(), "购物车加入成功",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                ToastUtil.showToast(getApplicationContext(), msg);
                addcardRe.setClickable(true);
                if (TextUtils.equals("2", result)) {
                    ToastUtil.showToast(getApplicationContext(), "token失效，请重新登录");
                    MyApplication.getInstance().saveUser(null);
                    startActivity(new Intent(ShopInforActivity.this, LoginActivity.class));
                }
            }
        }, ResultInfo.class);
    }
    /**
     * Sets the whole activity window's alpha, where 1 is fully opaque. The popup uses this to dim
     * the page behind it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
