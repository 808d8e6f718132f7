/*
 * Lets the user pick one file-type category from a fixed list shown in a three-column grid, then
 * reports the chosen name and its extension list to an OnFilterListener. The selection is held
 * only as a display name in mSelectedName, which the grid adapter, the reset button,
 * setSelectedType and the OK button all read or write. Every change to it is followed by a full
 * adapter refresh, so exactly the cell whose name matches is marked selected. On OK the dialog
 * closes and the name is looked up in TYPE_LIST to find the extensions passed back.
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
import java.util.Iterator;
import java.util.List;

/**
 * 文件选择-筛选弹窗
 */

public class PickTencentFileFilterDialog extends Dialog implements View.OnClickListener // 文件类型筛选弹窗
{
    /**
     * setContentView must run before initViews, because initViews finds its views in that layout
     * and creates mTypeAdapter, which setSelectedType and onClick rely on.
     */
    public PickTencentFileFilterDialog(Context context, OnFilterListener onFilterListener)
    {
        super(context, R.style.Dialog);
        mContext = context;
        mOnFilterListener = onFilterListener;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.filepicker_dialog_pick_file_filter);
        initViews();
    }

    private Context mContext;
    private RecyclerView mTypeRv;
    private TypeAdapter mTypeAdapter;
    private TextView mResetTv;
    private TextView mOkTv;

    /**
     * Selection is kept by name, not position; the default must equal the first TYPE_LIST name, or
     * no cell is highlighted and OK finds no match.
     */
    private String mSelectedName = "全部";
    /**
     * Static, so every dialog instance shares one list, filled once by the static block below.
     */
    private static final List<TypeBean> TYPE_LIST = new ArrayList<>();

    /**
     * Null or empty resets to the default; any other string is stored as given, so a name not in
     * TYPE_LIST leaves every cell unselected and makes OK call no listener.
     */
    public void setSelectedType(String type)
    {
        if (TextUtils.isEmpty(type))
        {
            mSelectedName = "全部";
        } else
        {
            mSelectedName = type;
        }
        mTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Insertion order is grid order: six entries in three columns give two rows, with the default
     * first.
     */
    static
    {
        TYPE_LIST.add(new TypeBean("全部", DocConstant.TENCENT_ALL));
        TYPE_LIST.add(new TypeBean("图片", DocConstant.TENCENT_PIC));
        TYPE_LIST.add(new TypeBean("音频", DocConstant.TENCENT_AUDIO));
        TYPE_LIST.add(new TypeBean("视频", DocConstant.TENCENT_VIDEO));
        TYPE_LIST.add(new TypeBean("文档", DocConstant.TENCENT_DOC));
        TYPE_LIST.add(new TypeBean("其他", DocConstant.TENCENT_OTHER));
    }

    private void initViews()
    {
        mTypeRv = (RecyclerView) findViewById(R.id.rv_type);
        mResetTv = (TextView) findViewById(R.id.tv_reset);
        mOkTv = (TextView) findViewById(R.id.tv_ok);
        mResetTv.setOnClickListener(this);
        mOkTv.setOnClickListener(this);

        mTypeRv.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        mTypeAdapter = new TypeAdapter();
        mTypeRv.setAdapter(mTypeAdapter);
        mTypeAdapter.setNewData(TYPE_LIST);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == R.id.tv_reset)
        {
            // Reset only changes the highlighted cell; the listener hears nothing until OK is
            // pressed.
            mSelectedName = "全部";
            mTypeAdapter.notifyDataSetChanged();
        } else if (id == R.id.tv_ok)
        {
            // The dialog closes before the callback runs, and it closes even when no listener is
            // set or no name matches.
            dismiss();
            if (mOnFilterListener != null)
            {
                // Linear search by name; the first match wins and the loop stops, so the listener
                // fires at most once per press.
                for (TypeBean typeBean : TYPE_LIST)
                {
                    if (typeBean.getName().equals(mSelectedName))
                    {
                        mOnFilterListener.onFilter(mSelectedName, typeBean.getTypes());
                        break;
                    }
                }
            }
        }
    }

    class TypeAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder>
    {
        public TypeAdapter()
        {
            super(R.layout.filepicker_dialog_filter_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final TypeBean typeBean)
        {
            TextView tv = helper.getView(R.id.tv);

            tv.setText(typeBean.getName());
            if (mSelectedName != null && mSelectedName.equals(typeBean.getName()))
            {
                tv.setSelected(true);
            } else
            {
                tv.setSelected(false);
            }

            // A new listener is bound on every bind, capturing this row's bean; the full refresh
            // that follows clears the highlight from the previously chosen cell.
            tv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mSelectedName = typeBean.getName();
                    notifyDataSetChanged();
                }
            });

        }
    }


    /**
     * Pairs a display name with its extension list; the list is kept by reference, so the listener
     * receives the shared DocConstant list itself.
     */
    static class TypeBean
    {
        private String name;
        private List<String> types;

        public TypeBean(String name, List<String> types)
        {
            this.name = name;
            this.types = types;
        }

        public String getName()
        {
            return name;
        }

        public List<String> getTypes()
        {
            return types;
        }
    }

    private OnFilterListener mOnFilterListener;

    public interface OnFilterListener
    {
        void onFilter(String selectedName, List<String> typeList);
    }
}
