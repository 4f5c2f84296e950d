package com.dordafen.kaoketang;

import static com.dordafen.kaoketang.AppTestSupport.click;
import static com.dordafen.kaoketang.AppTestSupport.root;
import static com.dordafen.kaoketang.AppTestSupport.shows;
import static com.dordafen.kaoketang.AppTestSupport.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.dordafen.kaoketang.activity.MainActivity;
import com.dordafen.kaoketang.fragment.AiFragment;
import com.dordafen.kaoketang.fragment.MineFragment;
import com.dordafen.kaoketang.fragment.PracticeCarFragment;
import com.dordafen.kaoketang.fragment.ThirdFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void noBackend() throws Exception {
        AppTestSupport.useBackend(null);
    }

    /** With no backend every request fails, and the start still reaches MainActivity with its four tabs. */
    @Test
    public void startReachesMainAndEachTabShowsItsPage() {
        MainActivity main = startApp();
        for (String tab : new String[]{"考试", "练车", "AI助手", "我的"}) assertTrue(tab, shows(root(main), tab));
        assertTrue(shows(root(main), "科目一"));
        assertTrue(shows(root(main), "顺序练习"));

        click(root(main), "练车");
        assertEquals(PracticeCarFragment.class, shown(main));
        assertTrue(shows(root(main), "科目二"));
        click(root(main), "AI助手");
        assertEquals(AiFragment.class, shown(main));
        click(root(main), "我的");
        assertEquals(MineFragment.class, shown(main));
        assertTrue(shows(root(main), "未登录"));
        assertFalse(shows(root(main), "顺序练习"));
        click(root(main), "考试");
        assertEquals(ThirdFragment.class, shown(main));
    }

    private static Class<?> shown(MainActivity main) {
        Class<?> shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertEquals("one page at a time", null, shown);
                shown = fragment.getClass();
            }
        }
        return shown;
    }
}
