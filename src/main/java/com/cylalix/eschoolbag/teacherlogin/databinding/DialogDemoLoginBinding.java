/*
 * Wraps the dialog_demo_login layout, exposing its two Buttons, btnDemo and btnPersonal, under a
 * LinearLayout root. The inflate overloads delegate to bind, which resolves both buttons by id and
 * throws NullPointerException naming the first one it cannot find. The instance is immutable once
 * built.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

public final class DialogDemoLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnDemo;

    @NonNull
    public final Button btnPersonal;

    private DialogDemoLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnDemo,
            @NonNull Button btnPersonal) {
        this.rootView = rootView;
        this.btnDemo = btnDemo;
        this.btnPersonal = btnPersonal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDemoLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDemoLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that the returned view is its own root; with true,
        // the inflater would return parent. Attaching is then done by hand, and it needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_demo_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDemoLoginBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id for the error message.
        int id;
        // btn_demo is checked before btn_personal. If both are absent, only btn_demo is reported,
        // because the first break ends the block.
        missingId: {
            id = R.id.btn_demo;
            Button btnDemo = rootView.findViewById(id);
            if (btnDemo == null) {
                break missingId;
            }

            id = R.id.btn_personal;
            Button btnPersonal = rootView.findViewById(id);
            if (btnPersonal == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root. Otherwise ClassCastException is thrown here,
            // after both buttons were already found.
            return new DialogDemoLoginBinding((LinearLayout) rootView, btnDemo, btnPersonal);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
