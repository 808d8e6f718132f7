/*
 * Binds the fragment_choose_platform layout: a RelativeLayout root with a Button btnOk and a
 * RecyclerView recyclerView. Both inflate overloads hand the inflated root to bind, which finds
 * the two views by id and either builds the binding or throws NullPointerException naming the
 * first missing id. The instance keeps only these final references, and getRoot returns the root
 * as a RelativeLayout.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

public final class FragmentChoosePlatformBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentChoosePlatformBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChoosePlatformBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChoosePlatformBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflater returns this layout's root instead of
        // parent. The manual attach afterwards throws NullPointerException if parent is null while
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_choose_platform, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChoosePlatformBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id for the error message.
        int id;
        // btn_ok is looked up first. If it is missing, id is R.id.btn_ok when the break runs, and
        // recycler_view is never searched.
        missingId: {
            id = R.id.btn_ok;
            Button btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // The generic findViewById casts to RecyclerView at this assignment, so a view with
            // this id of a different class throws ClassCastException rather than taking the
            // missing-view path.
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after both
            // children were found.
            return new FragmentChoosePlatformBinding((RelativeLayout) rootView, btnOk, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
