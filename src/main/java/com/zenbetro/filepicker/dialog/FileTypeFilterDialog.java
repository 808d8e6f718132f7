/*
 * Shows two three-column grids: one chooses what to sort by (name, time, size or type, codes 0 to
 * 3), the other the order (ascending 0, descending 1). Each grid's choice is a single int field. A
 * tap on a cell stores that cell's code and redraws its grid, so only the matching cell looks
 * selected. Confirming closes the dialog and hands both codes to the listener. Cancelling only
 * closes it.
 */
package com.zenbetro.filepicker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenbetro.filepicker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 文件类型过滤
 */
public class FileTypeFilterDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView mCancelTv;
    private TextView mOkTv;
    private RecyclerView mTypeRv;
    private RecyclerView mClassRv;
    private TypeAdapter mTypeAdapter;
    private ClassAdapter mClassAdapter;
    private OnFilterListener mOnFilterListener;
    /**
     * Read by TypeAdapter to highlight a cell and sent to the listener on confirm; a tap changes
     * it right away, not only on confirm.
     */
    private int mSelectedFileType = 0;  //默认按名称
    /**
     * Read by ClassAdapter in the same way; because cancel does not restore it, a value tapped
     * before cancelling stays for the next confirm.
     */
    private int mSelectedSortType = 0; //默认升序

    /**
     * Static, so every dialog instance shows the same items; the int in each bean is the code
     * passed to the listener.
     */
    private static final List<TypeBean> TYPE_LIST = new ArrayList<>();
    private static final List<TypeBean> TYPE_SORT = new ArrayList<>();

    static {
        TYPE_LIST.add(new TypeBean("按名称", 0));
        TYPE_LIST.add(new TypeBean("按时间", 1));
        TYPE_LIST.add(new TypeBean("按大小", 2));
        TYPE_LIST.add(new TypeBean("按类型", 3));

        TYPE_SORT.add(new TypeBean("升序", 0));
        TYPE_SORT.add(new TypeBean("降序", 1));
    }

    public FileTypeFilterDialog(Context context, FileTypeFilterDialog.OnFilterListener onFilterListener) {
        super(context, R.style.FilePickerDialog);
        mContext = context;
        mOnFilterListener = onFilterListener;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_file_type_filter);
        initViews();
    }

    /**
     * Call this to preset the highlight; a code outside 0 to 3 highlights no cell, but the value
     * is still sent on confirm.
     */
    public void setSelectedType(int type) {
        mSelectedFileType = type;
        mTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Presets the order code; only 0 and 1 match a cell.
     */
    public void setSelectedClassId(int classId) {
        mSelectedSortType = classId;
        mClassAdapter.notifyDataSetChanged();
    }

    private void initViews() {
        mTypeRv = findViewById(R.id.rv_type);
        mClassRv = findViewById(R.id.rv_class);
        mCancelTv = findViewById(R.id.tv_cancel);
        mOkTv = findViewById(R.id.tv_ok);
        mCancelTv.setOnClickListener(this);
        mOkTv.setOnClickListener(this);

        //docs的grid布局
        mTypeRv.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        // The four field cells fill one row of three plus one cell on the next row.
        mTypeAdapter = new TypeAdapter();
        mTypeRv.setAdapter(mTypeAdapter);
        mTypeAdapter.setNewData(TYPE_LIST);

        //docs的grid布局
        mClassRv.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        // The two order cells fit in a single row of the three-column grid.
        mClassAdapter = new ClassAdapter();
        mClassRv.setAdapter(mClassAdapter);
        mClassAdapter.setNewData(TYPE_SORT);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            // The dialog closes before the callback runs, so the listener sees it already
            // dismissed.
            dismiss();
            if (mOnFilterListener != null) {
                mOnFilterListener.onFilter(mSelectedFileType, mSelectedSortType);
            }
        }
    }

    /**
     * Binds the order cells and, when one is tapped, sets mSelectedSortType to its code.
     */
    class ClassAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {

        public ClassAdapter() {
            super(R.layout.filepicker_dialog_filter_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final TypeBean classBean) {
            TextView tv = helper.getView(R.id.tv);
            tv.setText(classBean.getName());
            // The highlight is recomputed from the shared field on every bind, so redrawing all
            // cells after a tap clears the previous choice.
            if (mSelectedSortType == classBean.getType()) {
                tv.setSelected(true);
            } else {
                tv.setSelected(false);
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectedSortType = classBean.getType();
                    // Redraws every cell, not only the tapped one, because the previous selection
                    // has to be cleared as well.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Binds the sort-field cells in the same way as ClassAdapter, but writes mSelectedFileType.
     */
    class TypeAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {

        public TypeAdapter() {
            super(R.layout.filepicker_dialog_filter_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final TypeBean typeBean) {
            TextView tv = helper.getView(R.id.tv);
            tv.setText(typeBean.getName());
            if (mSelectedFileType == typeBean.getType()) {
                tv.setSelected(true);
            } else {
                tv.setSelected(false);
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectedFileType = typeBean.getType();
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * A label paired with the int code that the listener receives.
     */
    static class TypeBean {
        private String name;
        private int type;

        public TypeBean(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }

    public interface OnFilterListener {
        /**
         * type is the sort field code (0 to 3) and classType the order code (0 or 1).
         */
        void onFilter(int type, int classType);
    }
}
