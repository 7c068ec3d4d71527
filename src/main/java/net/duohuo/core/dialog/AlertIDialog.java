/*
 * Implements IDialog with a platform AlertDialog that has a title, a message and two buttons. Both
 * buttons share one listener, which forwards the pressed button to the callback, and the dialog is
 * shown before it is returned.
 */
package net.duohuo.core.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * IDialog over android.app.AlertDialog; bound to IDialog when the application starts.
 */
public class AlertIDialog implements IDialog {

    @Override
    public Dialog showDialog(Context context, String title, String message, DialogCallBack callBack) {
        // Uses built-in labels for the negative and positive buttons.
        return showDialog(context, title, message, "取消", "确定", callBack);
    }

    @Override
    public Dialog showDialog(Context context, String title, String message, String negative, String positive, final DialogCallBack callBack) {
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            // which tells the buttons apart; a null callback lets either button simply close the
            // dialog.
            if (callBack != null) callBack.onClick(which);
        };
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(negative, listener).setPositiveButton(positive, listener).show();
    }
}
