/*
 * Builds the sheet once in the constructor from the order's data and wires each shown way to pay,
 * which makes a fresh MagPayer per tap. The MagPayer callback is wrapped so that success dismisses
 * the sheet before the caller's callback runs, while failure leaves it open for another try.
 * setPayCallBack may be called any time before a result arrives, because the wrapper reads the
 * field only when the result comes.
 */
package net.duohuo.magappx.common.pay;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.popup.MagBasePopWindow;

/**
 * The pay sheet of an order: its title and amount, and the ways the order allows; a way pays at
 * once. It closes when paid.
 */
public class PayPopWindow extends MagBasePopWindow {
    private final PayInfo payInfo;
    private MagPayer.PayCallBack payCallBack;

    public PayPopWindow(Activity activity, PayInfo payInfo) {
        super(activity, R.layout.popwindow_pay);
        this.payInfo = payInfo;
        // A missing payWay becomes an empty bean, so every way is hidden instead of failing on
        // null.
        PayInfo.PayWayBean way = payInfo.getPayWay() == null ? new PayInfo.PayWayBean() : payInfo.getPayWay();
        ((TextView) view.findViewById(R.id.pay_title)).setText(payInfo.title);
        ((TextView) view.findViewById(R.id.pay_money)).setText("￥" + payInfo.money);
        TextView walletV = view.findViewById(R.id.pay_wallet);
        // A null balance shows as 0.00; a present balance is shown exactly as sent, e.g. "12.5"
        // stays "12.5".
        walletV.setText("余额支付（余额￥" + (way.balance == null ? "0.00" : way.balance) + "）");
        walletV.setVisibility("1".equals(way.wallet) ? View.VISIBLE : View.GONE);
        walletV.setOnClickListener(v -> pay(MagPayer.WAY_WALLET));
        View weixinV = view.findViewById(R.id.pay_weixin);
        weixinV.setVisibility("1".equals(way.weixin) ? View.VISIBLE : View.GONE);
        weixinV.setOnClickListener(v -> pay(MagPayer.WAY_WEIXIN));
        // The outside area and the close button only dismiss; no callback runs, so the caller
        // hears nothing on cancel.
        view.findViewById(R.id.pay_outside).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.pay_close).setOnClickListener(v -> dismiss());
    }

    public void setPayCallBack(MagPayer.PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    private void pay(String way) {
        new MagPayer(activity, payInfo, new MagPayer.PayCallBack() {
            @Override
            public void onSuccess() {
                dismiss();
                // The sheet is closed before the caller hears of success.
                if (payCallBack != null) payCallBack.onSuccess();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Failure keeps the sheet open; MagPayer has already shown the message.
                if (payCallBack != null) payCallBack.onFail(errorCode, errorMsg);
            }
        }).pay(way);
    }
}
