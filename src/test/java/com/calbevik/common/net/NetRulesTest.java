package com.calbevik.common.net;

import static com.dordafen.kaoketang.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.calbevik.common.model.PublicData;
import com.calbevik.common.model.promote.PromoteWebData;
import com.calbevik.common.util.SPUtils;
import com.dordafen.kaoketang.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import stubserver.StubServer;

/** The rules under every request: ConvertUtil's codes, SPUtils' typing and HttpBuiler's queries. */
@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {

    private static PublicData result(int code, String message, Object data) {
        PublicData result = new PublicData();
        result.setCode(code);
        result.setMessage(message);
        result.setData(data);
        return result;
    }

    @Test
    public void convertGivesTheDataOnlyFor200AndToastsTheOtherCodes() {
        ConvertUtil<Object> convert = new ConvertUtil<>(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(true, convert.convert(result(200, "操作成功", true)));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(convert.convert(result(500, "", true)));
        assertEquals("服务器内部错误", ShadowToast.getTextOfLatestToast());
        assertNull(convert.convert(result(500, "库存不足", true)));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertNull(convert.convert(result(7000, "今日次数已用完", true)));
        assertEquals("今日次数已用完", ShadowToast.getTextOfLatestToast());

        List<String> passedOn = new ArrayList<>();
        assertEquals("ok", new ConvertUtil<String>(null).convert("{\"code\":200,\"message\":\"\",\"data\":\"ok\"}", passedOn::add));
        assertNull(new ConvertUtil<String>(null).convert("{\"code\":7000,\"message\":\"请稍后\"}", passedOn::add));
        assertEquals(List.of("请稍后"), passedOn);
        assertNull(new ConvertUtil<String>(null).convert("{\"code\":500,\"message\":\"x\"}"));
        assertEquals("服务器内部错误", ShadowToast.getTextOfLatestToast());
        PromoteWebData promote = new ConvertUtil<PromoteWebData>(null, PromoteWebData.class)
                .convert("{\"code\":200,\"message\":\"\",\"data\":{\"aiSwitch\":1}}");
        assertEquals(1, promote.getAiSwitch());
    }

    @Test
    public void spUtilsReadsEachValueAsTheTypeOfItsDefault() {
        SPUtils.setParam("count", 3);
        SPUtils.setParam("isVip", true);
        SPUtils.setParam("userId", 1001L);
        SPUtils.setParam("ratio", 0.5f);
        SPUtils.setParam("nickname", "游客");
        assertEquals(3, SPUtils.getParam("count", 0));
        assertEquals(true, SPUtils.getParam("isVip", false));
        assertEquals(1001L, SPUtils.getParam("userId", 0L));
        assertEquals(0.5f, SPUtils.getParam("ratio", 0f));
        assertEquals("游客", SPUtils.getParam("nickname", ""));
        assertEquals("", SPUtils.getParam("missing", ""));

        SPUtils.setParam("nickname", null);
        assertEquals("无", SPUtils.getParam("nickname", "无"));
        SPUtils.clearAll();
        assertEquals(false, SPUtils.getParam("isVip", false));
        assertEquals(0L, SPUtils.getParam("userId", 0L));
    }

    @Test
    public void getBuilderJoinsItsParamsIntoTheQuery() throws Exception {
        StubServer server = AppTestSupport.startBackend();
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("appId", "kaoketang");
        params.put("appVersion", 20);
        List<String> answered = new ArrayList<>();
        GenericsCallback<PublicData> callback = new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                answered.add("error");
            }

            @Override
            public void onResponse(PublicData response, int id) {
                answered.add(response.getMessage());
            }
        };
        HttpBuiler.getBuilder("https://api.example/yg-api/app/common/list", params).build().execute(callback);
        waitFor(() -> answered.size() == 1);
        HttpBuiler.getBuilder("https://api.example/yg-api/cheating/getAliyunTime", null).build().execute(callback);
        waitFor(() -> answered.size() == 2);
        assertEquals(List.of("app/common/list?appId=kaoketang&appVersion=20", "cheating/getAliyunTime"), server.requests);
        assertEquals(List.of("操作成功", "操作成功"), answered);
        server.stop();
    }
}
