/*
 * Lists files that the app whose package appears in PATH_DATA_FILE has received, taken from two
 * public picture folders and from its folder under Android/data, lets the user pick some, and
 * returns them to the caller. onCreate scans at once when the data folder is already readable
 * through a granted document tree. Otherwise it first asks for overlay permission and a folder
 * grant, then resumes in onActivityResult. scanFile runs ScanLargeFiles on a thread pool, which
 * fills the shared list field and hands it to PickFileAdapter on the main thread. clickOk copies
 * Uri-backed selections to files on a worker thread before returning everything as a parcelable
 * list.
 */
package com.zenbetro.filepicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbetro.filepicker.R;
import com.zenbetro.filepicker.adapter.PickFileAdapter;
import com.zenbetro.filepicker.dialog.PickFileHintDialog;
import com.zenbetro.filepicker.dialog.PickQQGuideDialog;
import com.zenbetro.filepicker.dialog.PickTencentFileFilterDialog;
import com.zenbetro.filepicker.model.DocBean;
import com.zenbetro.filepicker.util.DataFileUtil;
import com.zenbetro.filepicker.util.DocConstant;
import com.zenbetro.filepicker.util.GuideWindowUtil;
import com.zenbetro.filepicker.util.ToastUtil;
import com.zenbetro.filepicker.util.ViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 从QQ选择文件
 *
 */
public class PickQQFileActivity extends BaseActivity {
    private LinearLayout mBackLayout;
    private TextView mTitleTv;
    private Button mOkBtn;// 确定按钮
    private ImageView mFilterIv;// 过滤图标
    private ImageView mHelpIv;// 使用说明图标
    private RecyclerView mRv;// 文件列表
    private TextView mGuideTv;// 如何从QQ选择文件的说明

    /**
     * Result extra key; its value is the ArrayList of DocBean built in clickOk.
     */
    public static final String EXTRA_RESULT_SELECTION = "FILE_LIST";
    /**
     * Request code for the system folder picker opened by startForRoot; onActivityResult scans
     * after it returns, whether or not a folder was granted.
     */
    public static final int REQUEST_CODE_FOR_DIR = 388;

    /**
     * Label handed back to the filter dialog so it can preselect the current choice; it starts
     * paired with the default suffix list from DocConstant.
     */
    private String mFilterName = "全部";// 筛选的文件类型
    /**
     * Suffixes compared by isValidFile, each including its leading dot; the filter dialog replaces
     * the whole list.
     */
    private List<String> mFilterList = DocConstant.TENCENT_ALL;// 筛选的文件后缀
    private PickFileAdapter mPickFileAdapter;// 适配器
    /**
     * Read from the "MaxCount" extra, 0 when absent; passed to the adapter and shown as the
     * denominator on the OK button.
     */
    private int mMaxCount;// 可选择的文件数量
    /**
     * Shared scan result: each ScanLargeFiles constructor clears it on the main thread,
     * doInBackground fills it, and onScanCompleted gives it to the adapter.
     */
    private final List<DocBean> list = new ArrayList();// 扫描到的文件集合

    /**
     * Lies under Android/data, so it is read through DocumentFile and a granted tree URI rather
     * than java.io.File; its last path segment is the folder name matched in doInBackground.
     */
    private final String PATH_DATA_FILE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv";
    private final String PATH_PIC = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/QQ_Images";
    private final String PATH_PIC_2 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/QQ";
    /**
     * Public folders read directly with File.listFiles; a missing or unreadable folder yields null
     * and is skipped.
     */
    private final String[] PATH_ALL = new String[]{PATH_PIC, PATH_PIC_2};
    private final String[] PATH_DATA = new String[]{PATH_DATA_FILE};

    /**
     * Main-looper handler that clickOk uses to finish from its worker thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Request code for the overlay settings screen; the overlay is needed for the guide window
     * shown while the folder picker is open.
     */
    private static final int REQUEST_OVERLAY_PERMISSION = 1000;

    /**
     * 从Activity中启动本Activity
     *
     * @param activity
     * @param maxCount
     * @param requestCode
     */
    public static void launchFromActivity(Activity activity, int maxCount, int requestCode) {
        // Callers get the picked files back in their own onActivityResult under requestCode, read
        // with EXTRA_RESULT_SELECTION.
        Intent intent = new Intent(activity, PickQQFileActivity.class);
        intent.putExtra("MaxCount", maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 从Fragment中启动本Activity
     *
     * @param fragment
     * @param maxCount
     * @param requestCode
     */
    public static void launchFromFragment(Fragment fragment, int maxCount, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PickQQFileActivity.class);
        intent.putExtra("MaxCount", maxCount);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * One listener shared by the toolbar views and the guide text, dispatched by view id.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.layout_back) {
                clickBack();
            } else if (id == R.id.btn_ok) {
                clickOk();
            } else if (id == R.id.iv_filter) {
                clickFilter();
            } else if (id == R.id.iv_help) {
                clickHelp();
            } else if (id == R.id.tv_guide) {
                clickGuide();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filepicker_activity_pick_qq);
        initParam();
        initViews();

        // When an existing tree grant already covers the data folder the scan starts at once;
        // otherwise access is requested first.
        if (checkDataPermission()) {
            scanFile();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without overlay permission the flow stops here and resumes in onActivityResult
                // under REQUEST_OVERLAY_PERMISSION, which runs the same two calls that follow.
                if (!Settings.canDrawOverlays(this)) {
                    // 启动Activity让用户授权
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION);
                    Toast.makeText(getApplicationContext(), "请允许此应用显示在其他应用的上层", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Opens the folder picker first and then shows the guide window over it; the window is
            // dismissed in onActivityResult when the picker returns.
            startForRoot();
            GuideWindowUtil.singleInstace().showFloatWindow(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OVERLAY_PERMISSION) {
            // 检查权限是否已经被授予
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    // 权限已被授予，可以继续显示悬浮窗
                    startForRoot();
                    GuideWindowUtil.singleInstace().showFloatWindow(this);
                } else {
                    // 权限未被授予
                    Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_LONG).show();
                    scanFile();
                }
            }
        } else if (requestCode == REQUEST_CODE_FOR_DIR) {
            // takePersistableUriPermission keeps the grant across restarts, so later launches pass
            // checkDataPermission and skip the picker; only the read and write bits of the
            // returned flags are passed on.
            if (data != null) {
                Uri uri = data.getData();
                int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getContentResolver().takePersistableUriPermission(uri, takeFlags);
                GuideWindowUtil.singleInstace().dimissFloatWindow();

                scanFile();
            } else {
                // With no grant the scan still runs; the data-folder step fails inside its try
                // block, so only public-folder files are listed.
                GuideWindowUtil.singleInstace().dimissFloatWindow();
                scanFile();
            }
        }
    }

    /**
     * Returns true only when the tree URI built for PATH_DATA_FILE resolves to a directory; any
     * exception, such as lacking access, is printed and treated as no permission.
     */
    private boolean checkDataPermission() {
        DocumentFile documentFile = getDoucmentFile(this, PATH_DATA_FILE);
        try {
            if (documentFile.isDirectory()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //请求授权data目录
    public void startForRoot() {
        // Fixed tree URI passed to the picker as its starting location through EXTRA_INITIAL_URI.
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");

        String fileUri = changeToUri(Environment.getExternalStorageDirectory().getPath());
        Uri parseUri = Uri.parse(fileUri + "/document/primary%3A" + Environment.getExternalStorageDirectory().getPath().replace("/storage/emulated/0/", "").replace("/", "%2F"));
        DocumentFile df = DocumentFile.fromTreeUri(this, uri);
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // Persistable and prefix grants are requested so the returned URI can be kept and used for
        // documents nested below it.
        intent.setFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, df.getUri());
        startActivityForResult(intent, REQUEST_CODE_FOR_DIR);
    }

    /**
     * Builds a document URI string under a fixed tree prefix: a trailing slash is trimmed, the
     * external storage prefix with its slash is removed, and the remaining slashes become %2F, so
     * "/storage/emulated/0/Android/data/x" appends "Android%2Fdata%2Fx".
     */
    public String changeToUri(String storagePath) {
        if (storagePath.endsWith("/")) {
            storagePath = storagePath.substring(0, storagePath.length() - 1);
        }
        return "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A" + storagePath.replace("/storage/emulated/0/", "").replace("/", "%2F");
    }

    /**
     * 扫描文件
     */
    private void scanFile() {
        // The constructor clears list right here on the main thread, before the background work
        // starts.
        new ScanLargeFiles(new OnScanLargeFilesListener() {
            @Override
            public void onScanCompleted() {
                // Runs on the main thread after onPostExecute has dismissed the loading dialog.
                mPickFileAdapter.setData(list);
                if (list.size() == 0) {
                    ToastUtil.showLong(PickQQFileActivity.this, "没有找到文件");
                }
            }
        }
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 是否过滤文件
     *
     * @param name
     * @return true-不要该文件，false-该文件可要
     */
    private boolean isFilterOut(String name) {
        // Example: "a.pdf" splits into two parts and is kept; "README" has one part and ".nomedia"
        // starts with a dot, so both are dropped, and "a." also has one part because split drops
        // trailing empty strings.
        if (name.isEmpty()) {
            return true;
        } else if (name.startsWith(".")) {
            return true;
        }
        String[] split = name.split("\\.");
        return split.length < 2;
    }

    /**
     * Takes the text after the last dot, prefixes a dot and looks it up in mFilterList with exact,
     * case-sensitive equality; "x.tar.gz" is tested as ".gz" and "x.PDF" as ".PDF".
     */
    private boolean isValidFile(String fileName) {
        String[] split = fileName.split("\\.");
        String suffix;
        if (split != null) {
            suffix = "." + split[split.length - 1];
            if (mFilterList.contains(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same path encoding as changeToUri, wrapped in a DocumentFile; static so any Context
     * can call it.
     */
    public static DocumentFile getDoucmentFile(Context context, String path) {
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return DocumentFile.fromTreeUri(context, Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A" + path.replace("/storage/emulated/0/", "").replace("/", "%2F")));
    }


    /**
     * 确定
     */
    private void clickOk() {
        // Selections come from the adapter; their beans are modified in place below and then
        // returned as they are.
        List<DocBean> list = mPickFileAdapter.getSelectedFileList();
        if (list.isEmpty()) {
            ToastUtil.showLong(this, "请选择文件");
            return;
        }

        showLoadingDialog2();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Beans from the data folder carry a content Uri and are copied, so the caller
                // receives a readable file path; beans from the public folders have no Uri and
                // keep their original path, as does any bean whose copy returns null.
                for (DocBean listBean : list) {
                    Uri uri = listBean.getUri();
                    if (uri != null) {
                        File file = DataFileUtil.copyFileByUri(PickQQFileActivity.this, uri);
                        if (file != null) {
                            listBean.setPath(file.getAbsolutePath());
                        }
                    }
                }

                // Dismissing the dialog, setting the result and finishing must happen on the main
                // thread, so they are posted through the main-looper handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLodingDialog2();

                        Intent intent = new Intent();
                        // The cast requires getSelectedFileList to return an ArrayList whose
                        // DocBean items are Parcelable.
                        intent.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, (ArrayList<? extends Parcelable>) list);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

            }
        }).start();
    }

    /**
     * 过滤文件
     */
    private void clickFilter() {
        PickTencentFileFilterDialog filterDialog = new PickTencentFileFilterDialog(this, new PickTencentFileFilterDialog.OnFilterListener() {
            @Override
            public void onFilter(String filterName, List<String> filterList) {
                // The chosen suffix list replaces the old one, and the folders are rescanned from
                // storage rather than the current list being filtered.
                mFilterName = filterName;
                mFilterList = filterList;
                scanFile();
            }
        });
        // Preselects the current filter label in the dialog.
        filterDialog.setSelectedType(mFilterName);
        filterDialog.show();
    }

    /**
     * 帮助说明
     */
    private void clickHelp() {
        PickFileHintDialog dialog = new PickFileHintDialog(this);
        dialog.isHideLeftButton();
        dialog.setMessage("支持上传以下资源格式：\n文件类：doc、 docx、 xls、 xlsx、 pdf、 ppt、 pptx、 txt\n图片类：jpg、 bmp、 png、 gif、 jpeg\n音频类：mp3、 wma、 wav、 m4a\n视频类：flv、 avi、 mp4、 wmv、 asf\n动画类：swf\n压缩包：rar、 zip\n其他：mmap、 xmind、 ggb\n(每次上传时每条资源不超过500MB)")
                .setRightText("知道了").setOnRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The right button only dismisses the fixed help message.
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 返回
     */
    private void clickBack() {
        finish();
    }

    /**
     * 操作引导
     */
    private void clickGuide() {
        PickQQGuideDialog dialog = new PickQQGuideDialog(this);
        dialog.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // activity, and that case gets the same toast as an exception.
                    Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                    if (intent != null) {
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(PickQQFileActivity.this, "启动QQ失败");
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(PickQQFileActivity.this, "启动QQ失败");
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    private void initParam() {
        Intent intent = getIntent();
        // A missing extra leaves mMaxCount at 0.
        if (intent != null) {
            mMaxCount = intent.getIntExtra("MaxCount", 0);
        }
    }

    private void initViews() {
        mTitleTv = findViewById(R.id.tv_title);

        mBackLayout = findViewById(R.id.layout_back);
        mOkBtn = findViewById(R.id.btn_ok);
        mFilterIv = findViewById(R.id.iv_filter);
        mHelpIv = findViewById(R.id.iv_help);
        mRv = findViewById(R.id.rv);
        mGuideTv = findViewById(R.id.tv_guide);

        mBackLayout.setOnClickListener(mOnClickListener);
        mOkBtn.setOnClickListener(mOnClickListener);
        mFilterIv.setOnClickListener(mOnClickListener);
        mHelpIv.setOnClickListener(mOnClickListener);
        mGuideTv.setOnClickListener(mOnClickListener);

        mTitleTv.setText("QQ文件");

        //recyclerview
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(manager);
        // Puts a 15dp gap above the first item and 10dp above every other item; dip2px converts
        // the values for the screen density.
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildPosition(view) == 0) {
                    outRect.top = ViewUtil.dip2px(PickQQFileActivity.this, 15);
                } else {
                    outRect.top = ViewUtil.dip2px(PickQQFileActivity.this, 10);
                }
            }
        });

        // The adapter must exist before setSelectedText reads its selection; mOnPickFileListener
        // is a field initializer, so it is already set when onCreate runs.
        mPickFileAdapter = new PickFileAdapter(this, mMaxCount, mOnPickFileListener);
        mRv.setAdapter(mPickFileAdapter);

        // Shows a zero count over mMaxCount before anything is picked.
        setSelectedText();

    }

    /**
     * The adapter calls this whenever the selection changes, which keeps the button count in step.
     */
    private final PickFileAdapter.OnPickFileListener mOnPickFileListener = new PickFileAdapter.OnPickFileListener() {
        @Override
        public void onPickFileChanged(List<DocBean> selectedList) {
            // 同时更新已选择数量
            setSelectedText();
        }
    };

    /**
     * Falls back to 0 selected while the adapter is not yet created; with 2 picked and mMaxCount 5
     * the button reads "(2/5)".
     */
    private void setSelectedText() {
        int selectedSize = 0;
        if (mPickFileAdapter != null) {
            selectedSize = mPickFileAdapter.getSelectedFileList().size();
        }
        mOkBtn.setText(String.format("确定 (%s/%s)", selectedSize, mMaxCount));
    }

    public interface OnScanLargeFilesListener {
        void onScanCompleted();
    }

    /**
     * 扫描文件
     */
    private class ScanLargeFiles extends AsyncTask<Void, String, String> {
        /**
         * Fired from onPostExecute on the main thread.
         */
        OnScanLargeFilesListener mOnScanLargeFilesListener;

        public ScanLargeFiles(OnScanLargeFilesListener onScanLargeFilesListener) {
            // Clearing happens on the constructing thread, before doInBackground adds anything.
            list.clear();
            mOnScanLargeFilesListener = onScanLargeFilesListener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading dialog is shown before the background scan and dismissed in
            // onPostExecute.
            showLoadingDialog2();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected String doInBackground(Void... voids) {
            DocumentFile documentFile;

            // QQ图片目录下
            for (String path : PATH_ALL) {
                File file = new File(path);
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (File listFile : listFiles) {
                        String fileName = listFile.getName();
                        if (isFilterOut(fileName)) {
                            continue;
                        }

                        if (isValidFile(fileName)) {
                            DocBean bean = new DocBean();
                            bean.setName(listFile.getName());
                            bean.setPath(listFile.getAbsolutePath());
                            bean.setSize(listFile.length() + "");
                            bean.setModifiedDate(listFile.lastModified());
                            list.add(bean);
                        }
                    }
                }
            }

            // QQfile_recv文件夹下
            for (String path : PATH_DATA) {
                documentFile = getDoucmentFile(PickQQFileActivity.this, Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data");
                try {
                    if (documentFile.isDirectory()) {
                        // 获取当前目录下的所有文件
                        DocumentFile[] files = documentFile.listFiles();
                        DocumentFile f1 = null;
                        for (DocumentFile file1 : files) {
                            String name = file1.getName();
                            if (name.equals("com.tencent.mobileqq")) {//根据文件名判断是否为指定文件
                                f1 = file1;
                                break;
                            }
                        }

                        // If a named child is not found this becomes null and the next listFiles
                        // throws; the catch below then leaves only the public-folder results.
                        documentFile = f1;
                        f1 = null;
                        files = documentFile.listFiles();
                        for (DocumentFile file1 : files) {
                            String name = file1.getName();
                            if (name.equals("Tencent")) {//根据文件名判断是否为指定文件
                                f1 = file1;
                                break;
                            }
                        }

                        documentFile = f1;
                        files = documentFile.listFiles();
                        documentFile = null;
                        // The last segment after splitting on slashes is the name of the folder to
                        // find at this level.
                        String[] split = path.split("\\/");
                        String n = split[split.length - 1];
                        for (DocumentFile file1 : files) {
                            String name = file1.getName();
                            if (name.equals(n)) {//根据文件名判断是否为指定文件
                                documentFile = file1;
                                break;
                            }
                        }

                        files = documentFile.listFiles();
                        for (DocumentFile file1 : files) {
                            // Only plain files whose names pass both filters are added; folders
                            // are ignored.
                            if (file1.isFile() && !isFilterOut(file1.getName()) && isValidFile(file1.getName())) {
                                DocBean bean = new DocBean();
                                bean.setName(file1.getName());
                                // The path is put together from the folder path and the file name,
                                // not read from the provider; the Uri is what clickOk later uses
                                // to copy the content.
                                bean.setPath(path + "/" + file1.getName());
                                bean.setUri(file1.getUri());
                                // length is in bytes and is stored as a string, as for the
                                // public-folder beans.
                                bean.setSize(file1.length() + "");
                                bean.setModifiedDate(file1.lastModified());
                                list.add(bean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 按修改时间倒序排列
            Collections.sort(list, new Comparator<DocBean>() {
                @Override
                public int compare(DocBean o1, DocBean o2) {
                    // With o1 at 200 and o2 at 100, l is 100, so -1 puts o1 first; equal dates
                    // return 0 and keep their relative order.
                    long l = o1.getModifiedDate() - o2.getModifiedDate();
                    if (l < 0) {
                        return 1;
                    } else if (l > 0) {
                        return -1;
                    }
                    return 0;
                }
            });

            // The return value is unused; the scan output is the shared list.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread, so the callback can update the adapter directly.
            dismissLodingDialog2();
            if (mOnScanLargeFilesListener != null) {
                mOnScanLargeFilesListener.onScanCompleted();
            }
        }
    }
}
