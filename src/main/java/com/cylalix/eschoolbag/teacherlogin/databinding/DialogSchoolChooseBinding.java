/*
 * Exposes the views of the dialog_school_choose layout: a LinearLayout root, the TextViews cancel
 * and confirm, and a WheelView field named wheelview. Both inflate overloads feed into bind, which
 * resolves the three views by id in order and either returns a complete binding or throws
 * NullPointerException naming the first missing id. The fields are final and are set once.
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
import com.cylalix.eschoolbag.teacherlogin.view.WheelView;

public final class DialogSchoolChooseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final WheelView wheelview;

    private DialogSchoolChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
            @NonNull TextView confirm, @NonNull WheelView wheelview) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.confirm = confirm;
        this.wheelview = wheelview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSchoolChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSchoolChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so that the returned view is this layout's root
        // and not parent. If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_school_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSchoolChooseBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id for the error message.
        int id;
        // Lookups stop at the first missing view. If cancel is present but confirm is absent, id
        // is R.id.confirm at the break, and wheelview is not searched.
        missingId: {
            id = R.id.cancel;
            TextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirm = rootView.findViewById(id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.wheelview;
            // The generic findViewById casts to WheelView at this assignment, so a view with this
            // id of another class throws ClassCastException instead of breaking out.
            WheelView wheelview = rootView.findViewById(id);
            if (wheelview == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException here.
            return new DialogSchoolChooseBinding((LinearLayout) rootView, cancel, confirm,
                    wheelview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
