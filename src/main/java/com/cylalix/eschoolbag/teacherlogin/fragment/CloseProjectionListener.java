/*
 * Confirmation handler for the close-same-screen dialog: on confirm it broadcasts
 * action_projection_stoprecord through the fragment's context and records a click statistic, and
 * cancel does nothing.
 */
package com.cylalix.eschoolbag.teacherlogin.fragment;

import android.content.Intent;

import com.cylalix.count.Count;
import com.cylalix.eschoolbag.teacherlogin.dialog.DialogUtils;

class CloseProjectionListener implements DialogUtils.DialogListener {
    private final MainFirstClickListener listener;

    CloseProjectionListener(MainFirstClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public void onConfirm(String etText) {
        Intent intent = new Intent();
        intent.setAction("action_projection_stoprecord");
        listener.fragment.mContext.sendBroadcast(intent);
        Count.clickEvent(listener.fragment.mContext, "关闭同屏");
    }

    @Override
    public void onCancel() {

    }
}
