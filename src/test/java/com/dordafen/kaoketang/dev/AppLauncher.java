package com.dordafen.kaoketang.dev;

import static com.dordafen.kaoketang.AppTestSupport.click;
import static com.dordafen.kaoketang.AppTestSupport.next;
import static com.dordafen.kaoketang.AppTestSupport.root;
import static com.dordafen.kaoketang.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordafen.kaoketang.AppTestSupport;
import com.dordafen.kaoketang.activity.MainActivity;
import com.dordafen.kaoketang.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test (no *Test name, so surefire skips it): started by {@link RunApp} to use the app as a user
 * would -- JXJLApplication, WelcomeActivity, agree to the privacy dialog, on to MainActivity and each of
 * its tabs -- printing what each screen shows. The backend is the one -Dapi.base names, else the backend
 * stand-in (stubs/server) started here on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        String base = System.getProperty("api.base");
        if (base == null) {
            base = AppTestSupport.startBackend().base();
        }
        AppTestSupport.useBackend(base);
        System.out.println("Application : " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Backend     : " + base);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        print("WelcomeActivity", root(welcome));
        Dialog privacy = ShadowDialog.getLatestDialog();
        print("privacy dialog", privacy.getWindow().getDecorView());
        click(privacy, "同意");
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        MainActivity main = next(welcome, MainActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        for (String tab : new String[]{"考试", "练车", "AI助手", "我的"}) {
            click(root(main), tab);
            print("MainActivity, tab " + tab, root(main));
        }
    }

    private static void print(String screen, View root) {
        System.out.println("== " + screen);
        dump(root, 1);
    }

    private static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return; // on screen only
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + ": \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1);
        }
    }
}
