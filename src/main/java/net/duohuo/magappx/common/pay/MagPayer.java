/*
 * Drives one order's payment to a single success or failure callback. pay chooses the route: the
 * wallet calls the order-pay endpoint directly, while WeChat first creates a prepay order,
 * registers a one-shot EventBus listener and hands the request to the WeChat app, whose answer
 * arrives later through UserWXPayEntryActivity. Both routes end in check, which asks the server
 * whether the order is paid and only then reports success. Every failure goes through fail, which
 * shows a toast and then calls onFail.
 */
package net.duohuo.magappx.common.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;

/**
 * Pays an order from the wallet or through WeChat (whose result comes back from the pay entry as
 * the event API.Event.paySuccess with [errCode, errStr]); the server's order check decides
 * success. A failure is shown, then reported.
 */
public class MagPayer {

    /**
     * At most one of the two methods is called per pay attempt; onFail gets -1 for app or server
     * errors and WeChat's own errCode otherwise.
     */
    public interface PayCallBack {
        void onSuccess();

        void onFail(int errorCode, String errorMsg);
    }

    public static final String WAY_WALLET = "wallet";
    public static final String WAY_WEIXIN = "weixin";

    private final Activity activity;
    private final PayInfo payInfo;
    private final PayCallBack callBack;

    public MagPayer(Activity activity, PayInfo payInfo, PayCallBack callBack) {
        this.activity = activity;
        this.payInfo = payInfo;
        this.callBack = callBack;
    }

    /**
     * Any way other than WAY_WEIXIN, including null, takes the wallet path.
     */
    public void pay(String way) {
        if (WAY_WEIXIN.equals(way)) {
            weixinPay();
            return;
        }
        Net.url(API.Common.orderPay).param("order_id", payInfo.order_id).get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    // A successful order-pay is not taken alone as success; check confirms with
                    // the server before onSuccess.
                    check();
                } else {
                    fail(-1, result.msg());
                }
            }
        });
    }

    private void weixinPay() {
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, activity.getString(R.string.wx_appid));
        // Checked before any network call, so no prepay order is created when WeChat cannot be
        // opened.
        if (!api.isWXAppInstalled()) {
            fail(-1, "未安装微信，无法使用微信支付");
            return;
        }
        Net.url(API.Common.orderCreate).param("order_id", payInfo.order_id).param("pay_way", WAY_WEIXIN).get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (!result.success()) {
                    fail(-1, result.msg());
                    return;
                }
                JSONObject data = result.getData();
                PayReq req = new PayReq();
                // The server prepares and signs these values, so the client copies each one
                // unchanged from the response into the PayReq under WeChat's key names.
                req.appId = SafeJsonUtil.getString(data, "appid");
                req.partnerId = SafeJsonUtil.getString(data, "partnerid");
                req.prepayId = SafeJsonUtil.getString(data, "prepayid");
                req.packageValue = SafeJsonUtil.getString(data, "package");
                req.nonceStr = SafeJsonUtil.getString(data, "noncestr");
                req.timeStamp = SafeJsonUtil.getString(data, "timestamp");
                req.sign = SafeJsonUtil.getString(data, "sign");
                final EventBus bus = Ioc.get(EventBus.class);
                // Registered before sendReq so the answer cannot arrive before anyone listens; the
                // tag is the same fixed text for every MagPayer, which is how unregisterListener
                // finds it by name.
                bus.registerListener(API.Event.paySuccess, "MagPayer", new OnEventListener() {
                    @Override
                    public boolean doInUI(Event event) {
                        // Unregistering first makes the listener one-shot, so a later pay event
                        // does not reach this payer again.
                        bus.unregisterListener(API.Event.paySuccess, "MagPayer");
                        // Params are [errCode, errStr] as fired by UserWXPayEntryActivity; 0 means
                        // paid, and any other code, e.g. a cancel, goes to fail with WeChat's
                        // message.
                        int code = (Integer) event.getParams()[0];
                        if (code == 0) {
                            check();
                        } else {
                            fail(code, (String) event.getParams()[1]);
                        }
                        return false;
                    }
                });
                // sendReq returning false means WeChat never got the request, so no answer will
                // come; the listener is removed here because nothing else would remove it.
                if (!api.sendReq(req)) {
                    bus.unregisterListener(API.Event.paySuccess, "MagPayer");
                    fail(-1, "微信支付未能发起");
                }
            }
        });
    }

    /**
     * Final step of both routes; the server's order check, not the client-side result, decides
     * whether onSuccess runs.
     */
    private void check() {
        Net.url(API.Common.checkOrderPaySuccess).param("order_id", payInfo.order_id).get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    callBack.onSuccess();
                } else {
                    fail(-1, result.msg());
                }
            }
        });
    }

    private void fail(int code, String msg) {
        // An empty server or WeChat message is replaced by a generic text, so the toast and onFail
        // always get a message.
        if (TextUtils.isEmpty(msg)) msg = "支付未完成";
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        callBack.onFail(code, msg);
    }
}
