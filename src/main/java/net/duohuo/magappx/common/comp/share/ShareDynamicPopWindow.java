/*
 * Builds two rows of items from a ShareConfig when constructed. A tap dismisses the sheet and
 * passes the item to onItem, which shares to WeChat, copies the link, asks the caller to report,
 * or runs a collection action. Collection actions either start a screen for a result to the
 * activity or call the server through OperationHelper, and they tell OnCollectionListener only
 * after a successful reply. Deleting also finishes the activity. The listeners are read when an
 * item is tapped, so they may be set after construction.
 */
package net.duohuo.magappx.common.comp.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.OperationHelper;
import net.duohuo.magappx.collection.AddCollectionActivity;
import net.duohuo.magappx.collection.CollectionCreateActivity;
import net.duohuo.magappx.collection.bean.CollectionCreateBean;
import net.duohuo.magappx.collection.model.CollectionDetailItem;
import net.duohuo.magappx.collection.pop.ContentCollectionPopWindow;
import net.duohuo.magappx.common.model.MAG_SHARE;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.view.popup.MagBasePopWindow;

/**
 * The share sheet: a row of share platforms and a row of the other items of the config. An item
 * closes the sheet and does its job; the collection items act on the config's collection and
 * tell the listener, or start their screen for a result to the activity.
 */
public class ShareDynamicPopWindow extends MagBasePopWindow {

    /**
     * Called only after the server accepted the change; onSerialOrFinish gets "1" for reopen or
     * "2" for finish.
     */
    public interface OnCollectionListener {
        void onUnsubscribe();

        void onSetFee();

        void onSerialOrFinish(String status);
    }

    /**
     * The sheet does no reporting itself; without this listener, REPORT does nothing.
     */
    public interface OnReportListener {
        void onReport();
    }

    private final ShareConfig config;
    private OnCollectionListener onCollectionListener;
    private OnReportListener onReportListener;

    public ShareDynamicPopWindow(Activity activity, ShareConfig config) {
        super(activity, R.layout.popwindow_share_dynamic);
        this.config = config;
        // The rows are built once, here, so changes to the config after construction are not
        // shown.
        addItems((LinearLayout) view.findViewById(R.id.share_plats), config.plats);
        addItems((LinearLayout) view.findViewById(R.id.share_others), config.others);
        // The others row is hidden when the config has no other items.
        view.findViewById(R.id.share_others_box).setVisibility(config.others.isEmpty() ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.share_outside).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.share_cancel).setOnClickListener(v -> dismiss());
    }

    private void addItems(LinearLayout box, List<MAG_SHARE> items) {
        for (final MAG_SHARE item : items) {
            TextView itemV = new TextView(activity);
            itemV.setText(item.text);
            itemV.setGravity(Gravity.CENTER);
            itemV.setTextColor(activity.getResources().getColor(R.color.grey_dark));
            itemV.setOnClickListener(v -> {
                // The sheet closes before the item runs, so any dialog, popup or screen it opens
                // is not under the sheet.
                dismiss();
                onItem(item);
            });
            // Each item is 72x56dp, labelled with its MAG_SHARE text.
            box.addView(itemV, IUtil.dip2px(activity, 72), IUtil.dip2px(activity, 56));
        }
    }

    public void setOnCollectionListener(OnCollectionListener onCollectionListener) {
        this.onCollectionListener = onCollectionListener;
    }

    public void setOnReportListener(OnReportListener onReportListener) {
        this.onReportListener = onReportListener;
    }

    void onItem(MAG_SHARE item) {
        // The collection cases dereference bean, so a config that offers them needs collectionBean
        // set. Items not listed in the switch do nothing.
        final CollectionDetailItem bean = config.collectionBean;
        switch (item) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                // WEIXIN_CIRCLE posts to the timeline; WEIXIN posts to a chat.
                shareToWeixin(item == MAG_SHARE.WEIXIN_CIRCLE);
                break;
            case REPORT:
                if (onReportListener != null) onReportListener.onReport();
                break;
            case COPY:
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // With no share, an empty string is copied.
                clipboard.setPrimaryClip(ClipData.newPlainText("link", config.share == null ? "" : config.share.url));
                toast("链接已复制");
                break;
            case COLLECTION_UNSUBSCRIBE:
                if (onCollectionListener != null) onCollectionListener.onUnsubscribe();
                break;
            case COLLECTION_EDIT:
                CollectionCreateBean createBean = new CollectionCreateBean();
                createBean.id = bean.getId();
                createBean.collectionCover = bean.getCoverPic();
                createBean.collectionTitle = bean.getName();
                createBean.collectionDes = bean.getDes();
                createBean.collectOpen = bean.isOpen;
                activity.startActivityForResult(new Intent(activity, CollectionCreateActivity.class)
                        .putExtra(CollectionCreateActivity.EXTRA_COLLECTION_CREATE, createBean), IntentUtils.code_collection_edit);
                break;
            case COLLECTION_ADD:
                activity.startActivityForResult(new Intent(activity, AddCollectionActivity.class)
                        .putExtra("collect_id", bean.getId()), IntentUtils.code_collection_product_add);
                break;
            case COLLECTION_FINISH:
                // Finish asks for status "2" and cancel for "1", matching the status codes of
                // CollectionDetailItem.
                serialOrFinish(bean.getId(), "2");
                break;
            case COLLECTION_CANCEL:
                serialOrFinish(bean.getId(), "1");
                break;
            case COLLECTION_FEE:
                setFee(bean);
                break;
            case COLLECTION_DELETE:
                Ioc.get(IDialog.class).showDialog(activity, "提示", "确定删除该合集吗？", which -> {
                    // Only the positive button deletes; any other button just closes the dialog.
                    if (which == DialogInterface.BUTTON_POSITIVE) delete(bean.getId());
                });
                break;
        }
    }

    private void shareToWeixin(boolean circle) {
        // Without a share, the webpage has an empty url and no title or description.
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(config.share == null ? "" : config.share.url));
        if (config.share != null) {
            message.title = config.share.title;
            message.description = config.share.des;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each request's transaction string differ from the last.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = circle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // A false return from sendReq is reported with that toast.
        if (!WXAPIFactory.createWXAPI(activity, activity.getString(R.string.wx_appid)).sendReq(req)) {
            toast("分享失败：未安装微信");
        }
    }

    private void serialOrFinish(String id, final String status) {
        OperationHelper.serialOrFinish(id, status, new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // A failure shows the server's message; a success shows no toast and only tells
                // the listener.
                if (!result.success()) {
                    toast(result.msg());
                } else if (onCollectionListener != null) {
                    onCollectionListener.onSerialOrFinish(status);
                }
            }
        });
    }

    private void setFee(CollectionDetailItem bean) {
        // The popup gets the fee fields under the keys min, max, price_percent and payTotal, plus
        // the collection id.
        JSONObject jo = new JSONObject();
        jo.put("min", bean.min);
        jo.put("max", bean.max);
        jo.put("price_percent", bean.pricePercent);
        jo.put("payTotal", bean.payTotal);
        jo.put("id", bean.getId());
        final ContentCollectionPopWindow popWindow = new ContentCollectionPopWindow(activity, jo);
        // The callback's price is shown in the toast; the popup closes before onSetFee runs.
        popWindow.setOnClickListenerCallback(price -> {
            toast("价格已设为￥" + price);
            popWindow.dismiss();
            if (onCollectionListener != null) onCollectionListener.onSetFee();
        });
        popWindow.show(activity);
    }

    private void delete(String id) {
        OperationHelper.collectDelete(id, new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (!result.success()) {
                    toast(result.msg());
                    return;
                }
                toast("删除成功");
                // After a successful delete, the activity that opened the sheet closes; a failure
                // leaves it open.
                activity.finish();
            }
        });
    }

    private void toast(String text) {
        // The toast uses the activity, so it shows after the sheet is dismissed.
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
