/*
 * Stand-in for SweetAlertDialog (com.ontbee.legacyforks.cn.pedant.SweetAlert), which no registry here
 * serves: the members the app calls, built on a plain AlertDialog with a title, text and two buttons.
 */
package com.ontbee.legacyforks.cn.pedant.SweetAlert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SweetAlertDialog {

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog dialog);
    }

    private final Context context;
    private AlertDialog dialog;
    private String title;
    private String content;
    private String cancelText;
    private String confirmText;
    private boolean showCancel;
    private OnSweetClickListener cancelListener;
    private OnSweetClickListener confirmListener;

    public SweetAlertDialog(Context context) {
        this.context = context;
    }

    public SweetAlertDialog setTitleText(String text) {
        title = text;
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        content = text;
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(confirmText, click(confirmListener));
        if (showCancel) {
            builder.setNegativeButton(cancelText, click(cancelListener));
        }
        dialog = builder.show();
    }

    public void cancel() {
        if (dialog != null) dialog.cancel();
    }

    private DialogInterface.OnClickListener click(final OnSweetClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // AlertDialog closes itself after any button press, so the dialog goes even when a
                // listener is set; SweetAlertDialog stays open until the listener closes it.
                if (listener != null) listener.onClick(SweetAlertDialog.this);
                else d.dismiss();
            }
        };
    }
}
