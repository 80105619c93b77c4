/*
 * Wraps the app's server calls behind one lazily created NetUtils instance whose methods each
 * build a fresh parameter map for a fixed endpoint URL and hand it to a helper that forwards to
 * the OkHttpUtils singleton. Every endpoint method except imageUpload goes through norPost(Map),
 * which first copies the logged-in user's token from MyApplication into OkHttpUtils' shared token
 * field (or "" with no user) and then calls postAnsy. imageUpload goes through norPostFile, which
 * does the same token copy before postFile. No request method returns a value; the outcome reaches
 * callers only through the NetCallBack or UploadListener they pass in, together with cls, which is
 * handed on unchanged.
 */
package com.lanravan.mjkdoctorapp.http;

import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.lanravan.mjkdoctorapp.application.MyApplication;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.OkHttpUtils;
import net.neiquan.okhttp.listener.UploadListener;

public class NetUtils {
    /**
     * The only NetUtils instance; it stays null until the first getInstance call creates it.
     */
    private static NetUtils single = null;

    /**
     * Creates the instance on the first call and returns that same object afterwards. The instance
     * has no per-object state, so every method works only through OkHttpUtils and MyApplication.
     */
    public static NetUtils getInstance() {
        if (single == null) {
            single = new NetUtils();
        }
        return single;
    }

    /**
     * 默认json提交
     *
     * @param url
     * @param object
     * @param callback
     * @param cls
     */
    public void norPost(String url, Object object, NetCallBack callback, Class cls) {
        // Turns the whole object into JSON text with fastjson's JSON.toJSONString and passes that
        // string on. Unlike the Map overload, this path never writes OkHttpUtils' token field, so
        // the field keeps whatever value the last norPost(Map) or norPostFile call set.
        OkHttpUtils.getInstance().postJsonAnsy(url, JSON.toJSONString(object), callback, cls);
    }

    /**
     * 正常的提交参数上传
     */

    public void norPost(String url, Map<String, Object> map, NetCallBack callback, Class cls) {
        // A null map is replaced with an empty HashMap, so postAnsy always gets a map. The
        // endpoint methods below always pass a freshly built map, so this branch only matters to
        // outside callers.
        if (map == null) {
            map = new HashMap<>();
        }
        // The token is refreshed before every request because it lives in a field on the shared
        // OkHttpUtils instance rather than in the request. A null user resets the field to "", so
        // a call made after the user becomes null never keeps the previous user's value.
        if (MyApplication.getInstance().user != null) {
            MyApplication.getInstance().user.getToken();
            // The ternary maps a null token to "", so after this line the field is never null on
            // this path.
            OkHttpUtils.getInstance().token = MyApplication.getInstance().user.getToken() == null ? "" : MyApplication.getInstance().user.getToken();

        } else {
            OkHttpUtils.getInstance().token = "";
        }
        // The map goes to postAnsy together with the refreshed token field, and callback and cls
        // are passed on unchanged.
        OkHttpUtils.getInstance().postAnsy(url, map, callback, cls);
    }

    /**
     * Uses the same null-map and token rules as norPost(Map), but the extra fields are
     * String-valued and the file travels as a Pair. imageUpload puts the field name "image" as the
     * pair's first element and the File as its second.
     */
    public void norPostFile(String url, Pair<String, File> file, Map<String, String> map, UploadListener uploadListener) {
        if (map == null) {
            map = new HashMap<>();
        }
        if (MyApplication.getInstance().user != null) {
            OkHttpUtils.getInstance().token = MyApplication.getInstance().user.getToken() == null ? "" : MyApplication.getInstance().user.getToken();
        } else {
            OkHttpUtils.getInstance().token = "";
        }
        OkHttpUtils.getInstance().postFile(url, file, map, uploadListener);
    }


    /**
     * Skips the token refresh and hands the map itself, not a JSON string, to postJsonAnsy. The
     * shared token field is therefore left as the last norPost(Map) or norPostFile call set it.
     */
    public void norPostUser(String url, Map<String, Object> map, NetCallBack callback, Class cls) {
        if (map == null) {
            map = new HashMap<>();
        }
        OkHttpUtils.getInstance().postJsonAnsy(url, map, callback, cls);
    }


    public static int PAGE_SIZE = 10;


    /**
     * 登录
     *
     * @param mobile
     * @param code
     * @param callback
     * @param cls
     */
    public void login(String mobile, String code, NetCallBack callback, Class cls) {
        // Both values are stored as given under "mobile" and "code". Because this goes through
        // norPost(Map), the token field is refreshed too, and it becomes "" when no user is logged
        // in yet.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        norPost("https://api.example/api/login/mobileLogin", params, callback, cls);
    }

    /**
     * 发送验证码
     *
     * @param mobile
     * @param callback
     * @param cls
     */
    public void getCode(String mobile, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The only request field is "mobile".
        params.put("mobile", mobile);
        norPost("https://api.example/api/login/getMobileCode", params, callback, cls);
    }

    /**
     * 意见反馈
     *
     * @param content
     * @param phone
     * @param callback
     * @param cls
     */
    public void suggestCallback(String content, String phone, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The phone argument is sent under the key "contactTel", not "phone".
        params.put("content", content);
        params.put("contactTel", phone);
        norPost("https://api.example/api/service/message", params, callback, cls);
    }

    /**
     * 获取我的
     *
     * @param callback
     * @param cls
     */
    public void userData(String id, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The id argument is sent under "userId".
        params.put("userId", id);
        norPost("https://api.example/api/users/index", params, callback, cls);
    }

    /**
     * 首页
     *
     * @param callback
     * @param cls
     */
    public void homeData(NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // An empty map is sent rather than null, so the request carries only the refreshed token
        // field.
        norPost("https://api.example/api/home/index", params, callback, cls);
    }

    /**
     * 工作提醒查看
     *
     * @param callback
     * @param cls
     */

    public void workReminds(int page, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The int page is autoboxed to an Integer in the map, so the value stays numeric and is
        // not turned into a string here.
        params.put("page", page);
        norPost("https://api.example/api/home/workRemind", params, callback, cls);
    }

    /**
     * 保存我的信息
     *
     * @param callback
     * @param cls
     */

    public void saveMyData(String name, String faces, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // Sends name under "userName" and faces under "faces". faces is a plain string, separate
        // from the File that imageUpload sends.
        params.put("userName", name);
        params.put("faces", faces);
        norPost("https://api.example/api/users/update", params, callback, cls);
    }

    /**
     * 先上传图片
     *
     * @param file
     */

    public void imageUpload(File file, UploadListener uploadListener) {
        // This empty map is String-valued because norPostFile takes Map<String, String>, and the
        // image itself goes in the Pair under the field name "image".
        Map<String, String> params = new HashMap<>();
        norPostFile("https://api.example/api/tool/avatar", new Pair<>("image", file), params, uploadListener);
    }

    /**
     * 获取资讯
     *
     * @param page
     * @param callback
     * @param cls
     */
    public void getHomeZiData(int page, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The page number is the only request field.
        params.put("page", page);
        norPost("https://api.example/api/service/article", params, callback, cls);
    }

    /**
     * 获取广告地址
     *
     * @param adTid
     * @param goodTid
     * @param callback
     * @param cls
     */
    public void getHomeBannerData(String adTid, String goodTid, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The two ids are stored separately under "adTid" and "goodTid".
        params.put("adTid", adTid);
        params.put("goodTid", goodTid);
        norPost("https://api.example/api/tool/getAdsList", params, callback, cls);
    }

    /**
     * 获取商品的信息
     *
     * @param goodsId
     * @param callback
     * @param cls
     */
    public void getShopInfoData(String goodsId, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // Sends goodsId under the key "goodsId", the same key addShopToCar and conmmentList use.
        params.put("goodsId", goodsId);
        norPost("https://api.example/api/goods/view", params, callback, cls);
    }

    /**
     * 把商品加入购物车
     *
     * @param goodsId
     * @param callback
     * @param cls
     */

    public void addShopToCar(String goodsId, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The same key shape as getShopInfoData, posted to a different endpoint.
        params.put("goodsId", goodsId);
        norPost("https://api.example/api/flow/addCart", params, callback, cls);
    }

    /**
     * 首页分类
     *
     * @param callback
     * @param cls
     */

    public void homeSort(NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // An empty map, like homeData.
        norPost("https://api.example/api/goods/getCates", params, callback, cls);
    }

    /**
     * 获取商城列表
     *
     * @param catId
     * @param keyWord
     * @param page
     * @param callback
     * @param cls
     */
    public void getStoreListData(String catId, String keyWord, int page, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The keyWord argument goes under the lowercase key "keyword". HashMap accepts null
        // values, so a null catId or keyWord is stored as a null entry and handed on as is.
        params.put("catId", catId);
        params.put("keyword", keyWord);
        params.put("page", page);
        norPost("https://api.example/api/goods/index", params, callback, cls);
    }

    /**
     * 获取购物车列表
     *
     * @param callback
     * @param cls
     */

    public void getShopCarData(NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        norPost("https://api.example/api/flow/index", params, callback, cls);
    }

    /**
     * 修改购物车的内容
     *
     * @param carts
     * @param callback
     * @param cls
     */

    public void upShopCarData(String carts, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // carts is sent as one string under "carts"; this method does not serialize it.
        params.put("carts", carts);
        norPost("https://api.example/api/flow/updateCart", params, callback, cls);
    }

    /**
     * 删除
     *
     * @param list
     * @param callback
     * @param cls
     */
    public void delectShop(List list, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The raw List is stored as the "cartIds" value without converting it to JSON, unlike the
        // images handling in repairSave and saveComment.
        params.put("cartIds", list);
        norPost("https://api.example/api/flow/deleteCart", params, callback, cls);
    }

    /**
     * 确认订单信息
     *
     * @param id
     * @param list
     * @param callback
     * @param cls
     */

    public void sureOrderTrue(String id, List list, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // Sends the id under "consigneeId" and the raw cart-id List under "cartIds", the same
        // shape pay uses plus "payment".
        params.put("consigneeId", id);
        params.put("cartIds", list);
        norPost("https://api.example/api/flow/checkout", params, callback, cls);
    }

    /**
     * 获取地址列表
     *
     * @param page
     * @param callback
     * @param cls
     */

    public void addressList(int page, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The page number is the only request field.
        params.put("page", page);
        norPost("https://api.example/api/flow/consignee", params, callback, cls);
    }


    /**
     * 编辑保存地址
     *
     * @param area
     * @param id
     * @param con
     * @param city
     * @param mobile
     * @param address
     * @param jin
     * @param wei
     * @param isMo
     * @param callback
     * @param cls
     */

    public void saveAddress(String area, String id, String con, String city, String mobile, String address, String jin, String wei, String isMo, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The argument order differs from the key meanings: area is the first argument, jin goes
        // under "longitude", wei goes under "latitude", and isMo goes under "isDefault". For
        // example, saveAddress("A", "7", "N", "C", "M", "Addr", "1.0", "2.0", "1", cb, cls) sends
        // consigneeId=7, area=A, longitude=1.0, latitude=2.0 and isDefault=1.
        params.put("consigneeId", id);
        params.put("consignee", con);
        params.put("city", city);
        params.put("area", area);
        params.put("mobile", mobile);
        params.put("address", address);
        params.put("longitude", jin);
        params.put("latitude", wei);
        params.put("isDefault", isMo);
        norPost("https://api.example/api/flow/saveConsignee", params, callback, cls);
    }

    /**
     * 删除地址
     *
     * @param id
     * @param callback
     * @param cls
     */

    public void deleatAddress(String id, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The id argument is sent under "consigneeId".
        params.put("consigneeId", id);
        norPost("https://api.example/api/flow/dropConsignee", params, callback, cls);

    }

    /**
     * 商品评论列表
     *
     * @param id
     * @param page
     * @param callback
     * @param cls
     */

    public void conmmentList(String id, int page, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The id argument is sent under "goodsId", alongside the page number.
        params.put("goodsId", id);
        params.put("page", page);
        norPost("https://api.example/api/goods/commentLists", params, callback, cls);

    }

    /**
     * 支付
     *
     * @param id
     * @param ids
     * @param pay
     * @param callback
     * @param cls
     */
    public void pay(String id, List ids, String pay, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // Sends id under "consigneeId", the raw ids List under "cartIds" and pay under "payment".
        // The List is passed unconverted, as in sureOrderTrue.
        params.put("consigneeId", id);
        params.put("cartIds", ids);
        params.put("payment", pay);
        norPost("https://api.example/api/flow/done", params, callback, cls);

    }

    public void payLOG(String payment, String orderId, String orderType, String orderAmount, String orderSn, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The payment argument comes first in the signature but is put last. All five values are
        // strings, including orderAmount.
        params.put("orderId", orderId);
        params.put("orderType", orderType);
        params.put("orderAmount", orderAmount);
        params.put("orderSn", orderSn);
        params.put("payment", payment);
        norPost("https://api.example/api/users/payLog", params, callback, cls);

    }

    /**
     * 获取订单
     *
     * @param status
     * @param page
     * @param callback
     * @param cls
     */
    public void getOrders(String status, int page, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // status is a string here, while page is an int.
        params.put("status", status);
        params.put("page", page);
        norPost("https://api.example/api/order/index", params, callback, cls);
    }

    /**
     * 获取订单标题
     *
     * @param callback
     * @param cls
     */

    public void getOrderTitle(NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // An empty map, like homeData.
        norPost("https://api.example/api/order/status", params, callback, cls);
    }

    /**
     * 取消订单
     *
     * @param orderId
     * @param callback
     * @param cls
     */

    public void cancelOrder(String orderId, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // Sends only "orderId". delectOrder and confirm below build the same map and differ only
        // in the endpoint.
        params.put("orderId", orderId);
        norPost("https://api.example/api/order/cancel", params, callback, cls);
    }

    public void delectOrder(String orderId, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The same single-key map as cancelOrder.
        params.put("orderId", orderId);
        norPost("https://api.example/api/order/delete", params, callback, cls);
    }

    public void confirm(String orderId, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The same single-key map as cancelOrder.
        params.put("orderId", orderId);
        norPost("https://api.example/api/order/confirm", params, callback, cls);
    }

    /**
     * 获取订单详情
     *
     * @param orderId
     * @param callback
     * @param cls
     */

    public void getOrderInfo(String orderId, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // Sends only "orderId".
        params.put("orderId", orderId);
        norPost("https://api.example/api/order/view", params, callback, cls);
    }

    /**
     * 保存维修详情
     *
     * @param content
     * @param number
     * @param tel
     * @param urlS
     * @param callback
     * @param cls
     */


    public void repairSave(String content, String number, String tel, List<String> urlS, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The number argument goes under "equipmentNumber" and tel under "contactTel".
        params.put("content", content);
        params.put("equipmentNumber", number);
        params.put("contactTel", tel);
        // The "images" key is always present. A non-empty list is converted with fastjson's
        // JSON.toJSON (a List becomes a JSONArray), while a null or empty list becomes "". For
        // example, ["a.jpg", "b.jpg"] becomes a two-element JSONArray, and an empty list becomes
        // "".
        if (urlS != null && urlS.size() > 0) {
            JSON data = (JSON) JSON.toJSON(urlS);
            params.put("images", data);
        } else {
            params.put("images", "");
        }
        norPost("https://api.example/api/service/repairSave", params, callback, cls);
    }

    /**
     * 公司认证
     * @param fullName
     * @param number
     * @param legalName
     * @param address
     * @param type
     * @param images
     * @param callback
     * @param cls
     */
    public void updataComReal(String fullName, String number, String legalName, String address, String type, String images, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // Here images is a single string, so unlike repairSave it is stored without any
        // conversion.
        params.put("fullName", fullName);
        params.put("number", number);
        params.put("legalName", legalName);
        params.put("address", address);
        params.put("type", type);
        params.put("images", images);
        norPost("https://api.example/api/users/userCompanyCert", params, callback, cls);
    }

    /**
     * 员工认证
     *
     * @param fullName
     * @param sex
     * @param birthday
     * @param userId
     * @param images
     * @param extend_1
     * @param extend_2
     * @param images_1
     * @param images_2
     * @param callback
     * @param cls
     */
    public void updataReal(String fullName, String sex, String birthday, String userId, String images, String extend_1, String extend_2, String images_1, String images_2, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // Nine string fields are copied one to one under their own names, with userId included.
        params.put("fullName", fullName);
        params.put("sex", sex);
        params.put("birthday", birthday);
        params.put("userId", userId);
        params.put("images", images);
        params.put("extend_1", extend_1);
        params.put("extend_2", extend_2);
        params.put("images_1", images_1);
        params.put("images_2", images_2);
        norPost("https://api.example/api/users/userStaffCert", params, callback, cls);
    }

    public void userPersonalcert(String fullName, String sex, String birthday, String images, String extend_1, String extend_2, String images_1, String images_2, NetCallBack callback, Class cls) {
        // The same fields as updataReal without "userId", posted to a different endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("fullName", fullName);
        params.put("sex", sex);
        params.put("birthday", birthday);
        params.put("images", images);
        params.put("extend_1", extend_1);
        params.put("extend_2", extend_2);
        params.put("images_1", images_1);
        params.put("images_2", images_2);
        norPost("https://api.example/api/users/userPersonalCert", params, callback, cls);
    }

    public void getExtends(NetCallBack callback, Class cls) {
        // An empty map.
        Map<String, Object> params = new HashMap<>();
        norPost("https://api.example/api/users/getExtend", params, callback, cls);
    }

    public void getCompanyName(String code, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The code argument is sent under the key "mobile".
        params.put("mobile", code);
        norPost("https://api.example/api/users/getCompanyName", params, callback, cls);
    }

    public void getStafflists(int page, NetCallBack callback, Class cls) {
        // The page number is the only request field, as in getStaffAppLists.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        norPost("https://api.example/api/users/staffLists", params, callback, cls);
    }

    public void getStaffAppLists(int page, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        norPost("https://api.example/api/users/staffApplyLists", params, callback, cls);
    }

    /**
     * Sends uuid under "uuid", the key getStaffrecord and getUpdateStaffStatus also use.
     */
    public void getStaffDetail(String uuid, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        norPost("https://api.example/api/users/staffDetail", params, callback, cls);
    }

    public void getStaffrecord(String uuid, int page, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("page", page);
        norPost("https://api.example/api/users/staffRecord", params, callback, cls);
    }

    public void getUpdateStaffStatus(String uuid, String status, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The status argument is sent under the key "type".
        params.put("uuid", uuid);
        params.put("type", status);
        norPost("https://api.example/api/users/updateStaffStatus", params, callback, cls);
    }

    public void addRecord(String urid, String code, String type, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // Sends urid under "urid", code under "equipmentNumber" and type under "project".
        params.put("urid", urid);
        params.put("equipmentNumber", code);
        params.put("project", type);
        norPost("https://api.example/api/users/addRecord", params, callback, cls);
    }

    public void recordSearch(String str, int page, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", str);
        params.put("page", page);
        norPost("https://api.example/api/users/recordSearch", params, callback, cls);
    }

    public void saveRecord(String urid, String code, String type, String phone, String name, String sex, String age, String info, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // Unlike addRecord, urid goes under the key "uuid" here. phone becomes "mobile", name
        // becomes "uname" and info becomes "descs", and age is sent as a string.
        params.put("uuid", urid);
        params.put("equipmentNumber", code);
        params.put("project", type);
        params.put("mobile", phone);
        params.put("uname", name);
        params.put("sex", sex);
        params.put("age", age);
        params.put("descs", info);
        norPost("https://api.example/api/users/saveRecord", params, callback, cls);
    }

    public void myRecord(int page, NetCallBack callback, Class cls) {
        // The page number is the only request field.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        norPost("https://api.example/api/users/myRecord", params, callback, cls);
    }

    public void myRecordDetail(String urid, int page, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // Keeps the key "urid", as addRecord does.
        params.put("urid", urid);
        params.put("page", page);
        norPost("https://api.example/api/users/myRecordDetail", params, callback, cls);
    }

    public void equipmentRecord(String code, int page, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The same map shape as myEquipmentRecord, posted to a different endpoint.
        params.put("equipmentNumber", code);
        params.put("page", page);
        norPost("https://api.example/api/users/equipmentRecord", params, callback, cls);
    }

    public void myEquipmentRecord(String code, int page, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // Sends code under "equipmentNumber" plus the page, exactly as equipmentRecord does.
        params.put("equipmentNumber", code);
        params.put("page", page);
        norPost("https://api.example/api/users/myEquipmentRecord", params, callback, cls);
    }

    public void getMyWallet(NetCallBack callback, Class cls) {
        // An empty map.
        Map<String, Object> params = new HashMap<>();
        norPost("https://api.example/api/users/myWallet", params, callback, cls);
    }

    public void moneyBack(String prices, String prices2, String expressName, String expressSn, String uname, String bankName, String bankCode, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // All seven values are strings, each stored under its own parameter name.
        params.put("prices", prices);
        params.put("prices2", prices2);
        params.put("expressName", expressName);
        params.put("expressSn", expressSn);
        params.put("uname", uname);
        params.put("bankName", bankName);
        params.put("bankCode", bankCode);
        norPost("https://api.example/api/users/saveDepositLog", params, callback, cls);
    }

    public void FenBack(NetCallBack callback, Class cls) {
        // An empty map, even though tiXian posts its amounts to a related endpoint.
        Map<String, Object> params = new HashMap<>();
        norPost("https://api.example/api/users/integralWithdrawal", params, callback, cls);
    }

    /**
     * 提现
     * @param money
     * @param bankName
     * @param bankNumber
     * @param type
     * @param name
     * @param callback
     * @param cls
     */
    public void tiXian(int money, String bankName, String bankNumber, int type, String name, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // money and type are ints and are boxed as Integers. bankNumber is sent under "BankNumber"
        // with a capital B, and since map keys are case-sensitive the key text must stay exactly
        // as written.
        params.put("money", money);
        params.put("bankName", bankName);
        params.put("BankNumber", bankNumber);
        params.put("type", type);
        params.put("name", name);
        norPost("https://api.example/api/users/applyIntegralWithdrawal", params, callback, cls);
    }

    /**
     * 我的设备列表
     *
     * @param page
     * @param callback
     * @param cls
     */
    public void getMyequipments(int page, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The page number is the only request field.
        params.put("page", page);
        norPost("https://api.example/api/users/myEquipment", params, callback, cls);
    }

    public void getRECOMMEND(NetCallBack callback, Class cls) {
        // An empty map.
        Map<String, Object> params = new HashMap<>();
        norPost("https://api.example/api/tool/recommend", params, callback, cls);
    }

    public void getTelphone(NetCallBack callback, Class cls) {
        // An empty map.
        Map<String, Object> params = new HashMap<>();
        norPost("https://api.example/api/tool/getTelphone", params, callback, cls);
    }

    public void getMyrecommends(int page, NetCallBack callback, Class cls) {
        // Posts the same single-key page map to the same endpoint as myRecommend, so the two
        // methods send identical requests.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        norPost("https://api.example/api/service/myRecommend", params, callback, cls);
    }

    /**
     * 获取余额明细  积分明细
     */
    public void getAccountLog(int page, String type, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // Sends the page together with the type string; the method's own comment lists the two
        // kinds of log it returns.
        params.put("page", page);
        params.put("type", type);
        norPost("https://api.example/api/service/accountLog", params, callback, cls);
    }

    /**
     * 获取积分
     */
    public void getJifenList(int page, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The page number is the only request field.
        params.put("page", page);
        norPost("https://api.example/api/users/integralLog", params, callback, cls);
    }

    /**
     * 我的推荐
     */
    public void myRecommend(int page, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // Identical in request content to getMyrecommends.
        params.put("page", page);
        norPost("https://api.example/api/service/myRecommend", params, callback, cls);
    }

    /**
     * 获取提现设置列表
     */
    public void getDepositList(NetCallBack callback, Class cls) {
        // An empty map.
        Map<String, Object> params = new HashMap<>();
        norPost("https://api.example/api/tool/getDepositList", params, callback, cls);
    }

    /**
     * 系统消息
     */
    public void systemMessageList(int page, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The page number is the only request field.
        params.put("page", page);
        norPost("https://api.example/api/service/systemInfo", params, callback, cls);
    }

    /**
     * 获取消费券接口
     */
    public void bingList(int page, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The page number is the only request field.
        params.put("page", page);
        norPost("https://api.example/api/service/injure", params, callback, cls);
    }

    /**
     * 保证金支付
     */
    public void getDonedepositorder(String consigneeId, String payment, String orderAmount, NetCallBack callback, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // Three strings, with orderAmount kept as text as in payLOG.
        params.put("consigneeId", consigneeId);
        params.put("payment", payment);
        params.put("orderAmount", orderAmount);
        norPost("https://api.example/api/users/doneDepositOrder", params, callback, cls);
    }


    /**
     * 提交评论接口
     */
    public void saveComment(String content, String id,
                            String rating, String goodid,
                            List<String> urls, NetCallBack netCallBack, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The id argument goes under "orderId", rating under "rank" and goodid under "goodsId".
        params.put("content", content);
        params.put("orderId", id);
        params.put("rank", rating);
        params.put("goodsId", goodid);
        // Uses the same images rule as repairSave: a non-empty list becomes a JSONArray via
        // JSON.toJSON, and otherwise "images" is "".
        JSON s = null;
        if (urls != null && urls.size() > 0) {
            s = (JSON) JSON.toJSON(urls);
            params.put("images", s);
        } else {
            params.put("images", "");
        }
        norPost("https://api.example/api/goods/saveComment", params, netCallBack, cls);
    }


    /**
     * 订单评论获取商品
     *
     * @param orderId
     * @param netCallBack
     * @param cls
     */
    public void commentGoods(String orderId, NetCallBack netCallBack, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // Sends only "orderId".
        params.put("orderId", orderId);
        norPost("https://api.example/api/order/commentGoods", params, netCallBack, cls);
    }

    /**
     * 判断token是否有效
     * @param token
     * @param netCallBack
     * @param cls
     */
    public void checkToken(String token, NetCallBack netCallBack, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The token argument is sent as a request field, while norPost also sets the shared token
        // field from the current user. The two values can differ, for example when no user is set,
        // in which case the field becomes "".
        params.put("token", token);
        norPost("https://api.example/api/tool/verifyToken", params, netCallBack, cls);
    }
    /**
     * 获取转赠设备接口
     */
    public void getUserEquipment(int page, NetCallBack netCallBack, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The page number is the only request field.
        params.put("page", page);
        norPost("https://api.example/api/users/getUserEquipment", params, netCallBack, cls);
    }
    /**
     * 取消支付订单接口
     */
    public void cancelorder(String out_trade_no, NetCallBack netCallBack, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // Sends "out_trade_no" to the payment endpoint. It is a separate method from cancelOrder,
        // which differs only in letter case and sends "orderId" to the order endpoint.
        params.put("out_trade_no", out_trade_no);
        norPost("https://api.example/api/payment/cancelOrder", params, netCallBack, cls);
    }
    /**
     * 获取设备转赠的详情接口
     */
    public void getUseEquipment(NetCallBack netCallBack, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // An empty map.
        norPost("https://api.example/api/users/getUseEquipment", params, netCallBack, cls);
    }


    /**
     * 获取设备转赠的接口
     */
    public void equipmentuselog(String title,NetCallBack netCallBack, Class cls) {
        Map<String, Object> params = new HashMap<>();
        // The title argument is the only request field.
        params.put("title", title);
        norPost("https://api.example/api/users/equipmentUseLog", params, netCallBack, cls);
    }

}
