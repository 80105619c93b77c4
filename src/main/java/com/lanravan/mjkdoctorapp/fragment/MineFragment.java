/*
 * Shows the signed-in user's profile page and links to orders, messages, bills, addresses,
 * settings and verification. Views exist between onCreateView and onDestroyView. In that span,
 * loadDatas fetches the profile on resume, when the page is shown again after hiding, and on a
 * REFRESH_USER event. The result sets avatar, name and phone, shows the role label and
 * organization entry by role, picks the prompt text by verification status, and saves the profile
 * to MyApplication. Every click reaches onViewClicked, which opens an activity; the verification
 * row first refetches the profile and picks its target from the fresh role and status.
 */
package com.lanravan.mjkdoctorapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanravan.mjkdoctorapp.R;
import com.lanravan.mjkdoctorapp.activity.AddressListActivity;
import com.lanravan.mjkdoctorapp.activity.CompanyRealNameActivity;
import com.lanravan.mjkdoctorapp.activity.InformationListActivity;
import com.lanravan.mjkdoctorapp.activity.LoginActivity;
import com.lanravan.mjkdoctorapp.activity.MyMoneyActivity;
import com.lanravan.mjkdoctorapp.activity.MyShareListActivity;
import com.lanravan.mjkdoctorapp.activity.MyYiListActivity;
import com.lanravan.mjkdoctorapp.activity.MyZhangDanListActivity;
import com.lanravan.mjkdoctorapp.activity.OrderActivity;
import com.lanravan.mjkdoctorapp.activity.PersonalActivity;
import com.lanravan.mjkdoctorapp.activity.RealNameActivity;
import com.lanravan.mjkdoctorapp.activity.RealNameAddActivity;
import com.lanravan.mjkdoctorapp.activity.ServerListActivity;
import com.lanravan.mjkdoctorapp.activity.SettingActiviity;
import com.lanravan.mjkdoctorapp.activity.SystemMessageActivity;
import com.lanravan.mjkdoctorapp.activity.TiXiankActivity;
import com.lanravan.mjkdoctorapp.activity.YuanInformationListActivity;
import com.lanravan.mjkdoctorapp.alertchooser.AlertChooser;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.base.BaseFragment;
import com.lanravan.mjkdoctorapp.bean.User;
import com.lanravan.mjkdoctorapp.event.EventBuss;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.utils.ToastUtil;
import com.lanravan.mjkdoctorapp.view.BounceZoomScrollView;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.haitao.common.utils.AppLog;

public class MineFragment extends BaseFragment {
    /**
     * All view fields are package-private so the injector in this package can assign them, and
     * they are null before onCreateView and after onDestroyView; anything that can run outside
     * that window must check before touching them.
     */
    @InjectView(R.id.mMineHeadImg)
    SimpleDraweeView mMineHeadImg;
    @InjectView(R.id.mMineHeadRv)
    RelativeLayout mMineHeadRv;
    @InjectView(R.id.mine_jiaoyi)
    RelativeLayout mineJiaoyi;
    @InjectView(R.id.mine_message)
    RelativeLayout mineMessage;
    @InjectView(R.id.mine_dstore)
    RelativeLayout mineDstore;
    @InjectView(R.id.mine_notify)
    RelativeLayout mineNotify;
    @InjectView(R.id.unread_msg_number)
    TextView unreadMsgNumber;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.phone)
    TextView phone;
    @InjectView(R.id.real_re)
    RelativeLayout realRe;
    @InjectView(R.id.mine_address)
    RelativeLayout mineAddress;
    @InjectView(R.id.order_re)
    RelativeLayout orderRe;
    @InjectView(R.id.order_ll)
    LinearLayout orderLl;
    @InjectView(R.id.mine_yiqi)
    RelativeLayout mineYiqi;
    @InjectView(R.id.mine_setting)
    RelativeLayout mineSetting;
    @InjectView(R.id.stretbackscrollview)
    BounceZoomScrollView stretbackscrollview;
    @InjectView(R.id.order1)
    TextView order1;
    @InjectView(R.id.order2)
    TextView order2;
    @InjectView(R.id.order3)
    TextView order3;
    @InjectView(R.id.order4)
    TextView order4;
    @InjectView(R.id.order5)
    TextView order5;
    @InjectView(R.id.text_money)
    TextView textMoney;
    @InjectView(R.id.go_text)
    TextView goText;
    @InjectView(R.id.image)
    ImageView image;
    @InjectView(R.id.system)
    RelativeLayout system;
    /**
     * Shown and hidden in step with mineMessage by loadDatas.
     */
    @InjectView(R.id.mine_message_view)
    View mineMessageView;

    private int num = 0;
    /**
     * Last profile returned by the server; replaced on every successful fetch and read right away
     * by the verification routing in onViewClicked.
     */
    private User userData;

    /**
     * Layout resource for this page; every id bound above is required, so each must exist in it.
     */
    @Override
    public int getRootViewId() {
        return R.layout.fragment_my;
    }

    /**
     * Registration on the event bus happens here and is undone only in onDestroy; EventBus rejects
     * registering the same subscriber twice, so this pairing has to stay one-to-one.
     */
    @Override
    public void setViews() {
        EventBus.getDefault().register(this);

    }

    /**
     * Unregisters so the bus no longer holds this fragment or delivers events to it after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it leads to view updates, and priority 100 makes it
     * receive the event before lower-priority subscribers in the same thread mode.
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event){
        // Only REFRESH_USER triggers a reload; every other state is ignored here.
        if (event.getState()==EventBuss.REFRESH_USER){
            AppLog.e("============REFRESH_MINE===============");
            loadDatas();
        }
    }

    /**
     * Fetches the current user's profile and rebinds the header. Not logged in means no request,
     * so the views keep what they last showed. The callback writes to injected views, which
     * ButterKnife.reset nulls in onDestroyView, so an answer arriving after that is dropped.
     */
    private void loadDatas() {
        if (MyApplication.getInstance().isLogin()) {
            User user = MyApplication.getInstance().user;
            // The uuid of the cached user says whose profile to fetch; User.class tells NetUtils
            // which type to parse the returned model into.
            NetUtils.getInstance().userData(user.getUuid(), new NetCallBack() {
                @Override
                public void onSuccess(String result, String msg, ResultModel model) {
                    if (name == null) {
                        return;
                    }
                    // The cast holds because User.class was passed as the model type for this
                    // request.
                    userData = (User) model.getModel();
                    mMineHeadImg.setImageURI(userData.getFaces());
                    name.setText(userData.getUserName());
                    //根据用户身份显示标签和机构信息入口
                    if (TextUtils.equals(userData.getRole(), "0")){
                        image.setVisibility(View.GONE);
                        mineMessage.setVisibility(View.GONE);
                        mineMessageView.setVisibility(View.GONE);
                    }else if (TextUtils.equals(userData.getRole(), "1")){
                        image.setVisibility(View.VISIBLE);
                        image.setBackgroundResource(R.mipmap.magican_mine_organization_label);
                        mineMessage.setVisibility(View.VISIBLE);
                        mineMessageView.setVisibility(View.VISIBLE);
                    }else if (TextUtils.equals(userData.getRole(), "2")){
                        image.setVisibility(View.VISIBLE);
                        image.setBackgroundResource(R.mipmap.magican_mine_staff_label);
                        mineMessage.setVisibility(View.GONE);
                        mineMessageView.setVisibility(View.GONE);
                    }else if (TextUtils.equals(userData.getRole(), "3")){
                        image.setVisibility(View.GONE);
                        mineMessage.setVisibility(View.GONE);
                        mineMessageView.setVisibility(View.GONE);
                    }else if (TextUtils.equals(userData.getRole(), "4")){
                        image.setVisibility(View.VISIBLE);
                        image.setBackgroundResource(R.mipmap.magican_mine_preson_label);
                        mineMessage.setVisibility(View.GONE);
                        mineMessageView.setVisibility(View.GONE);
                    }
                    //根据认证状态显示提示
                    if (TextUtils.equals(userData.getIsStatus(), "0")){
                        textMoney.setText("您需要进行认证哦");
                        goText.setText("审核中");
                    }else if (TextUtils.equals(userData.getIsStatus(), "1")){
                        textMoney.setText("更多的账户余额及账单信息");
                        goText.setText("");
                    }else if (TextUtils.equals(userData.getIsStatus(), "2")){
                        textMoney.setText("您需要进行认证哦");
                        goText.setText("去认证");
                    }else if (TextUtils.equals(userData.getIsStatus(), "3")){
                        textMoney.setText("您需要进行认证哦");
                        goText.setText("去认证");
                    }
                    // Saving the fresh profile replaces the cached user in MyApplication, so later
                    // reads of that user see the server's copy.
                    phone.setText(userData.getMobile());
                    MyApplication.getInstance().saveUser(userData);
                }

                @Override
                public void onFail(String result, String info, String msg) {
                    // Result code "2" is treated as an expired token: the saved user is cleared
                    // before the login screen opens.
                    if (TextUtils.equals("2",result)){
                        ToastUtil.showToast(getContext(),"token失效，请重新登录");
                        MyApplication.getInstance().saveUser(null);
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }else {
                        // Any other failure only shows the server's message; the views keep their
                        // previous values.
                        ToastUtil.showToast(getContext(),msg);
                    }
                }
            }, User.class);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Public entry point for a refresh; it does exactly what loadDatas does, so callers outside
     * this class can trigger it.
     */
    public void getData(){
        loadDatas();
    }

    /**
     * Refreshes on every resume, so coming back from any screen opened below, such as verification
     * or settings, shows updated profile data.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData();
        // The header color is reapplied on each resume, not set once.
        mMineHeadRv.setBackgroundColor(getResources().getColor(R.color.app_color));
    }

    /**
     * onResume does not fire when a fragment is only hidden and shown inside its activity, so this
     * covers that path: becoming visible refreshes, and becoming hidden only logs.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden)
            Log.e("onHiddenChanged", hidden + "");
        else {
            getData();//重新显示时刷新用户数据
        }
    }

    /**
     * Binding must follow the super call because the views are looked up inside the root view it
     * returns; rootView is returned unchanged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    /**
     * The view hierarchy can be dropped while the fragment itself lives on, for example on a back
     * stack; the next onCreateView binds the new views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * One handler for all nineteen clickable ids; it branches on the clicked view's id, and an id
     * without a case would do nothing.
     */
    @OnClick({R.id.mMineHeadRv, R.id.mine_jiaoyi, R.id.mine_message, R.id.mine_yiqi, R.id.mine_dstore, R.id.mine_notify, R.id.real_re, R.id.mine_address, R.id.order_re, R.id.order_ll, R.id.order1, R.id.order2, R.id.order3, R.id.order4, R.id.order5, R.id.mine_tixian, R.id.system, R.id.mine_setting, R.id.mine_server_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mMineHeadRv:
                startActivity(new Intent(getActivity(), PersonalActivity.class));
                break;

            // The verification row does not rely on the cached profile: it fetches the current one
            // so the routing below uses the latest status and role. When not logged in, the tap
            // does nothing.
            case R.id.real_re:
                if (MyApplication.getInstance().isLogin()) {
                    User user = MyApplication.getInstance().user;
                    NetUtils.getInstance().userData(user.getUuid(), new NetCallBack() {
                        @Override
                        public void onSuccess(String result, String msg, ResultModel model) {
                            // The screen was left before the answer came: nothing to show or open.
                            if (name == null) {
                                return;
                            }
                            // Rebinds the header much as loadDatas does, then uses the same
                            // profile to decide where to go.
                            userData = (User) model.getModel();
                            mMineHeadImg.setImageURI(userData.getFaces());
                            name.setText(userData.getUserName());
                            //根据用户身份显示标签和机构信息入口
                            if (TextUtils.equals(userData.getRole(), "0")){
                                image.setVisibility(View.GONE);
                                mineMessage.setVisibility(View.GONE);
                            }else if (TextUtils.equals(userData.getRole(), "1")){
                                image.setVisibility(View.VISIBLE);
                                image.setBackgroundResource(R.mipmap.magican_mine_organization_label);
                                mineMessage.setVisibility(View.VISIBLE);
                            }else if (TextUtils.equals(userData.getRole(), "2")){
                                image.setVisibility(View.VISIBLE);
                                image.setBackgroundResource(R.mipmap.magican_mine_staff_label);
                                mineMessage.setVisibility(View.GONE);
                            }else if (TextUtils.equals(userData.getRole(), "3")){
                                image.setVisibility(View.GONE);
                                mineMessage.setVisibility(View.GONE);
                            }else if (TextUtils.equals(userData.getRole(), "4")){
                                image.setVisibility(View.VISIBLE);
                                image.setBackgroundResource(R.mipmap.magican_mine_preson_label);
                                mineMessage.setVisibility(View.GONE);
                            }
                            //根据认证状态显示提示
                            if (TextUtils.equals(userData.getIsStatus(), "0")){
                                textMoney.setText("您需要进行认证哦");
                                goText.setText("审核中");
                            }else if (TextUtils.equals(userData.getIsStatus(), "1")){
                                textMoney.setText("更多的账户余额及账单信息");
                                goText.setText("");
                            }else if (TextUtils.equals(userData.getIsStatus(), "2")){
                                textMoney.setText("您需要进行认证哦");
                                goText.setText("去认证");
                            }else if (TextUtils.equals(userData.getIsStatus(), "3")){
                                textMoney.setText("您需要进行认证哦");
                                goText.setText("去认证");
                            }
                            phone.setText(userData.getMobile());
                            MyApplication.getInstance().saveUser(userData);
                            // Routing by status: 0 only shows an under-review toast, 1 opens the
                            // balance screen, and 2 or 3 open a verification screen. For example,
                            // status 3 with role 2 opens RealNameActivity. Any other status opens
                            // nothing.
                            if (TextUtils.equals(userData.getIsStatus(), "0")){
                                ToastUtil.showToast(getContext(),"审核中");
                            }else if (TextUtils.equals(userData.getIsStatus(), "1")){
                                startActivity(new Intent(getActivity(), MyMoneyActivity.class));
                            }else if (TextUtils.equals(userData.getIsStatus(), "2")||TextUtils.equals(userData.getIsStatus(), "3")){
                                // Role 1 goes to company verification, 2 to RealNameActivity and 4
                                // to RealNameAddActivity; roles 0 and 3, or any unknown role, let
                                // the user choose the type instead.
                                if (TextUtils.equals(userData.getRole(), "1")){
                                    startActivity(new Intent(getContext(), CompanyRealNameActivity.class));
                                }else if (TextUtils.equals(userData.getRole(), "2")){
                                    startActivity(new Intent(getContext(), RealNameActivity.class));
                                }else if (TextUtils.equals(userData.getRole(), "4")){
                                    startActivity(new Intent(getContext(), RealNameAddActivity.class));
                                }else {
                                    showAlertChooser();
                                }
                            }
                        }

                        @Override
                        public void onFail(String result, String info, String msg) {
                            // Only the expired-token code is acted on here; other failures end
                            // without a message, unlike loadDatas, which toasts it.
                            if (TextUtils.equals("2",result)){
                                ToastUtil.showToast(getContext(),"token失效，请重新登录");
                                MyApplication.getInstance().saveUser(null);
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            }
                        }
                    }, User.class);
                }
                break;
            // Both the order row and the order strip open OrderActivity without the
            // currentFragment extra.
            case R.id.order_re:
                startActivity(new Intent(getActivity(), OrderActivity.class));
                break;
                case R.id.order_ll:
                    startActivity(new Intent(getActivity(), OrderActivity.class));
                    break;
                    // order1 to order5 each pass an int extra currentFragment equal to their own
                    // number, 1 through 5, to OrderActivity; for example, order3 puts 3.
                    case R.id.order1:
                        Intent intent1 = new Intent(getActivity(), OrderActivity.class);
                        intent1.putExtra("currentFragment",1);
                        startActivity(intent1);
                        break;
                        case R.id.order2:
                            Intent intent2 = new Intent(getActivity(), OrderActivity.class);
                            intent2.putExtra("currentFragment",2);
                            startActivity(intent2);
                            break;
                            case R.id.order3:
                                Intent intent3 = new Intent(getActivity(), OrderActivity.class);
                                intent3.putExtra("currentFragment",3);
                                startActivity(intent3);
                                break;
                                case R.id.order4:
                                    Intent intent4 = new Intent(getActivity(), OrderActivity.class);
                                    intent4.putExtra("currentFragment",4);
                                    startActivity(intent4);
                                    break;
                                    case R.id.order5:
                                        Intent intent5 = new Intent(getActivity(), OrderActivity.class);
                                        intent5.putExtra("currentFragment",5);
                                        startActivity(intent5);
                                        break;
            case R.id.mine_jiaoyi:
                startActivity(new Intent(getActivity(), InformationListActivity.class));
                break;
            case R.id.mine_message:
                startActivity(new Intent(getActivity(), YuanInformationListActivity.class));
                break;
            case R.id.mine_yiqi:
                startActivity(new Intent(getActivity(), MyYiListActivity.class));
                break;
            case R.id.mine_dstore:
                startActivity(new Intent(getActivity(), MyZhangDanListActivity.class));
                break;
            case R.id.mine_address:
                startActivity(new Intent(getActivity(), AddressListActivity.class));
                break;
            case R.id.mine_notify:
                startActivity(new Intent(getActivity(), MyShareListActivity.class));
                break;
            // mine_tixian has no bound field; only its click is handled.
            case R.id.mine_tixian:
                startActivity(new Intent(getActivity(), TiXiankActivity.class));
                break;

            case R.id.system:
                startActivity(new Intent(getActivity(), SystemMessageActivity.class));
                break;

            case R.id.mine_setting:
                startActivity(new Intent(getActivity(), SettingActiviity.class));
                break;
            case R.id.mine_server_setting:
                startActivity(new Intent(getActivity(), ServerListActivity.class));
                break;
        }
    }

    /**
     * Offers the three verification types to users whose role has no fixed type. Each item opens
     * its screen and then dismisses the dialog, and the negative item only dismisses.
     */
    private void showAlertChooser() {
        new AlertChooser.Builder(getContext())
                .setTitle("选择认证类型")
                .addItem("个人认证", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser chooser) {
                        startActivity(new Intent(getContext(),RealNameAddActivity.class));
                        chooser.dismiss();
                    }
                })
                .addItem("机构员工认证", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser chooser) {
                        startActivity(new Intent(getContext(),RealNameActivity.class));
                        chooser.dismiss();
                    }
                })
                .addItem("机构/单位认证", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser chooser) {
                        startActivity(new Intent(getContext(),CompanyRealNameActivity.class));
                        chooser.dismiss();
                    }
                })
                .setNegativeItem("取消", new AlertChooser.OnItemClickListener() {
                    @Override
                    public void OnItemClick(AlertChooser chooser) {
                        chooser.dismiss();
                    }
                })
                .show();
    }
}
