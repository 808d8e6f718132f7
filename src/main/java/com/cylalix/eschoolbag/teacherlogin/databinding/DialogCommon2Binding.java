/*
 * Gives typed access to the views of the dialog_common2 layout: a LinearLayout root with the
 * TextViews btnLeft, btnRight and dialogMsg and a plain View named line. Both inflate overloads
 * end in bind, which finds every view by id and either returns a complete binding or throws, so
 * callers never get a partly filled instance. Only bind calls the private constructor, and the
 * final fields never change afterwards.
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

public final class DialogCommon2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnLeft;

    @NonNull
    public final TextView btnRight;

    @NonNull
    public final TextView dialogMsg;

    @NonNull
    public final View line;

    private DialogCommon2Binding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft,
            @NonNull TextView btnRight, @NonNull TextView dialogMsg, @NonNull View line) {
        this.rootView = rootView;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.dialogMsg = dialogMsg;
        this.line = line;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommon2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommon2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false still lets parent supply layout params,
        // and the returned view stays the layout's own root. With true, the inflater would return
        // parent instead, and bind would search and cast the wrong view. If attachToParent is
        // true, parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_common2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommon2Binding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id for the error message.
        int id;
        // Lookups stop at the first absent view. If btn_left is found but btn_right is not, id
        // still equals R.id.btn_right when the break runs, so the exception names btn_right.
        missingId: {
            id = R.id.btn_left;
            TextView btnLeft = rootView.findViewById(id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btn_right;
            TextView btnRight = rootView.findViewById(id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.dialog_msg;
            TextView dialogMsg = rootView.findViewById(id);
            if (dialogMsg == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout; any other root type fails
            // here with ClassCastException.
            return new DialogCommon2Binding((LinearLayout) rootView, btnLeft, btnRight, dialogMsg,
                    line);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
