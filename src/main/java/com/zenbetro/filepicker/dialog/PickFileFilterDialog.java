/*
 * Shows a three-column grid of document categories (all, Word, PPT, PDF, Excel, TXT), where
 * exactly one is chosen at a time. The choice is stored as the category's display name. On confirm
 * the dialog closes and looks the name up in the category list, then passes the name and that
 * category's extension array to the listener. Reset only moves the choice back to "全部" and leaves
 * the dialog open.
 */
package com.zenbetro.filepicker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenbetro.filepicker.R;
import com.zenbetro.filepicker.util.DocConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 文件类型过滤
 */
public class PickFileFilterDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView mResetTv;
    private TextView mOkTv;
    private RecyclerView mTypeRv;
    private TypeAdapter mTypeAdapter;
    private OnFilterListener mOnFilterListener;
    /**
     * The selection key; it must equal one of the TYPE_LIST names exactly for a cell to highlight
     * and for confirm to find its types.
     */
    private String mSelectedName = "全部";  //默认全部
    /**
     * Six entries make two full rows of three; each pairs a label with a DocConstant array that
     * becomes the listener's types argument.
     */
    private static final List<TypeBean> TYPE_LIST = new ArrayList<>();

    static {
        TYPE_LIST.add(new TypeBean("全部", DocConstant.ALL));
        TYPE_LIST.add(new TypeBean("Word", DocConstant.Word));
        TYPE_LIST.add(new TypeBean("PPT", DocConstant.PPT));
        TYPE_LIST.add(new TypeBean("PDF", DocConstant.PDF));
        TYPE_LIST.add(new TypeBean("Excel", DocConstant.Excel));
        TYPE_LIST.add(new TypeBean("TXT", DocConstant.TXT));
    }

    public PickFileFilterDialog(Context context, PickFileFilterDialog.OnFilterListener onFilterListener) {
        super(context, R.style.Dialog);
        mContext = context;
        mOnFilterListener = onFilterListener;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.filepicker_dialog_pick_file_filter);
        initViews();
    }

    /**
     * Null or empty falls back to the all category, so a caller with no saved filter gets the
     * default highlight.
     */
    public void setSelectedType(String name) {
        if (TextUtils.isEmpty(name)) {
            mSelectedName = "全部";
        } else {
            mSelectedName = name;
        }
        mTypeAdapter.notifyDataSetChanged();
    }

    private void initViews() {
        mTypeRv = findViewById(R.id.rv_type);
        mResetTv = findViewById(R.id.tv_reset);
        mOkTv = findViewById(R.id.tv_ok);
        mResetTv.setOnClickListener(this);
        mOkTv.setOnClickListener(this);

        //docs的grid布局
        mTypeRv.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        mTypeAdapter = new TypeAdapter();
        mTypeRv.setAdapter(mTypeAdapter);
        mTypeAdapter.setNewData(TYPE_LIST);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_reset) {
            // Reset neither closes the dialog nor notifies the listener; the new choice reaches
            // the caller only on confirm.
            mSelectedName = "全部";
            mTypeAdapter.notifyDataSetChanged();
        } else if (id == R.id.tv_ok) {
            dismiss();
            if (mOnFilterListener != null) {
                // Finds the bean by name to get its array, e.g. "PDF" yields onFilter("PDF",
                // DocConstant.PDF); a name not in the list matches nothing, so the dialog closes
                // without a callback.
                for (TypeBean bean : TYPE_LIST) {
                    if (bean.getName().equals(mSelectedName)) {
                        mOnFilterListener.onFilter(mSelectedName, bean.getTypes());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Binds one cell per category and, when one is tapped, records that category's name as the
     * selection.
     */
    class TypeAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {

        public TypeAdapter() {
            super(R.layout.filepicker_dialog_filter_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final TypeBean typeBean) {
            TextView tv = helper.getView(R.id.tv);
            tv.setText(typeBean.getName());
            // The highlight comes from comparing names on every bind; redrawing all cells after a
            // tap leaves only the new choice marked.
            if (mSelectedName != null && mSelectedName.equals(typeBean.getName())) {
                tv.setSelected(true);
            } else {
                tv.setSelected(false);
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectedName = typeBean.getName();
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Pairs a display name with the extension array sent to the listener.
     */
    static class TypeBean {
        private String name;
        private String[] types;

        public TypeBean(String name, String[] types) {
            this.name = name;
            this.types = types;
        }

        public String getName() {
            return name;
        }

        public String[] getTypes() {
            return types;
        }
    }

    public interface OnFilterListener {
        void onFilter(String name, String[] types);
    }
}
