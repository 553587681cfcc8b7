package com.belvalin.scsiservicepro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belvalin.baseframework.base.common.LocalData;
import com.belvalin.baseframework.base.network.retrofit.manage.RxBus;
import com.belvalin.baseframework.base.utils.AppManager;
import com.belvalin.baseframework.base.utils.AppUtil;
import com.belvalin.scsiservicepro.common.data.history.LocalAreaUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.subjects.PublishSubject;

import stub.server.ApiServer;

/**
 * Starts the backend stand-in once per JVM, points the app at it, and starts screens as Android
 * does: from the launcher intent, or from the intent a screen started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", ApiServer.start());
    }

    /** The device has shared external storage, as phones do. */
    @Before
    public void addExternalStorage() {
        ShadowEnvironment.addExternalDir("sdcard");
    }

    /** The activity the manifest declares for MAIN/LAUNCHER, created and resumed. */
    protected static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return start(main);
    }

    /** The activities started and not yet destroyed. */
    private static final List<ActivityController<? extends Activity>> RUNNING = new ArrayList<>();

    /** Destroys the finished activities (all of them, when the process ends), as Android does. */
    private static void destroyFinished(boolean all) {
        for (ActivityController<? extends Activity> controller : new ArrayList<>(RUNNING)) {
            if (all || controller.get().isFinishing()) {
                RUNNING.remove(controller);
                controller.close();
            }
        }
    }

    /** Starts the activity an intent names, as the system would. */
    protected static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            RUNNING.add(controller);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The next activity that {@code from} started, started in turn; waits for it (requests run on
     * other threads). A no-history {@code from} is then finished, as Android does once it is covered.
     */
    protected static Activity next(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null && !toRunningSingleTask(from));
        Activity started = start(shadowOf(from).getNextStartedActivity());
        if ((info(from).flags & ActivityInfo.FLAG_NO_HISTORY) != 0) {
            from.finish();
            destroyFinished(false);
        }
        return started;
    }

    /** The manifest's entry for the activity. */
    private static ActivityInfo info(Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Hands the next started intent to the running activity it names when that activity is
     * single-task, as Android brings it to the front (onNewIntent) instead of starting another.
     */
    private static boolean toRunningSingleTask(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        for (ActivityController<? extends Activity> controller : RUNNING) {
            Activity running = controller.get();
            if (!running.isFinishing() && intent.getComponent() != null
                    && running.getComponentName().equals(intent.getComponent())) {
                if (info(running).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                    controller.newIntent(shadowOf(from).getNextStartedActivity());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * From the launcher past the splash and the advertisement (skipped) to MainActivity, as on a
     * later run: screens still open from before are closed first.
     */
    protected static Activity toMain() {
        destroyFinished(true);
        LocalData.saveInstallVersion(RuntimeEnvironment.getApplication(), AppUtil.getAppVersionName());
        Activity advert = next(launch());
        advert.findViewById(R.id.skip).performClick();
        Activity main = next(advert);
        if (TextUtils.isEmpty(LocalData.getPolicyPopFlag(main))) {
            Activity policy = next(main);
            policy.findViewById(R.id.agree_action).performClick();
            returnTo(main, policy);
        }
        return main;
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    protected static void returnTo(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Logs in on the real log-in screen, opened from the mine tab of main, and returns the
     * MainActivity that the log-in opens.
     */
    protected static Activity logIn(Activity main, String phone, String password) {
        Activity entrance = next(clickTab(main, 3));
        ((EditText) entrance.findViewById(R.id.loginPhone)).setText(phone);
        ((EditText) entrance.findViewById(R.id.loginPassword)).setText(password);
        ((CheckBox) entrance.findViewById(R.id.privacy_box)).setChecked(true);
        entrance.findViewById(R.id.verifyLogin).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "暂不开启") != null);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "暂不开启");
        waitUntil(entrance::isFinishing);
        return main;
    }

    /** Clicks the first shown view under root whose text is text. */
    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
    }

    /** The first view under view (the view itself included) whose text is text, or null. */
    protected static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether view or a view under it shows text. */
    protected static boolean contains(View view, String text) {
        return findText(view, text) != null;
    }

    /** The first view of the type in the tree under view (the view itself included). */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps tab i (0 home, 1 business, 2 news, 3 mine) of MainActivity's bottom bar. */
    protected static Activity clickTab(Activity main, int i) {
        main.findViewById(R.id.main_tab_menu).findViewById(11000 + i).performClick();
        return main;
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            destroyFinished(false);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * A new process, before and after each test: no screens, logged out, the fields that screens
     * hand the face check empty, and event buses that no screen of an earlier test listens to.
     */
    @Before
    @After
    public void newProcess() throws ReflectiveOperationException {
        while (AppManager.getInstance().getCurrActivity() != null) {
            AppManager.getInstance().finishCurrActivity();
        }
        destroyFinished(true);
        LocalData.clearAll(RuntimeEnvironment.getApplication());
        LocalAreaUtils.clearLocalArea(RuntimeEnvironment.getApplication());
        MyApplication.areaEntity = null;
        MemeryCatch.isSendUserInfo = "";
        MemeryCatch.isOthers = "";
        MemeryCatch.idcard = "";
        MemeryCatch.userName = "";
        MemeryCatch.phone = "";
        MemeryCatch.isChangeInfo = false;
        Field bus = RxBus.class.getDeclaredField("bus");
        bus.setAccessible(true);
        bus.set(RxBus.getDefault(), PublishSubject.create().toSerialized());
        Field events = EventBus.class.getDeclaredField("defaultInstance");
        events.setAccessible(true);
        events.set(null, null);
    }
}
