/*
 * Full-screen document picker over the shared MediaStore table, with launch helpers, a result key
 * and a selection count on the OK button, plus a filter button and a help button. onCreate loads
 * everything matching DocConstant.ALL. clickFilter opens PickFileFilterDialog; its choice re-runs
 * queryFiles with that suffix list and replaces the adapter's data. mFilterName remembers the
 * choice so the next dialog opens on it. Rows arrive from the provider already ordered
 * newest-modified first, and clickOk returns the adapter's selection under FILE_LIST.
 */
package com.zenbetro.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbetro.filepicker.R;
import com.zenbetro.filepicker.adapter.PickFileAdapter;
import com.zenbetro.filepicker.dialog.CommonHintDialog2;
import com.zenbetro.filepicker.dialog.PickFileFilterDialog;
import com.zenbetro.filepicker.model.DocBean;
import com.zenbetro.filepicker.util.DocConstant;
import com.zenbetro.filepicker.util.LogUtil;
import com.zenbetro.filepicker.util.ToastUtil;
import com.zenbetro.filepicker.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class PickFileActivity extends BaseActivity {

    /**
     * 选择文件回调请求码
     */
    public static final int PICK_FILE_REQUEST_CODE  = 0x120;
    /**
     * 结果key
     */
    public static final String EXTRA_RESULT_SELECTION = "FILE_LIST";

    private LinearLayout mBackLayout;
    private Button mOkBtn;
    private ImageView mFilterIv;
    private ImageView mHelpIv;
    private RecyclerView rv;

    /**
     * Label of the current filter. It starts as 全部 while onCreate loads DocConstant.ALL, and is
     * read only to preselect that entry in the filter dialog.
     */
    private String mFilterName = "全部";

    private PickFileAdapter mPickFileAdapter;

    /**
     * Read from the MaxCount extra and stays 0 when the intent or the extra is missing. It goes to
     * the adapter and to the OK button text.
     */
    private int mMaxCount;

    /**
     * 从Activity启动
     * @param activity Activity
     * @param maxCount 最大选择文件数
     * @param requestCode 请求码
     */
    public static void launchFromActivity(Activity activity, int maxCount, int requestCode){
        Intent intent = new Intent(activity, PickFileActivity.class);
        intent.putExtra("MaxCount", maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 从Fragment启动
     * @param fragment Fragment
     * @param maxCount 最大选择文件数
     * @param requestCode 请求码
     */
    public static void launchFromFragment(Fragment fragment, int maxCount, int requestCode){
        Intent intent = new Intent(fragment.getContext(), PickFileActivity.class);
        intent.putExtra("MaxCount", maxCount);
        fragment.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initParam must run before initViews because the adapter is built with mMaxCount.
        // initViews must run before setData because it creates the adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filepicker_activity_pick_file);
        initParam();
        initViews();
        List<DocBean> list = queryFiles(DocConstant.ALL);
        mPickFileAdapter.setData(list);
    }

    /**
     * 获得文件选择结果
     *
     * @param result 返回结果
     * @return 结果
     */
    public static List<DocBean> obtainMultipleResult(Intent result) {
        // Never returns null: a null intent and an absent FILE_LIST extra both give an empty list.
        List<DocBean> selectList = new ArrayList<>();
        if (result != null) {
            selectList = result.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
            if (selectList==null) {
                selectList = new ArrayList<>();
            }
        }
        return selectList;
    }

	private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks from all four views share this listener and are told apart by view id; any
            // other id does nothing.
            int vId = v.getId();
            if (vId == R.id.layout_back) {
                clickBack();
            } else if (vId == R.id.btn_ok) {
                clickOk();
            } else if (vId==R.id.iv_filter){
                clickFilter();
            } else if (vId==R.id.iv_help){
                clickHelp();
            }
        }
    };

    private void clickOk() {
        List<DocBean> selectedFileList = mPickFileAdapter.getSelectedFileList();
        // With nothing checked, a toast is shown and the screen stays open, so RESULT_OK always
        // carries at least one file.
        if (selectedFileList.isEmpty()) {
            ToastUtil.showLong(this, "请选择文件");
            return;
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, (ArrayList<? extends Parcelable>) selectedFileList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void clickFilter(){
        PickFileFilterDialog dialog = new PickFileFilterDialog(this, new PickFileFilterDialog.OnFilterListener() {

            @Override
            public void onFilter(String filterName, String[] filterType) {
                // Each filter choice runs a fresh query and replaces the whole adapter list; the
                // list loaded in onCreate is not kept.
                mFilterName = filterName;
                List<DocBean> list = queryFiles(filterType);
                mPickFileAdapter.setData(list);
            }
        });
        dialog.setSelectedType(mFilterName);
        dialog.show();
    }

    private void clickHelp(){
        // Only the right button gets a listener here, and it dismisses this same dialog. The
        // anonymous class can use the local variable because it is never reassigned.
        CommonHintDialog2 dialog = new CommonHintDialog2(this);
        dialog.isHideLeftButton();
        dialog.setMessage("支持上传以下文档格式：\ndoc、docx、xls、xlsx、pdf、ppt、pptx、txt\n(每次上传时每条资源不超过500MB)");
        dialog.setRightText("知道了")
                .setOnRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void clickBack() {
        finish();
    }

    private void initParam(){
        Intent intent = getIntent();
        if (intent!=null) {
            mMaxCount = intent.getIntExtra("MaxCount", 0);
        }
    }

    private void initViews() {
        mBackLayout = (LinearLayout) findViewById(R.id.layout_back);
        mOkBtn = (Button) findViewById(R.id.btn_ok);
        mFilterIv = (ImageView) findViewById(R.id.iv_filter);
        mHelpIv = (ImageView) findViewById(R.id.iv_help);
        rv = (RecyclerView) findViewById(R.id.rv);
        mBackLayout.setOnClickListener(mOnClickListener);
        mOkBtn.setOnClickListener(mOnClickListener);
        mFilterIv.setOnClickListener(mOnClickListener);
        mHelpIv.setOnClickListener(mOnClickListener);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(llm);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The first row gets 15dp of space above it and every later row 10dp, converted to
                // pixels for this screen.
                int childPosition = parent.getChildPosition(view);
                if (childPosition==0)
                    outRect.top = ViewUtil.dip2px(PickFileActivity.this, 15f);
                else
                    outRect.top = ViewUtil.dip2px(PickFileActivity.this, 10f);
			}
		});

        mPickFileAdapter = new PickFileAdapter(this, mMaxCount, mOnPickFileListener);
        rv.setAdapter(mPickFileAdapter);
        setSelectedText();
    }

	private final PickFileAdapter.OnPickFileListener mOnPickFileListener=new PickFileAdapter.OnPickFileListener() {
		@Override
		public void onPickFileChanged(List<DocBean> selectedList) {
            setSelectedText();
		}
	};

    private void setSelectedText(){
        int selectedCount=0;
        // Guarded because the adapter is null until initViews creates it. With 3 checked and a
        // limit of 5, the button reads 确定 (3/5).
        if (mPickFileAdapter!=null) {
            selectedCount = mPickFileAdapter.getSelectedFileList().size();
        }
        mOkBtn.setText(String.format("确定 (%s/%s)", selectedCount, mMaxCount));
    }

    private List<DocBean> queryFiles(String[] types){
        // Ordering is left to the provider, newest DATE_MODIFIED first, so no sort in memory
        // follows the query.
        final String ORDER_BY = MediaStore.Files.FileColumns.DATE_MODIFIED+" DESC";
        final String[] PROJECTION = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.DATE_MODIFIED};

        // Builds one LIKE clause per suffix, joined by OR, and prefixes each argument with % so it
        // matches paths ending in that suffix. For example, {".pdf", ".txt"} gives "_data like ?
        // OR _data like ?" with {"%.pdf", "%.txt"}. An empty array leaves the selection as an
        // empty string.
        String[] selectionArgs = new String[types.length];
        String selection = "";
        for (int i = 0; i < types.length; i++) {
            if (i == types.length - 1) {
                selection += MediaStore.Files.FileColumns.DATA + " " + "like ?";
            } else {
                selection += MediaStore.Files.FileColumns.DATA + " " + "like ? OR ";
            }
            selectionArgs[i] = "%" + types[i];
        }

        Cursor data = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                PROJECTION, selection, selectionArgs, ORDER_BY

        );
        List<DocBean> allFiles = new ArrayList<>();
        // If moveToFirst returns false there are no matching rows and the list stays empty; the
        // cursor is still closed afterwards.
        if (data != null && data.moveToFirst()) {
            final int id = data.getColumnIndex(MediaStore.Files.FileColumns._ID);
            final int path = data.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            final int size = data.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
            final int dateAdd = data.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED);
            final int dateModified = data.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);
            do {
                String vId = data.getString(id);
                String vPath = data.getString(path);
                String vSize = data.getString(size);
                long vAddDateStr = data.getLong(dateAdd);
                long vModifiedDateStr = data.getLong(dateModified);
                DocBean docBean = new DocBean();
                docBean.setId(vId);
                docBean.setPath(vPath);
                docBean.setSize(vSize);
                // MediaStore keeps these times in seconds, so they are scaled to milliseconds:
                // 1,000 s becomes 1,000,000 ms.
                docBean.setAddedDate(vAddDateStr*1000L);
                docBean.setModifiedDate(vModifiedDateStr*1000L);
                // name is used only in the log line below.
                String name = vPath.substring(vPath.lastIndexOf("/") + 1);

                allFiles.add(docBean);
                LogUtil.e("test", name+", addedDate: "+vAddDateStr+", addedDateFormat: "+docBean.getAddedDateFormat()+", modifiedDate: "+docBean.getModifiedDateFormat());
            } while (data.moveToNext());
        }
        LogUtil.e("test", "list size: "+allFiles.size());
        if (data != null) {
            data.close();
        }
        // The list keeps the cursor's row order, which is set by ORDER_BY.
        return  allFiles;
    }

}
