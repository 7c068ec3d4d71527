/*
 * Order data parsed from the server; payWay may be null, in which case PayPopWindow substitutes an
 * empty PayWayBean.
 */
package net.duohuo.magappx.common.pay;

/**
 * An order to pay, as the server creates it: its id, what it buys, the amount, and the ways it
 * may be paid (given beside the other fields, so parsed from the same data).
 */
public class PayInfo {
    public String order_id;
    public String title;
    public String money;
    private PayWayBean payWay;

    public PayWayBean getPayWay() {
        return payWay;
    }

    public void setPayWay(PayWayBean payWay) {
        this.payWay = payWay;
    }

    /** "1" where the order may be paid that way; balance is the wallet's. */
    public static class PayWayBean {
        /**
         * Only the exact text "1" enables a way; null or any other value hides it in PayPopWindow.
         */
        public String wallet;
        public String weixin;
        public String balance;
    }
}
