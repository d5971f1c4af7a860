package com.mj.merchant.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import retrofit2.converter.gson.GsonConverterFactory;
import com.mj.merchant.bean.LoginInfo;
import com.mj.merchant.bean.bus.TokenInvalidMsg;
import com.mj.merchant.data.SPData;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds (and keeps, one per base URL) the Retrofit instances: Gson converter, RxJava2 call
 * adapter, and an OkHttp client that sends the login token and reports an invalid token.
 * <p>
 * The system property "mj.server" (e.g. "http://127.0.0.1:18080/"), when set, replaces every base
 * URL given here.
 */
public class RetrofitUtils {

    private static final String SERVER_PROPERTY = "mj.server";
    private static final String HEADER_TOKEN = "token";
    /**
     * Result.code with which the server answers a request whose token is missing or expired.
     */
    private static final int CODE_TOKEN_INVALID = 401;
    /**
     * Most of a response body that is read to look for the token-invalid code.
     */
    private static final long PEEK_BODY_MAX = 64 * 1024;

    private static final Map<String, Retrofit> mRetrofits = new HashMap<>();
    private static OkHttpClient mOkHttpClient;

    public static synchronized Retrofit getRetrofit(String baseUrl) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            baseUrl = server;
        }
        Retrofit retrofit = mRetrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            mRetrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    private static OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new TokenInterceptor())
                    .addInterceptor(new TokenInvalidInterceptor())
                    .build();
        }
        return mOkHttpClient;
    }

    /**
     * Adds the header "token" of the stored login to each request, when a login exists.
     */
    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            LoginInfo loginInfo = SPData.getLoginInfo();
            if (loginInfo != null && loginInfo.getToken() != null) {
                request = request.newBuilder().header(HEADER_TOKEN, loginInfo.getToken()).build();
            }
            return chain.proceed(request);
        }
    }

    /**
     * Peeks the JSON body of each response and posts TokenInvalidMsg when its code says the token
     * is invalid; the response itself goes on unchanged.
     */
    private static class TokenInvalidInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            try {
                String body = response.peekBody(PEEK_BODY_MAX).string();
                Object json = JSON.parse(body);
                if (json instanceof JSONObject) {
                    Integer code = ((JSONObject) json).getInteger("code");
                    if (code != null && code == CODE_TOKEN_INVALID) {
                        EventBus.getDefault().post(new TokenInvalidMsg());
                    }
                }
            } catch (Exception e) {
                // not a JSON envelope: nothing to check
            }
            return response;
        }
    }
}
