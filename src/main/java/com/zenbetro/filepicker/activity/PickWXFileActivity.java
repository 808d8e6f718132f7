/*
 * Lets the user pick files that another app keeps in its download and media folders, and returns
 * them to the caller as a parcelable list of DocBean. onCreate first checks whether the app's
 * folder under Android/data can be reached through a granted document tree. If it can't, it asks
 * for overlay permission, shows a guide float window and opens the system folder picker, then
 * scans once that result comes back. ScanLargeFiles fills the shared list by plain file listing of
 * PATH_ALL and again through DocumentFile, sorts it newest first and hands it to PickFileAdapter;
 * OK copies Uri-only files to readable paths before finishing with RESULT_OK.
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
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.zenbetro.filepicker.dialog.PickTencentFileFilterDialog;
import com.zenbetro.filepicker.dialog.PickWXGuideDialog;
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
 * 微信文件选择界面
 */
public class PickWXFileActivity extends BaseActivity {
    /**
     * Request code for the overlay settings screen; it must differ from REQUEST_CODE_FOR_DIR so
     * onActivityResult can tell the two results apart.
     */
    private static final int REQUEST_OVERLAY_PERMISSION = 1000;
    private LinearLayout mBackLayout;
    private ImageView mFilterIv;
    private ImageView mHelpIv;
    private TextView mTitleTv;
    private Button mOkBtn;
    private RecyclerView mRv;
    private TextView mGuideTv;

    private PickFileAdapter mPickFileAdapter;
    /**
     * Selection limit passed to the adapter and shown on the OK button; it stays 0 when the
     * launcher sent no "MaxCount" extra.
     */
    private int mMaxCount;

    /**
     * Label of the active filter, handed back to the filter dialog so it can preselect it; kept in
     * step with mFilterList by clickFilter.
     */
    private String mFilterName = "全部";
    /**
     * Extensions (with leading dot) that isValidFile accepts; starts as the full
     * DocConstant.TENCENT_ALL set.
     */
    private List<String> mFilterList = DocConstant.TENCENT_ALL;
    public static final String EXTRA_RESULT_SELECTION = "FILE_LIST";

    /**
     * Shared result list: the scan task clears it and fills it on a worker thread, and the same
     * instance is then given to the adapter.
     */
    private final List<DocBean> list = new ArrayList<>();
    /**
     * Folder under Android/data that plain File access may fail to list; the scan reaches it a
     * second time through the document tree built by getDoucmentFile.
     */
    private final String PATH_DATA = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/Android/data/com.tencent.mm/MicroMsg/Download";
    private final String PATH_PIC = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/WeiXin";
    private final String PATH_VIDEO = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/WeiXin";
    private final String PATH_DOWNLOAD = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/WeiXin";
    /**
     * Every folder the scan lists directly with File.listFiles, PATH_DATA included.
     */
    private final String[] PATH_ALL = new String[]{PATH_DATA, PATH_PIC, PATH_VIDEO, PATH_DOWNLOAD};

    public static final int REQUEST_CODE_FOR_DIR = 388;

    /**
     * Bound to the main looper so clickOk's worker thread can post the result and finish back on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Starts the picker for a result; the caller gets EXTRA_RESULT_SELECTION back in its own
     * onActivityResult under requestCode.
     */
    public static void launchFromActivity(Activity activity, int maxCount, int requestCode) {
        Intent intent = new Intent(activity, PickWXFileActivity.class);
        intent.putExtra("MaxCount", maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as launchFromActivity, but the result is delivered to the fragment.
     */
    public static void launchFromFragment(Fragment fragment, int maxCount, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PickWXFileActivity.class);
        intent.putExtra("MaxCount", maxCount);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filepicker_activity_pick_wx);
        initParam();
        initViews();

        // A readable document tree means permission was granted earlier, so the scan can start at
        // once; otherwise the grant flow runs and the scan starts from onActivityResult.
        if (checkDataPermission()) {
            scanFile();
        } else {
            requestPermission();
        }

    }


    /**
     * The guide float window needs overlay permission; on M and above it may be missing, so the
     * settings screen is opened and the flow resumes in onActivityResult. Below M no runtime grant
     * is asked for, so the folder picker and guide window open at once.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION);
                Toast.makeText(getApplicationContext(), "请允许此应用显示在其他应用的上层", Toast.LENGTH_LONG).show();
            } else {
                startForRoot();
                GuideWindowUtil.singleInstace().showFloatWindow(PickWXFileActivity.this);
            }
        } else {
            startForRoot();
            GuideWindowUtil.singleInstace().showFloatWindow(PickWXFileActivity.this);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the overlay settings screen: only a granted permission moves on to the folder
        // picker; a refusal shows a toast and scans the folders that need no grant.
        if (requestCode == REQUEST_OVERLAY_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    startForRoot();
                    GuideWindowUtil.singleInstace().showFloatWindow(PickWXFileActivity.this);
                } else {
                    Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_LONG).show();
                    scanFile();
                }
            }
        } else if (requestCode == REQUEST_CODE_FOR_DIR) {
            // A non-null result carries the chosen tree URI; taking a persistable grant (masked to
            // the read and write bits) keeps access after restarts, so checkDataPermission passes
            // next time.
            if (data != null) {
                GuideWindowUtil.singleInstace().dimissFloatWindow();
                Uri treeUri = data.getData();
                this.getContentResolver().takePersistableUriPermission(treeUri, data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                scanFile();
            } else {
                // With no folder chosen the guide window is closed and the scan still runs, so
                // files from the plain folders are listed anyway.
                GuideWindowUtil.singleInstace().dimissFloatWindow();
                scanFile();
            }
        }
    }

    /**
     * True only when PATH_DATA resolves to a directory through the document tree; any exception
     * thrown while resolving or checking it counts as no access.
     */
    private boolean checkDataPermission() {
        DocumentFile dataFolfer = getDoucmentFile(PickWXFileActivity.this, PATH_DATA);
        try {
            if (dataFolfer.isDirectory()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens the system folder picker with ACTION_OPEN_DOCUMENT_TREE, starting at the Android/data
     * tree, and asks for read, write, persistable and prefix grants; the chosen tree comes back
     * under REQUEST_CODE_FOR_DIR.
     */
    public void startForRoot() {
                final  Uri rootTreeUri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");
                final  Uri childTreeUri = Uri.parse(changeToUri(Environment.getExternalStorageDirectory().getPath()) +
                        "/document/primary%3A" +
                        Environment.getExternalStorageDirectory().getPath().replace("/storage/emulated/0/", "").replace("/", "%2F"));

                DocumentFile rootParent = DocumentFile.fromTreeUri(this, rootTreeUri);

                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                // The string key is the platform's initial-URI extra; it makes the picker open at
                // the given tree instead of its default place.
                intent.putExtra("android.provider.extra.INITIAL_URI", rootParent.getUri());
                startActivityForResult(intent, REQUEST_CODE_FOR_DIR);


    }

    /**
     * Builds the same document URI string as getDoucmentFile, but returns it as text.
     */
    public String changeToUri(String path) {
        final Uri rootTreeUri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");
        String noteBookName = path;
        if (noteBookName.endsWith("/")) {
            noteBookName = noteBookName.substring(0, noteBookName.length() - 1);
        }
        return rootTreeUri + "/document/primary%3A" +
                noteBookName.replace("/storage/emulated/0/", "").replace("/", "%2F");
    }


    /**
     * Each call builds a new task whose constructor clears list first, so a rescan after a filter
     * change starts from an empty list.
     */
    private void scanFile() {
        new ScanLargeFiles(new OnScanLargeFilesListener() {
            @Override
            public void onScanCompleted() {
                // Runs on the main thread through onPostExecute, after sorting, so the adapter
                // always receives the finished list.
                mPickFileAdapter.setData(list);
                if (list.size() == 0) {
                    ToastUtil.showLong(PickWXFileActivity.this, "没有找到文件");
                }
            }
        })
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public interface OnScanLargeFilesListener {
        void onScanCompleted();
    }

    /**
     * Fills the shared list in doInBackground while a loading dialog shows; the generic String
     * result is unused and always null.
     */
    private class ScanLargeFiles extends AsyncTask<Void, String, String> {

        OnScanLargeFilesListener mOnScanLargeFilesListener;

        public ScanLargeFiles(OnScanLargeFilesListener listener) {
            // Clearing happens in the constructor, on the caller's thread, before any background
            // work adds entries.
            list.clear();
            mOnScanLargeFilesListener = listener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog2();
        }

        @Override
        protected void onProgressUpdate(String... filePath) {
            super.onProgressUpdate(filePath);

        }

        @Override
        protected String doInBackground(Void... params) {
            for (String pathStr : PATH_ALL) {
                File path = new File(pathStr);
                if (path != null) {
                    // listFiles returns null for a missing or unreadable folder, and the null
                    // check then skips that folder.
                    File[] files = path.listFiles();

                    if (files != null) {
                        for (File file : files) {
                            String name = file.getName();
                            if (isFilterOut(name)) {
                                continue;
                            }
                            if (isValidFile(name)) {
                                DocBean bean = new DocBean();
                                bean.setName(file.getName());
                                bean.setPath(file.getAbsolutePath());
                                bean.setSize(file.length() + "");
                                bean.setModifiedDate(file.lastModified());

                                list.add(bean);
                            }
                        }
                    }

                }

            }

            // Android/data 下的微信目录只能通过已授权的文档树访问
            // Goes the long way: opens the Android/data tree, then steps down by name through the
            // app package, MicroMsg and Download folders, because only the granted tree lets this
            // folder be read.
            DocumentFile dataFolfer = getDoucmentFile(PickWXFileActivity.this, Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data");
            try {
                if (dataFolfer.isDirectory()) {
                    DocumentFile[] documentFiles = dataFolfer.listFiles();
                    DocumentFile comTencentMmDocumentFile = null;
                    // Takes the first child whose name matches exactly; any other children are
                    // ignored.
                    for (DocumentFile documentFile : documentFiles) {

                        if (documentFile.getName().equals("com.tencent.mm")) {
                            comTencentMmDocumentFile = documentFile;
                            break;
                        }
                    }

                    DocumentFile[] documentFiles1 = comTencentMmDocumentFile.listFiles();
                    DocumentFile microMsgDocumentFile = null;

                    for (DocumentFile documentFile : documentFiles1) {
                        if (documentFile.getName().equals("MicroMsg")) {
                            microMsgDocumentFile = documentFile;
                            break;
                        }
                    }

                    DocumentFile[] documentFiles2 = microMsgDocumentFile.listFiles();
                    DocumentFile downloadDocumentFile = null;
                    for (DocumentFile documentFile : documentFiles2) {
                        if (documentFile.getName().equals("Download")) {
                            downloadDocumentFile = documentFile;
                            break;
                        }
                    }

                    DocumentFile[] documentFiles3 = downloadDocumentFile.listFiles();
                    for (DocumentFile documentFile : documentFiles3) {
                        if (documentFile.isFile()) {
                            if (isFilterOut(documentFile.getName())) {
                                continue;
                            }
                            if (isValidFile(documentFile.getName())) {
                                DocBean bean = new DocBean();
                                bean.setName(documentFile.getName());
                                // The path is built from PATH_DATA for display; the Uri is what
                                // clickOk uses to reach the bytes.
                                bean.setPath(PATH_DATA + "/" + documentFile.getName());
                                bean.setUri(documentFile.getUri());
                                bean.setSize(documentFile.length() + "");
                                bean.setModifiedDate(documentFile.lastModified());

                                list.add(bean);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 按修改日期从新到旧排序
            Collections.sort(list, new Comparator<DocBean>() {
                @Override
                public int compare(DocBean lhs, DocBean rhs) {
                    long diff = lhs.getModifiedDate() - rhs.getModifiedDate();
                    if (diff < 0) {
                        return 1;
                    } else if (diff > 0) {
                        return -1;
                    }
                    return 0;
                }
            });

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The loading dialog from onPreExecute is closed before the listener updates the
            // adapter.
            dismissLodingDialog2();
            if (mOnScanLargeFilesListener != null)
                mOnScanLargeFilesListener.onScanCompleted();
        }
    }

    /**
     * Hides files with no usable extension: "" and ".nomedia" are rejected outright, "README"
     * splits into 1 part and is rejected, and "report.pdf" splits into 2 parts and is kept.
     */
    private boolean isFilterOut(String name) {
        if (name.isEmpty()) {
            return true;
        }
        // 以点开头
        if (name.startsWith(".")) {
            return true;
        }
        // 没有扩展名
        String[] split = name.split("\\.");
        if (split.length < 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Takes the text after the last dot, so "a.b.docx" gives ".docx", which is then looked up in
     * mFilterList; case must match the list exactly.
     */
    private boolean isValidFile(String name) {
        String[] split = name.split("\\.");
        if (split != null) {
            String extensionName = "." + split[split.length - 1];
            if (mFilterList.contains(extensionName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns a file path into a document URI inside the granted Android/data tree:
     * "/storage/emulated/0/Android/data/x/" loses its trailing slash and prefix, becomes
     * "Android%2Fdata%2Fx", and is appended after "/document/primary%3A". The prefix is removed
     * only when the path begins with it.
     */
    public static DocumentFile getDoucmentFile(Context context, String path) {
        final Uri rootTreeUri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");
        String noteBookName = path;
        if (noteBookName.endsWith("/")) {
            noteBookName = noteBookName.substring(0, noteBookName.length() - 1);
        }
        Uri treeUri = Uri.parse(rootTreeUri + "/document/primary%3A" +
                noteBookName.replace("/storage/emulated/0/", "").replace("/", "%2F"));
        return DocumentFile.fromTreeUri(context, treeUri);

    }


    /**
     * Returns at once with a toast when nothing is selected; otherwise the copying runs off the
     * main thread behind the loading dialog.
     */
    private void clickOk() {
        List<DocBean> selectedFiles = mPickFileAdapter.getSelectedFileList();
        if (selectedFiles.isEmpty()) {
            ToastUtil.showLong(PickWXFileActivity.this, "请选择文件");
            return;
        }
        showLoadingDialog2();
        new Thread(new Runnable() {
            @Override
            public void run() {

                // 通过 Uri 访问的文件先复制出来，再返回复制后的路径
                for (DocBean bean : selectedFiles) {
                    Uri uri = bean.getUri();
                    if (uri != null) {
                        File copyFile = DataFileUtil.copyFileByUri(PickWXFileActivity.this, uri);
                        if (copyFile != null) {
                            bean.setPath(copyFile.getAbsolutePath());
                        }
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLodingDialog2();
                        Intent data = new Intent();
                        data.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION,
                                (ArrayList<? extends Parcelable>) selectedFiles);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
            }
        }).start();
    }


    /**
     * One shared listener sends clicks to the right handler by view id; ids it doesn't know are
     * ignored.
     */
    private final OnClickListener mOnClickListener = new OnClickListener() {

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


    private void clickFilter() {
        PickTencentFileFilterDialog dialog =
                new PickTencentFileFilterDialog(PickWXFileActivity.this,
                        new PickTencentFileFilterDialog.OnFilterListener() {
                            @Override
                            public void onFilter(String type, List<String> fileTypeList) {
                                mFilterName = type;
                                mFilterList = fileTypeList;
                                scanFile();
                            }
                        });
        dialog.setSelectedType(mFilterName);
        dialog.show();
    }

    /**
     * Shows a one-button help dialog listing the supported formats; its right button only closes
     * it.
     */
    private void clickHelp() {
        PickFileHintDialog dialog = new PickFileHintDialog(this);
        dialog.isHideLeftButton();
        dialog.setMessage("支持上传以下资源格式：\n文件类：doc、 docx、 xls、 xlsx、 pdf、 ppt、 pptx、 txt\n图片类：jpg、 bmp、 png、 gif、 jpeg\n音频类：mp3、 wma、 wav、 m4a\n视频类：flv、 avi、 mp4、 wmv、 asf\n动画类：swf\n压缩包：rar、 zip\n其他：mmap、 xmind、 ggb\n(每次上传时每条资源不超过500MB)")
                .setRightText("知道了")
                .setOnRightClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void clickBack() {
        finish();
    }


    /**
     * The guide dialog's right button opens the other app by its launch intent; a null intent (app
     * not installed) or an exception shows a failure toast instead.
     */
    private void clickGuide() {
        PickWXGuideDialog dialog = new PickWXGuideDialog(this);
        dialog.setOnLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();


            }
        });
        dialog.setOnRightClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    if (launchIntent != null) {
                        startActivity(launchIntent);
                    } else {
                        ToastUtil.showToast(PickWXFileActivity.this, "启动微信失败");
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(PickWXFileActivity.this, "启动微信失败");
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Reads the selection limit; it must run before initViews, which passes mMaxCount to the
     * adapter.
     */
    private void initParam() {
        Intent data = getIntent();
        if (data != null) {
            mMaxCount = data.getIntExtra("MaxCount", 0);
        }
    }

    private void initViews() {
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mBackLayout = (LinearLayout) findViewById(R.id.layout_back);
        mOkBtn = (Button) findViewById(R.id.btn_ok);
        mFilterIv = (ImageView) findViewById(R.id.iv_filter);
        mHelpIv = (ImageView) findViewById(R.id.iv_help);
        mRv = (RecyclerView) findViewById(R.id.rv);
        mGuideTv = (TextView) findViewById(R.id.tv_guide);

        mBackLayout.setOnClickListener(mOnClickListener);
        mOkBtn.setOnClickListener(mOnClickListener);
        mFilterIv.setOnClickListener(mOnClickListener);
        mHelpIv.setOnClickListener(mOnClickListener);
        mGuideTv.setOnClickListener(mOnClickListener);

        mTitleTv.setText("微信文件");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL); //这里用线性显示，类似于listview
        mRv.setLayoutManager(layoutManager);
        // Adds 15dp above the first row and 10dp above each later row.
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildPosition(view);
                if (position == 0) {
                    outRect.top = ViewUtil.dip2px(PickWXFileActivity.this, 15);
                } else {
                    outRect.top = ViewUtil.dip2px(PickWXFileActivity.this, 10);
                }
            }
        });
        // mOnPickFileListener is already set here because field initializers run before onCreate;
        // each selection change refreshes the OK button text.
        mPickFileAdapter = new PickFileAdapter(this, mMaxCount, mOnPickFileListener);
        mRv.setAdapter(mPickFileAdapter);
        setSelectedText();
    }

    private final PickFileAdapter.OnPickFileListener mOnPickFileListener = new PickFileAdapter.OnPickFileListener() {
        @Override
        public void onPickFileChanged(List<DocBean> pickFileList) {
            setSelectedText();
        }
    };

    /**
     * Shows "selected/max" on the OK button, such as 2/5; the count is 0 until the adapter exists.
     * It needs mOkBtn, so it must run only after initViews has found that button.
     */
    private void setSelectedText() {
        int count = 0;
        if (mPickFileAdapter != null) {
            count = mPickFileAdapter.getSelectedFileList().size();
        }
        mOkBtn.setText(String.format("确定 (%s/%s)", count, mMaxCount));
    }
}
