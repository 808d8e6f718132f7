/*
 * Full-screen list of audio files from the shared MediaStore table; the user checks up to a limit
 * the caller gives, and the picks come back as DocBean parcelables. A caller starts it with
 * launchFromActivity or launchFromFragment, which pass the limit as the MaxCount extra, and later
 * reads the answer with obtainMultipleResult. onCreate reads the limit, builds the views and
 * adapter, then runs queryFiles on DocConstant.AUDIO and hands the newest-first list to
 * PickFileAdapter. Selection changes come back through mOnPickFileListener to refresh the count on
 * the OK button, and clickOk packs the adapter's selection into the result intent.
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbetro.filepicker.R;
import com.zenbetro.filepicker.adapter.PickFileAdapter;
import com.zenbetro.filepicker.model.DocBean;
import com.zenbetro.filepicker.util.DocConstant;
import com.zenbetro.filepicker.util.LogUtil;
import com.zenbetro.filepicker.util.ToastUtil;
import com.zenbetro.filepicker.util.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PickAudioActivity extends BaseActivity {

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
    private RecyclerView rv;

    private PickFileAdapter mPickFileAdapter;

    /**
     * Read from the MaxCount extra and stays 0 when the intent or the extra is missing. It is
     * passed to the adapter and shown as the denominator on the OK button.
     */
    private int mMaxCount;

    /**
     * 从Activity启动
     * @param activity Activity
     * @param maxCount 最大选择文件数
     * @param requestCode 请求码
     */
    public static void launchFromActivity(Activity activity, int maxCount, int requestCode){
        Intent intent = new Intent(activity, PickAudioActivity.class);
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
        Intent intent = new Intent(fragment.getContext(), PickAudioActivity.class);
        intent.putExtra("MaxCount", maxCount);
        fragment.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initParam must run before initViews because the adapter is built with mMaxCount.
        // initViews must run before setData because it is what creates the adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filepicker_activity_pick_audio);
        initParam();
        initViews();
        List<DocBean> list = queryFiles(DocConstant.AUDIO);
        mPickFileAdapter.setData(list);
    }

    /**
     * 获得音频选择结果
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
            int vId = v.getId();
            if (vId == R.id.layout_back) {
                clickBack();
            } else if (vId == R.id.btn_ok) {
                clickOk();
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
        rv = (RecyclerView) findViewById(R.id.rv);
        mBackLayout.setOnClickListener(mOnClickListener);
        mOkBtn.setOnClickListener(mOnClickListener);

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
                    outRect.top = ViewUtil.dip2px(PickAudioActivity.this, 15f);
                else
                    outRect.top = ViewUtil.dip2px(PickAudioActivity.this, 10f);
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
        // Guarded because the adapter is null until initViews creates it. With 2 checked and a
        // limit of 9, the button reads 确定 (2/9).
        if (mPickFileAdapter!=null) {
            selectedCount = mPickFileAdapter.getSelectedFileList().size();
        }
        mOkBtn.setText(String.format("确定 (%s/%s)", selectedCount, mMaxCount));
    }

    private List<DocBean> queryFiles(String[] types){
        final String[] PROJECTION = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.DATE_MODIFIED};

        // Builds one LIKE clause per suffix, joined by OR, and prefixes each argument with % so it
        // matches paths ending in that suffix. For example, {".mp3", ".wav"} gives "_data like ?
        // OR _data like ?" with {"%.mp3", "%.wav"}. An empty array leaves the selection as an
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

        // No sort order is requested from the provider; the list is ordered in memory after
        // reading.
        Cursor data = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                PROJECTION, selection, selectionArgs, null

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

        Collections.sort(allFiles, new Comparator<DocBean>() {
            @Override
            public int compare(DocBean o1, DocBean o2) {
                // Sorts newest modification first. The long difference is reduced to its sign
                // rather than cast to int, which could overflow and flip the order. For example,
                // 2,000,000 against 1,000,000 gives -1, putting o1 first. Equal dates return 0 and
                // keep their query order, since Collections.sort is stable.
                long dual = o1.getModifiedDate() - o2.getModifiedDate();
                if (dual<0){
                    return 1;
                }else if (dual>0){
                    return -1;
                }
                return 0;
            }
        });
        return  allFiles;
    }

}
