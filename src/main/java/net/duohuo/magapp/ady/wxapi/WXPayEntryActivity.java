/*
 * Takes its pay-result handling unchanged from UserWXPayEntryActivity, under this package's class
 * name.
 */
package net.duohuo.magapp.ady.wxapi;

import net.duohuo.magappx.common.pay.wxapi.UserWXPayEntryActivity;

public class WXPayEntryActivity extends UserWXPayEntryActivity {

}
