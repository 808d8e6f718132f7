/*
 * Builds a confirm/cancel dialog from the dialog_board layout and returns it unshown, so the
 * caller must call show. A title or content that is null or empty hides that text view. A sure or
 * notice that is null or empty keeps the button's layout label. Both buttons call the optional
 * listener first and then dismiss, so the listener runs while the dialog is still open.
 */
package com.cylalix.eschoolbag.teacherlogin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.cylalix.eschoolbag.teacherlogin.R;

public class DialogUtils {

    public interface DialogListener {
        void onConfirm(String str);

        void onCancel();
    }

    /**
     * sure labels the confirm button and notice the cancel button. For example, a title of
     * "Delete", empty content and a null sure show only the title, with the default confirm label
     * painted red.
     */
    public static Dialog showDelDialog(Context context, final String title, final String content, final String notice, final String sure,
                                       final DialogListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_board, null);
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // WRAP_CONTENT sizes the window to the inflated view rather than to the theme's default
        // width.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);

        TextView tvTitle = view.findViewById(R.id.tvtitle);
        TextView tvContent = view.findViewById(R.id.tvcontent);
        TextView tvOk = view.findViewById(R.id.tvok);
        TextView tvCancel = view.findViewById(R.id.tvcancel);

        tvOk.setTextColor(Color.RED);
        if (!TextUtils.isEmpty(sure)) {
            tvOk.setText(sure);
        }
        if (!(TextUtils.isEmpty(notice))) {
            tvCancel.setText(notice);
        }

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
        }

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // onConfirm always receives an empty string because this dialog collects no
                    // input.
                    listener.onConfirm("");
                }
                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dialog.dismiss();
            }
        });

        return dialog;
    }


}
