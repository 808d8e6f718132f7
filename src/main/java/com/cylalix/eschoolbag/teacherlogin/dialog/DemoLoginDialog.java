/*
 * Lets the user choose between personal and demo login and forwards the choice to
 * OnDemoLoginListener. The view is built in onCreate, so the buttons exist only once the dialog is
 * first shown. Each button dismisses the dialog before notifying the listener. Cancelling goes
 * through the overridden cancel, which calls onCancelClicked. dismiss and hide only add logging.
 */
package com.cylalix.eschoolbag.teacherlogin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cylalix.eschoolbag.teacherlogin.R;
import com.zenbetro.filepicker.util.LogUtil;

public class DemoLoginDialog extends Dialog {

    private OnDemoLoginListener mOnDemoLoginListener;

    public interface OnDemoLoginListener {
        void onPersonalClicked();
        void onDemoClicked();
        void onCancelClicked();
    }

    public DemoLoginDialog(Context context, OnDemoLoginListener onDemoLoginListener) {
        super(context, R.style.ThemeDialog);
        mOnDemoLoginListener = onDemoLoginListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_demo_login);

        Button btnPersonal = findViewById(R.id.btn_personal);
        Button btnDemo = findViewById(R.id.btn_demo);
        btnPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buttons close the dialog with dismiss, not cancel, so choosing an option never
                // triggers onCancelClicked.
                dismiss();
                if (mOnDemoLoginListener != null) {
                    mOnDemoLoginListener.onPersonalClicked();
                }
            }
        });


        btnDemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnDemoLoginListener != null) {
                    mOnDemoLoginListener.onDemoClicked();
                }
            }
        });
    }

    @Override
    public void cancel() {
        // Dialog.cancel also dismisses the dialog, so the dismiss log appears as well. The
        // listener hears about cancellation only after the close has been requested.
        super.cancel();
        LogUtil.i("jdoe", "DemoLoginDialog, cancel");
        if (mOnDemoLoginListener != null) {
            mOnDemoLoginListener.onCancelClicked();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        LogUtil.i("jdoe", "DemoLoginDialog, dismiss");
    }

    @Override
    public void hide() {
        // hide keeps the dialog for a later show, unlike dismiss; it is logged but does not notify
        // the listener.
        super.hide();
        LogUtil.i("jdoe", "DemoLoginDialog, hide");
    }

}
