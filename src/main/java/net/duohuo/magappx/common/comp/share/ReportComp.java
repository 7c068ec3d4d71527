/*
 * Binds an activity and a user id. A report shows the reason list from report_reasons, and a tap
 * on a reason sends one request carrying the type, target id, user id and the reason's text.
 */
package net.duohuo.magappx.common.comp.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;

/**
 * Reports something of a user: the user picks a reason, which is sent to the server.
 */
public class ReportComp {
    private final Activity activity;
    private final String userId;

    public ReportComp(Activity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    public void reportCollection(String collectionId) {
        // Collections are sent with type "collect".
        report("collect", collectionId);
    }

    private void report(final String type, final String id) {
        final String[] reasons = activity.getResources().getStringArray(R.array.report_reasons);
        // Tapping a reason closes the list and sends the request at once; no further confirmation
        // is asked.
        new AlertDialog.Builder(activity).setTitle("举报").setItems(reasons, (dialog, which) ->
                Net.url(API.Common.report).param("type", type).param("id", id).param("user_id", userId)
                        .param("reason", reasons[which]).get(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        // Success shows 举报成功; otherwise the server's message is shown.
                        Toast.makeText(activity, result.success() ? "举报成功" : result.msg(), Toast.LENGTH_SHORT).show();
                    }
                })).show();
    }
}
