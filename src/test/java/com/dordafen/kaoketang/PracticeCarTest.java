package com.dordafen.kaoketang;

import static com.dordafen.kaoketang.AppTestSupport.click;
import static com.dordafen.kaoketang.AppTestSupport.next;
import static com.dordafen.kaoketang.AppTestSupport.root;
import static com.dordafen.kaoketang.AppTestSupport.shows;
import static com.dordafen.kaoketang.AppTestSupport.startApp;
import static com.dordafen.kaoketang.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.util.SPUtils;
import com.dordafen.kaoketang.activity.CommonActivity;
import com.dordafen.kaoketang.activity.MainActivity;
import com.dordafen.kaoketang.activity.RegularActivity;
import com.dordafen.kaoketang.activity.VideoDetailActivity;
import com.dordafen.kaoketang.adapter.VideoAdapter;
import com.dordafen.kaoketang.model.VideoData;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CompletableFuture;
/** The 练车 tab: 科目二 and 科目三 videos and items, the rules, a video, and the team ranking. */
@RunWith(RobolectricTestRunner.class)
public class PracticeCarTest extends BackendTest {
    private MainActivity main;

    @Before
    public void start() {
        main = startApp();
        click(root(main), "练车");
    }

    private View page(int subject) {
        return AppTestSupport.kePage(main, subject);
    }

    private static List<VideoData> videos(View page) {
        return ((VideoAdapter) ((RecyclerView) page.findViewById(R.id.rv)).getAdapter()).getData();
    }

    private static String firstTitle(View page) {
        return videos(page).get(0).getTitle();
    }

    @Test
    public void subjectTwoListsItsVideosAndC2ReloadsThemAndRecoloursTheLabels() {
        View two = page(2);
        waitFor(() -> videos(two).size() == 4);
        assertEquals("倒车入库", firstTitle(two));
        click(two.findViewById(R.id.tv_c2));
        waitFor(() -> firstTitle(two).equals("倒车入库（C2）"));
        assertEquals(Color.WHITE, ((TextView) two.findViewById(R.id.tv_c2)).getCurrentTextColor());
        assertEquals(Color.parseColor("#979797"), ((TextView) two.findViewById(R.id.tv_c1)).getCurrentTextColor());
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("driving/views/list") && r.contains("type=2")));
    }

    @Test
    public void itemsOpenTheirVideosAndTheRules() {
        click(page(2).findViewById(R.id.tv21));
        CommonActivity item = next(main, CommonActivity.class);
        waitFor(() -> shows(root(item), "倒车入库"));
        assertEquals(1, ((RecyclerView) item.findViewById(R.id.rv)).getAdapter().getItemCount());
        click(page(2).findViewById(R.id.tv30));
        assertTrue("紧急处置 is 科目二's", shows(root(next(main, CommonActivity.class)), "科目二视频"));
        click(page(2).findViewById(R.id.tv3));
        CommonActivity ground = next(main, CommonActivity.class);
        waitFor(() -> shows(root(ground), "科目二考场实拍"));
        click(page(2).findViewById(R.id.tv2));
        RegularActivity rules = next(main, RegularActivity.class);
        assertEquals(2, ((RecyclerView) rules.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void aVideoPlaysForVipUsersOnly() {
        View two = page(2);
        waitFor(() -> videos(two).size() > 0);
        click(((RecyclerView) two.findViewById(R.id.rv)).getChildAt(0));
        next(main, VipActivity.class);

        SPUtils.setParam("isVip", true); // a test's own grant: nothing in the app makes a user VIP
        click(((RecyclerView) two.findViewById(R.id.rv)).getChildAt(0));
        VideoDetailActivity video = next(main, VideoDetailActivity.class);
        assertTrue(shows(root(video), "倒车入库"));
        String url = shadowOf((VideoView) video.findViewById(R.id.video_view)).getVideoURIString();
        assertTrue(url, url.startsWith(server.base() + "/files/v21"));

        View three = page(3);
        waitFor(() -> videos(three).size() == 3);
        click(three.findViewById(R.id.iv_ke3));
        assertTrue(shows(root(next(main, VideoDetailActivity.class)), "科目三考试灯光模拟"));
    }

    @Test
    public void answersThatComeAfterTheAppIsLeftAreDropped() {
        CompletableFuture<Void> answer = new CompletableFuture<>();
        OkHttpUtils.initClient(AppTestSupport.client(server.base()).addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            if (path.endsWith("views/list") || path.endsWith("team/memberList")) answer.join();
            return chain.proceed(chain.request());
        }).build());
        click(page(2).findViewById(R.id.tv_c2));
        click(root(main), "排行");
        main.onBackPressed();
        main.onBackPressed();
        AppTestSupport.destroy(main);
        answer.complete(null);
        AppTestSupport.settle(); // the video list and the ranking reach their callbacks
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("base/team/memberList")));
    }

    @Test
    public void theRankingLoadsWhenItsPageIsShown() {
        click(root(main), "排行");
        waitFor(() -> shows(root(main), "学车小王"));
        assertTrue(shows(root(main), "一次过"));
        assertTrue(shows(root(main), "老司机"));
        waitFor(() -> shows(root(main), "稳稳的"));
        assertTrue(shows(root(main), "科目一加油"));
        assertEquals(1, server.requests.stream().filter(r -> r.startsWith("base/team/memberList")).count());
    }
}
