/*
 * Holds every server endpoint the app calls as a string constant built by appending a path to
 * BASE_URL. Each endpoint is grouped by path prefix such as login, service, users, tool, goods,
 * flow, order and payment. Request code such as NetUtils is expected to pick the matching
 * constant. Changing BASE_URL moves every endpoint at once.
 */
package com.lanravan.mjkdoctorapp.http;

/**
 * Interface fields are implicitly public static final. Each constant is a compile-time constant
 * from literal concatenation, so Java copies the final string into each class that uses it, and
 * those classes must be recompiled after a change here. CANLEORDER and CANCELORDER share the same
 * comment but point to different paths under order and payment, so the two names are not
 * interchangeable.
 */
public interface APPURL {

    //基地址
    String BASE_URL = "https://www.shop-service.example";

    //登录
    String LOGIN = BASE_URL + "/api/login/mobileLogin";
    //首页数据
    String HOMEDATA = BASE_URL + "/api/service/article";
    //损伤评估
    String INJURE = BASE_URL + "/api/service/injure";
    //填写资助信息
    String REPAIRSAVE = BASE_URL + "/api/service/repairSave";
    //协议
    String RULE = BASE_URL + "/api/tool/agreement";
    //发送验证码
    String VERIFY = BASE_URL + "/api/login/getMobileCode";

    //广告位
    String BANNER = BASE_URL + "/api/tool/getAdsList";

    //我的-首页
    String INDEX = BASE_URL + "/api/users/index";

    //我的修理记录
    String MYRECORD = BASE_URL + "/api/users/myRecord";

    //保存损坏情况
    String SAVERECORD = BASE_URL + "/api/users/saveRecord";

    //保险中心记录
    String RECORDSEARCH = BASE_URL + "/api/users/recordSearch";

    //保险中心保存数据
    String ADDRECORD = BASE_URL + "/api/users/addRecord";

    //获取电话
    String GETTELPHONE = BASE_URL + "/api/tool/getTelphone";

    //保险中心我的钱包
    String MYWALLET = BASE_URL + "/api/users/myWallet";
    //积分记录
    String INTEGRALLOG = BASE_URL + "/api/users/integralLog";
    //积分提现
    String INTEGRALWITHDRAWAL = BASE_URL + "/api/users/integralWithdrawal";
    //提现引导
    String APPLYINTEGRALWITHDRAWAL = BASE_URL + "/api/users/applyIntegralWithdrawal";

    //账户余额记录
    String ACCOUNTLOG = BASE_URL + "/api/service/accountLog";

    //消息
    String SYSTEMINFO = BASE_URL + "/api/service/systemInfo";

    //支付宝支付充值
    String ALIPAY_INDEX = BASE_URL + "/api/payment/alipayNotifyUrl";

    //充值活动
    String DEPOSITINFO = BASE_URL + "/api/tool/depositInfo";

    //充值
    String MONEYBACK = BASE_URL + "/api/users/saveDepositLog";

    //购物车首页
    String CARDATA = BASE_URL + "/api/flow/index";
    //商铺列表
    String STORELISTDATA = BASE_URL + "/api/goods/index";
    //首页分类
    String HOME = BASE_URL + "/api/home/index";
    //商铺分类
    String STOREDATA = BASE_URL + "/api/goods/getCates";
    //商品详情
    String SHOPINFO = BASE_URL + "/api/goods/view";
    //商品加入购物车
    String ADDCART = BASE_URL + "/api/flow/addCart";
    //商品直接提交订单
    String DONE = BASE_URL + "/api/flow/done";
    //商品删除
    String DELETECART = BASE_URL + "/api/flow/deleteCart";
    //购物车商品数量修改、选中取消选中
    String UPDATECART = BASE_URL + "/api/flow/updateCart";
    //订单列表
    String ORDERLIST = BASE_URL + "/api/order/index";

    //订单状态接口
    String ORDERTITLR = BASE_URL + "/api/order/status";
    //订单信息
    String ORDERINFO = BASE_URL + "/api/order/view";

    //结算
    String CHECKOUT = BASE_URL + "/api/flow/checkout";
    //保存地址
    String SAVECONSIGNEE = BASE_URL + "/api/flow/saveConsignee";
    //地址列表
    String ADDRESSLIST = BASE_URL + "/api/flow/consignee";
    //删除地址
    String DROPCONSIGNEE = BASE_URL + "/api/flow/dropConsignee";
    //取消订单
    String CANLEORDER = BASE_URL + "/api/order/cancel";
    //确认收货
    String CONFIRM = BASE_URL + "/api/order/confirm";
    //评价
    String COMMENTGOODS = BASE_URL + "/api/order/commentGoods";
    //商品评论详情
    String COMMENTLISTS = BASE_URL + "/api/goods/commentLists";
    //保存商品评论
    String SAVECOMMENT = BASE_URL + "/api/goods/saveComment";
    //投诉建议
    String SUGGESTION = BASE_URL + "/api/service/message";
    //删除订单
    String DELETEORDER = BASE_URL + "/api/order/delete";
    //取消订单
    String CANCELORDER = BASE_URL + "/api/payment/cancelOrder";
    //头像修改
    String AVATAR = BASE_URL + "/api/tool/avatar";

    //编辑我的信息
    String UPDATE = BASE_URL + "/api/users/update";
    //获取推荐码
    String RECOMMEND = BASE_URL + "/api/tool/recommend";
    //检测token
    String CHECKTOKEN = BASE_URL + "/api/tool/verifyToken";

    //我的设备详情
    String MYEQUIPMENTRECORD = BASE_URL + "/api/users/myEquipmentRecord";
    //我的设备列表
    String MYEQUIPMENT = BASE_URL + "/api/users/myEquipment";
    //分享
    String SHARE = BASE_URL + "/api/tool/share";
    //协议
    String TIXIANRULE = BASE_URL + "/api/tool/h5/8";
    /**
     * Shares the tool/h5 path with TIXIANRULE above and differs only in the last segment, so each
     * page is chosen by that trailing number alone.
     */
    String MONEYRULE = BASE_URL + "/api/tool/h5/7";
    //获取物业名称
    String GETCOMPANYNAME = BASE_URL + "/api/users/getCompanyName";

    //添加员工的修理角色
    String USERSTAFFCERT = BASE_URL + "/api/users/userStaffCert";
    //个人认证
    String USERPERSONALCERT = BASE_URL + "/api/users/userPersonalCert";
    //添加物业保修单位
    String USERCOMPANYCERT = BASE_URL + "/api/users/userCompanyCert";
    //我的推荐
    String MYRECOMMEND = BASE_URL + "/api/service/myRecommend";
    //首页温馨提示
    String WORKREMIND = BASE_URL + "/api/home/workRemind";
    //扩展信息
    String GETEXTEND = BASE_URL + "/api/users/getExtend";
    //全部报修记录
    String EQUIPMENTUSELOG = BASE_URL + "/api/users/equipmentUseLog";
    //用户设备详情
    String GETUSEREQUIPMENT = BASE_URL + "/api/users/getUserEquipment";
    //使用金额设备列表
    String GETUSEEQUIPMENT = BASE_URL + "/api/users/getUseEquipment";

    //报修记录
    String EQUIPMENTRECORD = BASE_URL + "/api/users/equipmentRecord";

    //提现记录
    String PAYLOG = BASE_URL + "/api/users/payLog";
    //保险中心
    String GETDEPOSITLIST = BASE_URL + "/api/tool/getDepositList";
    //兼职小二
    String UPDATESTAFFSTATUS = BASE_URL + "/api/users/updateStaffStatus";
    //兼职小二记录
    String STAFFRECORD = BASE_URL + "/api/users/staffRecord";
    //兼职小二中心
    String STAFFDETAIL = BASE_URL + "/api/users/staffDetail";
    //我的员工
    String STAFFLISTS = BASE_URL + "/api/users/staffLists";
    //员工审核人员
    String STAFFAPPLYLISTS = BASE_URL + "/api/users/staffApplyLists";
    //确认完结押金订单
    String DONEDEPOSITORDER = BASE_URL + "/api/users/doneDepositOrder";
    //我的订单记录
    String MYRECORDDETAIL = BASE_URL + "/api/users/myRecordDetail";
}
