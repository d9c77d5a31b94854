// Stand-in for the parts of an Android device that the app relies on and Robolectric leaves out: the installer's app data folder,
// the launcher, the activity stack (with results handed back to the screen that asked for them), the system's permission prompt,
// other apps (camera, gallery, ...) whose answer a test gives, and time passing while the app waits for its server.
package backend;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;

import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

import static org.robolectric.Shadows.shadowOf;

public final class Host {

    /** 安装时系统建的应用数据目录（DBHelper 把数据库写在 /data/data/包名/databases 下） */
    public static final File DATA_DIR = new File("/data/data/com.lornelio.flowers");

    /** 应用停下来多久（无网络请求在途、主线程 500 ms 内无消息）算作等用户操作 */
    private static final long QUIET_MS = 100;
    private static final long MAX_RUN_MS = 20_000;

    /** 任务栈，最后一个在最上面 */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static Application stackOf;
    /** 为取结果而启动（startActivityForResult）的页面 → 发起的页面和当初的 Intent；页面结束时把结果交回 */
    private static final Map<Activity, Request> resultTo = new HashMap<>();
    /** 交给了别的应用（相机、相册、拨号……）的请求，最早的在前；等结果的由测试答复（answer） */
    private static final List<Request> elsewhere = new ArrayList<>();

    private static final class Request {
        final Activity caller;
        final Intent intent;

        Request(Activity caller, Intent intent) {
            this.caller = caller;
            this.intent = intent;
        }
    }

    private Host() {
    }

    /**
     * 模拟一次全新安装：清空并重建应用数据目录。须在 Application 创建之前调用（测试类的 @BeforeClass）。
     */
    public static void install() {
        delete(DATA_DIR);
        if (!DATA_DIR.mkdirs()) {
            throw new IllegalStateException("cannot create " + DATA_DIR);
        }
    }

    /**
     * 像点桌面图标那样启动应用：经 PackageManager 解析清单里的 MAIN/LAUNCHER，建起该 Activity，然后让应用运行到等用户操作。
     * 之前启动留下的页面先关掉（close）；同一测试里的应用对象和静态量仍在，数据目录也在。
     */
    public static Activity launch() {
        // 手指点了桌面图标：触摸屏进入触摸模式，之后开的窗口都在触摸模式
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        close();
        open(intent);
        return run();
    }

    /**
     * 让应用运行：主线程消息和真实时间一起走（服务器应答从 OkHttp 线程投递过来），
     * 跟进当前页面启动的页面、移走已结束的页面、像用户那样允许系统的权限申请，直到应用停下来等用户操作。
     *
     * @return 当前（最上面）的 Activity
     */
    public static Activity run() {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        long start = System.currentTimeMillis();
        long last = start;
        long quietSince = -1;
        while (System.currentTimeMillis() - start < MAX_RUN_MS) {
            looper.idle();
            frame();
            if (follow()) {
                quietSince = -1;
                continue;
            }
            long now = System.currentTimeMillis();
            if (isQuiet(looper)) {
                if (quietSince < 0) {
                    quietSince = now;
                } else if (now - quietSince >= QUIET_MS) {
                    break;
                }
            } else {
                quietSince = -1;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            now = System.currentTimeMillis();
            looper.idleFor(now - last, TimeUnit.MILLISECONDS);
            last = now;
        }
        return current();
    }

    /**
     * 用户离开应用、系统结束进程：关掉所有页面（从上到下 onPause/onStop/onDestroy）。测试在 @After 里调用，
     * 因为应用的静态量（如 DDActivityManager 记着的 MainActivity）在同一测试类的下一个测试里还在。
     */
    public static void close() {
        if (stackOf != RuntimeEnvironment.getApplication()) {
            // 上一个测试的页面，它的运行环境已不在
            stack.clear();
            stackOf = RuntimeEnvironment.getApplication();
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i == stack.size() - 1) {
                stack.get(i).pause().stop();
            }
            stack.get(i).destroy();
        }
        stack.clear();
        resultTo.clear();
        elsewhere.clear();
        forgetProcessState();
    }

    /**
     * 进程结束时库里的静态状态也没了：FileProvider 记下的目录、LocalBroadcastManager 和登记在它上面的接收者。
     * 这里同一测试类的下一个测试还在同一进程里（Robolectric 每个测试给的外部存储目录还不同），不清掉的话
     * FileProvider 认不出新目录下的文件，上个测试已销毁的页面也还会收到本地广播
     */
    private static void forgetProcessState() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            Map<?, ?> cache = (Map<?, ?>) roots.get(null);
            synchronized (cache) {
                cache.clear();
            }
            Field lock = LocalBroadcastManager.class.getDeclaredField("mLock");
            lock.setAccessible(true);
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            synchronized (lock.get(null)) {
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 最近一个交给别的应用（相机、相册、拨号……）的 Intent；这里没装那个应用，等结果的由测试替它答复（answer）。没有时为 null
     */
    public static Intent startedElsewhere() {
        return elsewhere.isEmpty() ? null : elsewhere.get(elsewhere.size() - 1).intent;
    }

    /** 别的应用答复 startedElsewhere 的 Intent：结果交回发起的页面，然后让应用运行 */
    public static Activity answer(Intent request, int resultCode, Intent data) {
        for (int i = 0; i < elsewhere.size(); i++) {
            Request r = elsewhere.get(i);
            if (r.intent == request) {
                elsewhere.remove(i);
                shadowOf(r.caller).receiveResult(r.intent, resultCode, data);
                return run();
            }
        }
        throw new IllegalArgumentException("not waiting for an answer: " + request);
    }

    /** 当前（最上面）的 Activity，没有时为 null */
    public static Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** 屏幕画一帧：像 View.draw 那样让最上面页面里看得见的控件各算一次滚动（抽屉、翻页等的滑动动画靠它一帧帧前进） */
    private static void frame() {
        Activity top = current();
        if (top != null && top.getWindow() != null) {
            computeScroll(top.getWindow().getDecorView());
        }
    }

    private static void computeScroll(android.view.View v) {
        if (v.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        v.computeScroll();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                computeScroll(group.getChildAt(i));
            }
        }
    }

    private static boolean isQuiet(ShadowPausedLooper looper) {
        Dispatcher network = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long next = looper.getNextScheduledTaskTime().toMillis();
        return network.runningCallsCount() == 0 && network.queuedCallsCount() == 0
                && (next == 0 || next - SystemClock.uptimeMillis() > 500);
    }

    /** 处理一件事：一个新启动的 Intent，或（没有时）移走一个已结束的页面；没有事可做时返回 false */
    private static boolean follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    boolean top = i == stack.size() - 1;
                    if (top) {
                        c.pause().stop();
                    }
                    c.destroy();
                    stack.remove(i);
                    Request request = resultTo.remove(c.get());
                    if (top && !stack.isEmpty()) {
                        ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                        below.restart();
                        giveResult(request, c.get());
                        below.resume();
                    } else {
                        giveResult(request, c.get());
                    }
                    return true;
                }
            }
            return false;
        }
        // 启动记录与 getNextStartedActivity 一一对应，带着 requestCode（-1 为不要结果）
        Activity caller = current();
        ShadowActivity.IntentForResult started = null;
        while (caller != null && (started == null || started.intent != intent)
                && shadowOf(caller).peekNextStartedActivityForResult() != null) {
            started = shadowOf(caller).getNextStartedActivityForResult();
        }
        boolean wantsResult = started != null && started.intent == intent && started.requestCode >= 0;
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            grant(intent);
        } else {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                open(new Intent(intent).setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name)));
                if (wantsResult) {
                    resultTo.put(current(), new Request(caller, intent));
                }
            } else {
                System.out.println("[host] no app of this package handles " + intent);
                elsewhere.add(new Request(caller, intent));
            }
        }
        return true;
    }

    /** 结束的页面的结果（setResult，没设时为 RESULT_CANCELED）交回为取结果而启动它的页面 */
    private static void giveResult(Request request, Activity finished) {
        if (request != null && !request.caller.isFinishing()) {
            shadowOf(request.caller).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
    }

    /** 系统权限弹框：用户点"允许" */
    private static void grant(Intent request) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        int[] results = new int[names.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(current()).receiveResult(request, Activity.RESULT_OK, answer);
    }

    /** 新页面盖到栈顶：旧栈顶 onPause，新页面 create/start/resume，旧栈顶 onStop */
    private static void open(Intent intent) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        if (below != null) {
            below.stop();
        }
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }
}
