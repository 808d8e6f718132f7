/*
 * Binds the dialog_selected_file layout, whose root is a RelativeLayout, unlike the LinearLayout
 * roots of the other dialog bindings here. It holds six views: the TextViews bottomLine, lineFile,
 * tvCancel, tvFile and tvPhotoAndVideo, and lineTop, which is typed only as View. All creation
 * runs through bind, which searches for each id in turn and throws naming the first one it cannot
 * find. getRoot returns the RelativeLayout type, so callers get it without a cast.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

public final class DialogSelectedFileBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView bottomLine;

    @NonNull
    public final TextView lineFile;

    @NonNull
    public final View lineTop;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvFile;

    @NonNull
    public final TextView tvPhotoAndVideo;

    private DialogSelectedFileBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView bottomLine, @NonNull TextView lineFile, @NonNull View lineTop,
            @NonNull TextView tvCancel, @NonNull TextView tvFile,
            @NonNull TextView tvPhotoAndVideo) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.lineFile = lineFile;
        this.lineTop = lineTop;
        this.tvCancel = tvCancel;
        this.tvFile = tvFile;
        this.tvPhotoAndVideo = tvPhotoAndVideo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectedFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectedFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return this layout's root; true
        // would return parent, and the RelativeLayout cast in bind would then be applied to
        // parent. A true attachToParent with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_selected_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectedFileBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id for the error message.
        int id;
        // The search order is bottom_line, line_file, line_top, tv_cancel, tv_file,
        // tv_photo_and_video. A break on tv_file, for example, leaves id at R.id.tv_file, and
        // tv_photo_and_video is never looked up.
        missingId: {
            id = R.id.bottom_line;
            // Although named like line views, bottomLine and lineFile are assigned as TextView, so
            // the views with these ids must be TextViews, or the generic cast throws
            // ClassCastException.
            TextView bottomLine = rootView.findViewById(id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.line_file;
            TextView lineFile = rootView.findViewById(id);
            if (lineFile == null) {
                break missingId;
            }

            id = R.id.line_top;
            // lineTop is typed as View, so any view class with this id passes the lookup; only a
            // missing id breaks out.
            View lineTop = rootView.findViewById(id);
            if (lineTop == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_file;
            TextView tvFile = rootView.findViewById(id);
            if (tvFile == null) {
                break missingId;
            }

            id = R.id.tv_photo_and_video;
            TextView tvPhotoAndVideo = rootView.findViewById(id);
            if (tvPhotoAndVideo == null) {
                break missingId;
            }

            // Reached after all six views are found. The root is cast to RelativeLayout, and any
            // other root type throws ClassCastException here.
            return new DialogSelectedFileBinding((RelativeLayout) rootView, bottomLine, lineFile,
                    lineTop, tvCancel, tvFile, tvPhotoAndVideo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
