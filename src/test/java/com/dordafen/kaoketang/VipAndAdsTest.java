package com.dordafen.kaoketang;

import static com.dordafen.kaoketang.AppTestSupport.click;
import static com.dordafen.kaoketang.AppTestSupport.comeBack;
import static com.dordafen.kaoketang.AppTestSupport.next;
import static com.dordafen.kaoketang.AppTestSupport.root;
import static com.dordafen.kaoketang.AppTestSupport.shows;
import static com.dordafen.kaoketang.AppTestSupport.startApp;
import static com.dordafen.kaoketang.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.ad.model.AdData;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.ad.util.SwitchAdUtil;
import com.calbevik.common.adapter.VipAdapter;
import com.calbevik.common.dialog.DisaccountDialog;
import com.calbevik.common.dialog.OpenVipDialog;
import com.calbevik.common.dialog.RententDialog;
import com.calbevik.common.model.vip.VipData;
import com.calbevik.common.util.SPUtils;
import com.dordafen.kaoketang.activity.MainActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
/** The VIP page and its payments, which never succeed here, and the ads, which the ad stand-in never fills. */
@RunWith(RobolectricTestRunner.class)
public class VipAndAdsTest extends BackendTest {
    private static List<String> adLoads() {
        return ShadowLog.getLogsForTag("AnyThink").stream().map(log -> log.msg).toList();
    }

    private VipActivity openVip(MainActivity main) {
        click(root(main), "我的");
        click(root(main), "立即购买");
        VipActivity vip = next(main, VipActivity.class);
        waitFor(() -> products(vip).size() == 3);
        return vip;
    }

    private static List<VipData> products(VipActivity vip) {
        RecyclerView list = vip.findViewById(com.calbevik.common.R.id.rv_list);
        return list.getAdapter() == null ? List.of() : ((VipAdapter) list.getAdapter()).getData();
    }

    private static void back(VipActivity vip) {
        vip.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void productsAreListedWithTheLifetimeOneCheckedAndATapMovesTheCheck() {
        VipActivity vip = openVip(startApp());
        assertEquals(List.of(false, false, true), products(vip).stream().map(VipData::getCheck).toList());
        assertTrue(shows(root(vip), "¥68.8"));
        click(((RecyclerView) vip.findViewById(com.calbevik.common.R.id.rv_list)).getChildAt(1));
        assertEquals(List.of(false, true, false), products(vip).stream().map(VipData::getCheck).toList());
    }

    @Test
    public void buyingAsksForALoginFirstAndNoPaymentEverSucceeds() {
        VipActivity vip = openVip(startApp());
        click(root(vip), "立即开通");
        assertEquals("请登录后购买", ShadowToast.getTextOfLatestToast());
        click(ShadowDialog.getLatestDialog(), "游客登录");
        waitFor(() -> "发起微信支付失败".equals(ShadowToast.getTextOfLatestToast()));
        click(root(vip), "支付宝支付");
        click(root(vip), "立即开通");
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        back(vip);
        click(ShadowDialog.getLatestDialog().findViewById(com.calbevik.common.R.id.tv_dialog_cancel));
        Dialog discount = ShadowDialog.getLatestDialog();
        assertTrue(discount instanceof DisaccountDialog);
        assertTrue(shows(discount.getWindow().getDecorView(), "¥48.8"));
        ShadowToast.reset();
        click(discount, "立即购买");
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(List.of("3:68.8", "3:68.8", "3:48.8"), server.orders.stream()
                .map(o -> o.get("productId").getAsString() + ":" + o.get("price").getAsString()).toList());
        assertTrue(server.orders.stream().noneMatch(o -> o.get("paid").getAsBoolean()));
        assertFalse(CApplication.getInstance().getIsVip());
    }

    @Test
    public void leavingOffersTheDiscountThenTheRewardVideoOrCloses() {
        MainActivity main = startApp();
        VipActivity vip = openVip(main);
        back(vip);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RententDialog);
        assertTrue(adLoads().contains("banner b5: no fill"));
        click(ShadowDialog.getLatestDialog().findViewById(com.calbevik.common.R.id.tv_dialog_cancel));
        click(ShadowDialog.getLatestDialog(), "残忍拒绝");
        assertTrue("no reward offered here: closes", vip.isFinishing());

        VipActivity offered = Robolectric.buildActivity(VipActivity.class,
                vip.getIntent().putExtra("isShow", true)).setup().get();
        waitFor(() -> products(offered).size() == 3);
        back(offered);
        click(ShadowDialog.getLatestDialog().findViewById(com.calbevik.common.R.id.tv_dialog_cancel));
        click(ShadowDialog.getLatestDialog(), "残忍拒绝");
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward instanceof OpenVipDialog);
        click(reward, "看视频解锁一次");
        assertTrue(adLoads().contains("reward b7: no fill"));
        assertFalse(offered.isFinishing());
        assertFalse(CApplication.getInstance().isVipBack);
    }

    @Test
    public void theBottomBuyBarShowsWhenTheBuyButtonScrollsAway() {
        VipActivity vip = openVip(startApp());
        View bar = vip.findViewById(com.calbevik.common.R.id.view_bottom);
        assertEquals(View.GONE, bar.getVisibility());
        ScrollView page = vip.findViewById(com.calbevik.common.R.id.scrollView);
        page.scrollTo(0, 3000);
        ReflectionHelpers.callInstanceMethod(page.getViewTreeObserver(), "dispatchOnScrollChanged"); // as a frame would
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, bar.getVisibility());
        page.scrollTo(0, 0);
        ReflectionHelpers.callInstanceMethod(page.getViewTreeObserver(), "dispatchOnScrollChanged"); // as a frame would
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void everyAdSlotReachesTheAdStandInAndTheAppCarriesOn() {
        MainActivity main = startApp();
        assertTrue(CApplication.getInstance().isSDKOpen());
        assertTrue(adLoads().containsAll(List.of("splash b1: no fill", "interstitial b3: no fill")));
        click(root(main), "我的");
        assertTrue(adLoads().contains("native b6: no fill"));

        ShadowLog.clear();
        click(root(main), "用户协议");
        WebActivity web = next(main, WebActivity.class);
        comeBack(web, main);
        assertEquals("back from a second-level screen: an interstitial", List.of("interstitial b3: no fill"), adLoads());
        comeBack(main, main);
        assertTrue("back from the background: the hot-start splash", adLoads().contains("splash b2: no fill"));

        click(root(main), "练车");
        View three = AppTestSupport.kePage(main, 3);
        waitFor(() -> ((RecyclerView) three.findViewById(R.id.rv)).getAdapter().getItemCount() > 0);
        click(three.findViewById(R.id.iv_ke3));
        waitFor(() -> adLoads().contains("reward b7: no fill"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void withTheSlotsOffNoAdLoads() {
        for (JsonElement slot : server.data.getAsJsonArray("adSlots")) slot.getAsJsonObject().addProperty("status", 0);
        MainActivity main = startApp();
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("app/common/getAdvertOaid")));
        for (String tab : new String[]{"练车", "AI助手", "我的", "考试"}) click(root(main), tab);
        assertFalse(CApplication.getInstance().isSDKOpen());
        assertEquals(List.of(), adLoads());
    }

    @Test
    public void theFloatingVipEntryShowsWhenTheUserStopsBeingVipAndGoesWithDetach() {
        MainActivity main = startApp();
        ViewGroup content = main.findViewById(android.R.id.content);
        int screens = content.getChildCount();
        click(root(main), "我的");
        click(root(main), "未登录");
        click(ShadowDialog.getLatestDialog(), "游客登录");
        waitFor(() -> shows(root(main), "退出登录"));
        AppTestSupport.settle();
        SPUtils.setParam("isVip", true); // a test's own grant: nothing in the app makes a user VIP
        click(root(main), "退出登录");
        click(ShadowDialog.getLatestDialog(), "确定");
        waitFor(() -> shows(root(main), "未登录"));
        assertEquals(screens + 1, content.getChildCount());
        click(content.getChildAt(screens));
        next(main, VipActivity.class);
        main.detachFloat();
        assertEquals(screens, content.getChildCount());
    }

    @Test
    public void slotRulesFollowTheSwitchesAndTheUser() {
        AdData on = new AdData("插屏", "b3,b4", "s3", 1, "2");
        AdData off = new AdData("原生", "b6", "s6", 0, "");
        CApplication app = CApplication.getInstance();
        app.setAdDataList(List.of(off));
        assertFalse(app.isSDKOpen());
        assertFalse(app.isShowAd("原生"));
        app.setAdDataList(List.of(on, off));
        assertTrue(app.isSDKOpen());
        assertTrue(app.isShowAd("插屏"));
        assertFalse(app.isShowAd("激励视频"));
        assertEquals("b3,b4", app.getPlacementId("插屏"));
        assertEquals("s3", app.getSceneId("插屏"));
        assertEquals("", app.getPlacementId("激励视频"));
        SPUtils.setParam("isVip", true);
        assertFalse("no ads for VIP users", app.isShowAd("插屏"));

        InterstitialAdUtil interstitial = InterstitialAdUtil.getInstance();
        assertTrue(interstitial.isNumeric(app.getAdReamark("插屏")));
        assertTrue(interstitial.isNumeric("-1.5"));
        assertFalse(interstitial.isNumeric(""));
        assertFalse(interstitial.isNumeric(null));
        assertEquals("b3", SwitchAdUtil.getInstance().getPlacementId("b3,b4", false));
        assertEquals("b4", SwitchAdUtil.getInstance().getPlacementId("b3,b4", true));
        assertEquals("b6", SwitchAdUtil.getInstance().getPlacementId("b6", true));
    }
}
