/*
 * Drives the WeChat entry screens the way the SDK would. fromWeChat wraps a request or response
 * Bundle in an intent with the SDK's extras, and the tests build WXEntryActivity or
 * WXPayEntryActivity from it. A started MagBaseActivity is the screen the user was on, and pages
 * opened from a message are read back through its started-activity queue. Requests the app sends
 * are checked in the server's request log, with a fresh server started in setUp and stopped in
 * tearDown.
 */
package net.duohuo.magapp.ady.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;

import backend.BackendServer;

import java.net.URLEncoder;

import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.Host;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeChatEntryTest {
    BackendServer server;
    /**
     * Started activities are read back through this screen's shadow.
     */
    Activity current;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        current = Robolectric.buildActivity(MagBaseActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** An intent as WeChat sends it, with its checksum. */
    static Intent fromWeChat(Class<?> screen, int command, Bundle payload) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, screen).putExtras(payload);
        String content = "weixin://sendreq?appid=test";
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", 0x27000D00);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        // The checksum is built from the same content, sdk version and package put in the extras
        // above, so keep the three in step when changing any of them.
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"));
        // Each caller passes the ConstantsAPI command that matches the payload it wrote.
        intent.putExtra("_wxapi_command_type", command);
        return intent;
    }

    WXEntryActivity showMessage(String jumpUrl) throws Exception {
        JSONObject ext = new JSONObject();
        // The jump url is URL-encoded under jump_url inside the message's JSON ext, so its ? and &
        // stay part of one value.
        ext.put("jump_url", URLEncoder.encode(jumpUrl, "utf-8"));
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        req.message.messageExt = ext.toJSONString();
        Bundle bundle = new Bundle();
        // toBundle writes the request into the bundle that fromWeChat merges into the intent's
        // extras.
        req.toBundle(bundle);
        // Only create() runs; the tests then check finishing and started activities without
        // resuming the entry screen.
        return Robolectric.buildActivity(WXEntryActivity.class,
                fromWeChat(WXEntryActivity.class, ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX, bundle)).create().get();
    }

    @Test
    public void aProtocolLinkOpensItsPageAndPingsTheAskUrl() throws Exception {
        WXEntryActivity entry = showMessage("https://m.example/page?x=1&a_k_protocol=ady&asyn_ask=https://any.example/mag/ping?id=3");
        Host.waitFor(() -> server.requests.contains("/mag/ping?id=3"));
        Intent opened = shadowOf(current).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://m.example/page?x=1", opened.getDataString());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aProtocolLinkWithoutAskOpensOnlyForThisApp() throws Exception {
        showMessage("https://m.example/page&a_k_protocol=ady");
        assertEquals("https://m.example/page", shadowOf(current).getNextStartedActivity().getDataString());
        showMessage("https://m.example/other&a_k_protocol=elsewhere");
        assertEquals(null, shadowOf(current).getNextStartedActivity());
    }

    @Test
    public void aCodeWordOpensThePopupOnTheCurrentScreen() throws Exception {
        showMessage("##maghellomag##");
        // The inner word between ##mag and mag##, here hello, goes to discernCodeWord. The wait
        // skips any ProgressDialog shown while that request runs.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("打开我创建的合集", shadowOf(dialog).getMessage().toString());
        assertTrue(server.requests.contains("/mag/operative/v1/CodeWord/discernCodeWord?code=hello"));
        // The positive button opens the code word's link; idle(100) lets the click's posted work
        // run before the started activity is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(100);
        assertEquals("https://m.example/collections", shadowOf(current).getNextStartedActivity().getDataString());
    }

    @Test
    public void anAppLinkGoesToUrlScheme() throws Exception {
        showMessage("ady://noSuchScreen?id=1");
        assertEquals("暂不支持此链接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void returningFromAMiniProgramCloses() {
        Bundle bundle = new Bundle();
        new WXLaunchMiniProgram.Resp().toBundle(bundle);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                fromWeChat(WXEntryActivity.class, ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM, bundle)).create().get();
        assertTrue(entry.isFinishing());
        // The same screen built with no extras does not finish, so finishing follows from the mini
        // program response.
        assertFalse(Robolectric.buildActivity(WXEntryActivity.class).create().get().isFinishing());
    }

    @Test
    public void aPayResponseReachesThePayer() {
        final Object[] got = new Object[1];
        // Registered before the pay screen exists, so the event posted while it handles the
        // response is caught; doInUI keeps the first parameter.
        Ioc.get(EventBus.class).registerListener(API.Event.paySuccess, "test", new OnEventListener() {
            public boolean doInUI(Event event) {
                got[0] = event.getParams()[0];
                return false;
            }
        });
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class,
                fromWeChat(WXPayEntryActivity.class, ConstantsAPI.COMMAND_PAY_BY_WX, bundle)).create().get();
        // idle lets the posted event reach doInUI on the main looper before got[0] is read;
        // errCode 0 is expected as that parameter.
        Host.idle(100);
        assertEquals(0, got[0]);
        assertTrue(pay.isFinishing());
    }
}
