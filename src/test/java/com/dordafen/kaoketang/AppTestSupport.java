package com.dordafen.kaoketang;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calbevik.common.CApplication;
import com.calbevik.common.view.dialog.PrivacyPolicyDialog;
import com.dordafen.kaoketang.activity.MainActivity;
import com.dordafen.kaoketang.activity.WelcomeActivity;
import com.dordafen.kaoketang.fragment.KeFragment;
import com.dordafen.kaoketang.fragment.PracticeCarFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.UnknownServiceException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import stubserver.StubServer;

/** Drives the app as a user would under Robolectric: the start, taps, and waits on the network. */
public final class AppTestSupport {
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();
    private AppTestSupport() {
    }

    /** Points the app's client at base, e.g. a stand-in server, or at a closed port when base is null. */
    public static void useBackend(String base) throws IOException {
        if (base == null) {
            try (ServerSocket closed = new ServerSocket(0)) {
                base = "http://127.0.0.1:" + closed.getLocalPort();
            }
        }
        OkHttpUtils.initClient(client(base).build());
    }

    /** The app's client for base; as a device's network policy would, it refuses a request the app writes as plain http. */
    public static OkHttpClient.Builder client(String base) {
        OkHttpClient.Builder client = CApplication.httpClient(base).newBuilder();
        client.interceptors().add(0, chain -> {
            if (!chain.request().isHttps()) throw new UnknownServiceException("cleartext: " + chain.request().url());
            return chain.proceed(chain.request());
        });
        return client;
    }

    /** A fresh backend stand-in on a free port, with the app's client pointed at it. */
    public static StubServer startBackend() throws IOException {
        StubServer server = new StubServer(Path.of("stubs/server/data.json"), 0);
        useBackend(server.base());
        return server;
    }

    /** Runs the main looper (and its clock) until the condition holds; requests answer on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    private static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Waits until no request is running, then delivers their answers. */
    public static void settle() {
        waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0
                && OkHttpUtils.getOkHttpClient().dispatcher().queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the activity started, created and resumed; the one below stops, or goes if it finished. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        if (!cls.getName().equals(intent.getComponent().getClassName())) fail("started " + intent.getComponent());
        T activity = launch(cls, intent);
        ActivityController<?> below = CONTROLLERS.get(from);
        if (below != null && !from.isDestroyed()) {
            below.pause().stop();
            if (from.isFinishing()) below.destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The user leaves the second-level screen from and is back on to; with from == to, the app goes to
     * the background and is brought back.
     */
    public static void comeBack(Activity from, Activity to) {
        ActivityController<?> top = CONTROLLERS.get(from);
        if (from == to) {
            top.pause().stop();
        } else {
            from.finish();
            top.pause();
        }
        CONTROLLERS.get(to).restart().resume(); // restart() starts it too
        if (from != to) top.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system recreates the activity, as on a rotation; its fragments come back from their saved state. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        ActivityController<?> controller = CONTROLLERS.remove(activity);
        controller.recreate();
        CONTROLLERS.put(controller.get(), controller);
        shadowOf(Looper.getMainLooper()).idle();
        return (T) controller.get();
    }

    /** The finished screen goes, as the system would end it. */
    public static void destroy(Activity finished) {
        CONTROLLERS.get(finished).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's start: WelcomeActivity, agree to the privacy dialog on a first run, and on to MainActivity. */
    public static MainActivity startApp() {
        WelcomeActivity welcome = launch(WelcomeActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof PrivacyPolicyDialog && dialog.isShowing()) click(dialog, "同意");
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        return next(welcome, MainActivity.class);
    }

    /** The 练车 tab's page of 科目二 or 科目三. */
    public static View kePage(MainActivity main, int subject) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof PracticeCarFragment)) continue;
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof KeFragment && ((KeFragment) page).getType() == subject) return page.requireView();
            }
        }
        throw new AssertionError("no 科目" + subject + " page");
    }

    public static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }

    public static TextView text(View root, String text) {
        List<TextView> found = texts(root, text);
        if (found.isEmpty()) fail("no \"" + text + "\" on screen");
        return found.get(0);
    }

    public static boolean shows(View root, String text) {
        return !texts(root, text).isEmpty();
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the text, or its nearest clickable parent, and runs what the tap posted. */
    public static void click(View root, String text) {
        View view = text(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Dialog dialog, String text) {
        assertNotNull("no dialog", dialog);
        click(dialog.getWindow().getDecorView(), text);
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
