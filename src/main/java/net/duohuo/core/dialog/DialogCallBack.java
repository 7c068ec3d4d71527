/*
 * Receives the button pressed in a dialog shown through IDialog.
 */
package net.duohuo.core.dialog;

public interface DialogCallBack {
    /** which is DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE. */
    void onClick(int which);
}
