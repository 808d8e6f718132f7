/*
 * Holds typed references for the dialog_login_error layout: a LinearLayout root, a TextView btnOk
 * and a TextView dialogMsg. Construction always goes through bind, directly or via inflate, and
 * bind either finds both views or throws an exception naming the missing id. The binding keeps no
 * other state, and getRoot returns the same root view that was passed to bind.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

public final class DialogLoginErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final TextView dialogMsg;

    private DialogLoginErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
            @NonNull TextView dialogMsg) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.dialogMsg = dialogMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoginErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoginErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that the result is the layout root itself; adding
        // it to parent afterwards keeps bind working on the right view. Passing attachToParent
        // true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_login_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoginErrorBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id for the error message.
        int id;
        // If btn_ok is missing, id is R.id.btn_ok at the break, and dialog_msg is never looked up.
        missingId: {
            id = R.id.btn_ok;
            // findViewById is generic, so the cast to TextView happens at this assignment; a view
            // with this id of an unrelated class throws ClassCastException instead of taking the
            // missing-view path.
            TextView btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.dialog_msg;
            TextView dialogMsg = rootView.findViewById(id);
            if (dialogMsg == null) {
                break missingId;
            }

            return new DialogLoginErrorBinding((LinearLayout) rootView, btnOk, dialogMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
