/*
 * Shows a two-button dialog and reports the pressed button to a DialogCallBack.
 */
package net.duohuo.core.dialog;

import android.app.Dialog;
import android.content.Context;

public interface IDialog {
    Dialog showDialog(Context context, String title, String message, DialogCallBack callBack);

    Dialog showDialog(Context context, String title, String message, String negative, String positive, DialogCallBack callBack);
}
