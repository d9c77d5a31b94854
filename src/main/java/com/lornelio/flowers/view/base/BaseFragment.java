/*
 * A base fragment for the app's screens. onCreate resolves the host's DDApplication, prepares
 * SkipToPage, makes the host's status bar translucent and black-tinted, and restores session data
 * when the saved bundle has a non-empty "token"; onSaveInstanceState writes that data back. It
 * keeps two independent, lazily created dialogs, a LoadingDialog and a CircularLoadingDialog, each
 * with its own show and dismiss pair. Static helpers launch activities, and one of them delivers
 * results back to a fragment. Almost every member depends on the fragment being attached, so that
 * getActivity() returns the host.
 */
package com.lornelio.flowers.view.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.lornelio.flowers.R;
import com.lornelio.flowers.dialog.CircularLoadingDialog;
import com.lornelio.flowers.dialog.LoadingDialog;
import com.lornelio.flowers.listener.ProgressListener;
import com.lornelio.flowers.utils.PhoneInfo;
import com.lornelio.flowers.utils.SkipToPage;
import com.lornelio.flowers.utils.StringCheck;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class BaseFragment extends Fragment {
    /**
     * Extra key under which showFragmentForActivityResult stores the target class.
     */
    private static final String FRAGMENT = "fragment";
    private LoadingDialog loading;
    public SkipToPage skipToPage;

    private CircularLoadingDialog circularLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate; a detached fragment or any other failure is printed and
        // swallowed, so super.onCreate is still reached.
        try {
            DDApplication ac = (DDApplication) getActivity().getApplication();
            skipToPage = new SkipToPage(getActivity());
            setStatebar();
            if (ac != null && savedInstanceState != null && !StringCheck.StringNull
                    (savedInstanceState.getString("token"))) {
                PhoneInfo.reStoreData(ac, savedInstanceState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * PhoneInfo writes application data here so that a recreated fragment's onCreate can restore
     * it when the "token" entry is present.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            DDApplication ac = (DDApplication) getActivity().getApplication();
            if (ac != null) {
                PhoneInfo.onSaveData(outState, ac);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the whole host activity, not just this fragment, and does not touch AppManager.
     */
    public void exit() {
        getActivity().finish();
    }

    public void setAutoLogin(boolean autoLogin) {
        PreferenceManager.getDefaultSharedPreferences(this.getActivity())
                .edit().putBoolean("AUTO_LOGIN_XDY", autoLogin).commit();
    }

    public boolean isAutoLogin() {
        try {
            return PreferenceManager.getDefaultSharedPreferences(
                    this.getActivity()).getBoolean("AUTO_LOGIN_XDY", false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void showActivity(Context mActivity, Class<?> classZ) {
        showActivity(mActivity, classZ, null);
    }

    public static void showActivity(Context mActivity, Class<?> classZ,
                                    Bundle bundle) {
        // setFlags replaces any existing flags with NEW_TASK and EXCLUDE_FROM_RECENTS, so this
        // helper works from a non-Activity context and the launched screen stays out of the
        // recent-apps list.
        Intent intent = new Intent(mActivity, classZ);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mActivity.startActivity(intent);
    }
    public void showLoading() {
        showLoading(null);
    }

    /**
     * Follows the same toggle rule as the circular dialog: msg applies only when the dialog is
     * created, and calling while it is already visible, or while the host is finishing, dismisses
     * it.
     */
    public void showLoading(String msg) {
        try {
            if (loading == null) {
                loading = new LoadingDialog(getActivity(), msg);
                loading.setOnKeyListener(new ProgressListener());
            }
            if (!getActivity().isFinishing() && !loading.isShowing()) {
                loading.show();
            } else {
                dismissLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing the field after dismissing means the next showLoading builds a new LoadingDialog.
     */
    public void dismissLoading() {
        try {
            if (loading != null && loading.isShowing()) {
                loading.dismiss();
                loading = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showCircularLoading() {
        showCircularLoading(null);
    }

    /**
     * Independent of the LoadingDialog above, so both dialogs can be shown at the same time.
     */
    public void showCircularLoading(String msg) {
        try {
            if (circularLoadingDialog == null) {
                circularLoadingDialog = new CircularLoadingDialog(getActivity(), msg);
                circularLoadingDialog.setOnKeyListener(new ProgressListener());
            }
            if (!getActivity().isFinishing() && !circularLoadingDialog.isShowing()) {
                circularLoadingDialog.show();
            } else {
                dismissCircularLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissCircularLoading() {
        try {
            if (circularLoadingDialog != null && circularLoadingDialog.isShowing()) {
                circularLoadingDialog.dismiss();
                circularLoadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showActivityForResult(Context mActivity, Class<?> classZ, int requestCode) {
        showActivityForResult(mActivity, classZ, null, requestCode);
    }

    /**
     * The result goes to the host activity's onActivityResult, not to a fragment; mActivity must
     * be a FragmentActivity or the cast throws.
     */
    public static void showActivityForResult(Context mActivity, Class<?> classZ,
                                             Bundle bundle, int requestCode) {
        Intent intent = new Intent(mActivity, classZ);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((FragmentActivity) mActivity).startActivityForResult(intent, requestCode);
    }

    /**
     * Uses fragment.startActivityForResult, so the result returns to that fragment's
     * onActivityResult. The target class is also stored as an extra under "fragment", after the
     * bundle, so it replaces any bundle entry with that key.
     */
    public static void showFragmentForActivityResult(Fragment fragment,
                                                     Class<?> classZ, int requestCode, Bundle bundle) {
        Intent intent = new Intent(fragment.getActivity(), classZ);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra(FRAGMENT, classZ);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 设置沉浸状态栏
     */
    private void setStatebar() {
        // Unlike BaseAppcompatActivity, it also adds FLAG_TRANSLUCENT_STATUS to the host window,
        // so content draws under the status bar; every fragment creation applies this to the host
        // again.
        if (android.os.Build.VERSION.SDK_INT >= 22) {
            this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager mTintManager = new SystemBarTintManager(this.getActivity());
            // enable status bar tint
            mTintManager.setStatusBarTintEnabled(true);
            // enable navigation bar tint
            mTintManager.setNavigationBarTintEnabled(false);
            mTintManager.setStatusBarTintResource(R.color.black);
            mTintManager.setNavigationBarTintResource(R.color.black);
        }
    }

}
