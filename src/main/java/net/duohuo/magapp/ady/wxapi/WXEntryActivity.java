/*
 * Handles WeChat OpenSDK callbacks for this app. Every incoming intent is passed to handleIntent,
 * which calls onReq or onResp on this object. onReq reads a jump_url from a message opened in
 * WeChat and routes it to an in-app popup, an app-scheme page, or a protocol-tagged page with an
 * optional background GET. Parse and routing errors are swallowed.
 */
package net.duohuo.magapp.ady.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import java.net.URLDecoder;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.ady.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.TextFaceUtil;

public class WXEntryActivity extends WXCallbackActivity   implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, which relies on onCreate having run first.
     */
    private IWXAPI api;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The app id comes from resources, and false turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_appid), false);
        try {
            // Dispatches to onReq or onResp; any exception is dropped so a malformed intent does
            // not crash the activity.
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // An instance that is already running gets later callbacks here instead of through
            // onCreate.
            api.handleIntent(intent, this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        super.onReq(baseReq);
        // Only messages opened from WeChat are routed; other request types get just the base class
        // handling.
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            if (baseReq instanceof ShowMessageFromWX.Req) {
                ShowMessageFromWX.Req wxMsgReq = (ShowMessageFromWX.Req) baseReq;
                WXMediaMessage wxMsg = wxMsgReq.message;
                String messageExt = wxMsg.messageExt;
                try {
                    JSONObject jsonObject = JSON.parseObject(messageExt);
                    String jumpUrl = SafeJsonUtil.getString(jsonObject,"jump_url");
                    jumpUrl = URLDecoder.decode(jumpUrl,"utf-8");
                    if(!TextUtils.isEmpty(jumpUrl)){
                        // Branches are tried in order: a ##mag...mag## marker beats the app
                        // scheme, which beats a_k_protocol, and the first captured marker content
                        // is what the popup opens.
                        if(TextFaceUtil.getSubUtil(jumpUrl, "##mag(.*?)mag##")!=null&&TextFaceUtil.getSubUtil(jumpUrl, "##mag(.*?)mag##").size()>0){
                            if(!TextUtils.isEmpty(TextFaceUtil.getSubUtil(jumpUrl, "##mag(.*?)mag##").get(0))){
                                ((MagBaseActivity) Ioc.getCurrentActivity()).getActivity()
                                        .openPopwindow(TextFaceUtil.getSubUtil(jumpUrl, "##mag(.*?)mag##").get(0));
                            }
                        }else if(jumpUrl.startsWith(UrlScheme.appcode+"://")){
                            // Used for links already in the app's own scheme, starting with
                            // appcode followed by ://.
                            UrlScheme.toUrl(Ioc.getCurrentActivity(), jumpUrl);
                        }else if(jumpUrl.indexOf("a_k_protocol") !=-1 ){
                            try {
                                if(jumpUrl.indexOf("&asyn_ask=") !=-1){
                                    // The regex takes the value only up to the next &, so here
                                    // a_k_protocol must be followed by another parameter.
                                    String a_k_protocol = TextFaceUtil.getSubUtil(jumpUrl, "a_k_protocol=(.*?)&").get(0);
                                    if(a_k_protocol.equals(UrlScheme.appcode)){
                                        // Example: for P&a_k_protocol=C&asyn_ask=Q with C equal to
                                        // appcode, the regex gives C, protocol[0] is P and is
                                        // opened, and split[1] is Q, which receives a GET.
                                        String[] split = jumpUrl.split("asyn_ask=");
                                        String[] protocol = jumpUrl.split("&a_k_protocol=");
                                        if(protocol.length>1){
                                            if(!TextUtils.isEmpty(protocol[0])){
                                                UrlScheme.toUrl(Ioc.getCurrentActivity(), protocol[0]);
                                            }
                                        }
                                        if(split.length>1){
                                            if(!TextUtils.isEmpty(split[1])){
                                                Net net = Net.url(split[1]);
                                                // The request runs with no progress shown, and its
                                                // result is ignored.
                                                net.showProgress(false);
                                                net.get(new Task<Result>() {
                                                    @Override
                                                    public void onResult(Result result) {
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }else{
                                    String[] protocol = jumpUrl.split("&a_k_protocol=");
                                    if(protocol.length>1){
                                        // Without asyn_ask the value is everything after the
                                        // marker. So P&a_k_protocol=C opens P, while
                                        // P&a_k_protocol=C&x=1 fails the match and opens nothing.
                                        String a_k_protocol = protocol[1];
                                        if(a_k_protocol.equals(UrlScheme.appcode)){
                                            UrlScheme.toUrl(Ioc.getCurrentActivity(), protocol[0]);
                                        }
                                    }
                                }
                            }catch (Exception e){
                            }
                        }
                    }
                    // Closes this entry activity once routing is done, unless it is already
                    // closing.
                    if (!isFinishing()) {
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only responses to a mini program launch close the activity here; other responses get
        // just the base class handling.
        super.onResp(baseResp);
        // returning from a launched mini program
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            finish();
        }
    }
}
