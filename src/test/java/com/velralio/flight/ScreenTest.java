package com.velralio.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.activity.others.LoginActivity;
import com.velralio.myelong.usermanager.User;
import com.velralio.stubserver.FlightServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Base of the jobs' tests: the server stand-in runs on a free port of this machine and the setting flight.server
 * points the app (base.Globals, started by Robolectric from the manifest) at it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ScreenTest {
    protected static FlightServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = FlightServer.start(0);
        System.setProperty("flight.server", "http://127.0.0.1:" + server.port() + "/");
        System.setProperty("flight.mock.host", "127.0.0.1");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** ButterKnife takes one click per frame; a screen torn down before the frame ends leaves clicks off. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper until the condition holds (replies come in on background threads). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out; screen shows: " + texts(null));
        }
    }

    /** Lets pending replies arrive for a while. */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The texts of the visible TextViews under root (the foreground activity's window when null). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root == null) {
            return out;
        }
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static String text(Activity activity) {
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }

    public static String text(Dialog dialog) {
        return String.join(" | ", texts(dialog.getWindow().getDecorView()));
    }

    /** The first view under root of the type that passes the test, or null. */
    public static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next screen the activity started (skipping the permission requests it sends, which name no class). */
    public static Intent nextScreen(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Waits for the replies until the activity starts its next screen, and returns that screen's intent. */
    public static Intent awaitScreen(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> next[0] != null || (next[0] = nextScreen(activity)) != null);
        return next[0];
    }

    /** The result of a screen that finished with RESULT_OK. */
    public static Intent result(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    /** Signs in on the sign-in stand-in's screen (login, started by the asking screen) and hands its result back. */
    public static void signIn(Activity asking, Intent login) {
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        find(screen.getWindow().getDecorView(), Button.class, b -> "登录".contentEquals(b.getText())).performClick();
        shadowOf(asking).receiveResult(login, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Signs a test user in directly, as the sign-in stand-in does, for the screens the host opens signed in. */
    public static void signInUser() {
        JSONObject user = new JSONObject();
        user.put("CardNo", 190000000000000001L);
        user.put("PhoneNo", "13800000000");
        user.put("Email", "zhang@example.com");
        User.getInstance().login(user, UUID.randomUUID().toString().replace("-", ""));
    }

    /** Makes the intent of another module's screen (its package, the activity's name) resolve, as if that module were installed. */
    public static void install(Activity screen, Intent intent, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = intent.getPackage();
        info.activityInfo.name = name;
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /**
     * A finger's touch on the middle of the view, delivered through its window as the screen gets it (after the half
     * second the old screens lock clicks for): a view of no size, or under another, gets no click.
     */
    public static void touch(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
