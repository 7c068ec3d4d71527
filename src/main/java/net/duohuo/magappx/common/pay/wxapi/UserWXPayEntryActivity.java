/*
 * Receives WeChat's callback intents and passes them to the SDK, which calls onResp; only pay
 * responses are forwarded on the EventBus, to the listener MagPayer registered before sending its
 * request. The activity finishes after any response, so it is only briefly on screen.
 */
package net.duohuo.magappx.common.pay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.ady.R;
import net.duohuo.magappx.API;

/**
 * WeChat's pay callback. A pay response goes to the payer as the event API.Event.paySuccess with
 * WeChat's errCode (0 = paid) and errStr; then the screen closes.
 */
public class UserWXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_appid));
        // If the SDK cannot handle the intent, nothing will call onResp, so the activity closes at
        // once.
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for a reused instance; the new intent is then handled
        // the same way as in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode is an int boxed into the event params, which MagPayer casts back to Integer;
            // other response types are dropped but still close the screen.
            Ioc.get(EventBus.class).fireEvent(API.Event.paySuccess, resp.errCode, resp.errStr);
        }
        finish();
    }
}
