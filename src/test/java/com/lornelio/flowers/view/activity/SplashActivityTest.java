package com.lornelio.flowers.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.lornelio.flowers.R;
import com.lornelio.flowers.utils.IdentitySetAndGetValue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首次启动的用户协议弹窗：同意后记住并继续启动，不同意则退出，已同意过不再弹出
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void install() {
        backend.Host.install();
    }

    @Test
    public void agreeStoresAgreementAndGoesOnToPermissionRequest() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("首次启动应弹出协议框", dialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals("1", new IdentitySetAndGetValue(activity).getStartWindow());
        assertFalse(activity.isFinishing());
        assertPermissionRequested(activity);
    }

    @Test
    public void declineFinishesWithoutStoring() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.tv_current).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals("", new IdentitySetAndGetValue(activity).getStartWindow());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void laterStartWithAgreementStoredShowsNoDialog() {
        new IdentitySetAndGetValue(org.robolectric.RuntimeEnvironment.getApplication()).setStartWindow("1");

        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ShadowDialog.getLatestDialog());
        assertPermissionRequested(activity);
    }

    /** initData 之后向系统申请存储和定位权限 */
    private static void assertPermissionRequested(SplashActivity activity) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        assertArrayEquals(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION},
                request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
    }
}
