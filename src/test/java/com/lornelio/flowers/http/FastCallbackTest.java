package com.lornelio.flowers.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lornelio.flowers.bean.ProtocolUpdateState;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FastCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

/**
 * 各页面的请求链：HttpTools.Params 签名 → OkHttpUtils 表单POST → FastCallback 解析实体，在主线程回调
 */
@RunWith(RobolectricTestRunner.class)
public class FastCallbackTest {

    private HttpServer server;
    private final Map<String, String> received = new HashMap<>();
    private Context context;

    private boolean done;
    private ProtocolUpdateState response;
    private Exception error;
    private boolean onMainThread;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/order/updateState", exchange -> {
            String form = read(exchange.getRequestBody());
            synchronized (received) {
                for (String pair : form.split("&")) {
                    String[] kv = pair.split("=", 2);
                    received.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
            byte[] body = "{\"code\":\"200\",\"msg\":\"操作成功\",\"data\":[{\"id\":\"7\",\"updateStatus\":\"已联系\"}]}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void beanArrivesOnMainThreadWithFormSeenByServer() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", "NO20240101");
        map.put("lastRecordId", "2");
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/order/updateState";

        post(url, HttpTools.Params(context, map, "42"));

        assertNull(error);
        assertTrue(onMainThread);
        assertEquals("200", response.code);
        assertEquals("操作成功", response.msg);
        assertEquals("7", response.data.get(0).id);
        assertEquals("已联系", response.data.get(0).updateStatus);
        synchronized (received) {
            assertEquals("NO20240101", received.get("orderNo"));
            assertEquals("2", received.get("lastRecordId"));
            assertEquals("android", received.get("deviceType"));
            assertEquals(map.get("signs"), received.get("signs"));
            assertNotNull(received.get("timestamp"));
        }
    }

    @Test
    public void unreachableServerLandsInOnError() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }

        post("http://127.0.0.1:" + closedPort + "/order/updateState", HttpTools.Params(context, new HashMap(), "42"));

        assertNotNull(error);
        assertNull(response);
        assertTrue(onMainThread);
    }

    private void post(String url, Map params) throws InterruptedException {
        OkHttpUtils.post().tag(this).url(url).params(params).build()
                .execute(new FastCallback<ProtocolUpdateState>(new FastJsonSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        error = e;
                        finish();
                    }

                    @Override
                    public void onResponse(ProtocolUpdateState r, int id) {
                        response = r;
                        finish();
                    }
                });
        // 主线程Looper在Robolectric下暂停，等待时手动推进
        long deadline = System.currentTimeMillis() + 15000;
        while (!done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no callback", done);
    }

    private void finish() {
        onMainThread = Looper.myLooper() == Looper.getMainLooper();
        done = true;
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
