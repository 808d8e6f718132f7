/*
 * Shows a list of files as selectable rows, each with an icon or rounded picture thumbnail, name,
 * size and time, and a check mark. A row is selected by tapping it, up to a set maximum. The
 * selection is tracked by path for display and as a list of beans for the caller, and it is kept
 * when setData replaces the rows. After each change the listener receives the adapter's live
 * selected list.
 */
package com.zenbetro.filepicker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zenbetro.filepicker.R;
import com.zenbetro.filepicker.model.DocBean;
import com.zenbetro.filepicker.util.FileSizeUtil;
import com.zenbetro.filepicker.util.Resources;
import com.zenbetro.filepicker.util.ToastUtil;
import com.zenbetro.filepicker.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class PickFileAdapter extends RecyclerView.Adapter<PickFileAdapter.MyHolder> {

    /**
     * Rows currently shown; setData replaces the contents but keeps the same list instance.
     */
    private final List<DocBean> mDataList = new ArrayList<>();
    /**
     * Paths of selected files; onBindViewHolder and the click handler test membership here, so the
     * check state follows the path rather than the bean object.
     */
    private final List<String> mSelectedPathList = new ArrayList<>();
    /**
     * Selected beans in tap order, kept in step with mSelectedPathList; this same instance is
     * handed to the listener and returned by getSelectedFileList.
     */
    private final List<DocBean> mSelectedFileList = new ArrayList<>();
    /**
     * Upper bound on selections; with 0, every tap on an unselected row only shows the limit
     * toast.
     */
    private int mMaxCount;
    private Context mContext;
    private OnPickFileListener mOnPickFileListener;

    public PickFileAdapter(Context context, int maxCount, OnPickFileListener onPickFileListener) {
        mContext = context;
        mMaxCount = maxCount;
        mOnPickFileListener = onPickFileListener;
    }

    /**
     * Selections are not cleared here, so a path picked before new data arrives stays checked if
     * it appears again.
     */
    public void setData(List<DocBean> docBeans) {
        mDataList.clear();
        mDataList.addAll(docBeans);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so later taps change what the caller holds.
     */
    public List<DocBean> getSelectedFileList() {
        return mSelectedFileList;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filepicker_layout_pick_file_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.mDataList.size();
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        final DocBean bean = mDataList.get(position);
        String ext = bean.getExt();
        if (Resources.isPicture(ext)) {
            // Pictures get a thumbnail: the transforms run crop first, then round the corners by
            // 12 dp converted to pixels, so the corners are cut on the cropped image.
            Glide.with(mContext).load(bean.getPath()).centerCrop()
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(ViewUtil.dip2px(mContext, 12f))))
                    .into(holder.typeIv);
        } else {
            int icon = Resources.getResourceIcon(ext);
            holder.typeIv.setImageResource(icon);
        }
        holder.titleTv.setText(bean.getName());
        // A bean with an empty size string hides the size text entirely; otherwise the long size
        // is formatted for display.
        if (TextUtils.isEmpty(bean.getSize())) {
            holder.sizeTv.setVisibility(View.GONE);
        } else {
            holder.sizeTv.setVisibility(View.VISIBLE);
            holder.sizeTv.setText(FileSizeUtil.FormetFileSize(bean.getSizeLong()));
        }
        holder.timeTv.setText(bean.getModifiedDateFormat());
        if (mSelectedPathList.contains(bean.getPath())) {
            holder.checkIv.setSelected(true);
        } else {
            holder.checkIv.setSelected(false);
        }
        // files larger than 500 MB cannot be picked
        if (bean.getSizeLong() > 500 * 1024 * 1024) {
            holder.itemView.setEnabled(false);
            holder.checkIv.setEnabled(false);
        } else {
            holder.itemView.setEnabled(true);
            holder.checkIv.setEnabled(true);
        }
        // A new listener is set on every bind because recycled holders must act on the bean now
        // bound, not the one they showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a selected row always deselects it, even when the maximum is reached,
                // so the user can free a slot.
                if (mSelectedPathList.contains(bean.getPath())) {
                    holder.checkIv.setSelected(false);
                    mSelectedPathList.remove(bean.getPath());
                    mSelectedFileList.remove(bean);
                } else {
                    // Example: with mMaxCount 3 and three paths selected, a fourth tap shows the
                    // limit toast and returns before the listener is called, so nothing changes.
                    if (mSelectedPathList.size() >= mMaxCount) {
                        String string = "当前只能添加" + mMaxCount + "个文件";
                        ToastUtil.showShort(mContext, string);
                        return;
                    }
                    holder.checkIv.setSelected(true);
                    mSelectedPathList.add(bean.getPath());
                    mSelectedFileList.add(bean);
                }
                if (mOnPickFileListener != null) {
                    mOnPickFileListener.onPickFileChanged(mSelectedFileList);
                }
            }
        });
    }

    /**
     * Holds the row's views, looked up once when the holder is created so binding does not search
     * the view tree again.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView checkIv;
        ImageView typeIv;
        TextView titleTv;
        TextView sizeTv;
        TextView timeTv;

        public MyHolder(View itemView) {
            super(itemView);
            checkIv = itemView.findViewById(R.id.iv_check);
            typeIv = itemView.findViewById(R.id.iv_type);
            titleTv = itemView.findViewById(R.id.tv_title);
            sizeTv = itemView.findViewById(R.id.tv_size);
            timeTv = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Callback for selection changes; it receives the adapter's live list after every add or
     * remove.
     */
    public interface OnPickFileListener {
        void onPickFileChanged(List<DocBean> selectedFileList);
    }
}
