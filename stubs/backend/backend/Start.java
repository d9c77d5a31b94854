// Start entry: installs and launches the app under Robolectric against the backend replacement, as a person at the device would,
// and prints where it ends and what that screen shows. Run: mvn -B -ntp -q test -Dtest=backend.Start -Dsurefire.failIfNoSpecifiedTests=false
package backend;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @BeforeClass
    public static void setUp() {
        Backend.start();
        Host.install();
    }

    @AfterClass
    public static void tearDown() {
        Backend.stop();
    }

    @Test
    public void start() {
        Activity activity = Host.launch();
        // 首次启动弹出用户协议说明：点"同意"
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            texts(agreement.getWindow().getDecorView(), "同意", null).get(0).performClick();
            activity = Host.run();
        }
        System.out.println("[start] now on " + (activity == null ? "no screen" : activity.getClass().getName()));
        if (activity != null) {
            List<TextView> shown = texts(activity.getWindow().getDecorView(), null, null);
            for (TextView t : shown) {
                System.out.println("[start]   " + t.getText());
            }
            if (shown.isEmpty()) {
                System.out.println("[start]   (no text on screen, pictures only)");
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog != agreement) {
            System.out.println("[start] with a dialog:");
            for (TextView t : texts(dialog.getWindow().getDecorView(), null, null)) {
                System.out.println("[start]   " + t.getText());
            }
        }
    }

    /** 屏幕上可见、有文字的 TextView；text 不为 null 时只要文字等于它的 */
    static List<TextView> texts(View v, String text, List<TextView> into) {
        if (into == null) {
            into = new ArrayList<>();
        }
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0
                && (text == null || text.contentEquals(((TextView) v).getText()))) {
            into.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), text, into);
            }
        }
        return into;
    }
}
