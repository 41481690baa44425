/*
 * Builds one shared Retrofit API on first use, under the class lock. The OkHttp client has a 15 s
 * connect timeout and a 20 s read timeout, and its interceptor reads the token from SPUtils on
 * every request. The base URL comes from the api.url system property, or MyApi.PREFIX if that is
 * absent.
 */
package com.lorsavik.yiwei.network;

import com.lorsavik.yiwei.util.SPUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit 单例；每次请求把保存的 token 作为 cookie sessionId 带上
 */
public class ApiUtils {
    private static MyApi.Api api;

    public static synchronized MyApi.Api getApi() {
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            // Read on every request, so logging in or out takes effect without
                            // rebuilding the client.
                            String token = "" + SPUtils.get("token", "");
                            Request request = chain.request();
                            // With no token the request goes out unchanged; otherwise any existing
                            // Cookie header is replaced with sessionId=<token>.
                            if (!"".equals(token)) {
                                request = request.newBuilder().header("Cookie", "sessionId=" + token).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
            // A missing or empty property falls back to MyApi.PREFIX.
            String url = System.getProperty("api.url");
            api = new Retrofit.Builder()
                    .baseUrl(url != null && !url.isEmpty() ? url : MyApi.PREFIX)
                    .client(client)
                    .addConverterFactory(MyConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(MyApi.Api.class);
        }
        return api;
    }
}
