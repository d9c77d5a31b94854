// Stand-in for the app's backend, which can't be had: an HTTP server on 127.0.0.1 (port 80, or -Dbackend.port, and https on
// 443 with the stand-in certificate stubs/backend/backend.p12 for the remote config) that answers
// the host names the app uses (see stubs/hosts) from in-memory state seeded from stubs/backend/data.json (or -Dbackend.data).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.conscrypt.Conscrypt;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {

    /** 远程配置的路径，config.example、api.example 走 https，guide.example 走 http */
    static final String CONFIG_PATH = "/92176/99440e85d8_070a6f31";

    interface Route {
        /** 返回 JsonElement（JSON 应答）、byte[]（PNG 图片）或 Http.Body（网页、安装包等） */
        Object serve(Http.Req r) throws IOException;
    }

    private static HttpServer server;
    /** 只答 https 的远程配置，证书是 backend.p12（config.example、api.example） */
    private static HttpsServer tlsServer;
    private static ExecutorService executor;
    private static Store store;
    private static LeadApi leads;
    private static final Map<String, Route> routes = new HashMap<>();
    /** 路径 → 下一个应答晚发出的毫秒数（answerLate） */
    private static final Map<String, Long> lateAnswers = new HashMap<>();

    private Backend() {
    }

    /** 启动（已启动时不做任何事），每次启动都从数据文件重新载入状态 */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        System.setProperty("java.awt.headless", "true");
        try {
            store = Store.load(Paths.get(System.getProperty("backend.data", "stubs/backend/data.json")));
            routes.clear();
            lateAnswers.clear();
            UserApi user = new UserApi(store);
            for (String host : new String[]{"https://config.example", "guide.example", "https://api.example"}) {
                routes.put(host + CONFIG_PATH, user::config);
            }
            route("hostOne", "/user/sendVerifyCode", user::sendVerifyCode);
            route("hostOne", "/user/authCode", user::authCode);
            route("hostOne", "/base/login", user::login);
            route("hostOne", "/user/updatePwd", user::updatePwd);
            route("hostOne", "/user/getUserInfo", user::getUserInfo);
            route("hostOne", "/user/getUserCity", user::getUserCity);
            route("hostOne", "/sys/getSysTemInfo", user::getSystemInfo);
            leads = new LeadApi(store, user);
            leads.routes();
            new OrderApi(store, user).routes();
            new MoneyApi(store, user).routes();
            new AuthApi(store, user).routes();
            new InviteApi(store, user).routes();
            new MineApi(store, user).routes();
            new SettingsApi(store, user).routes();
            H5Pages.routes();

            int port = Integer.getInteger("backend.port", 80);
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            server.createContext("/", Backend::handle);
            executor = Executors.newFixedThreadPool(4);
            server.setExecutor(executor);
            server.start();
            tlsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), 0);
            tlsServer.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
            tlsServer.createContext("/", Backend::handle);
            tlsServer.setExecutor(executor);
            tlsServer.start();
            System.out.println("[backend] listening on 127.0.0.1:" + port + " and https 443");
        } catch (IOException e) {
            server = null;
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 登记一个接口：hostKey 是配置里的 hostOne..hostFour（或直接写主机名），path 接在该主机的基地址后；
     * 以 /* 结尾的 path 答该目录下没有单独登记的文件
     */
    static void route(String hostKey, String path, Route r) {
        String host = store.config.has(hostKey) ? store.config.get(hostKey).getAsString() : "http://" + hostKey;
        URI base = URI.create(host);
        routes.put(base.getHost() + base.getPath().replaceFirst("/$", "") + path, r);
    }

    /** Robolectric 把 Conscrypt 装成首选的安全提供者，JDK 自带的 TLS 在它之下初始化失败，所以服务端也用 Conscrypt */
    private static SSLContext tlsContext() throws IOException {
        char[] password = "backend".toCharArray();
        try (InputStream in = Files.newInputStream(Paths.get("stubs/backend/backend.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS", Conscrypt.newProvider());
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            tlsServer.stop(0);
            executor.shutdownNow();
            server = null;
            System.out.println("[backend] stopped");
        }
    }

    /** 最近发给该手机号的短信验证码，没有时为 null */
    public static String lastSmsCode(String mobile) {
        synchronized (Backend.class) {
            Store.Sms sms = store.smsCodes.get(mobile);
            return sms == null ? null : sms.code;
        }
    }

    /** 最近为该手机号生成的图片验证码文字，没有时为 null */
    public static String lastCaptcha(String mobile) {
        synchronized (Backend.class) {
            return store.captchas.get(mobile);
        }
    }

    /** 让该手机号用户的 token 失效，之后带它的请求得到 10014 */
    public static void expireToken(String mobile) {
        synchronized (Backend.class) {
            Store.User u = store.byMobile(mobile);
            if (u != null) {
                store.expireToken(u);
            }
        }
    }

    /** 该手机号提交过的意见反馈内容，按提交先后 */
    public static List<String> feedbacks(String mobile) {
        synchronized (Backend.class) {
            List<String> messages = new ArrayList<>();
            for (JsonElement e : store.feedbacks) {
                if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                    messages.add(e.getAsJsonObject().get("messages").getAsString());
                }
            }
            return messages;
        }
    }

    /** 该手机号用户最近一次提交的实名认证申请（字段名同 INSERT_AUTH_RECORD 的参数，另有 status、mark），没有时为 null */
    public static Map<String, String> lastAuthRecord(String mobile) {
        synchronized (Backend.class) {
            for (int i = store.authRecords.size() - 1; i >= 0; i--) {
                Store.AuthRecord a = store.authRecords.get(i);
                if (a.mobile.equals(mobile)) {
                    Map<String, String> fields = new HashMap<>();
                    new Gson().toJsonTree(a).getAsJsonObject().entrySet()
                            .forEach(e -> fields.put(e.getKey(), e.getValue().getAsString()));
                    return fields;
                }
            }
            return null;
        }
    }

    /**
     * 测试用：改数据文件 "config"、"sms" 或 "systemInfo" 段的一项（如 config.nowVersionName、sms.captchaAlways、
     * systemInfo.DISTRIBUTION），立即生效，直到下次 start
     */
    public static void set(String section, String key, Object value) {
        synchronized (Backend.class) {
            JsonObject target = "config".equals(section) ? store.config : "sms".equals(section) ? store.sms
                    : "systemInfo".equals(section) ? store.systemInfo : null;
            if (target == null) {
                throw new IllegalArgumentException(section);
            }
            target.add(key, new Gson().toJsonTree(value));
        }
    }

    /** 运营上线一个活动（data.json campaigns 段的 id，如首页一次性弹窗）：之后首页广告里有它 */
    public static void campaignOnline(String id) {
        synchronized (Backend.class) {
            leads.campaignOnline(id);
        }
    }

    /** 该手机号用户的金币余额 */
    public static int coins(String mobile) {
        synchronized (Backend.class) {
            return store.byMobile(mobile).coinNum;
        }
    }

    /** 该手机号用户对该单子的订单状态（"1" 待支付, "2" 已支付, "0" 已关闭），没有订单时为 null */
    public static String orderStatus(String mobile, String creditinfoId) {
        synchronized (Backend.class) {
            Store.Order order = leads.orderOf(store.byMobile(mobile), creditinfoId);
            return order == null ? null : order.orderStatus;
        }
    }

    /**
     * 该手机号用户对该单子的订单在服务端的各项（字段名同 Store.Order：lastRecordId、updateStatus、singleState、refundId、remark 等），
     * 没有订单时为 null
     */
    public static Map<String, String> order(String mobile, String creditinfoId) {
        synchronized (Backend.class) {
            Store.Order order = leads.orderOf(store.byMobile(mobile), creditinfoId);
            if (order == null) {
                return null;
            }
            Map<String, String> fields = new HashMap<>();
            new Gson().toJsonTree(order).getAsJsonObject().entrySet()
                    .forEach(e -> fields.put(e.getKey(), e.getValue().getAsString()));
            return fields;
        }
    }

    /**
     * 网络慢：该路径（如 "/single/saveBack"）的下一个请求服务端照常处理，应答却晚 millis 毫秒才发出（比 app 的读超时长时，
     * app 收不到应答）
     */
    public static void answerLate(String path, long millis) {
        synchronized (Backend.class) {
            lateAnswers.put(path, millis);
        }
    }

    /** 该手机号用户提交的展业城市变更申请，每条为 "现城市→定位城市" */
    public static List<String> cityChangeRequests(String mobile) {
        synchronized (Backend.class) {
            List<String> found = new ArrayList<>();
            for (Store.CityRequest c : store.cityRequests) {
                if (c.euserId.equals(store.byMobile(mobile).userId)) {
                    found.add(c.curCity + "→" + c.expectCity);
                }
            }
            return found;
        }
    }

    /** 另一位经纪人（该手机号用户）在他的手机上抢下并付款买走该单子，返回服务端的应答码 */
    public static String grabbedBy(String mobile, String creditinfoId) {
        synchronized (Backend.class) {
            Store.User other = store.byMobile(mobile);
            JsonObject answer = leads.grab(other, leads.lead(creditinfoId));
            if (!UserApi.OK.equals(answer.get("code").getAsString())) {
                return answer.get("code").getAsString();
            }
            Store.Order order = leads.order(answer.get("orderNo").getAsString());
            return leads.pay(other, order, "0").get("code").getAsString();
        }
    }

    public static void main(String[] args) {
        start();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Http.Req req = Http.read(ex);
            String host = (ex instanceof HttpsExchange ? "https://" : "") + req.host;
            Object answer;
            Long late;
            synchronized (Backend.class) {
                Route route = routes.get(host + req.path);
                if (route == null) {
                    route = routes.get(host + req.path.replaceFirst("[^/]*$", "*"));
                }
                answer = route == null ? null : route.serve(req);
                late = lateAnswers.remove(req.path);
            }
            System.out.println("[backend] " + ex.getRequestMethod() + " " + host + req.path + " " + req.params.keySet()
                    + (answer instanceof JsonElement ? " -> " + answer : answer == null ? " -> 404"
                    : answer instanceof Http.Body ? " -> " + ((Http.Body) answer).type : " -> image"));
            if (late != null) {
                System.out.println("[backend] (the answer leaves " + late + " ms late)");
                try {
                    Thread.sleep(late);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            if (answer == null) {
                Http.json(ex, 404, Http.reply("404", "接口不存在"));
            } else if (answer instanceof byte[]) {
                Http.send(ex, 200, "image/png", (byte[]) answer);
            } else if (answer instanceof Http.Body) {
                Http.send(ex, 200, ((Http.Body) answer).type, ((Http.Body) answer).bytes);
            } else {
                Http.json(ex, 200, (JsonElement) answer);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Http.send(ex, 500, "text/plain;charset=UTF-8", ("server error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }
}
