/*
 * Checks two network rules against a local HTTP server: how MyConverterFactory turns a JSON reply
 * into a result or an exception, and how ApiCallBack maps responses and errors to onSuccess or
 * onFailure messages. setUp starts a JDK HttpServer on a free loopback port that answers every
 * path with whatever body currently holds, then builds a Retrofit Probe on it with
 * MyConverterFactory. Each check sets body before its call, and tearDown stops the server.
 */
package com.lorsavik.yiwei.network;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorsavik.yiwei.login.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {
    /**
     * Both methods request the same path and differ only in return type, so the converter is
     * exercised once with a ResponseBean type and once with plain String.
     */
    interface Probe {
        @GET("x")
        Call<ResponseBean<List<String>>> list();

        @GET("x")
        Call<String> text();
    }

    private HttpServer http;
    /**
     * volatile because the server's handler thread reads it while the test thread writes it.
     */
    private volatile String body;
    private Probe probe;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which is read back from getAddress to build the
        // base URL.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // The length is counted in UTF-8 bytes, not characters, because the Chinese messages
            // take several bytes each.
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        });
        http.start();
        probe = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + http.getAddress().getPort() + "/")
                .addConverterFactory(MyConverterFactory.create()).build().create(Probe.class);
    }

    @After
    public void tearDown() {
        http.stop(0);
    }

    /**
     * Sets the reply and expects list() to throw one of the two exceptions; if it returns, fail
     * ends the test, so the final return is never reached.
     */
    private RuntimeException refused(String answer) throws IOException {
        body = answer;
        try {
            probe.list().execute();
        } catch (MyAPIException | MyAPILoginException e) {
            return e;
        }
        fail("no exception for " + answer);
        return null;
    }

    /** MyConverterFactory: other codes decode the whole body, String gets data; 0/2 refuse, 401 opens login, no data or bad JSON is a parse error. */
    @Test
    public void converterCodes() throws IOException {
        body = "{\"code\":200,\"message\":\"成功\",\"data\":[\"a\",\"b\"]}";
        ResponseBean<List<String>> ok = probe.list().execute().body();
        assertEquals(200, ok.getCode());
        assertEquals("成功", ok.getMessage());
        assertEquals(Arrays.asList("a", "b"), ok.getData());
        // With the same 200 reply, text() receives only the data part, as JSON text.
        assertEquals("[\"a\",\"b\"]", probe.text().execute().body());
        body = "{\"code\":400,\"message\":\"参数错误\",\"data\":null}";
        // A code other than 0, 2 or 401 still decodes normally: 400 does not throw.
        assertEquals(400, probe.list().execute().body().getCode());

        MyAPIException zero = (MyAPIException) refused("{\"code\":0,\"message\":\"密码错误\",\"data\":null}");
        assertEquals(0, zero.errorCode);
        assertEquals("密码错误", zero.getMessage());
        MyAPIException two = (MyAPIException) refused("{\"code\":2,\"message\":\"已过期\",\"data\":null}");
        assertEquals(2, two.errorCode);
        assertEquals("已过期", two.getMessage());
        // A missing data field and a body that is not JSON both give the parse message 数据解析异常.
        assertEquals("数据解析异常", refused("{\"code\":200,\"message\":\"成功\"}").getMessage());
        assertEquals("数据解析异常", refused("<html>oops</html>").getMessage());

        RuntimeException login = refused("{\"code\":401,\"message\":\"请先登录\",\"data\":null}");
        assertTrue(login instanceof MyAPILoginException);
        assertEquals("请先登录", login.getMessage());
        // Besides throwing, 401 starts LoginActivity from the application context, which Android
        // requires to carry FLAG_ACTIVITY_NEW_TASK.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** ApiCallBack: only code 200 is success (with or without data); other codes, null, HTTP and transport errors map to their messages. */
    @Test
    public void callBackBranches() {
        // Records every callback in call order, so a single list comparison checks all the
        // branches.
        final List<String> seen = new ArrayList<>();
        ApiCallBack<String> callBack = new ApiCallBack<String>() {
            @Override
            protected void onSuccess(String data, String msg) {
                seen.add("ok " + data + " " + msg);
            }

            @Override
            protected void onFailure(String msg) {
                seen.add(msg);
            }
        };
        callBack.onResponse(bean("{\"code\":200,\"message\":\"成功\",\"data\":\"d\"}"));
        callBack.onResponse(bean("{\"code\":200,\"message\":\"成功\",\"data\":null}"));
        callBack.onResponse(bean("{\"code\":400,\"message\":\"参数错误\",\"data\":\"d\"}"));
        // A null response gives 系统错误.
        callBack.onResponse(null);
        // HTTP 500, 404 and 403 all map to 服务器出错.
        callBack.onFailure(new HttpException(Response.error(500, ResponseBody.create(null, ""))));
        callBack.onFailure(new HttpException(Response.error(404, ResponseBody.create(null, ""))));
        callBack.onFailure(new HttpException(Response.error(403, ResponseBody.create(null, ""))));
        // A refused connection and an unknown host both give the network-off message, while a
        // timeout has its own.
        callBack.onFailure(new ConnectException("refused"));
        callBack.onFailure(new UnknownHostException("nohost"));
        callBack.onFailure(new SocketTimeoutException("slow"));
        // A MyAPIException passes its own message through.
        callBack.onFailure(new MyAPIException(0, "密码错误"));
        // Any other exception gives a space followed by its message, hence " broken".
        callBack.onFailure(new IOException("broken"));
        assertEquals(Arrays.asList("ok d 成功", "ok null 成功", "参数错误", "系统错误", "服务器出错", "服务器出错",
                "服务器出错", "网络断开,请打开网络!", "网络断开,请打开网络!", "网络连接超时!", "密码错误", " broken"), seen);
    }

    private static ResponseBean<String> bean(String json) {
        // The anonymous TypeToken subclass keeps the generic type ResponseBean<String>, so Gson
        // decodes data as a String.
        return new Gson().fromJson(json, new TypeToken<ResponseBean<String>>() {
        }.getType());
    }
}
