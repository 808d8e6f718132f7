/*
 * Binds the dialog_pick_file layout: a LinearLayout root, a Button btnCancel, five LinearLayout
 * fields named layoutAudio, layoutLocalFile, layoutPhotoAndVideo, layoutQqFile and layoutWxFile,
 * and five matching TextView fields prefixed tv. Every path to an instance runs through bind,
 * which looks up all eleven views by id in a fixed order and throws on the first one it cannot
 * find. The private constructor only stores the arguments, so each field is exactly the view bind
 * resolved, and none of them changes later.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

public final class DialogPickFileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    /**
     * The five layout fields and the five tv fields are resolved by separate ids, so each layout
     * field and its like-named tv field are distinct view objects.
     */
    @NonNull
    public final LinearLayout layoutAudio;

    @NonNull
    public final LinearLayout layoutLocalFile;

    @NonNull
    public final LinearLayout layoutPhotoAndVideo;

    @NonNull
    public final LinearLayout layoutQqFile;

    @NonNull
    public final LinearLayout layoutWxFile;

    @NonNull
    public final TextView tvAudio;

    @NonNull
    public final TextView tvLocalFile;

    @NonNull
    public final TextView tvPhotoAndVideo;

    @NonNull
    public final TextView tvQqFile;

    @NonNull
    public final TextView tvWxFile;

    private DialogPickFileBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
            @NonNull LinearLayout layoutAudio, @NonNull LinearLayout layoutLocalFile,
            @NonNull LinearLayout layoutPhotoAndVideo, @NonNull LinearLayout layoutQqFile,
            @NonNull LinearLayout layoutWxFile, @NonNull TextView tvAudio,
            @NonNull TextView tvLocalFile, @NonNull TextView tvPhotoAndVideo,
            @NonNull TextView tvQqFile, @NonNull TextView tvWxFile) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.layoutAudio = layoutAudio;
        this.layoutLocalFile = layoutLocalFile;
        this.layoutPhotoAndVideo = layoutPhotoAndVideo;
        this.layoutQqFile = layoutQqFile;
        this.layoutWxFile = layoutWxFile;
        this.tvAudio = tvAudio;
        this.tvLocalFile = tvLocalFile;
        this.tvPhotoAndVideo = tvPhotoAndVideo;
        this.tvQqFile = tvQqFile;
        this.tvWxFile = tvWxFile;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPickFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPickFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that the inflater returns the layout root; with
        // true, it would return parent, and bind would search and cast that instead. Attaching
        // manually afterwards requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_pick_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPickFileBinding bind(@NonNull View rootView) {
        // On a missing view, id holds its resource id for the error message.
        int id;
        // Order matters for the error message: btn_cancel first, then the five layout ids, then
        // the five tv ids. If layout_qq_file and tv_audio are both absent, only layout_qq_file is
        // reported, because the break happens before tv_audio is searched.
        missingId: {
            id = R.id.btn_cancel;
            // findViewById is generic, so each result is cast to the declared type at its
            // assignment; a view with a matching id but the wrong class throws ClassCastException
            // rather than a missing-view error.
            Button btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.layout_audio;
            LinearLayout layoutAudio = rootView.findViewById(id);
            if (layoutAudio == null) {
                break missingId;
            }

            id = R.id.layout_local_file;
            LinearLayout layoutLocalFile = rootView.findViewById(id);
            if (layoutLocalFile == null) {
                break missingId;
            }

            id = R.id.layout_photo_and_video;
            LinearLayout layoutPhotoAndVideo = rootView.findViewById(id);
            if (layoutPhotoAndVideo == null) {
                break missingId;
            }

            id = R.id.layout_qq_file;
            LinearLayout layoutQqFile = rootView.findViewById(id);
            if (layoutQqFile == null) {
                break missingId;
            }

            id = R.id.layout_wx_file;
            LinearLayout layoutWxFile = rootView.findViewById(id);
            if (layoutWxFile == null) {
                break missingId;
            }

            id = R.id.tv_audio;
            TextView tvAudio = rootView.findViewById(id);
            if (tvAudio == null) {
                break missingId;
            }

            id = R.id.tv_local_file;
            TextView tvLocalFile = rootView.findViewById(id);
            if (tvLocalFile == null) {
                break missingId;
            }

            id = R.id.tv_photo_and_video;
            TextView tvPhotoAndVideo = rootView.findViewById(id);
            if (tvPhotoAndVideo == null) {
                break missingId;
            }

            id = R.id.tv_qq_file;
            TextView tvQqFile = rootView.findViewById(id);
            if (tvQqFile == null) {
                break missingId;
            }

            id = R.id.tv_wx_file;
            TextView tvWxFile = rootView.findViewById(id);
            if (tvWxFile == null) {
                break missingId;
            }

            // Reached only when all eleven lookups return non-null views. The root is cast to
            // LinearLayout, which throws ClassCastException for any other root type.
            return new DialogPickFileBinding((LinearLayout) rootView, btnCancel, layoutAudio,
                    layoutLocalFile, layoutPhotoAndVideo, layoutQqFile, layoutWxFile, tvAudio,
                    tvLocalFile, tvPhotoAndVideo, tvQqFile, tvWxFile);
        }
        // getResourceName turns the int id left by the failed step into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
