/*
 * Shows a popup list of subject entries, each labelled with its class name and subject name, and
 * passes the tapped row to a listener. The constructor sizes the window, inflates the content and
 * wires up the list in one pass. The adapter and the click handler read the same list. The
 * listener is looked up on every tap, so it can be set at any time after construction.
 */
package com.cylalix.eschoolbag.teacherlogin.learning;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cylalix.eschoolbag.teacherlogin.R;
import com.cylalix.eschoolbag.teacherlogin.model.SubjectInfo;

import java.util.List;

public class SelectedSubjectWindow extends PopupWindow {
    private Context mContext;

    /**
     * Shared by the adapter and the click handler, so a click position indexes the same list the
     * rows were drawn from.
     */
    private List<SubjectInfo> mList;

    private ListAdapter mAdapter;

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    public SelectedSubjectWindow(Context context, List<SubjectInfo> list) {
        super(context);
        mContext = context;
        mList = list;
        // Width comes from a fixed dimension resource, while the height wraps to fit the rows.
        setWidth((int) context.getResources().getDimension(R.dimen.px_282));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        //点击空白处关闭窗口
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_select_class, null, false);
        setContentView(contentView);
        initView(contentView);

    }
    private void initView(View contentView){
        ListView listView = (ListView) contentView.findViewById(R.id.view_list);
        mAdapter = new ListAdapter(mContext, mList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps made before any listener is set are ignored.
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onSelectedSubject(position, mList.get(position));
                }
            }
        });
    }


    private class ListAdapter extends ArrayAdapter<SubjectInfo> {

        public ListAdapter(Context context, List<SubjectInfo> list) {
            // Resource id 0 is passed because getView inflates its own row layout and never uses
            // the adapter's default view creation.
            super(context, 0, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SubjectInfo item = getItem(position);
            ViewHolder vh;
            // A new row is inflated only when none is recycled. A recycled row reuses the TextView
            // cached in its tag instead of looking it up again.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_select_class_item, parent, false);
                vh = new ViewHolder();
                vh.tv = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // Two spaces separate the class name from the subject name.
            vh.tv.setText(item.getClassName()+"  "+item.getSubjectName());
            return convertView;
        }

        class ViewHolder {
            public TextView tv;
        }

    }

    /**
     * Receives the row position together with the matching SubjectInfo from the list passed to the
     * constructor.
     */
    public interface OnItemClickListener {

        void onSelectedSubject(int position, SubjectInfo item);

    }
}
