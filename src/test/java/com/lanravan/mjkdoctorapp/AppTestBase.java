package com.lanravan.mjkdoctorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.alibaba.fastjson.JSONObject;
import com.lanravan.mjkdoctorapp.application.MyApplication;
import com.lanravan.mjkdoctorapp.bean.User;
import com.lanravan.mjkdoctorapp.http.NetUtils;
import com.lanravan.mjkdoctorapp.xrecyclerview.XRecyclerView;

import net.neiquan.okhttp.NetCallBack;
import net.neiquan.okhttp.OkHttpUtils;
import net.neiquan.okhttp.ResultModel;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import apiserver.ApiServer;
import okhttp3.OkHttpClient;

/**
 * Starts the server replacement for each test and points the app's HTTP proxy at it; helpers to
 * wait for answers, read toasts and follow started screens.
 */
public abstract class AppTestBase {
    protected ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start(0);
        server.proxy();
    }

    @After
    public void stopServer() throws Exception {
        settle();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        server.stop();
    }

    /** Saves an address of user 2 on the server. */
    protected void address(String id, String name, String address, String isDefault) {
        JSONObject consignee = new JSONObject();
        consignee.put("consigneeId", id);
        consignee.put("userId", "2");
        consignee.put("consignee", name);
        consignee.put("mobile", "13800000000");
        consignee.put("address", address);
        consignee.put("isDefault", isDefault);
        server.store().list("consignees").add(consignee);
    }

    /**
     * Makes the server answer every request to path with a failure (status "0", as a network or
     * server error reaches the screens' onFail); route the returned handler back to restore it.
     */
    protected ApiServer.Handler failRequests(String path) {
        Map<String, ApiServer.Handler> routes = ReflectionHelpers.getField(server, "routes");
        ApiServer.Handler real = routes.get(path);
        server.route(path, req -> {
            throw ApiServer.Fail.msg("网络错误");
        });
        return real;
    }

    /** Holds the server's answers to path until answer counts down (10 seconds at most). */
    protected void slow(String path, final CountDownLatch answer) {
        Map<String, ApiServer.Handler> routes = ReflectionHelpers.getField(server, "routes");
        final ApiServer.Handler real = routes.get(path);
        server.route(path, req -> {
            try {
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return real.handle(req);
        });
    }

    /**
     * Waits until no request of the app is in flight and every answer is handled, so that none
     * crosses into the next test. Screens still open take their answers, so call it before
     * closing them.
     */
    protected void settle() throws Exception {
        final OkHttpClient client = ReflectionHelpers.getField(OkHttpUtils.getInstance(), "client");
        idleUntil(() -> client == null || client.dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    protected void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting");
    }

    /** A step of a test that may throw. */
    protected interface Step {
        void run() throws Exception;
    }

    /**
     * Loads more while the server fails path, then loads more again and waits until loaded holds:
     * a list that steps its page back on the failure shows the failed page then.
     */
    protected void failedLoadMoreThenAgain(String path, Step loadMore, Callable<Boolean> loaded) throws Exception {
        ApiServer.Handler real = failRequests(path);
        loadMore.run();
        waitForToast("网络错误");
        server.route(path, real);
        loadMore.run();
        idleUntil(loaded);
    }

    /** Scrolls to the end of the list as the user does, which asks for more when the list allows. */
    protected void scrollToEnd(RecyclerView list) throws Exception {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleUntil(() -> true);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Pulls the list down and lets go, as the user does to refresh it. */
    protected static void pull(XRecyclerView list) {
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    protected void waitForToast(final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The next screen that from started, checked to be cls, and built. */
    protected <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Logs in with the SMS code as LoginActivity does, and saves the user. */
    protected User loginAs(String mobile) throws Exception {
        final Object[] result = new Object[1];
        NetUtils.getInstance().getCode(mobile, new Callback(result), String.class);
        idleUntil(done(result));
        result[0] = null;
        NetUtils.getInstance().login(mobile, server.lastCode(mobile), new Callback(result), User.class);
        idleUntil(done(result));
        User user = (User) result[0];
        MyApplication.getInstance().saveUser(user);
        return user;
    }

    private static Callable<Boolean> done(final Object[] result) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        };
    }

    private static class Callback implements NetCallBack {
        private final Object[] result;

        Callback(Object[] result) {
            this.result = result;
        }

        @Override
        public void onSuccess(String status, String msg, ResultModel model) {
            result[0] = model.getModel();
        }

        @Override
        public void onFail(String status, String info, String msg) {
            throw new AssertionError(msg);
        }
    }
}
