/*
 * Holds typed references to the eighteen views of the view_projection_setting layout under its
 * LinearLayout root, so callers reach them as fields instead of repeating findViewById calls. Both
 * inflate overloads end in bind, the only place these references are resolved. bind can also be
 * called directly on a view already inflated from that layout. bind checks every id in a fixed
 * order and either returns a binding with every field set or throws naming the first id it could
 * not find, so a returned instance never holds a null field.
 */
package com.cylalix.eschoolbag.teacherlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylalix.eschoolbag.teacherlogin.R;

/**
 * Instances are obtained only through bind, because the constructor is private; every field is
 * final and assigned once there.
 */
public final class ViewProjectionSettingBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to LinearLayout, and it is what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checboxAutoJoin;

  @NonNull
  public final CheckBox checboxControl;

  @NonNull
  public final CheckBox checboxGetboard;

  @NonNull
  public final CheckBox checboxScreenNote;

  @NonNull
  public final CheckBox checboxShareBoard;

  @NonNull
  public final ImageView ivAudioNotSend;

  @NonNull
  public final ImageView ivAudioSend;

  @NonNull
  public final ImageView ivVideoSize1;

  @NonNull
  public final ImageView ivVideoSize2;

  @NonNull
  public final ImageView ivVideoSize3;

  @NonNull
  public final RelativeLayout layoutAudio;

  /**
   * Declared as a plain View, so only View methods are available without a cast; bind accepts any
   * view type that carries line_video_bottom.
   */
  @NonNull
  public final View lineVideoBottom;

  @NonNull
  public final TextView tvAudioNotSend;

  @NonNull
  public final TextView tvAudioSend;

  @NonNull
  public final TextView tvControlDesc;

  @NonNull
  public final TextView tvVideoSize1;

  @NonNull
  public final TextView tvVideoSize2;

  @NonNull
  public final TextView tvVideoSize3;

  /**
   * Only stores references; bind has already confirmed each argument is non-null before this runs.
   */
  private ViewProjectionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checboxAutoJoin, @NonNull CheckBox checboxControl,
      @NonNull CheckBox checboxGetboard, @NonNull CheckBox checboxScreenNote,
      @NonNull CheckBox checboxShareBoard, @NonNull ImageView ivAudioNotSend,
      @NonNull ImageView ivAudioSend, @NonNull ImageView ivVideoSize1,
      @NonNull ImageView ivVideoSize2, @NonNull ImageView ivVideoSize3,
      @NonNull RelativeLayout layoutAudio, @NonNull View lineVideoBottom,
      @NonNull TextView tvAudioNotSend, @NonNull TextView tvAudioSend,
      @NonNull TextView tvControlDesc, @NonNull TextView tvVideoSize1,
      @NonNull TextView tvVideoSize2, @NonNull TextView tvVideoSize3) {
    this.rootView = rootView;
    this.checboxAutoJoin = checboxAutoJoin;
    this.checboxControl = checboxControl;
    this.checboxGetboard = checboxGetboard;
    this.checboxScreenNote = checboxScreenNote;
    this.checboxShareBoard = checboxShareBoard;
    this.ivAudioNotSend = ivAudioNotSend;
    this.ivAudioSend = ivAudioSend;
    this.ivVideoSize1 = ivVideoSize1;
    this.ivVideoSize2 = ivVideoSize2;
    this.ivVideoSize3 = ivVideoSize3;
    this.layoutAudio = layoutAudio;
    this.lineVideoBottom = lineVideoBottom;
    this.tvAudioNotSend = tvAudioNotSend;
    this.tvAudioSend = tvAudioSend;
    this.tvControlDesc = tvControlDesc;
    this.tvVideoSize1 = tvVideoSize1;
    this.tvVideoSize2 = tvVideoSize2;
    this.tvVideoSize3 = tvVideoSize3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProjectionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProjectionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so this returns the layout's own root; passing true would make
    // inflate return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.view_projection_setting, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent throws
    // NullPointerException at addView, so callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a missing id throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ViewProjectionSettingBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the error
    // path with id still holding the id just tried; the order of the checks decides which id is
    // reported when several are absent.
    missingId: {
      id = R.id.checbox_auto_join;
      // findViewById matches rootView itself first and otherwise returns the first matching
      // descendant, so a duplicated id binds whichever copy is found first.
      CheckBox checboxAutoJoin = rootView.findViewById(id);
      if (checboxAutoJoin == null) {
        break missingId;
      }

      id = R.id.checbox_control;
      CheckBox checboxControl = rootView.findViewById(id);
      if (checboxControl == null) {
        break missingId;
      }

      id = R.id.checbox_getboard;
      CheckBox checboxGetboard = rootView.findViewById(id);
      if (checboxGetboard == null) {
        break missingId;
      }

      id = R.id.checbox_screen_note;
      CheckBox checboxScreenNote = rootView.findViewById(id);
      if (checboxScreenNote == null) {
        break missingId;
      }

      id = R.id.checbox_share_board;
      CheckBox checboxShareBoard = rootView.findViewById(id);
      if (checboxShareBoard == null) {
        break missingId;
      }

      id = R.id.iv_audio_not_send;
      ImageView ivAudioNotSend = rootView.findViewById(id);
      if (ivAudioNotSend == null) {
        break missingId;
      }

      id = R.id.iv_audio_send;
      ImageView ivAudioSend = rootView.findViewById(id);
      if (ivAudioSend == null) {
        break missingId;
      }

      id = R.id.iv_video_size_1;
      ImageView ivVideoSize1 = rootView.findViewById(id);
      if (ivVideoSize1 == null) {
        break missingId;
      }

      id = R.id.iv_video_size_2;
      ImageView ivVideoSize2 = rootView.findViewById(id);
      if (ivVideoSize2 == null) {
        break missingId;
      }

      id = R.id.iv_video_size_3;
      ImageView ivVideoSize3 = rootView.findViewById(id);
      if (ivVideoSize3 == null) {
        break missingId;
      }

      id = R.id.layout_audio;
      RelativeLayout layoutAudio = rootView.findViewById(id);
      if (layoutAudio == null) {
        break missingId;
      }

      id = R.id.line_video_bottom;
      View lineVideoBottom = rootView.findViewById(id);
      if (lineVideoBottom == null) {
        break missingId;
      }

      id = R.id.tv_audio_not_send;
      TextView tvAudioNotSend = rootView.findViewById(id);
      if (tvAudioNotSend == null) {
        break missingId;
      }

      id = R.id.tv_audio_send;
      TextView tvAudioSend = rootView.findViewById(id);
      if (tvAudioSend == null) {
        break missingId;
      }

      id = R.id.tv_control_desc;
      TextView tvControlDesc = rootView.findViewById(id);
      if (tvControlDesc == null) {
        break missingId;
      }

      id = R.id.tv_video_size_1;
      TextView tvVideoSize1 = rootView.findViewById(id);
      if (tvVideoSize1 == null) {
        break missingId;
      }

      id = R.id.tv_video_size_2;
      TextView tvVideoSize2 = rootView.findViewById(id);
      if (tvVideoSize2 == null) {
        break missingId;
      }

      id = R.id.tv_video_size_3;
      TextView tvVideoSize3 = rootView.findViewById(id);
      if (tvVideoSize3 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups are non-null; the root is cast last, so a root of
      // the wrong type surfaces as ClassCastException rather than the missing-view message.
      return new ViewProjectionSettingBinding((LinearLayout) rootView, checboxAutoJoin, checboxControl,
          checboxGetboard, checboxScreenNote, checboxShareBoard, ivAudioNotSend, ivAudioSend,
          ivVideoSize1, ivVideoSize2, ivVideoSize3, layoutAudio, lineVideoBottom, tvAudioNotSend,
          tvAudioSend, tvControlDesc, tvVideoSize1, tvVideoSize2, tvVideoSize3);
    }
    // Example: if only tv_control_desc were absent, the fifteen earlier lookups succeed, id equals
    // R.id.tv_control_desc, and getResourceName yields a name of the form
    // package:id/tv_control_desc for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers receive either a complete binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
