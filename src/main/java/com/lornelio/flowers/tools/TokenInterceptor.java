/*
 * OkHttp interceptor that lets each request proceed, then copies the response body into a string
 * without consuming it. When the status is 200, it parses that string as a ProtocolTokenMsg. If
 * the parsed code is one of the two expiry codes and the request was not to the login URL, it
 * shows the server message and runs LoginOut. LoginOut clears the session, turns off auto login
 * and opens LoginActivity. The original response is returned to the caller in every case.
 */
package com.lornelio.flowers.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lornelio.flowers.bean.MessageEvent;
import com.lornelio.flowers.bean.ProtocolTokenMsg;
import com.lornelio.flowers.http.InterFaceConst;
import com.lornelio.flowers.utils.PreferenceUtils;
import com.lornelio.flowers.utils.StringCheck;
import com.lornelio.flowers.view.activity.LoginActivity;
import com.lornelio.flowers.view.base.DDActivityManager;
import com.lornelio.flowers.view.base.DDApplication;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;

public class TokenInterceptor implements Interceptor {

    /**
     * Fallback charset for when the response has no Content-Type or the type names no charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private Gson mGson = new Gson();
    private Context mcontext;
    private DDApplication app;

    public TokenInterceptor(Context context) {
        super();
        this.mcontext = context;
        app = (DDApplication) context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 每个请求各自的结果：拦截器被各网络线程同时使用，不能放在字段里
        ProtocolTokenMsg protocolTokenMsg = null;
        Request request = chain.request();
        String url = request.url().toString();
        Response response = chain.proceed(request);
        String result = null;

        ResponseBody responseBody = response.body();

        try {
            // Buffering the whole body and reading from a clone leaves the bytes in the source, so
            // the caller can still read the body after this interceptor returns.
            BufferedSource source = responseBody.source();
            // Buffer the entire body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            result = buffer.clone().readString(charset);

            DDLog.i("info", result);
            // Parsing is skipped for empty bodies and non-200 statuses, leaving protocolTokenMsg
            // null. Any exception, such as a null body or non-JSON text, is swallowed below with
            // the same effect.
            if (!StringCheck.StringNull(result) && response.code() == 200) {
                protocolTokenMsg = mGson.fromJson(result, ProtocolTokenMsg.class);
                DDLog.i("response", "result:" + protocolTokenMsg.code);
            }

        } catch (Exception e) {
        }

        if (protocolTokenMsg != null) {
            // Comparing against the full URL string excludes the login request itself, so a login
            // answered with an expiry code does not redirect back to login.
            if (isTokenExpired(protocolTokenMsg.code) && !InterFaceConst.LOGIN.equals(url)) {//token失效
                DDToast.makeText(mcontext, protocolTokenMsg.msg);
                LoginOut(protocolTokenMsg);
            }
        }


        return response;
    }

    private boolean isTokenExpired(String code) {
        try {
            // Returns true only when code equals "10014" or "10004"; null or any other code gives
            // false.
            return  ((!StringCheck.StringNull(code) && "10014".equals(code)) || "10004".equals(code));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void LoginOut(ProtocolTokenMsg protocolTokenMsg) {
        try {
            app.logOut();
            PreferenceUtils.setPrefBoolean(mcontext, "AUTO_LOGIN_XDY", false);//关闭自动登录
            Intent intent = new Intent(mcontext, LoginActivity.class);
            // NEW_TASK is needed because mcontext may be a non-Activity context, which cannot
            // start an activity without this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bl = new Bundle();
            // The code is stored under the key "10014" and the message under "token_failure_msg"
            // for the login screen to read.
            bl.putString("10014", protocolTokenMsg.code);
            bl.putString("token_failure_msg", protocolTokenMsg.msg);
            intent.putExtras(bl);
            mcontext.startActivity(intent);
            // After login is launched, the "Mainfinish" event goes to any subscribers, and
            // showHome runs only if a main activity is still registered.
            EventBus.getDefault().post(new MessageEvent("Mainfinish"));
            if (DDActivityManager.getInstance().getMainActivity() != null) {
                DDActivityManager.getInstance().getMainActivity().showHome();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
