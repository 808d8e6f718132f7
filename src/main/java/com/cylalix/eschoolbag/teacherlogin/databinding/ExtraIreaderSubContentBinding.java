/*
 * Gives typed access to the extra_ireader_sub_content layout: a LinearLayout root, an EditText
 * editTitle, a FrameLayout subContainer and a TextView textTitle, plus layoutRoot. layoutRoot is
 * the root view itself rather than a separately found child, so layoutRoot and getRoot() return
 * the same object. Both inflate overloads end in bind, which checks the three id-based views in
 * order and throws on the first missing one. The fields are final and set once in the private
 * constructor.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

public final class ExtraIreaderSubContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editTitle;

    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final FrameLayout subContainer;

    @NonNull
    public final TextView textTitle;

    private ExtraIreaderSubContentBinding(@NonNull LinearLayout rootView,
            @NonNull EditText editTitle, @NonNull LinearLayout layoutRoot,
            @NonNull FrameLayout subContainer, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.editTitle = editTitle;
        this.layoutRoot = layoutRoot;
        this.subContainer = subContainer;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExtraIreaderSubContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExtraIreaderSubContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that the returned view is its own root, which bind
        // casts and stores as both rootView and layoutRoot. Attaching afterwards needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.extra_ireader_sub_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExtraIreaderSubContentBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id for the error message.
        int id;
        // edit_title is checked first, then sub_container, then text_title. A break leaves id at
        // the view that was not found, for example R.id.sub_container when only that view is
        // missing.
        missingId: {
            id = R.id.edit_title;
            EditText editTitle = rootView.findViewById(id);
            if (editTitle == null) {
                break missingId;
            }

            // layoutRoot needs no lookup and no id update, because it is the root itself, so it
            // can never cause the missing-view path. The cast still throws ClassCastException if
            // the root is not a LinearLayout, before sub_container is searched.
            LinearLayout layoutRoot = (LinearLayout) rootView;

            id = R.id.sub_container;
            FrameLayout subContainer = rootView.findViewById(id);
            if (subContainer == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            // The same root object is passed twice, once as rootView and once as layoutRoot.
            return new ExtraIreaderSubContentBinding((LinearLayout) rootView, editTitle, layoutRoot,
                    subContainer, textTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
