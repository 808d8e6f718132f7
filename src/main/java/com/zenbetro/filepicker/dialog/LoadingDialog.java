/*
 * Builds a small modal progress window with a message line. Every constructor routes through init,
 * which inflates the layout, keeps the message view and forces the window to a 108 dp square.
 */
package com.zenbetro.filepicker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenbetro.filepicker.R;
import com.zenbetro.filepicker.util.ViewUtil;

/**
 * @desc 自定义LoadingDialog
 */

public class LoadingDialog extends Dialog {
    /**
     * Kept so that init and setMessage(int) can inflate the layout and resolve strings after the
     * superclass constructor has run.
     */
    private Context context;
    private TextView tv_msg;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    private void init() {
        // Outside taps do not close it; whether Back cancels depends on the constructor used.
        setCanceledOnTouchOutside(false);
        //noinspection InflateParams
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
        tv_msg = rootView.findViewById(R.id.loadTv);
        setContentView(rootView);

        WindowManager.LayoutParams lptghList = getWindow().getAttributes();
        getWindow().getWindowManager().getDefaultDisplay();
        //设置宽度
        lptghList.width = ViewUtil.dip2px(context, 108f);
        //设置高度
        lptghList.height = ViewUtil.dip2px(context, 108f);
        // The changed attributes take effect only once they are written back to the window.
        getWindow().setAttributes(lptghList);
    }

    public void setMessage(String msg) {
        if (null != tv_msg) tv_msg.setText(msg);
    }

    /**
     * Resolves the string resource through the stored context; like the String overload, it does
     * nothing if the message view was not found.
     */
    public void setMessage(int resId) {
        if (null == tv_msg) return;
        tv_msg.setText(context.getString(resId));
    }
}
