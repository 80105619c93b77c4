/* Wallet endpoints of the replacement server (see ApiServer): the wallet, the account log, deposits
 * and their refund, points withdrawal, the points log and recommendations.
 *
 * Seed: "recharges" ({rechargeId, prices}), "accountLogs" ({id, userId, type (the filter key: "1"
 * 充值, "2" 购物, "3" 押金, "4" 退款), isType ("1" money in), changeDesc, money, changeTime}),
 * "accountLogTypes" ({key, name}, the filter's options; key "" is all), "deposits" ({depositId,
 * title, prices, isType: "2" an equipment deposit, ordered with an address; "1" a staff deposit,
 * paid directly}), "integralLogs" ({id, userId, title, integral, addtime}), "recommends"
 * ({recommenderUuid, userName, mobile, faces, integral, addtime}), "recommendRule"
 * ({directIntegral, indirectIntegral}: the points a direct and an indirect recommendation bring).
 * The user's points are its directIntegral and indirectIntegral; one point is one yuan.
 *
 * Written: "depositOrders" {orderId, orderSn, userId, payment, orderAmount, consignee, status ("0"
 * unpaid), addTime}, paid like any order through /api/users/payLog (nothing here marks it paid);
 * "depositLogs" (refund requests) and "withdrawals" (points withdrawal requests), status "0" under
 * review. */
package apiserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WalletApi {

    static void register(final ApiServer s) {
        s.route("/api/users/myWallet", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                String employeeDeposit = user.containsKey("employeeDeposit") ? user.getString("employeeDeposit") : "0";
                JSONObject users = new JSONObject(true);
                users.put("money", user.getString("money"));
                users.put("deposit", user.getString("deposit"));
                users.put("equipmentDeposit", String.valueOf(toInt(user.getString("deposit")) - toInt(employeeDeposit)));
                users.put("employeeDeposit", employeeDeposit);
                users.put("role", user.getString("role"));
                users.put("equipmentNums", String.valueOf(DeviceApi.owned(s.store(), user).size()));
                users.put("employeePeople", user.getString("employeePeople"));
                JSONObject data = new JSONObject(true);
                data.put("users", users);
                data.put("rechargeList", s.store().list("recharges"));
                return data;
            }
        });

        // The user's entries of the type (all when empty), newest first, paged; with the filter.
        s.route("/api/service/accountLog", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                String type = req.opt("type");
                List<JSONObject> logs = new ArrayList<>();
                for (JSONObject log : s.store().all("accountLogs", "userId", req.user().getString("userId"))) {
                    if (type.isEmpty() || type.equals(log.getString("type"))) {
                        logs.add(log);
                    }
                }
                Collections.reverse(logs);
                JSONObject data = new JSONObject(true);
                data.put("logs", ApiServer.page(logs, req.page()));
                data.put("search", s.store().list("accountLogTypes"));
                return data;
            }
        });

        s.route("/api/tool/getDepositList", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                return s.store().list("deposits");
            }
        });

        // An equipment deposit: the device goes to the address, so one is needed.
        s.route("/api/users/doneDepositOrder", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                JSONObject consignee = s.store().findOf(user, "consignees", "consigneeId", req.str("consigneeId"));
                if (consignee == null) {
                    throw ApiServer.Fail.msg("请选择收货地址");
                }
                String orderId = s.store().newId();
                JSONObject order = new JSONObject(true);
                order.put("orderId", orderId);
                order.put("orderSn", "YJ" + ApiServer.now("yyyyMMddHHmm") + orderId);
                order.put("userId", user.getString("userId"));
                order.put("payment", req.str("payment"));
                order.put("orderAmount", req.str("orderAmount"));
                order.put("consignee", CartApi.shipTo(consignee));
                order.put("status", "0");
                order.put("addTime", ApiServer.now());
                s.store().list("depositOrders").add(order);
                JSONObject data = new JSONObject(true);
                data.put("orderId", orderId);
                data.put("orderSn", order.getString("orderSn"));
                data.put("totalPrice", order.getString("orderAmount"));
                return data;
            }
        });

        // prices: the equipment deposit, prices2: the staff deposit asked back.
        s.route("/api/users/saveDepositLog", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                if (toInt(user.getString("deposit")) <= 0) {
                    throw ApiServer.Fail.msg("暂无押金,无法返还");
                }
                JSONObject log = new JSONObject(true);
                log.put("id", s.store().newId());
                log.put("userId", user.getString("userId"));
                for (String key : new String[]{"prices", "prices2", "expressName", "expressSn", "uname", "bankName", "bankCode"}) {
                    log.put(key, req.opt(key));
                }
                log.put("status", "0");
                log.put("addtime", ApiServer.now());
                s.store().list("depositLogs").add(log);
                return ApiServer.ok("提交成功，请等待审核");
            }
        });

        s.route("/api/users/integralWithdrawal", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                JSONObject data = new JSONObject(true);
                data.put("directIntegral", user.getString("directIntegral"));
                data.put("indirectIntegral", user.getString("indirectIntegral"));
                data.put("money", toInt(user.getString("directIntegral")) + toInt(user.getString("indirectIntegral")));
                return data;
            }
        });

        // type 1 to WeChat, 2 to the bank card (name, bankName, BankNumber). The points are taken
        // at once, direct ones first, and the request goes into the points log.
        s.route("/api/users/applyIntegralWithdrawal", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                JSONObject user = req.user();
                int direct = toInt(user.getString("directIntegral"));
                int indirect = toInt(user.getString("indirectIntegral"));
                int money = toInt(req.str("money"));
                if (money <= 0 || money > direct + indirect) {
                    throw ApiServer.Fail.msg("暂无可提现积分");
                }
                String type = req.str("type");
                if ("2".equals(type)) {
                    for (String key : new String[]{"name", "bankName", "BankNumber"}) {
                        if (req.str(key) == null || req.str(key).trim().isEmpty()) {
                            throw ApiServer.Fail.msg("请填写银行卡信息");
                        }
                    }
                } else if (!"1".equals(type)) {
                    throw ApiServer.Fail.msg("请选择提现方式");
                }
                int fromDirect = Math.min(direct, money);
                user.put("directIntegral", String.valueOf(direct - fromDirect));
                user.put("indirectIntegral", String.valueOf(indirect - (money - fromDirect)));
                JSONObject withdrawal = new JSONObject(true);
                withdrawal.put("id", s.store().newId());
                withdrawal.put("userId", user.getString("userId"));
                withdrawal.put("money", String.valueOf(money));
                withdrawal.put("type", type);
                withdrawal.put("name", req.opt("name"));
                withdrawal.put("bankName", req.opt("bankName"));
                withdrawal.put("BankNumber", req.opt("BankNumber"));
                withdrawal.put("status", "0");
                withdrawal.put("addtime", ApiServer.now());
                s.store().list("withdrawals").add(withdrawal);
                JSONObject log = new JSONObject(true);
                log.put("id", withdrawal.getString("id"));
                log.put("userId", user.getString("userId"));
                log.put("title", "2".equals(type) ? "积分提现到银行卡（审核中）" : "积分提现到微信（审核中）");
                log.put("integral", "-" + money);
                log.put("addtime", withdrawal.getString("addtime"));
                s.store().list("integralLogs").add(log);
                return ApiServer.ok("提现申请已提交，请等待审核");
            }
        });

        s.route("/api/users/integralLog", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                List<JSONObject> logs = s.store().all("integralLogs", "userId", req.user().getString("userId"));
                Collections.reverse(logs);
                return ApiServer.page(logs, req.page());
            }
        });

        // The users the user brought in, newest first.
        s.route("/api/service/myRecommend", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                List<JSONObject> mine = s.store().all("recommends", "recommenderUuid", req.user().getString("uuid"));
                Collections.reverse(mine);
                return ApiServer.page(mine, req.page());
            }
        });

        s.route("/api/tool/recommend", new ApiServer.Handler() {
            @Override
            public Object handle(Req req) {
                return s.store().root().getJSONObject("recommendRule");
            }
        });
    }

    private static int toInt(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
