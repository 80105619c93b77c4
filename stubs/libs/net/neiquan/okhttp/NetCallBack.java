/* Stand-in for the neiquan OkHttp wrapper's NetCallBack (not served by any registry): the answer of
   one request, always delivered on the main thread by OkHttpUtils. */
package net.neiquan.okhttp;

public interface NetCallBack {

    /** status is "1"; msg is the server's "msg"; model holds "data" parsed to the requested class. */
    void onSuccess(String status, String msg, ResultModel model);

    /** status is the server's status (or "-1" for a network/parse error), info the raw body or error text. */
    void onFail(String status, String info, String msg);
}
