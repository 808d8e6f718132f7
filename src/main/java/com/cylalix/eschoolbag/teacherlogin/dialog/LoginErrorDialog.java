/*
 * A one-button error dialog: the constructor sets its layout and makes the OK button dismiss it,
 * and the back key or an outside touch also closes it. dismiss does nothing when the dialog is not
 * showing, so a second close request is ignored.
 */
package com.cylalix.eschoolbag.teacherlogin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cylalix.eschoolbag.teacherlogin.R;

public class LoginErrorDialog extends Dialog {

    private TextView mOkTv;

    public LoginErrorDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_login_error);
        initView();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        // The view is available here because setContentView runs before initView in the
        // constructor.
        mOkTv = findViewById(R.id.btn_ok);
        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        if (isShowing())
            super.dismiss();
    }
}
