/*
 * Sends collection requests to the server through Net. Creating and editing share send, which adds
 * the title, description, cover and visibility. send shows the server's message in a toast on
 * failure and calls the callback only on success. The other methods pass the caller's Task
 * straight to the request, so the caller handles failures there.
 */
package net.duohuo.magappx.circle;

import android.widget.Toast;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magappx.API;
import net.duohuo.magappx.collection.bean.CollectionCreateBean;

/**
 * The collection operations sent to the server.
 */
public class OperationHelper {

    /**
     * Called only when the server reports success; failures are shown in a toast instead.
     */
    public interface OperationCallBack {
        void success();
    }

    public static void createCollect(CollectionCreateBean bean, OperationCallBack callBack) {
        send(Net.url(API.Collection.createCollect), bean, callBack);
    }

    public static void editCollect(CollectionCreateBean bean, OperationCallBack callBack) {
        // Editing sends the same fields as creating, plus the collection id.
        send(Net.url(API.Collection.editCollect).param("id", bean.id), bean, callBack);
    }

    private static void send(Net net, CollectionCreateBean bean, final OperationCallBack callBack) {
        // A null cover or visibility is sent as an empty string rather than left out.
        net.param("title", bean.collectionTitle).param("des", bean.collectionDes)
                .param("cover_id", bean.coverId == null ? "" : bean.coverId)
                .param("is_open", bean.collectOpen == null ? "" : bean.collectOpen)
                .get(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        if (result.success()) {
                            callBack.success();
                        } else {
                            // The toast uses the application context, so it doesn't depend on the
                            // screen that made the request.
                            Toast.makeText(Ioc.getApplicationContext(), result.msg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /** Creates a pay order for unlocking a paid collection. */
    public static void setOrder(String collectionId, Task<Result> task) {
        // The Task receives the server's answer unchanged; nothing here checks for success.
        Net.url(API.Collection.setOrder).param("id", collectionId).get(task);
    }

    /** isSubscribe is the current state; the server toggles it and answers is_subscribe. */
    public static void subscribe(String collectionId, String isSubscribe, Task<Result> task) {
        // The current state is sent as it is, and the caller's Task reads the new state from the
        // result.
        Net.url(API.Collection.subscribe).param("id", collectionId).param("is_subscribe", isSubscribe).get(task);
    }

    public static void setCollectPrice(String id, String percent, Task<Result> task) {
        // percent is sent unchanged as price_percent.
        Net.url(API.Collection.setCollectPrice).param("id", id).param("price_percent", percent).get(task);
    }

    /** status: "1" serializing, "2" finished. */
    public static void serialOrFinish(String id, String status, Task<Result> task) {
        // Only the status value decides the direction; the same request serves both.
        Net.url(API.Collection.serialOrFinish).param("id", id).param("status", status).get(task);
    }

    public static void collectDelete(String id, Task<Result> task) {
        // The caller's Task decides what to do with the list after deletion.
        Net.url(API.Collection.collectDelete).param("id", id).get(task);
    }
}
